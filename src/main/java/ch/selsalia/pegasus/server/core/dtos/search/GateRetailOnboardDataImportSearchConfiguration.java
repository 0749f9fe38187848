/*
 * Search filters for gate retail onboard imports: an import number, a period and an
 * import-validity flag. Number and validity are XML attributes, and period is a child element.
 * Results sort by NUMBER by default, with DATE, STATE and USER as the other columns.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GateRetailOnboardDataImportSearchConfiguration
		extends
			ADtoSearchConfiguration<GateRetailOnboardImportLight, GateRetailOnboardDataImportSearchConfiguration.GATE_RETAIL_ON_BOARD_COLUMN> {

	@XmlAttribute
	private Integer number;
	private PeriodComplete period;
	/**
	 * A boxed Boolean, so it can hold null as a third value besides true and false.
	 */
	@XmlAttribute
	private Boolean importValidity;

	public enum GATE_RETAIL_ON_BOARD_COLUMN {
		NUMBER, DATE, STATE, USER;
	}

	/**
	 * Tags this configuration with its own SearchImplType constant.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.GATE_RETAIL_ON_BOARD;
	}

	@Override
	public GATE_RETAIL_ON_BOARD_COLUMN getDefaultSortColumn() {
		return GATE_RETAIL_ON_BOARD_COLUMN.NUMBER;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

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
