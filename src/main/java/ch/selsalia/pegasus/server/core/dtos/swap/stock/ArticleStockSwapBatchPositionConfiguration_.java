/*
 * Lists, as typed DtoField constants, the properties of the batch position report configuration.
 * This includes ones the configuration class does not declare itself, such as reportType, format,
 * the titles and the category references. Each constant names a property and pairs it with a type
 * descriptor from the inherited field, simpleType and collectionType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleStockSwapBatchPositionConfiguration_ extends DtoModelFactory {

    /**
     * These first eight entries have no matching field in
     * ArticleStockSwapBatchPositionConfiguration itself.
     */
    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));
    public static final DtoField<String> title = field("title", simpleType(String.class));
    public static final DtoField<String> title2 = field("title2", simpleType(String.class));
    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleStockSwapDataImportReference> swapReference = field("swapReference",
        simpleType(ArticleStockSwapDataImportReference.class));
    /**
     * stylesheet above and styleSheet here differ only in case and are separate constants; the
     * configuration class's own field is styleSheet.
     */
    public static final DtoField<ReportFileComplete> styleSheet = field("styleSheet", simpleType(ReportFileComplete.class));
    /**
     * These four Boolean entries correspond to primitive boolean fields in the configuration
     * class.
     */
    public static final DtoField<Boolean> includeMainStore = field("includeMainStore", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeFloatStore = field("includeFloatStore", simpleType(Boolean.class));
    public static final DtoField<Boolean> filterByStore = field("filterByStore", simpleType(Boolean.class));
    /**
     * stores is the one list entry, a List of StoreReference elements.
     */
    public static final DtoField<List<StoreReference>> stores = field("stores",
        collectionType(List.class, simpleType(StoreReference.class)));
    public static final DtoField<Boolean> newPageByStore = field("newPageByStore", simpleType(Boolean.class));
    public static final DtoField<Boolean> newPageByArticle = field("newPageByArticle", simpleType(Boolean.class));

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private ArticleStockSwapBatchPositionConfiguration_() {
        // empty
    }
}
