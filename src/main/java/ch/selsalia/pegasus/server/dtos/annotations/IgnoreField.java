package ch.selsalia.pegasus.server.dtos.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * This annotation will be needed to ignore fields completely (even for pegasus core), but one need to know that the field is just ignored and no getter
 * or setter will be generated for them so this will need to be done manually. This annotation shall also be a hint for the Pegasus Editor (in the Intellij
 * ide) to ignore this field.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IgnoreField {

    /**
     * Same defaults as DTOField, so a field keeps the same constraints when it is ignored rather
     * than mapped.
     */
    boolean nullable() default true;

    boolean readonly() default false;

    boolean updatable() default true;

    boolean unique() default false;

}
