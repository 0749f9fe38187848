/*
 * Holds the switches and due date for a product fact sheets report configuration and carries them
 * as XML through JAXB field binding. Unlike ProductFactSheetReportConfiguration, none of the
 * Boolean fields has an initializer. Each is null until a setter or an XML attribute sets it, so
 * code reading them must handle null before unboxing. The due date is a java.sql.Date written as a
 * child element through SqlDateAdapter, and both constructors only forward to
 * SingleDTOReportConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * FIELD access binds the private fields directly, so each attribute name equals the field name as
 * spelled, showProductComponentDepartmentsSeperately included. Renaming a field changes the
 * attribute it reads and writes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductFactSheetsReportConfiguration<V extends ADTO> extends SingleDTOReportConfiguration<V> {

    /**
     * Shares its name with the switch in ProductFactSheetReportConfiguration but has no false
     * default, so getIncludeCosts() here returns null for a fresh instance.
     */
    @XmlAttribute
    private Boolean includeCosts;

    @XmlAttribute
    private Boolean includeMpAndStwUsage;

    @XmlAttribute
    private Boolean includeMMSheet;

    @XmlAttribute
    private Boolean includeProductMMSheet;

    @XmlAttribute
    private Boolean includeGroupMMSheet;

    @XmlAttribute
    private Boolean includeComponentMMSheet;

    @XmlAttribute
    private Boolean resolveRecipesToArticles;

    @XmlAttribute
    private Boolean showProductComponentDepartmentsSeperately;

    @XmlAttribute
    private Boolean showTender;

    /**
     * The only date in this class, held as java.sql.Date and converted by SqlDateAdapter rather
     * than as the Timestamp used for dueDate in ProductFactSheetReportConfiguration.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date dueDate;

    /**
     * @return the includeCosts
     */
    public Boolean getIncludeCosts() {
        return includeCosts;
    }

    /**
     * @param includeCosts the includeCosts to set
     */
    public void setIncludeCosts(Boolean includeCosts) {
        this.includeCosts = includeCosts;
    }

    /**
     * @return the includeMpAndStwUsage
     */
    public Boolean getIncludeMpAndStwUsage() {
        return includeMpAndStwUsage;
    }

    /**
     * @param includeMpAndStwUsage the includeMpAndStwUsage to set
     */
    public void setIncludeMpAndStwUsage(Boolean includeMpAndStwUsage) {
        this.includeMpAndStwUsage = includeMpAndStwUsage;
    }

    /**
     * @return the includeMMSheet
     */
    public Boolean getIncludeMMSheet() {
        return includeMMSheet;
    }

    /**
     * @param includeMMSheet the includeMMSheet to set
     */
    public void setIncludeMMSheet(Boolean includeMMSheet) {
        this.includeMMSheet = includeMMSheet;
    }

    /**
     * @return the includeProductMMSheet
     */
    public Boolean getIncludeProductMMSheet() {
        return includeProductMMSheet;
    }

    /**
     * @param includeProductMMSheet the includeProductMMSheet to set
     */
    public void setIncludeProductMMSheet(Boolean includeProductMMSheet) {
        this.includeProductMMSheet = includeProductMMSheet;
    }

    /**
     * @return the includeGroupMMSheet
     */
    public Boolean getIncludeGroupMMSheet() {
        return includeGroupMMSheet;
    }

    /**
     * @param includeGroupMMSheet the includeGroupMMSheet to set
     */
    public void setIncludeGroupMMSheet(Boolean includeGroupMMSheet) {
        this.includeGroupMMSheet = includeGroupMMSheet;
    }

    /**
     * @return the includeComponentMMSheet
     */
    public Boolean getIncludeComponentMMSheet() {
        return includeComponentMMSheet;
    }

    /**
     * @param includeComponentMMSheet the includeComponentMMSheet to set
     */
    public void setIncludeComponentMMSheet(Boolean includeComponentMMSheet) {
        this.includeComponentMMSheet = includeComponentMMSheet;
    }

    /**
     * @return the resolveRecipesToArticles
     */
    public Boolean getResolveRecipesToArticles() {
        return resolveRecipesToArticles;
    }

    /**
     * @param resolveRecipesToArticles the resolveRecipesToArticles to set
     */
    public void setResolveRecipesToArticles(Boolean resolveRecipesToArticles) {
        this.resolveRecipesToArticles = resolveRecipesToArticles;
    }

    /**
     * @return the showProductComponentDepartmentsSeperately
     */
    public Boolean getShowProductComponentDepartmentsSeperately() {
        return showProductComponentDepartmentsSeperately;
    }

    /**
     * @param showProductComponentDepartmentsSeperately the showProductComponentDepartmentsSeperately to set
     */
    public void setShowProductComponentDepartmentsSeperately(Boolean showProductComponentDepartmentsSeperately) {
        this.showProductComponentDepartmentsSeperately = showProductComponentDepartmentsSeperately;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * JAXB uses this constructor to create the instance before filling fields, and all switches
     * and the due date stay null after it.
     */
    public ProductFactSheetsReportConfiguration() {
        super();
    }

    public Boolean getShowTender() {
        return showTender;
    }

    public void setShowTender(Boolean showTender) {
        // Accepts null, which puts the switch back into the same unset state a fresh instance has.
        this.showTender = showTender;
    }

    public ProductFactSheetsReportConfiguration(ReportTypeE reportType,
            ReportingOutputFormatE format,
            ReportFileComplete stylesheet) {
        // Unlike ProductFactSheetReportConfiguration, there is no stylesheet-only constructor
        // here, so callers always supply the report type and format themselves.
        super(reportType, format, stylesheet);
    }
}
