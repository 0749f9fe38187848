package ch.selsalia.pegasus.server.dtos.annotations;

import ch.selsalia.pegasus.server.dtos.IDTO;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is a marker annotation for maps, which shall hold DTO implementations
 *
 * @see {@link IDTO}
 * @see {@link IEmbeddedDTO}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DTOImplementations {

    /**
     * Implementations are restricted to IDTO at compile time; IEmbeddedDTO types cannot be listed
     * here.
     */
    public abstract Class<? extends IDTO>[] value();

}
