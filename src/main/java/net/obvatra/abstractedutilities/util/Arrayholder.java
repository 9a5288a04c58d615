/*
 * Defines a read-only view over a sequence of values, covering size, streams, random picks and
 * iteration. Default methods build the filtered and excluding variants on top of stream and
 * forEachFiltered.
 */
package net.obvatra.abstractedutilities.util;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface Arrayholder<T> {
    int size();

    Stream<T> stream();
    Stream<T> parallelStream();

    T getRandom();

    /**
     * Matches are collected into a list first, and empty is returned when none match; a single
     * match skips the random draw.
     */
    default Optional<T> getRandomFiltered(Predicate<T> predicate) {
        List<T> l = this.stream().filter(predicate).toList();

        if (l.isEmpty()) return Optional.empty();

        return Optional.of(l.size() == 1 ? l.getFirst() : l.get(ThreadLocalRandom.current().nextInt(l.size())));
    }

    default Optional<T> getRandomExcept(Collection<T> except) {
        return getRandomFiltered(t -> !except.contains(t));
    }

    void forEach(Consumer<T> consumer);
    void forEachFiltered(Predicate<T> predicate, Consumer<T> consumer);

    /**
     * Exclusion uses the collection's contains, so equality follows that collection's rules.
     */
    default void forEachExcept(Collection<T> except, Consumer<T> consumer) {
        forEachFiltered(t -> !except.contains(t), consumer);
    }
}
