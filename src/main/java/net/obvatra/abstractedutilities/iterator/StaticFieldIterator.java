package net.obvatra.abstractedutilities.iterator;

import net.obvatra.abstractedutilities.util.StaticFieldReader;

/**
 * A class for explicitly reading all static field values in a Java {@link Class}.
 * @param <T> The type expected.
**/
@Deprecated(forRemoval = true)
public class StaticFieldIterator<T> extends StaticFieldReader<T> {

}
