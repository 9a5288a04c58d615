/*
 * Holds client-side model templates for item-frame blocks; each constant is built once at class
 * load by createBlock and lists the texture slots (particle, wood and back) that a model using it
 * must fill.
 */
package net.obvatra.abstractedutilities.client.data;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.resources.Identifier;

/**
 * Contains the generic templates needed for the blocks in the Forgotten Mod.
 */
@Environment(EnvType.CLIENT)
public final class ForgottenModelTemplates
{
    public static final ModelTemplate ITEM_FRAME = createBlock("template_item_frame",
            TextureSlot.PARTICLE, ForgottenTextureSlots.WOOD, TextureSlot.BACK);

    public static final ModelTemplate ITEM_FRAME_MAP = createBlock("template_item_frame_map",
            TextureSlot.PARTICLE, ForgottenTextureSlots.WOOD, TextureSlot.BACK);


    private static ModelTemplate createBlock(String path, TextureSlot... requiredSlots) {
        // The parent gets the default namespace and a block folder, so template_item_frame becomes
        // minecraft:block/template_item_frame, with no suffix.
        return new ModelTemplate(Optional.of(Identifier.withDefaultNamespace("block/" + path)), Optional.empty(), requiredSlots);
    }

    private ForgottenModelTemplates()
    {
    }
}
