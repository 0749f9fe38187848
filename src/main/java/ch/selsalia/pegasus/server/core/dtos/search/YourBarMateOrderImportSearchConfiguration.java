/*
 * Search criteria for imported order records: an import number, a period and an import validity
 * flag, with NUMBER as the default sort column. Number and validity marshal as XML attributes, and
 * period marshals as a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class YourBarMateOrderImportSearchConfiguration
		extends ADtoSearchConfiguration<YourBarMateOrderImportLight, YourBarMateOrderImportSearchConfiguration.YBM_ORDER_IMPORT_COLUMN> {

	/**
	 * These are the columns available for sorting; DATE, STATE, USER and DELIVERY_DATE have no
	 * filter field in this class.
	 */
	public enum YBM_ORDER_IMPORT_COLUMN {
		NUMBER, DATE, STATE, USER, DELIVERY_DATE
	}

	/**
	 * Boxed so it can be null, in which case JAXB writes no attribute for it; the same holds for
	 * importValidity.
	 */
	@XmlAttribute
	private Integer number;

	private PeriodComplete period;

	@XmlAttribute
	private Boolean importValidity;

	public SearchImplType getIdentifier() {
		return SearchImplType.YOUR_BAR_MATE_ORDER_IMPORT;
	}

	@Override
	public YBM_ORDER_IMPORT_COLUMN getDefaultSortColumn() {
		return YBM_ORDER_IMPORT_COLUMN.NUMBER;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public PeriodComplete getPeriod() {
		return this.period;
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
