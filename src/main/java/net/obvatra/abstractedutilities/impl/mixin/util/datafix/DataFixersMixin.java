/*
 * Fires DataFixersEvent.AFTER with the same data-fixer and file-fixer builders that addFixers
 * receives.
 */
package net.obvatra.abstractedutilities.impl.mixin.util.datafix;

import com.mojang.datafixers.DataFixerBuilder;

import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.filefix.FileFixerUpper;
import net.obvatra.abstractedutilities.event.DataFixersEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DataFixers.class)
abstract class DataFixersMixin {
    /**
     * TAIL places the call after every vanilla fixer has been added to the builders, so fixes from
     * listeners are registered after those.
     */
    @Inject(at = @At("TAIL"), method = "Lnet/minecraft/util/datafix/DataFixers;addFixers(Lcom/mojang/datafixers/DataFixerBuilder;Lnet/minecraft/util/filefix/FileFixerUpper$Builder;)V")
    private static void addFixers(DataFixerBuilder dataUpper, FileFixerUpper.Builder fileUpper, CallbackInfo ci) {
        DataFixersEvent.AFTER.invoker().invoke(dataUpper, fileUpper);
    }
}
