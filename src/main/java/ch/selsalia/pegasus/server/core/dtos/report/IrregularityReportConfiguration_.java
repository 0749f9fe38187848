/*
 * Lists static typed field descriptors for the irregularity report configuration, one per
 * property. Each pairs a name string with a type descriptor from the inherited field and
 * simpleType helpers. The class cannot be instantiated, and its constants are fixed once the class
 * initialises. The shared report fields come first, followed by the properties that
 * IrregularityReportConfiguration declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IrregularityReportConfiguration_ extends DtoModelFactory {
    private IrregularityReportConfiguration_() {
    }

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format = field("format",
            simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
            simpleType(ReportFileComplete.class));
    public static final DtoField<String> title = field("title", simpleType(String.class));
    public static final DtoField<String> title2 = field("title2", simpleType(String.class));
    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
            simpleType(ArticleCategoryReference.class));

    /**
     * Flight, article and customer use the same reference types as the fields in
     * IrregularityReportConfiguration, and period uses the complete type, so each constant's type
     * parameter matches the field it names.
     */
    public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

    public static final DtoField<BasicArticleReference> article = field("article",
            simpleType(BasicArticleReference.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<CustomerReference> customer = field("customer",
            simpleType(CustomerReference.class));

    /**
     * These name strings are spelled exactly as the Boolean fields in
     * IrregularityReportConfiguration, showLastestValue included. Renaming a field there without
     * updating its string here leaves the two out of step.
     */
    public static final DtoField<Boolean> includeCustomerData = field("includeCustomerData",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> showHistorizedData = field("showHistorizedData",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> showLastestValue = field("showLastestValue",
            simpleType(Boolean.class));

}
