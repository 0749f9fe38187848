/*
 * Search criteria for material disposition calculations, which JAXB marshals as a root element
 * with field access: number and name become attributes, while state and period become elements. It
 * targets MaterialDispositionCalculationLight results with MAT_DISPO_COLUMN sort keys, reports
 * SearchImplType.MAT_DISPO_CALCULATION, and sorts by NUMBER by default.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class MatDispoCalculationSearchConfiguration extends ADtoSearchConfiguration<MaterialDispositionCalculationLight, MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN> {

	/**
	 * There are six sort keys, and NUMBER is the default. CREATION_DATE and CALCULATION_DATE have
	 * no matching criterion field in this class.
	 */
	public static enum MAT_DISPO_COLUMN {
		NUMBER,
		STATE,
		NAME,
		PERIOD,
		CREATION_DATE,
		CALCULATION_DATE
	}

	/**
	 * An Integer wrapper, so number can be null, which a primitive int could not be.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private MatDispoCalculationStateE state;

	private PeriodComplete period;

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public MatDispoCalculationStateE getState() {
		return state;
	}

	public void setState(MatDispoCalculationStateE state) {
		this.state = state;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.MAT_DISPO_CALCULATION;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the name passes through limitString; setNumber, setState and setPeriod store their
	 * arguments as given.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

	@Override
	public MAT_DISPO_COLUMN getDefaultSortColumn() {
		return MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN.NUMBER;
	}

}
