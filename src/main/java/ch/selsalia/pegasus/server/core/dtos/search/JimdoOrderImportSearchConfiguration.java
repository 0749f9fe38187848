/*
 * Holds the criteria for searching order imports: a number, a period and an importValidity flag.
 * All setters store their values unchanged. getIdentifier reports this search kind, and
 * getDefaultSortColumn sorts by NUMBER.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class JimdoOrderImportSearchConfiguration
	extends ADtoSearchConfiguration<JimdoOrderImportLight, JimdoOrderImportSearchConfiguration.JIMDO_ORDER_IMPORT_COLUMN> {

	public SearchImplType getIdentifier() {
		return SearchImplType.JIMDO_ORDER_IMPORT;
	}

	@Override
	public JIMDO_ORDER_IMPORT_COLUMN getDefaultSortColumn() {
		return JIMDO_ORDER_IMPORT_COLUMN.NUMBER;
	}

	/**
	 * Sort columns for import results. NUMBER is the default.
	 */
	public static enum JIMDO_ORDER_IMPORT_COLUMN {
		NUMBER,
		DATE,
		STATE,
		USER,
		DELIVERY_DATE;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * These fields are declared after the methods that use them, but field access lets JAXB bind
	 * them regardless of position.
	 */
	@XmlAttribute
	private Integer number;

	private PeriodComplete period;

	/**
	 * Uses Boolean, so null means the flag is unset, which is distinct from false.
	 */
	@XmlAttribute
	private Boolean importValidity;

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public Boolean getImportValidity() {
		return importValidity;
	}

	public void setImportValidity(Boolean importValidity) {
		this.importValidity = importValidity;
	}

}
