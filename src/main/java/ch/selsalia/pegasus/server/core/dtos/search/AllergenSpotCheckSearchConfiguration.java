/*
 * Search configuration for allergen spot-check reviews, with AllergenSpotCheckReviewLight results,
 * that filters by name, period and validity and sorts by name by default. Name and valid are XML
 * attributes, and period is a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AllergenSpotCheckSearchConfiguration
		extends ADtoSearchConfiguration<AllergenSpotCheckReviewLight, AllergenSpotCheckSearchConfiguration.ALLERGEN_SPOT_CHECK_COLUMN> {

	/**
	 * CREATION_DATE and REVIEW_DATE have no filter field in this class; the other three columns
	 * do.
	 */
	public enum ALLERGEN_SPOT_CHECK_COLUMN {
		NAME, PERIOD, CREATION_DATE, REVIEW_DATE, VALID
	};

	@XmlAttribute
	private String name;

	private PeriodComplete period;

	/**
	 * A boxed Boolean, so unlike a primitive it can stay null; nothing here sets a default.
	 */
	@XmlAttribute
	private Boolean valid;

	public SearchImplType getIdentifier() {
		return SearchImplType.ALLERGEN_SPOT_CHECK;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		// Stores the result of limitString, like the other String setters.
		this.name = limitString(name);
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setValid(final Boolean valid) {
		this.valid = valid;
	}

	public Boolean getValid() {
		return this.valid;
	}

	@Override
	public ALLERGEN_SPOT_CHECK_COLUMN getDefaultSortColumn() {
		return ALLERGEN_SPOT_CHECK_COLUMN.NAME;
	}

}
