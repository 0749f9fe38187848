/*
 * Static metamodel for the product movement report configuration: a non-instantiable holder of
 * typed handles, each produced by the inherited field factory from a property name and a
 * simpleType descriptor. It repeats the eight handles shared by all metamodel classes here. It
 * adds the two properties declared by ProductGroupMovementReportConfiguration, under the same
 * names.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductGroupMovementReportConfiguration_ extends DtoModelFactory {
    
    /**
     * This constructor is private because there is no need to have an instance of this class.
     */
    private ProductGroupMovementReportConfiguration_() {}
    
    /**
     * These handles describe values that the configuration's constructor fixes to
     * PRODUCT_MOVEMENT_SHEET, XLSX and no stylesheet.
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
     * Typed with the movement group reference, matching the group field that the configuration
     * marks as a proxy node.
     */
    public static final DtoField<ProductStockMovementGroupReference> group = field("group",
            simpleType(
                    ProductStockMovementGroupReference.class));
                    
    /**
     * Boxed Boolean like the field it names, which starts out null rather than false.
     */
    public static final DtoField<Boolean> groupArticle = field("groupArticle", simpleType(Boolean.class));
    
}
