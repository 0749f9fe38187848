/*
 * Carries the settings for a check-in group article report as a JAXB-bound object. The constructor
 * fixes the report type, XLSX output and a null stylesheet through the superclass. Callers then
 * set the stock check-in group and the three flags before the object is sent or marshalled.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB read and write the fields directly, so the getters and setters play no
 * part in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleGroupCheckinReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StockCheckinGroupReference group;

    /**
     * Written as an XML attribute. Because it is a boxed Boolean it can stay null, and JAXB then
     * leaves the attribute out.
     */
    @XmlAttribute
    private Boolean groupArticle;

    /**
     * Primitive flags default to false and are marshalled as child elements, since they carry no
     * attribute annotation.
     */
    private boolean includeCharge;
    private boolean includeExpiryDate;

    public ArticleGroupCheckinReportConfiguration() {
        super(ReportTypeE.GROUP_CHECKIN_SHEET, ReportingOutputFormatE.XLSX, null);
    }

    public StockCheckinGroupReference getGroup() {
        return this.group;
    }

    public void setGroup(final StockCheckinGroupReference group) {
        this.group = group;
    }

    public Boolean getGroupArticle() {
        return this.groupArticle;
    }

    public void setGroupArticle(final Boolean groupArticle) {
        this.groupArticle = groupArticle;
    }

    public void setIncludeCharge(final boolean includeCharge) {
        this.includeCharge = includeCharge;
    }

    public boolean isIncludeCharge() {
        return this.includeCharge;
    }

    public void setIncludeExpiryDate(final boolean includeExpiryDate) {
        this.includeExpiryDate = includeExpiryDate;
    }

    public boolean isIncludeExpiryDate() {
        return this.includeExpiryDate;
    }

}
