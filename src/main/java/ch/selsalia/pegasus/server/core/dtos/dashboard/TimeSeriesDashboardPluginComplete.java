/*
 * Abstract base for time-series dashboard plugin DTOs, adding past and future day counts written
 * as XML attributes. Its constructor sets the value type to TIME_SERIES before any subclass
 * constructor body runs. The concrete subclasses are named in both DTOImplementations and
 * XmlSeeAlso.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * DTO-Class for the TimeSeriesDashboardPlugin entity in Java, containing all
 * fields that should be/are available to clients. Responsible with mapping'
 * e.g. XML-representation of the object.'
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.TimeSeriesDashboardPlugin")
@DTOImplementations( {
		// DTOImplementations and XmlSeeAlso currently list the same three subclasses.
		CateredPaxDashboardPluginComplete.class,
		DeliveredProductDashboardPluginComplete.class,
		CustomerProductAnalysisDashboardPluginComplete.class
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso( {
		// XmlSeeAlso adds these subclasses to the JAXB context whenever this class is bound, so
		// that instances can be marshalled and unmarshalled as their concrete subtypes.
		CateredPaxDashboardPluginComplete.class,
		DeliveredProductDashboardPluginComplete.class,
		CustomerProductAnalysisDashboardPluginComplete.class
})
public abstract class TimeSeriesDashboardPluginComplete extends DashboardPluginComplete {

	// No default and no range check, so the value stays null until it is set.
	@XmlAttribute
	private Integer pastViewDays;

	@XmlAttribute
	private Integer futureViewDays;

	/**
	 * Default constructor of the class with zero arguments
	 */
	public TimeSeriesDashboardPluginComplete() {
		// A subclass constructor body runs after this line and could still replace the value type.
		this.setPluginValueType(DashboardPluginValueTypeE.TIME_SERIES);
	}

	public Integer getPastViewDays() {
		return this.pastViewDays;
	}

	public void setPastViewDays(Integer pastViewDays) {
		this.pastViewDays = pastViewDays;
	}

	public Integer getFutureViewDays() {
		return this.futureViewDays;
	}

	public void setFutureViewDays(Integer futureViewDays) {
		this.futureViewDays = futureViewDays;
	}
}
