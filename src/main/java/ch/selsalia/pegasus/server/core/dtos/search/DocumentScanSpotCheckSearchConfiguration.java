/*
 * Filters for a document scan spot check search: a name and a validity flag written as XML
 * attributes, plus a period carried as a nested element, all under JAXB field access. It is typed
 * with DocumentScanSpotCheckReviewLight results, and getIdentifier reports the
 * DOCUMENT_SCAN_SPOT_CHECK kind. NAME is the default of the five sort keys, and only the name
 * setter changes its input, by passing it through limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)

public class DocumentScanSpotCheckSearchConfiguration extends ADtoSearchConfiguration<DocumentScanSpotCheckReviewLight, DocumentScanSpotCheckSearchConfiguration.DOCUMENT_SCAN_SPOT_CHECK_COLUMN> {

    /**
     * CREATION_DATE and REVIEW_DATE are sort keys only and have no filter fields in this class.
     */
    public static enum DOCUMENT_SCAN_SPOT_CHECK_COLUMN {
        NAME, VALID, PERIOD, CREATION_DATE, REVIEW_DATE
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.DOCUMENT_SCAN_SPOT_CHECK;
    }

    private PeriodComplete period;

    @XmlAttribute
    private Boolean valid;

    @XmlAttribute
    private String name;

    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param valid the valid to set
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    /**
     * @return the valid
     */
    public Boolean getValid() {
        return this.valid;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        // JAXB field access fills this field directly when reading XML, so limitString covers only
        // calls through this setter.
        this.name = limitString(name);
    }

    @Override
    public DOCUMENT_SCAN_SPOT_CHECK_COLUMN getDefaultSortColumn() {
        return DOCUMENT_SCAN_SPOT_CHECK_COLUMN.NAME;
    }

}
