package net.obvatra.abstractedutilities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines whether an individual field cannot be accessed by the mapper.
 *
 * The exclusion takes priority over the visibility.
 *
 * By default, all fields follow the visibility rules.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MapperRestricted
{
}
