/*
 * Runtime-retained annotation, readable by reflection, carrying one required testClass name.
 */
package ch.selsalia.pegasus.server.core.test.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PegasusTested {
	String testClass();
}
