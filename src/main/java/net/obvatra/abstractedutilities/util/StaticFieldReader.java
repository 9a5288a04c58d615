/*
 * Narrows the inherited reflective read to static fields, keeping the same type filters.
 */
package net.obvatra.abstractedutilities.util;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public class StaticFieldReader<T> extends ArrayBackedFieldReader<T> {

    @Override
    public ClassFieldReader<T> read(Object from, Class<?> generic, @Nullable Type[] types) {
        // Field.get ignores the receiver for static fields, so from may be a Class.
        return readImpl(from, generic, types, f -> Modifier.isStatic(f.getModifiers()));
    }
}
