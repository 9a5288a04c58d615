// Stand-in for Minecraft's Registry: values by id, in registration order.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        return value;
    }

    public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        return new Holder<>(register(registry, id, value));
    }

    /**
     * Unknown ids give null, also in the DefaultedRegistry subclass, which in Minecraft gives its
     * default value instead.
     */
    public T getValue(Identifier id) {
        return this.values.get(id);
    }

    public Identifier getKey(T value) {
        return this.values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Codec<Holder<T>> holderByNameCodec() {
        return Codec.of(json -> Codec.STRING.decode(json).flatMap(id -> {
            T value = getValue(Identifier.parse(id));
            return value != null ? DataResult.success(new Holder<>(value)) : DataResult.error("Unknown registry key: " + id);
        }), holder -> {
            Identifier id = getKey(holder.value());
            return id != null ? DataResult.success(new JsonPrimitive(id.toString())) : DataResult.error("Unregistered value: " + holder.value());
        });
    }

    @Override
    public Iterator<T> iterator() {
        return this.values.values().iterator();
    }
}
