/*
 * Holds the filter values for searching CCP0102SpotCheckReviewLight records: a name, a period and
 * a valid flag. Name and valid are written as XML attributes and period as a child element. The
 * enum lists five sort columns, of which getDefaultSortColumn returns NAME.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CCP0102SpotCheckSearchConfiguration extends
		ADtoSearchConfiguration<CCP0102SpotCheckReviewLight, CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN> {

	@XmlAttribute
	private String name;
	private PeriodComplete period;
	/**
	 * As a Boolean wrapper, valid keeps null distinct from false, and the attribute is left out of
	 * the XML when it is null.
	 */
	@XmlAttribute
	private Boolean valid;

	public static enum CCP_SPOT_CHECK_COLUMN {
		NAME, PERIOD, CREATION_DATE, REVIEW_DATE, VALID;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.CCP0102_SPOT_CHECK;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}

	public Boolean getValid() {
		return valid;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the result of the inherited limitString, not the raw argument.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

	@Override
	public CCP_SPOT_CHECK_COLUMN getDefaultSortColumn() {
		return CCP_SPOT_CHECK_COLUMN.NAME;
	}

}
