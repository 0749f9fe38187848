package ch.selsalia.pegasus.server.dtos.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation can be put on Java Bean style Variables to identify additional properties about this specific variable. This will make it possible for
 * GUI Code to have readonly fields and to allow or disable fields dynamically by sending the dto to the Gui and work on a minimal object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DTOField {

    /**
     * An empty string is the default, so an unset target is told apart from a given one only by
     * being empty.
     */
    String target() default "";

    /**
     * Defaults are permissive: writable, identity change allowed and updatable unless set
     * otherwise.
     */
    boolean readonly() default false;

    /**
     * Defaults to true, so identity changes are permitted unless a field opts out.
     */
    boolean permitIdentityChange() default true;

    /**
     * Kept apart from readonly, so a field can be writable yet not updatable, or the other way
     * round.
     */
    boolean updatable() default true;

    /**
     * Indicates whether this property may be <code>null</code>.
     *
     * @return may it be null (warning, only works on objects)
     */
    boolean nullable() default true;

    /**
     * Indicates whether this property may be <code>""</code>.
     *
     * @return may it be empty (Only works with Strings)
     */
    boolean empty() default true;

    /**
     * Indicates whether this property must be unique.
     *
     * @return true if this property must be unique in the entire database
     */
    boolean unique() default false;

    /**
     * Indicates the lower value limit for {@link Number} fields.
     *
     * @return a lower limit for {@link Number} fields
     */
    double minValue() default Double.NEGATIVE_INFINITY;

    /**
     * Indicates the upper value limit for {@link Number} fields
     *
     * @return an upper limit for {@link Number} fields
     */
    double maxValue() default Double.POSITIVE_INFINITY;

    /**
     * Indicates the max length for {@link String} fields (use column-Annotation in case of other types)
     *
     * @return an upper limit for {@link String} fields
     */
    int maxStringLength() default 0xff;

}
