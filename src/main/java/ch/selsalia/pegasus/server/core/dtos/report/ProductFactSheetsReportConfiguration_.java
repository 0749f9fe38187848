/*
 * Static typed handles describing the properties of the product fact sheets report configuration,
 * one per property. Each handle is built by passing a property name string and a simpleType
 * descriptor to the inherited field factory. The class holds no instance state and cannot be
 * instantiated, so the handles are used only through static references. The first eight handles
 * (report type, format, stylesheet, two titles and three article category levels) recur unchanged
 * in every other metamodel class here; the rest are specific to fact sheets.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class ProductFactSheetsReportConfiguration_ extends DtoModelFactory {

    /**
     * This constructor is private because there is no need to have an instance of this class.
     */
    private ProductFactSheetsReportConfiguration_() {}

    /**
     * Report type, output format and stylesheet are the three values that the configuration
     * constructors in this package hand to the AReportConfiguration superclass.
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

    /**
     * The three category handles share the ArticleCategoryReference type, so only the name string
     * tells main category, group and subgroup apart; the generic type would not catch a swapped
     * name.
     */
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
     * Typed only as the IDTO interface, so the handle admits any DTO and carries no information
     * about which concrete type is meant.
     */
    public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

    /**
     * Every include and show flag is described as a boxed Boolean, a type that admits null as well
     * as true or false.
     */
    public static final DtoField<Boolean> includeCosts = field("includeCosts", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeMpAndStwUsage = field("includeMpAndStwUsage",
            simpleType(
                    Boolean.class));

    public static final DtoField<Boolean> includeMMSheet = field("includeMMSheet", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeProductMMSheet = field("includeProductMMSheet",
            simpleType(
                    Boolean.class));

    public static final DtoField<Boolean> includeGroupMMSheet = field("includeGroupMMSheet",
            simpleType(
                    Boolean.class));

    public static final DtoField<Boolean> includeComponentMMSheet = field("includeComponentMMSheet",
            simpleType(
                    Boolean.class));

    public static final DtoField<Boolean> resolveRecipesToArticles = field("resolveRecipesToArticles",
            simpleType(
                    Boolean.class));

    /**
     * The name string is spelled Seperately exactly as the identifier is; like every other handle
     * here, the two are kept identical.
     */
    public static final DtoField<Boolean> showProductComponentDepartmentsSeperately = field(
            "showProductComponentDepartmentsSeperately",
            simpleType(
                    Boolean.class));
    public static final DtoField<Boolean> showTender = field("showTender", simpleType(Boolean.class));
    /**
     * Uses java.sql.Date, the same type that the man-hour configuration stores its due date as.
     */
    public static final DtoField<Date> dueDate = field("dueDate", simpleType(Date.class));

}
