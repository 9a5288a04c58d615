// Stand-in for Minecraft's NumberProviders: a plain number or {"type":"minecraft:constant","value":n}.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class NumberProviders {
    public static final Codec<NumberProvider> CODEC = Codec.of(NumberProviders::decode,
            provider -> provider instanceof ConstantValue c ? DataResult.success(new JsonPrimitive(c.value())) : DataResult.error("Unknown number provider: " + provider));

    private static DataResult<NumberProvider> decode(JsonElement json) {
        if (json instanceof JsonObject object) {
            // Only the exact "minecraft:constant" type decodes here; Minecraft also accepts
            // "constant" and other provider types such as uniform.
            if (!new JsonPrimitive("minecraft:constant").equals(object.get("type"))) {
                return DataResult.error("Unknown number provider type: " + object.get("type"));
            }
            json = object.get("value");
        }
        return Codec.DOUBLE.decode(json).map(value -> new ConstantValue(value.floatValue()));
    }
}
