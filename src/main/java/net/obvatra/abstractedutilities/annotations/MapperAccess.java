package net.obvatra.abstractedutilities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * Defines how much access the mapper has to this class' fields.
 * By default, the mapper can only access fields annotated with {@link MapperAccessible}.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MapperAccess
{
    FieldVisibility value() default FieldVisibility.DEFAULT;

    /**
     * The kind of fields that can be accessed by the mapper in this class.
     */
    public enum FieldVisibility {
        /**
         * All fields can be accessed, including private ones.
         */
        ALL,
        /**
         * Only public fields can be accessed.
         */
        PUBLIC,
        /**
         * Every field can be accessed except private fields.
         */
        EXCEPT_PRIVATE,
        /**
         * By default, the Mapper can only access fields annotated with {@link MapperAccessible}.
         */
        DEFAULT;

        /**
         * Whether this field can be set or read,
         * based on its visibility accross all fields
         * and overriden by individual field annotations.
         *
         * @param member the {@link Field} to try to access
         * @return whether this field can be accessed or should be ignored
         */
        public boolean isVisible(Field member)
        {
            // MapperAccessible wins over everything, even MapperRestricted on the same field.
            // MapperRestricted only cancels class-wide visibility.
            return (!member.isAnnotationPresent(MapperRestricted.class) && this.isVisibleClassWide(member)) ||
                    member.isAnnotationPresent(MapperAccessible.class);
        }

        private boolean isVisibleClassWide(Member member)
        {
            boolean visible;
            // DEFAULT falls to the default branch, so no field is visible class-wide and only
            // MapperAccessible fields pass.
            switch(this) {
                case ALL: {
                    visible = true;
                    break;
                }
                case PUBLIC: {
                    // Package-private and protected fields fail PUBLIC but pass EXCEPT_PRIVATE.
                    visible = Modifier.isPublic(member.getModifiers());
                    break;
                }
                case EXCEPT_PRIVATE: {
                    visible = !Modifier.isPrivate(member.getModifiers());
                    break;
                }
                default: {
                    visible = false;
                    break;
                }
            }
            return visible;
        }
    }
}
