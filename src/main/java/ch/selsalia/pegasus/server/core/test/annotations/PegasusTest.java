/*
 * Runtime-retained annotation, readable by reflection, with a required classUnterTest and an
 * optional methodUnterTest.
 */
package ch.selsalia.pegasus.server.core.test.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PegasusTest {
	Class<?> classUnterTest();
	String methodUnterTest() default "";
}
