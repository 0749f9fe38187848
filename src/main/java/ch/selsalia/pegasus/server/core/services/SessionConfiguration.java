/*
 * Session-requirement marker kept at runtime and allowed on both types and methods; because the
 * element defaults to true, an annotation written without arguments demands a session.
 */
package ch.selsalia.pegasus.server.core.services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE })
public @interface SessionConfiguration {
    /**
     * if a valid session is required for access
     * 
     * @return true if a session is required
     */
    boolean requiresSession() default true;
    
    
}
