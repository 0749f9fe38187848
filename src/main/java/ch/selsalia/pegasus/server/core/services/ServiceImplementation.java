/*
 * Type-only annotation kept at runtime, so reflective code can map a service interface such as
 * GenericService to the name of its implementation class.
 */
package ch.selsalia.pegasus.server.core.services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceImplementation {
    /**
     * the simple name of the class implementing the corresponding interface
     * 
     * @return the implementing class name
     */
    String implementation();
    
    
}
