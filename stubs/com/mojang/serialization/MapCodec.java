// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject json);

    public abstract DataResult<JsonObject> encode(A value, JsonObject json);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        return Codec.of(json -> json instanceof JsonObject object ? decode(object) : DataResult.error("Not an object: " + json),
                value -> encode(value, new JsonObject()).map(JsonElement.class::cast));
    }

    /**
     * A missing field gives the fallback, or an error when there is none.
     */
    static <A> MapCodec<A> field(Codec<A> codec, String name, A fallback) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject json) {
                if (!json.has(name)) {
                    return fallback != null ? DataResult.success(fallback) : DataResult.error("No key " + name + " in " + json);
                }
                DataResult<A> result = codec.decode(json.get(name));
                return result.result().isPresent() ? result : DataResult.error(name + ": " + result.message());
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject json) {
                // The field is written even when it equals the fallback; DataFixerUpper's optional
                // fields leave such a value out.
                return codec.encode(value).map(element -> {
                    json.add(name, element);
                    return json;
                });
            }
        };
    }
}
