/*
 * Holds the settings for one generic analysis report export: the report kind to run, the output
 * format, the stylesheet type and a flag read through getRTCConfig, on top of what
 * AGenericReportConfiguration supplies. JAXB maps the class field by field, so the private fields,
 * not the getters, decide the XML shape. The XmlSeeAlso list makes the specialised configuration
 * subclasses known to any JAXB context built from this class, which lets a value declared as this
 * type carry any of them. Callers pick a constructor for the fields they know and fill the rest
 * through setters.
 */
package ch.selsalia.pegasus.server.core.dtos.report.generic;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightScheduleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.GenericStowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MealPlanReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.BasicArticleExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightClusterReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDeliveryTourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.HandlingCostExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.HandlingCostReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.LabelLayoutUsageAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.ProductCatalogExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseCheckPositionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseDetailsAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.RecipeExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.RequisitionOrderAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.SalesPersonCommissionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.SalesReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.StowingListExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.UserInvoiceExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.StoreTransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.Validate2LTransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ValidateRiMTransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductDetailsAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductDetailsPeriodAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductManMinutesLogAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductRecipeAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductSalesForecastAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

/**
 * This class is a root element and lists its subclasses in XmlSeeAlso, so unmarshalling can
 * produce a subclass instance from a type marker in the XML. A new subclass left out of that list
 * is not known to a context built only from this class.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso ({StowingListExportAnalysisReportConfiguration.class, Validate2LTransactionAnalysisReportConfiguration.class , FlightScheduleReportConfiguration.class,
    HandlingCostReportConfiguration.class, HandlingCostExportAnalysisReportConfiguration.class, FlightClusterReportConfiguration.class,
    SalesPersonCommissionReportConfiguration.class, BasicArticleExportAnalysisReportConfiguration.class, RecipeExportAnalysisReportConfiguration.class,
    RequisitionOrderAnalysisReportConfiguration.class, MealPlanReportConfiguration.class, UserInvoiceExportAnalysisReportConfiguration.class,
    ProductRecipeAnalysisReportConfiguration.class, ProductExportAnalysisReportConfiguration.class, PurchaseDetailsAnalysisReportConfiguration.class,
    ValidateRiMTransactionAnalysisReportConfiguration.class, GenericExportAnalysisReportConfigurationWithStyleSheet.class,
    GenericStowingListReportConfiguration.class, StoreTransactionAnalysisReportConfiguration.class, ProductSalesForecastAnalysisReportConfiguration.class,
    ProductDetailsAnalysisReportConfiguration.class, ProductDetailsPeriodAnalysisReportConfiguration.class, FlightDeliveryTourReportConfiguration.class, PurchaseCheckPositionAnalysisReportConfiguration.class,
    FlightExportAnalysisReportConfiguration.class, ProductManMinutesLogAnalysisReportConfiguration.class, ProductCatalogExportAnalysisReportConfiguration.class, SalesReportConfiguration.class,LabelLayoutUsageAnalysisReportConfiguration.class})
public class GenericExportAnalysisReportConfiguration extends AGenericReportConfiguration {

    // Null until it is set by the one- or three-argument constructor or by the setter; nothing
    // here checks it.
    private GenericAnalysisReportType reportType;
    private ReportingOutputFormatE reportFormatType;
    // Set only by the three-argument constructor or by setStyleSheet; the other constructors leave
    // it null.
    private ReportTypeE styleSheet;
    // Written as an attribute named isRTCConfig, taken from the field because access is by field;
    // the getter and setter names play no part in the XML. The field is boxed, so a missing
    // attribute reads back as null.
    @XmlAttribute
    private Boolean isRTCConfig;


    // JAXB needs this no-argument constructor to create instances while unmarshalling; all four
    // fields start as null.
    public GenericExportAnalysisReportConfiguration() {
        super();
    }

    public GenericExportAnalysisReportConfiguration(GenericAnalysisReportType type) {
        super();
        this.reportType = type;
    }

    public GenericExportAnalysisReportConfiguration(GenericAnalysisReportType type, ReportingOutputFormatE reportFormatType, ReportTypeE styleSheet) {
        super();
        this.reportType = type;
        this.reportFormatType = reportFormatType;
        this.styleSheet = styleSheet;
    }

    public GenericAnalysisReportType getReportType() {
        return reportType;
    }

    public void setReportType(GenericAnalysisReportType reportType) {
        this.reportType = reportType;
    }

    // Adds nothing to the given list, so this class itself contributes no name and value pairs;
    // subclasses may override it to add theirs.
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> list) {
    }

    public ReportingOutputFormatE getReportFormatType() {
        return reportFormatType;
    }

    public void setReportFormatType(ReportingOutputFormatE reportFormatType) {
        this.reportFormatType = reportFormatType;
    }

    public ReportTypeE getStyleSheet() {
        return styleSheet;
    }

    public void setStyleSheet(ReportTypeE styleSheet) {
        this.styleSheet = styleSheet;
    }
    
    // Maps null to false, so callers get a primitive without an unboxing NullPointerException. For
    // example, XML with no isRTCConfig attribute yields false, and XML with the attribute set to
    // true yields true.
    public boolean getRTCConfig() {
        return isRTCConfig!= null?isRTCConfig:false;
    }

    // Takes a primitive, so once this is called the field is never null again. There is no way
    // here to return it to the absent state, which is what would drop the attribute from the XML.
    public void setRTCConfig(boolean RTCConfig) {
        this.isRTCConfig = RTCConfig;
    }
    
}
