/*
 * Abstract base for the four rotation duration DTOs. The same four subclasses are listed both for
 * DTO mapping and through XmlSeeAlso, so JAXB also binds each of them wherever this base type is
 * declared.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.RotationDuration"
)
@DTOImplementations(
		{ DayOfMonthRotationComplete.class, FixDurationRotationComplete.class, MonthRotationComplete.class,
		  WeekdayRotationComplete.class }
)
@XmlSeeAlso(
		{ DayOfMonthRotationComplete.class, FixDurationRotationComplete.class, MonthRotationComplete.class,
		  WeekdayRotationComplete.class }
)
public abstract class RotationDurationComplete extends ADTO {
}
