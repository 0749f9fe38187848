/*
 * Static metamodel for the product man-hour report configuration, with one typed handle per
 * property made by the inherited field factory from a name string and a simpleType descriptor. It
 * cannot be instantiated and holds no state. Its fourteen report-specific handles follow the eight
 * shared by every metamodel class here. Each name string is identical to the matching field in
 * ProductManHourReportConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class ProductManHourReportConfiguration_ extends DtoModelFactory {
    
    /**
     * This constructor is private because there is no need to have an instance of this class.
     */
    private ProductManHourReportConfiguration_() {}
    
    /**
     * Report type, format and stylesheet are the values that the configuration's constructors pass
     * to the superclass, fixed or caller-supplied depending on which constructor is used.
     */
    public static final DtoField<ReportTypeE> reportType = field("reportType",
            simpleType(
                    ReportTypeE.class));
                    
    public static final DtoField<ReportingOutputFormatE> format = field("format",
            simpleType(
                    ReportingOutputFormatE.class));
                    
    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
            simpleType(
                    ReportFileComplete.class));
                    
    public static final DtoField<String> title = field("title", simpleType(String.class));
    
    public static final DtoField<String> title2 = field("title2", simpleType(String.class));
    
    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
            simpleType(
                    ArticleCategoryReference.class));
                    
    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
            simpleType(
                    ArticleCategoryReference.class));
                    
    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
            simpleType(
                    ArticleCategoryReference.class));
                    
    /**
     * Typed as java.sql.Date, matching the due date field that SqlDateAdapter converts for XML.
     */
    public static final DtoField<Date> dueDate = field("dueDate", simpleType(Date.class));
    
    /**
     * Every flag handle uses a boxed Boolean descriptor, matching the wrapper fields, which start
     * false except showProductiv and showTime.
     */
    public static final DtoField<Boolean> showTender = field("showTender", simpleType(Boolean.class));
    
    /**
     * The name keeps the spelling showProductiv, exactly as the field and its accessors do.
     */
    public static final DtoField<Boolean> showProductiv = field("showProductiv", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> showGroups = field("showGroups", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> showComponents = field("showComponents", simpleType(Boolean.class));
    
    /**
     * The three include handles and the three show time handles further down describe six separate
     * flags that the configuration keeps independent.
     */
    public static final DtoField<Boolean> includeProductTime = field("includeProductTime", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> includeGroupTime = field("includeGroupTime", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> includeComponentTime = field("includeComponentTime", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> showTime = field("showTime", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> showCosts = field("showCosts", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> splitTime = field("splitTime", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> showProductTime = field("showProductTime", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> showGroupTime = field("showGroupTime", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> showComponentTime = field("showComponentTime", simpleType(Boolean.class));
    
}
