/*
 * Holds static typed descriptors for the properties of ArticleGroupCheckoutReportConfiguration,
 * each made by the inherited field helper from a property name and a simpleType of its class. The
 * names must equal the DTO field names. reportType through catSubGroup are not declared in the DTO
 * class itself and so name inherited properties, while group onward mirror its own fields in
 * declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleGroupCheckoutReportConfiguration_ extends DtoModelFactory {

    /**
     * Private empty constructor, so this final class serves only as a container for its static
     * descriptors.
     */
    private ArticleGroupCheckoutReportConfiguration_() {
    }

    public static final DtoField<ReportTypeE> reportType =
        field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format =
        field("format", simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet =
        field("stylesheet", simpleType(ReportFileComplete.class));
    public static final DtoField<String> title =
        field("title", simpleType(String.class));
    public static final DtoField<String> title2 =
        field("title2", simpleType(String.class));
    public static final DtoField<ArticleCategoryReference> mainCat =
        field("mainCat", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup =
        field("catGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup =
        field("catSubGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<StockCheckoutGroupReference> group =
        field("group", simpleType(StockCheckoutGroupReference.class));
    /**
     * includeCustomerData is a boxed Boolean in the DTO too. By contrast, includeCharge and
     * includeExpiryDate below are primitives there and are boxed here, because type arguments
     * cannot be primitive.
     */
    public static final DtoField<Boolean> includeCustomerData =
            field("includeCustomerData", simpleType(Boolean.class));
    public static final DtoField<Boolean> groupArticle =
        field("groupArticle", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeCharge =
        field("includeCharge", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeExpiryDate =
        field("includeExpiryDate", simpleType(Boolean.class));

}
