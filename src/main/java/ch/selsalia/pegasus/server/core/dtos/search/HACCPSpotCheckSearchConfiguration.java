/*
 * Search criteria for HACCPSpotCheckReviewLight results, filtered by name, period, a valid flag
 * and a haccpSystem flag. The haccpSystem flag can be fixed through the one-argument constructor
 * or set later. The name passes through the inherited limitString, and NAME is the default sort
 * column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HACCPSpotCheckSearchConfiguration
		extends ADtoSearchConfiguration<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN> {

	public enum HACCP_SPOT_CHECK_COLUMN {
		NAME, PERIOD, CREATION_DATE, REVIEW_DATE, VALID
	}

	@XmlAttribute
	private String name;

	private PeriodComplete period;

	@XmlAttribute
	private Boolean valid;

	@XmlAttribute
	private Boolean haccpSystem;

	public SearchImplType getIdentifier() {
		// The identifier is PURCHASE_HACCP_SPOT_CHECK rather than a name taken from the class.
		return SearchImplType.PURCHASE_HACCP_SPOT_CHECK;
	}

	/**
	 * This no-argument constructor must be written out because a second constructor is declared,
	 * and JAXB needs a no-argument constructor to create instances when unmarshalling.
	 */
	public HACCPSpotCheckSearchConfiguration() {
		// nothing to configure

	}

	public HACCPSpotCheckSearchConfiguration(final Boolean haccpSystem) {
		// Chains to the no-argument constructor first, so any setup placed there also runs here.
		this();
		this.haccpSystem = haccpSystem;
	}

	public void setHaccpSystem(final Boolean haccpSystem) {
		this.haccpSystem = haccpSystem;
	}

	public Boolean getHaccpSystem() {
		return this.haccpSystem;
	}

	public void setValid(final Boolean valid) {
		this.valid = valid;
	}

	public Boolean getValid() {
		return this.valid;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = limitString(name);
	}

	@Override
	public HACCP_SPOT_CHECK_COLUMN getDefaultSortColumn() {
		return HACCP_SPOT_CHECK_COLUMN.NAME;
	}

}
