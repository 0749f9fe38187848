/*
 * Static metamodel for the product check-in report configuration: one typed handle per property,
 * each made by the inherited field factory from a property name and a simpleType descriptor. The
 * class cannot be instantiated and keeps no state. Besides the eight handles shared by every
 * metamodel class here, it adds the check-in group and the charge and expiry date flags that
 * ProductGroupCheckinReportConfiguration declares, with identical name strings.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductGroupCheckinReportConfiguration_ extends DtoModelFactory {
    
    /**
     * This constructor is private because there is no need to have an instance of this class.
     */
    private ProductGroupCheckinReportConfiguration_() {}
    
    /**
     * These three handles correspond to the values supplied by the configuration's constructor:
     * PRODUCT_CHECKIN_SHEET, XLSX and a null stylesheet.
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
     * The category handles appear here although the check-in configuration declares no category
     * fields of its own; they belong to the eight handles common to all metamodel classes in this
     * package.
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
     * Typed as the check-in group reference, matching the proxy-node group field on the
     * configuration.
     */
    public static final DtoField<ProductStockCheckinGroupReference> group = field("group",
            simpleType(
                    ProductStockCheckinGroupReference.class));
    
    /**
     * The configuration stores this flag and the next one as primitive boolean, yet both handles
     * use boxed Boolean, the type given to every flag handle here.
     */
    public static final DtoField<Boolean> includeCharge = field("includeCharge", simpleType(Boolean.class));
    
    public static final DtoField<Boolean> includeExpiryDate = field("includeExpiryDate", simpleType(Boolean.class));
    
}
