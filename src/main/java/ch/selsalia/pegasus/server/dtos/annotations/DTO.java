package ch.selsalia.pegasus.server.dtos.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This tag will allow a class to be recognized about being a data transfer object. It should be annotated on
 * {@link IDTO} level rather then on a {@link IEmbeddedDTO} Level.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface DTO {

    /**
     * This is the target Class for translation.
     *
     * @return the target
     */
    String target();

}
