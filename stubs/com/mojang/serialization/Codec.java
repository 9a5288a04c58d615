// Stand-in for DataFixerUpper's Codec: decodes and encodes gson's JSON, with error results instead of exceptions.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<Integer> INT = primitive("int", JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("double", JsonPrimitive::isNumber, JsonPrimitive::getAsDouble, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("bool", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);
    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);

    DataResult<A> decode(JsonElement json);

    DataResult<JsonElement> encode(A value);

    /**
     * The ops argument is ignored and input is cast to JsonElement, so only JsonOps input works;
     * DataFixerUpper's codecs read through any DynamicOps.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode((JsonElement) input);
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return (DataResult<T>) encode(value);
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(this, name, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        return MapCodec.field(this, name, fallback);
    }

    default Codec<List<A>> listOf() {
        return of(json -> {
            if (!(json instanceof JsonArray array)) {
                return DataResult.error("Not a list: " + json);
            }
            List<A> list = new ArrayList<>();
            for (JsonElement element : array) {
                DataResult<A> result = decode(element);
                // Decoding stops at the first bad element and returns no partial list, whereas
                // DataFixerUpper's list codec also carries a partial result.
                if (result.result().isEmpty()) {
                    return DataResult.error(result.message());
                }
                list.add(result.result().get());
            }
            return DataResult.success(list);
        }, list -> {
            JsonArray array = new JsonArray();
            for (A value : list) {
                DataResult<JsonElement> result = encode(value);
                if (result.result().isEmpty()) {
                    return result;
                }
                array.add(result.result().get());
            }
            return DataResult.success(array);
        });
    }

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> decode(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public DataResult<JsonElement> encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static <A> Codec<A> primitive(String name, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> read, Function<A, JsonPrimitive> write) {
        return of(json -> json instanceof JsonPrimitive p && is.test(p) ? DataResult.success(read.apply(p)) : DataResult.error("Not a " + name + ": " + json),
                value -> DataResult.success(write.apply(value)));
    }
}
