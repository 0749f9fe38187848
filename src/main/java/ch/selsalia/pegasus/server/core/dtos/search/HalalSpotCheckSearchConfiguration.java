/*
 * Holds the filter values for a halal spot check search over HalalSpotCheckReviewLight results: a
 * name, a validity flag and a period, plus the columns the results can be sorted by. With field
 * access, JAXB writes name and valid as XML attributes and period as a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HalalSpotCheckSearchConfiguration extends ADtoSearchConfiguration<HalalSpotCheckReviewLight, HalalSpotCheckSearchConfiguration.HALAL_SPOT_CHECK_COLUMN> {

    @XmlAttribute
    private String name;

    private PeriodComplete period;

    @XmlAttribute
    private Boolean valid;

    public enum HALAL_SPOT_CHECK_COLUMN {
        NAME, VALID, PERIOD, CREATION_DATE, REVIEW_DATE
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.HALAL_SPOT_CHECK;
    }


    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Boolean getValid() {
        return valid;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike period and valid, which are stored as given, the name is stored only after passing
     * through the inherited limitString.
     */
    public void setName(String name) {
        this.name = limitString(name);
    }

    @Override
    public HALAL_SPOT_CHECK_COLUMN getDefaultSortColumn() {
        // NAME is the column this configuration reports as its default sort.
        return HALAL_SPOT_CHECK_COLUMN.NAME;
    }
}
