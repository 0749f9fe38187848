/*
 * Field annotation kept at runtime for reflection, carrying a recursion mode for DTO conversion.
 */
package ch.selsalia.pegasus.server.entities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface DTOConversion {

	// Fields annotated without a value get AUTO.
	ch.selsalia.pegasus.server.entities.annotations.RecursionMode recursionMode() default RecursionMode.AUTO;

}
