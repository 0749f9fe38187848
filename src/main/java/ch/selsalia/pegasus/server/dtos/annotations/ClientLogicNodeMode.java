package ch.selsalia.pegasus.server.dtos.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This Annotation will set a Parameter for the client whether the Element shall be handled in a special way
 * by the client when resolving or updating entities and value trees.
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClientLogicNodeMode {

    ClientLogicNodeModes type();

}
