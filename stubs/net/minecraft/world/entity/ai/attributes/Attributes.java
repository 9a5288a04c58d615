// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Attributes {
    /**
     * Unlike Minecraft's SCALE, this attribute has no 0.0625 to 16 range.
     */
    public static final Holder<Attribute> SCALE = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, Identifier.withDefaultNamespace("scale"), new Attribute(1.0));
}
