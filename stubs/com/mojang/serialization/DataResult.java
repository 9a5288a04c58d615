// Stand-in for DataFixerUpper's DataResult: a value, or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public record DataResult<R>(Optional<R> result, String message) {
    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(Optional.of(value), null);
    }

    /**
     * DataFixerUpper's error takes a Supplier of the message, not a String.
     */
    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(Optional.empty(), message);
    }

    public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> function) {
        return this.result.map(function).orElseGet(() -> error(this.message));
    }

    public <U> DataResult<U> map(Function<? super R, U> function) {
        return flatMap(value -> success(function.apply(value)));
    }
}
