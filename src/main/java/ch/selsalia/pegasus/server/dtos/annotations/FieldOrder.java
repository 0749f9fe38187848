package ch.selsalia.pegasus.server.dtos.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * This tag will be used on Class level to define and order the fields in a class. By default and without this annotation every
 * not by this annotation mentioned field that is present in the class will be put after the fields that are in this annotation
 * referenced with the same order of elements in the array.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FieldOrder {

    /**
     * BEFORE or AFTER places fields not named in value() ahead of or behind the listed ones.
     */
    enum Order {
        BEFORE,
        AFTER
    }
    /**
     * Indicates the order of the fields in this Class (unsorted in class remains unsorted)
     *
     * @return String[] array with fieldvalues in a specific order
     */
    String[] value();

    /**
     * This field defines the order of not tagged fields (before/after)
     *
     * @return {@link Order}
     */
    Order otherFields() default Order.AFTER;

}
