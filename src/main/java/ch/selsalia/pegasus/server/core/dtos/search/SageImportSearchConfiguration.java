/*
 * Carries the filter values for a Sage import search that returns SageImportLight rows, bound to
 * XML through its fields. Name, number and validity are XML attributes, and period has no
 * annotation, so it is written as a child element. The default sort column is NAME and the
 * identifier is SearchImplType.SAGE_IMPORT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SageImportSearchConfiguration
	extends ADtoSearchConfiguration<SageImportLight, SageImportSearchConfiguration.SAGE_IMPORT_COLUMN> {

	/**
	 * Columns available for sorting; getDefaultSortColumn picks NAME.
	 */
	public enum SAGE_IMPORT_COLUMN {
		NAME,
		NUMBER,
		PERIOD
	}

	@XmlAttribute
	private String name;
	@XmlAttribute
	private Integer number;
	private PeriodComplete period;
	@XmlAttribute
	private Boolean validity;

	@Override
	public SAGE_IMPORT_COLUMN getDefaultSortColumn() {
		return SAGE_IMPORT_COLUMN.NAME;
	}

	/**
	 * @return the identifier
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.SAGE_IMPORT;
	}

	/**
	 * @return the validity
	 */
	public Boolean getValidity() {
		return validity;
	}

	/**
	 * @param validity
	 *            the validity to set
	 */
	public void setValidity(Boolean validity) {
		this.validity = validity;
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		// The name passes through the inherited limitString before it is stored; number, period
		// and validity are kept as given.
		this.name = limitString(name);
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return period;
	}

	/**
	 * @param period
	 *            the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}
}
