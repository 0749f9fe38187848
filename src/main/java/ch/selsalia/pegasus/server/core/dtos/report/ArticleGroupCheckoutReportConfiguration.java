/*
 * Carries the settings for a check-out group article report as a JAXB-bound object. The
 * constructor fixes the report type, XLSX output and a null stylesheet. Callers then set the stock
 * check-out group, the customer-data and article-grouping options, and the charge and expiry-date
 * flags. Unlike the check-in variant, it adds includeCustomerData.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleGroupCheckoutReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StockCheckoutGroupReference group;

    /**
     * Starts as false rather than null, so a fresh instance marshals the attribute as false. Only
     * an explicit setIncludeCustomerData(null) makes JAXB omit it.
     */
    @XmlAttribute
    private Boolean includeCustomerData = false;

    /**
     * Left null by default, so the attribute is absent from the XML until it is set.
     */
    @XmlAttribute
    private Boolean groupArticle;
    /**
     * These primitives carry no annotation, so they default to false and are marshalled as child
     * elements.
     */
    private boolean includeCharge;
    private boolean includeExpiryDate;

    public ArticleGroupCheckoutReportConfiguration() {
        super(ReportTypeE.GROUP_CHECKOUT_SHEET, ReportingOutputFormatE.XLSX, null);
    }

    public Boolean getIncludeCustomerData() {
        return this.includeCustomerData;
    }

    public void setIncludeCustomerData(final Boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    public StockCheckoutGroupReference getGroup() {
        return this.group;
    }

    public void setGroup(final StockCheckoutGroupReference group) {
        this.group = group;
    }

    public Boolean getGroupArticle() {
        return this.groupArticle;
    }

    public void setGroupArticle(final Boolean groupArticle) {
        this.groupArticle = groupArticle;
    }

    public boolean isIncludeCharge() {
        return this.includeCharge;
    }

    public void setIncludeCharge(final boolean includeCharge) {
        this.includeCharge = includeCharge;
    }

    public boolean isIncludeExpiryDate() {
        return this.includeExpiryDate;
    }

    public void setIncludeExpiryDate(final boolean includeExpiryDate) {
        this.includeExpiryDate = includeExpiryDate;
    }

}
