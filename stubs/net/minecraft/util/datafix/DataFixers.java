// Stand-in for Minecraft's DataFixers: adds vanilla's fixes, then its injection point at the tail.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DataFixerBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.util.filefix.FileFixerUpper;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class DataFixers {
    public static void addFixers(DataFixerBuilder builder, FileFixerUpper.Builder fileBuilder) {
        builder.addFixer("minecraft:vanilla_fixes");
        FabricLoader.getInstance().inject(DataFixers.class, "addFixers", "TAIL", builder, fileBuilder, new CallbackInfo("addFixers", false));
    }
}
