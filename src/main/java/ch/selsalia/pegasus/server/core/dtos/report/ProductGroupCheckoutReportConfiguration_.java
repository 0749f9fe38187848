/*
 * Static metamodel for the product check-out report configuration, exposing one typed handle per
 * property. Each handle is built from a name string and a simpleType descriptor by the inherited
 * field factory. The class is never instantiated and holds no state. The eight handles common to
 * all metamodel classes here come first. They are followed by the check-out group and three flags,
 * each name string spelled exactly like the matching field in
 * ProductGroupCheckoutReportConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductGroupCheckoutReportConfiguration_ extends DtoModelFactory {
    
    /**
     * This constructor is private because there is no need to have an instance of this class.
     */
    private ProductGroupCheckoutReportConfiguration_() {}
    
    /**
     * Report type and format appear as handles even though the check-out configuration's only
     * constructor passes PRODUCT_CHECKOUT_SHEET and XLSX to its superclass.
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
     * The generic type is the check-out group reference, so at compile time this handle cannot be
     * used where a check-in or movement group handle is expected.
     */
    public static final DtoField<ProductStockCheckoutGroupReference> group = field("group",
            simpleType(
                    ProductStockCheckoutGroupReference.class));
                    
    /**
     * All three flag handles share the Boolean descriptor: includeCustomerData is a boxed field in
     * the configuration, while includeCharge and includeExpiryDate are primitives there.
     */
    public static final DtoField<Boolean> includeCustomerData = field("includeCustomerData", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> includeCharge = field("includeCharge", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> includeExpiryDate = field("includeExpiryDate", simpleType(Boolean.class));
    
}
