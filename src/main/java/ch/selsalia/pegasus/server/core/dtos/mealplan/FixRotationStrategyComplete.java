/*
 * Adds a fixed start date to the rotation strategy DTO it extends. The date has no XmlAttribute,
 * so it is written as a child element and converted by SqlDateAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * Rotation strategy with a fixed start date.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.FixRotationStrategy")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FixRotationStrategyComplete extends RotationStrategyComplete {

	/**
	 * The start date is null until set, because no constructor here assigns it.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date startDate;

	public FixRotationStrategyComplete() {
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
