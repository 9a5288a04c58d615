/*
 * Reflectively copies the values of selected declared fields of an object or class into the
 * inherited array, for the holder methods to use. readImpl filters the fields by assignability, by
 * optional exact type arguments and by a predicate that a subclass supplies. It then reads each
 * value with access forced open. The array starts null, so read must run before any holder method.
 */
package net.obvatra.abstractedutilities.util;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

/**
 * This class will reflectively read a class and index fields.
 */
public class ArrayBackedFieldReader<T> extends SimpleArrayHolder<T> implements ClassFieldReader<T> {

    public ArrayBackedFieldReader() {
        super(null);
    }

    @Override
    public ClassFieldReader<T> read(Object from, Class<?> generic, @Nullable Type[] types) {
        return readImpl(from, generic, types, f -> true);
    }

    protected ClassFieldReader<T> readImpl(Object from, Class<?> generic, @Nullable Type[] types, @Nullable Predicate<Field> predicate) {
        Class<?> fClazz = from instanceof Class<?> c ? c : from.getClass();

        // Keeps fields whose type is generic or a subtype of it; an Object field does not match
        // generic String.
        Stream<Field> fields = Arrays.stream(fClazz.getDeclaredFields()).filter(f -> predicate.test(f) && generic.isAssignableFrom(f.getType()));

        if (types != null) {
            fields = fields.filter(f -> {
                Type genericType = f.getGenericType();
                // Only parameterized fields with equal type arguments pass: types {String.class}
                // keeps a List<String> field but drops a raw List.
                return genericType instanceof ParameterizedType p && Arrays.equals(types, p.getActualTypeArguments());
            });
        }

        this.arr = (T[]) fields.map(f -> {
            try {
                f.setAccessible(true);
                return f.get(from);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }).toArray();

        return this;
    }
}
