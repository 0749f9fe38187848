/*
 * Lists the properties of SkypexGoodsReceiptConfig as DtoField constants, each built once at class
 * load by DtoModelFactory from a name string and a type descriptor. The class has a private
 * constructor and is used only through its constants. The first eight names are not declared in
 * SkypexGoodsReceiptConfig, so they name inherited state. The last three match its searchConfig,
 * map and period fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class SkypexGoodsReceiptConfig_ extends DtoModelFactory {

    private SkypexGoodsReceiptConfig_() {
    }

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format 
        = field("format", simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet 
        = field("stylesheet", simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    public static final DtoField<ArticleCategoryReference> mainCat 
        = field("mainCat", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup 
        = field("catGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup 
        = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * This descriptor records only the name and class. The PURCHASEORDERACCEPTATION restriction
     * applied by the setter does not appear in it.
     */
    public static final DtoField<StockTransactionSearchConfiguration> searchConfig 
        = field("searchConfig", simpleType(StockTransactionSearchConfiguration.class));

    /**
     * Key and value descriptors mirror the field's Map<UnitComplete, String>, so both must change
     * together.
     */
    public static final DtoField<Map<UnitComplete, String>> map 
        = field("map", mapType(Map.class, simpleType(UnitComplete.class), simpleType(String.class)));
    
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
}
