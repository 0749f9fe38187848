/*
 * Lists the properties of SkypexInvoiceConfig as DtoField constants, each built once at class load
 * by DtoModelFactory from a name and a type descriptor. The class is never instantiated. The eight
 * leading names are not declared in SkypexInvoiceConfig, so they name state it inherits. The
 * remaining two match its own fields, and, in line with that class, there is no period entry.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class SkypexInvoiceConfig_ extends DtoModelFactory {

    private SkypexInvoiceConfig_() {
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
     * The name must equal the searchConfig field of SkypexInvoiceConfig, since the string is the
     * only link between the two.
     */
    public static final DtoField<StockTransactionSearchConfiguration> searchConfig 
        = field("searchConfig", simpleType(StockTransactionSearchConfiguration.class));

    /**
     * Describes the Map<UnitComplete, String> field through separate key and value descriptors; a
     * change to the field's generic type has to be repeated here.
     */
    public static final DtoField<Map<UnitComplete, String>> map 
        = field("map", mapType(Map.class, simpleType(UnitComplete.class), simpleType(String.class)));
}
