/*
 * Search configuration for automatic document scans, holding a Boolean matched filter and an after
 * timestamp, both bound to XML by field. Results are typed as AutoDocumentScanComplete and sort by
 * DATE, the only column, by default. The search kind is fixed as AUTO_DOCUMENT_SCAN.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.scan.AutoDocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoDocumentScanSearchConfiguration
        extends ADtoSearchConfiguration<AutoDocumentScanComplete, AutoDocumentScanSearchConfiguration.AUTO_DOCUMENT_SCAN_COLUMN> {

    /**
     * DATE is the sole column, so it is also the default sort column.
     */
    public static enum AUTO_DOCUMENT_SCAN_COLUMN {
        DATE
    }

    @XmlAttribute
    private Boolean matched;

    /**
     * JAXB does not bind java.sql.Timestamp directly, so SqlTimestampAdapter converts it. Unlike
     * matched, this field is written as an XML element, not an attribute.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp after;

    public AutoDocumentScanSearchConfiguration() {
    }

    @Override
    public AUTO_DOCUMENT_SCAN_COLUMN getDefaultSortColumn() {
        return AUTO_DOCUMENT_SCAN_COLUMN.DATE;
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.AUTO_DOCUMENT_SCAN;
    }

    /**
     * @return matched
     */
    public Boolean getMatched() {
        return this.matched;
    }

    /**
     * @param matched new value of {@link #getMatched}
     */
    public void setMatched(Boolean matched) {
        this.matched = matched;
    }

    /**
     * @return after
     */
    public Timestamp getAfter() {
        return this.after;
    }

    /**
     * @param after new value of {@link #getAfter}
     */
    public void setAfter(Timestamp after) {
        this.after = after;
    }
}
