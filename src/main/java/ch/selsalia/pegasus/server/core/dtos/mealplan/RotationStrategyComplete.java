/*
 * Abstract base for the rotation strategy DTOs, holding only a name written as an XML attribute
 * through field access. Five subclasses are listed for DTO mapping, and the same five, in a
 * different order, are listed through XmlSeeAlso for JAXB binding. A new strategy subclass has to
 * appear in both lists to be handled by both.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.RotationStrategy"
)
@DTOImplementations(
		{ DayOfMonthRotationStrategyComplete.class, FixRotationStrategyComplete.class,
		  MonthRotationStrategyComplete.class, WeekdayRotationStrategyComplete.class,
		  FixPeriodRotationStrategyComplete.class }
)
@XmlSeeAlso(
		{ FixPeriodRotationStrategyComplete.class, MonthRotationStrategyComplete.class, FixRotationStrategyComplete.class,
		  DayOfMonthRotationStrategyComplete.class, WeekdayRotationStrategyComplete.class }
)
public abstract class RotationStrategyComplete extends ADTO {
	// This is the only state that subclasses such as MonthRotationStrategyComplete get from this
	// base.
	@XmlAttribute
	private String name;


	public String getName() {
		return this.name;
	}


	public void setName(String name) {
		this.name = name;
	}

}
