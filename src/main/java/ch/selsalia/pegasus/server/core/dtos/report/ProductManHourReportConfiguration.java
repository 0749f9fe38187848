/*
 * Carries the settings for the product man-hour report: a due date plus Boolean switches. The
 * switches choose which levels (products, groups, components) appear, whether their times and
 * costs are included, and how times are split across sheets and sections. Unlike the sheet
 * configurations, it offers three constructors, so report type, format and stylesheet come from
 * the base default, from fixed PRODUCT and PDF values, or from the caller. All settings are bound
 * by JAXB field access: the flags as XML attributes, the due date as an element converted by
 * SqlDateAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductManHourReportConfiguration extends AReportConfiguration {
    
    /**
     * Has no initializer, so it stays null until setDueDate is called; for XML it is converted
     * through SqlDateAdapter.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date    dueDate;
    
    /**
     * Only showProductiv and showTime start as true; every other flag starts false, which is what
     * a fresh instance reports before any setter runs.
     */
    @XmlAttribute
    private Boolean showTender        = false;
    
    @XmlAttribute
    private Boolean showProductiv     = true;
    
    @XmlAttribute
    private Boolean showGroups        = false;
    
    @XmlAttribute
    private Boolean showComponents    = false;
    
    /**
     * The include flags for product, group and component time are stored separately from the show
     * flags for split sections further down, and no code here enforces any combination between
     * them.
     */
    @XmlAttribute
    private Boolean includeProductTime = false;
    
    @XmlAttribute
    private Boolean includeGroupTime  = false;
    
    @XmlAttribute
    private Boolean includeComponentTime  = false;
    
    @XmlAttribute
    private Boolean showTime          = true;
    
    @XmlAttribute
    private Boolean showCosts         = false;
    
    // show product/group/component time seperately in sheets
    @XmlAttribute
    private Boolean splitTime         = false;

    // Show product times in splitted sections
    @XmlAttribute
    private Boolean showProductTime   = false;
    
    // Show group times in splitted sections
    @XmlAttribute
    private Boolean showGroupTime    = false;
    
    // Show component times in splitted sections
    @XmlAttribute
    private Boolean showComponentTime = false;
    
    
    /**
     * Relies on the base class's no-argument constructor, leaving report type, format and
     * stylesheet to it; JAXB uses this constructor when unmarshalling.
     */
    public ProductManHourReportConfiguration() {}
    
    
    /**
     * Fixes type PRODUCT and PDF output; only the stylesheet comes from the caller.
     */
    public ProductManHourReportConfiguration(final ReportFileComplete stylesheet) {
        super(ReportTypeE.PRODUCT, ReportingOutputFormatE.PDF, stylesheet);
    }
    
    
    /**
     * Lets the caller choose all three base values, for example a different report type or XLSX
     * output, while the flags keep the same defaults.
     */
    public ProductManHourReportConfiguration(final ReportTypeE reportType, final ReportingOutputFormatE format,
            final ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }
    
    
    /**
     * Getters return the stored wrapper directly, so the date or any flag can be null after a
     * setter received null, and unboxing a null Boolean throws NullPointerException.
     */
    public Date getDueDate() {
        return dueDate;
    }
    

    
    public void setDueDate(final Date dueDate) {
        this.dueDate = dueDate;
    }
    

    public Boolean getShowGroups() {
        return showGroups;
    }
    
    
    
    public void setShowGroups(final Boolean showGroups) {
        this.showGroups = showGroups;
    }
    
    
    
    public Boolean getShowComponents() {
        return showComponents;
    }
    
    
    
    public void setShowComponents(final Boolean showComponents) {
        this.showComponents = showComponents;
    }
    
    
    
    public Boolean getIncludeProductTime() {
        return includeProductTime;
    }
    
    
    
    public void setIncludeProductTime(final Boolean includeProductTime) {
        this.includeProductTime = includeProductTime;
    }
    
    
    
    public Boolean getIncludeGroupTime() {
        return includeGroupTime;
    }
    
    
    
    public void setIncludeGroupTime(final Boolean includeGroupTime) {
        this.includeGroupTime = includeGroupTime;
    }
    
    
    
    public Boolean getIncludeComponentTime() {
        return includeComponentTime;
    }
    
    
    
    public void setIncludeComponentTime(final Boolean includeComponentTime) {
        this.includeComponentTime = includeComponentTime;
    }
    
    
    
    /**
     * No setter here adjusts another field, so splitTime can be set independently of the three
     * show time flags below.
     */
    public Boolean getSplitTime() {
        return splitTime;
    }
    
    
    
    public void setSplitTime(final Boolean splitTime) {
        this.splitTime = splitTime;
    }
    
    
    public Boolean getShowProductTime() {
        return showProductTime;
    }
    

    
    public void setShowProductTime(final Boolean showProductTime) {
        this.showProductTime = showProductTime;
    }
    
    
    public Boolean getShowGroupTime() {
        return showGroupTime;
    }
    
    
    
    public void setShowGroupTime(final Boolean showGroupTime) {
        this.showGroupTime = showGroupTime;
    }
    
    
    public Boolean getShowComponentTime() {
        return showComponentTime;
    }
    

    public void setShowComponentTime(Boolean showComponentTime) {
        this.showComponentTime = showComponentTime;
    }
    

    public Boolean getShowTender() {
        return showTender;
    }
    

    
    public void setShowTender(final Boolean showTender) {
        this.showTender = showTender;
    }

    /**
     * Getter, setter and the metamodel name string all keep the spelling showProductiv.
     */
    public Boolean getShowProductiv() {
        return showProductiv;
    }
    
    public void setShowProductiv(Boolean showProductiv) {
        this.showProductiv = showProductiv;
    }

    public Boolean getShowTime() {
        return showTime;
    }
    
    public void setShowTime(Boolean showTime) {
        this.showTime = showTime;
    }
    
    public Boolean getShowCosts() {
        return showCosts;
    }
    
    public void setShowCosts(Boolean showCosts) {
        this.showCosts = showCosts;
    }

    
}
