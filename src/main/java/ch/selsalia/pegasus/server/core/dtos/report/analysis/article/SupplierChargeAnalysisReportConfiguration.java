/*
 * Settings for the supplier charge report: a supplier charge number written as an attribute, and a
 * PeriodComplete bound as a child element. The constructor fixes the SupplierChargeNo type on the
 * base class. getConfiguration reads the period's start and end, which makes the period a required
 * setting before the summary is built.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SupplierChargeAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    public SupplierChargeAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.SupplierChargeNo);
    }

    /**
     * Calls methods on period, so setPeriod must have been called with a non-null value first.
     * supplierChargeNo, however, may be null and is added as it is.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<String, Object>("Supplier Charge No", supplierChargeNo));
        configOutput.add(new Tuple<String, Object>("From", period.getStartDate()));
        configOutput.add(new Tuple<String, Object>("To", period.getEndDate()));

    }

    /**
     * Written as an attribute and left null when the attribute is absent.
     */
    @XmlAttribute
    private String supplierChargeNo;
    
    /**
     * With field access this is bound as a nested element, without a type adapter.
     */
    private PeriodComplete period;

    public PeriodComplete getPeriod() {
        return period;
    }
    
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
    
    public String getSupplierChargeNo() {
        return supplierChargeNo;
    }

    public void setSupplierChargeNo(String supplierChargeNo) {
        this.supplierChargeNo = supplierChargeNo;
    }

}
