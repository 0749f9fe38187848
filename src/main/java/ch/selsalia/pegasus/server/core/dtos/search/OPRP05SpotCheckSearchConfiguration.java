/*
 * Holds the filters for searching OPRP05 spot check reviews: a name, a period and a valid flag,
 * typed over OPRP05SpotCheckReviewLight results. JAXB binds the fields directly, so name and valid
 * become XML attributes and period a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OPRP05SpotCheckSearchConfiguration
        extends ADtoSearchConfiguration<OPRP05SpotCheckReviewLight, OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN> {

    @XmlAttribute
    private String name;

    private PeriodComplete period;

    @XmlAttribute
    private Boolean valid;

    /**
     * CREATION_DATE and REVIEW_DATE are sortable although no filter field exists for them.
     */
    public static enum OPRP_SPOT_CHECK_COLUMN {
        NAME,
        PERIOD,
        CREATION_DATE,
        REVIEW_DATE,
        VALID
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.OPRP05_SPOT_CHECK;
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
        // The name passes through the inherited limitString before it is stored; JAXB's field
        // access bypasses this setter when unmarshalling.
        this.name = limitString(name);
    }

    /**
     * NAME is returned for every instance.
     */
    @Override
    public OPRP_SPOT_CHECK_COLUMN getDefaultSortColumn() {
        return OPRP_SPOT_CHECK_COLUMN.NAME;
    }
}
