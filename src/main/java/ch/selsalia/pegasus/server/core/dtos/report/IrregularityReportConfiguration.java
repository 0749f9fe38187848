/*
 * Carries the filter and display settings for an irregularity report: an optional flight, article,
 * customer and period, plus three Boolean switches. Output format and stylesheet go to the
 * superclass, and the two-argument constructor always sets the report type to IRREGULARITY. Fields
 * are bound to XML directly, with the switches written as attributes of the root element.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class IrregularityReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightReference flight;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleReference article;

    /**
     * Unlike the three references around it, the period has no client logic node mode annotation
     * and is held as a complete object.
     */
    private PeriodComplete period;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerReference customer;

    /**
     * The three switches are Boolean wrappers initialised to false. An instance built by either
     * constructor, or unmarshalled from XML that lacks the attribute, therefore reports false; a
     * getter returns null only after a setter is called with null.
     */
    @XmlAttribute
    private Boolean includeCustomerData = false;

    @XmlAttribute
    private Boolean showHistorizedData = false;

    @XmlAttribute
    private Boolean showLastestValue = false;

    /**
     * No-argument form required for XML unmarshalling.
     */
    public IrregularityReportConfiguration() {
    }

    /**
     * Callers choose the format and stylesheet. The type is fixed, so this constructor cannot
     * build the configuration for another report type.
     */
    public IrregularityReportConfiguration(final ReportingOutputFormatE format,
            final ReportFileComplete stylesheet) {
        super(ReportTypeE.IRREGULARITY, format, stylesheet);
    }

    public Boolean getShowHistorizedData() {
        return this.showHistorizedData;
    }

    public void setShowHistorizedData(final Boolean showHistorizedData) {
        this.showHistorizedData = showHistorizedData;
    }

    public Boolean getShowLastestValue() {
        return this.showLastestValue;
    }

    public void setShowLastestValue(final Boolean showLastestValue) {
        this.showLastestValue = showLastestValue;
    }

    public Boolean getIncludeCustomerData() {
        return this.includeCustomerData;
    }

    public void setIncludeCustomerData(final Boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    public PeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

    public CustomerReference getCustomer() {
        return this.customer;
    }

    public void setCustomer(final CustomerReference customer) {
        this.customer = customer;
    }

    public FlightReference getFlight() {
        return this.flight;
    }

    public void setFlight(final FlightReference flight) {
        this.flight = flight;
    }

    public BasicArticleReference getArticle() {
        return this.article;
    }

    public void setArticle(final BasicArticleReference article) {
        this.article = article;
    }

}
