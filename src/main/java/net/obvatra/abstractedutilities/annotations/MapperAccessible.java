package net.obvatra.abstractedutilities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines whether an individual field can be accessed by the mapper.
 *
 * For performance, it is recommended to annotate the necessary fields,
 * and change the visibility of the class to {@link MapperAccess.FieldVisibility#PUBLIC} or {@link MapperAccess.FieldVisibility#EXCEPT_PRIVATE}.
 *
 * By default, all fields are ignored.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MapperAccessible
{
}
