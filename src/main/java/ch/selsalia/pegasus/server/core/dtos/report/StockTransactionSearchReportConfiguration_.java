/*
 * Holds a fixed set of typed field descriptors for the stock transaction search report
 * configuration. Each property gets one public static final DtoField, created through the
 * inherited field(name, type) helper with a simpleType descriptor of the value's class. The string
 * passed to field equals the constant's own name, so a renamed constant needs its string changed
 * to match. The class is final and has only a private constructor, so it is used only through its
 * static constants, which are built once when the class is initialised.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockTransactionSearchReportConfiguration_ extends DtoModelFactory {

    /**
     * The eight descriptors from reportType to catSubGroup match, name for name and type for type,
     * the leading descriptors of the other report metamodels in this package.
     */
    public static final DtoField<ReportTypeE> reportType = field( "reportType",
        simpleType( ReportTypeE.class ) );

    public static final DtoField<ReportingOutputFormatE> format = field(
        "format", simpleType( ReportingOutputFormatE.class ) );

    public static final DtoField<ReportFileComplete> stylesheet = field(
        "stylesheet", simpleType( ReportFileComplete.class ) );

    public static final DtoField<String> title = field( "title",
        simpleType( String.class ) );

    public static final DtoField<String> title2 = field( "title2",
        simpleType( String.class ) );

    public static final DtoField<ArticleCategoryReference> mainCat = field(
        "mainCat", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catGroup = field(
        "catGroup", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field(
        "catSubGroup", simpleType( ArticleCategoryReference.class ) );

    /**
     * simpleType gets the raw ADtoSearchConfiguration class literal because a Java class literal
     * cannot carry type arguments; the wildcard parameters exist only in the declared DtoField
     * type.
     */
    public static final DtoField<ADtoSearchConfiguration<?, ?>> searchConfig =
        field(
            "searchConfig",
            simpleType( ADtoSearchConfiguration.class ) );

    /**
     * This and the Boolean flags after it are boxed types, so the values they describe may be null
     * as well as true or false.
     */
    public static final DtoField<Boolean> groupByType = field( "groupByType",
        simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeIrregularity = field(
        "includeIrregularity", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeHistoryIrregularity = field(
        "includeHistoryIrregularity", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> showFlightOnly = field(
        "showFlightOnly", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeCustomerData = field(
        "includeCustomerData", simpleType( Boolean.class ) );

    public static final DtoField<TimestampPeriodComplete> period = field(
        "period", simpleType( TimestampPeriodComplete.class ) );

    public static final DtoField<CustomerLight> customer = field( "customer",
        simpleType( CustomerLight.class ) );

    public static final DtoField<ArticleChargeLight> charge = field(
        "charge", simpleType( ArticleChargeLight.class ) );

    /**
     * Prevent instanciation
     */
    private StockTransactionSearchReportConfiguration_() {

    }

}
