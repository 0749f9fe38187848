package ch.selsalia.pegasus.server.dtos.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * This is for mapping annotation for model copy
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Bidirectional {

    /**
     * Required, no default; names the field (or fields) on the other side of a bidirectional link.
     */
    String[] target();

}
