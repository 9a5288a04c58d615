package net.obvatra.abstractedutilities.client.data;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.data.models.model.TextureSlot;

/**
 * Contains all the {@link TextureSlot}s for the model renderers in the Forgotten Mod.
 */
@Environment(EnvType.CLIENT)
public final class ForgottenTextureSlots
{
    /**
     * Models from the item frame templates must bind a texture to this slot.
     */
    public static final TextureSlot WOOD = TextureSlot.create("wood");

    private ForgottenTextureSlots()
    {
    }
}
