// Stand-in for Minecraft's ModelTemplate: a parent model, a suffix and the texture slots it requires.
package net.minecraft.client.data.models.model;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public record ModelTemplate(Optional<Identifier> model, Optional<String> suffix, List<TextureSlot> requiredSlots) {
    public ModelTemplate(Optional<Identifier> model, Optional<String> suffix, TextureSlot... requiredSlots) {
        this(model, suffix, List.of(requiredSlots));
    }
}
