// Stand-in for DataFixerUpper's RecordCodecBuilder: a field with its getter, grouped into a codec of a whole object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return mapCodec(builder).codec();
    }

    private static <O> MapCodec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new MapCodec<>() {
            @Override
            public DataResult<O> decode(JsonObject json) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> result = fields.get(i).codec.decode(json);
                    // Decoding stops at the first failing field, whereas DataFixerUpper joins the
                    // messages of every failing field.
                    if (result.result().isEmpty()) {
                        return DataResult.error(result.message());
                    }
                    values[i] = result.result().get();
                }
                return DataResult.success(constructor.apply(values));
            }

            @Override
            public DataResult<JsonObject> encode(O value, JsonObject json) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<JsonObject> result = field.encodeField(value, json);
                    if (result.result().isEmpty()) {
                        return result;
                    }
                }
                return DataResult.success(json);
            }
        };
    }

    private DataResult<JsonObject> encodeField(O value, JsonObject json) {
        return this.codec.encode(this.getter.apply(value), json);
    }

    /**
     * Only groups of one or four fields exist here; DataFixerUpper's Instance offers group for one
     * to sixteen.
     */
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(List.of(a));
        }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(List.of(a, b, c, d));
        }
    }

    public record P1<O, A>(List<RecordCodecBuilder<O, ?>> fields) {
        public <B, C, D, E> P5<O, A, B, C, D, E> and(P4<O, B, C, D, E> rest) {
            List<RecordCodecBuilder<O, ?>> all = new ArrayList<>(this.fields);
            all.addAll(rest.fields());
            return new P5<>(all);
        }
    }

    public record P4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> fields) {
        /**
         * The instance argument is unused here.
         */
        public MapCodec<O> apply(Instance<O> instance, Function4<A, B, C, D, O> function) {
            return build(this.fields, v -> function.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]));
        }
    }

    public record P5<O, A, B, C, D, E>(List<RecordCodecBuilder<O, ?>> fields) {
        public MapCodec<O> apply(Instance<O> instance, Function5<A, B, C, D, E, O> function) {
            return build(this.fields, v -> function.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]));
        }
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }
}
