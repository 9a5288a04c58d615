/*
 * Extends the holder with reflective filling; read returns the holder itself, and the two-argument
 * form skips type-argument matching.
 */
package net.obvatra.abstractedutilities.util;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public interface ClassFieldReader<T> extends Arrayholder<T> {

    default ClassFieldReader<T> read(Object from, Class<T> generic) {
        return read(from, generic, null);
    }

    ClassFieldReader<T> read(Object from, Class<?> generic, @Nullable Type[] types);
}
