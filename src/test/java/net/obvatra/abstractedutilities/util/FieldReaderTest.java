/*
 * Checks the reflection readers and the array holder they return. StaticFieldReader and
 * StaticFieldIterator collect static fields whose declared type is the requested type or a
 * subtype, optionally matching generic arguments; ArrayBackedFieldReader reads an instance;
 * SimpleArrayHolder filters, excludes and picks at random over an array that may contain null.
 */
package net.obvatra.abstractedutilities.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.obvatra.abstractedutilities.iterator.StaticFieldIterator;

import org.junit.jupiter.api.Test;

class FieldReaderTest {
    /**
     * A mix of static and instance, final and mutable, plain and generic fields, with a null
     * value, an Object-typed field holding a String and a private field.
     */
    public static class Fields {
        public static final String A = "a";
        public static String none;
        public static final Object OBJECT = "object";
        public static final CharSequence SEQUENCE = "sequence";
        public static final StringBuilder BUILDER = new StringBuilder("builder");
        public static final List<String> STRINGS = List.of("s");
        public static final List<Integer> INTEGERS = List.of(1);
        @SuppressWarnings("rawtypes")
        public static final List RAW = List.of();
        public final String instance = "instance";
        private final String hidden = "hidden";
    }

    private static List<Object> values(Arrayholder<?> holder) {
        List<Object> values = new ArrayList<>();
        // Collects in the holder's iteration order, which the assertions rely on.
        holder.forEach(values::add);
        return values;
    }

    @Test
    void staticFieldReaderKeepsStaticFieldsOfTheTypeAndItsSubtypes() {
        var reader = new StaticFieldReader<CharSequence>().read(Fields.class, CharSequence.class, null);
        // Matching goes by declared type, not by value: OBJECT holds a String yet is skipped,
        // StringBuilder is kept as a CharSequence, the null in none is kept, and instance fields
        // are left out.
        assertEquals(Arrays.asList("a", null, "sequence", Fields.BUILDER), values(reader));
        assertEquals(Arrays.asList("a", null), values(new StaticFieldIterator<String>().read(Fields.class, String.class)));
        // With String as the type argument only STRINGS matches; INTEGERS and the raw list do not.
        assertEquals(List.of(List.of("s")), values(new StaticFieldReader<List<String>>().read(Fields.class, List.class, new Type[]{String.class})));
        // No Integer fields gives an empty holder rather than an error.
        assertEquals(0, new StaticFieldReader<Object>().read(Fields.class, Integer.class, null).size());
    }

    @Test
    void arrayBackedFieldReaderReadsAnObjectAndReplacesTheLastRead() {
        ArrayBackedFieldReader<Object> reader = new ArrayBackedFieldReader<>();
        // Reading an instance also collects static fields and the private field, in declaration
        // order.
        assertEquals(Arrays.asList("a", null, "instance", "hidden"), values(reader.read(new Fields(), String.class, null)));
        // The second read returns only List fields, and with a null type argument every
        // parameterisation matches, the raw list included.
        assertEquals(List.of(List.of("s"), List.of(1), List.of()), values(reader.read(new Fields(), List.class, null)));
    }

    @Test
    void holderPicksFiltersAndIterates() {
        SimpleArrayHolder<String> holder = new SimpleArrayHolder<>(new String[]{"a", "b", null, "c"});
        assertEquals(4, holder.size());
        // The stream includes the null element, so the filter leaves 3 of the 4.
        assertEquals(3, holder.stream().filter(s -> s != null).count());
        List<String> seen = new ArrayList<>();
        holder.forEachFiltered(s -> s != null && s.compareTo("a") > 0, seen::add);
        // forEachExcept drops "a" and null, so both calls add b and c.
        holder.forEachExcept(Arrays.asList("a", null), seen::add);
        assertEquals(List.of("b", "c", "b", "c"), seen);
        assertTrue(Set.of("b", "c").contains(holder.getRandomFiltered(s -> s != null && !s.equals("a")).orElseThrow()));
        // Excluding b, c and null leaves "a" as the only possible pick.
        assertEquals(Optional.of("a"), holder.getRandomExcept(Arrays.asList("b", "c", null)));
        assertEquals(Optional.empty(), holder.getRandomFiltered(s -> false));
        // getRandom on an empty holder throws IllegalArgumentException rather than returning an
        // empty Optional.
        assertThrows(IllegalArgumentException.class, new SimpleArrayHolder<>(new String[0])::getRandom);
    }
}
