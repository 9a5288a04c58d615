/*
 * Implements the holder contract directly over a wrapped array, which subclasses may replace
 * through the protected field.
 */
package net.obvatra.abstractedutilities.util;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class SimpleArrayHolder<T> implements Arrayholder<T> {

    /**
     * The constructor does not copy the array, so changes the caller makes to it show through
     * here.
     */
    protected T[] arr;

    public SimpleArrayHolder(T[] arr) {
        this.arr = arr;
    }

    @Override
    public Stream<T> stream() {
        return Arrays.stream(arr);
    }

    @Override
    public Stream<T> parallelStream() {
        return stream().parallel();
    }

    @Override
    public T getRandom() {
        // An empty array makes nextInt(0) throw IllegalArgumentException instead of returning an
        // element.
        return arr[ThreadLocalRandom.current().nextInt(arr.length)];
    }

    @Override
    public void forEach(Consumer<T> consumer) {
        for (T val : arr)
            consumer.accept(val);
    }

    @Override
    public void forEachFiltered(Predicate<T> predicate, Consumer<T> consumer) {
        for (T val : arr)
            if (predicate.test(val))
                consumer.accept(val);
    }

    @Override
    public int size() {
        return arr.length;
    }
}
