/*
 * Lists the properties of SkypexPurchaseOrderConfig as DtoField constants, each built once at
 * class load by DtoModelFactory from a name string and a type descriptor. The private constructor
 * keeps the class from being instantiated. The first eight names are not declared in
 * SkypexPurchaseOrderConfig, so they name inherited state. The last three mirror its poConfig, map
 * and period fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class SkypexPurchaseOrderConfig_ extends DtoModelFactory {

    private SkypexPurchaseOrderConfig_() {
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
     * Named poConfig to match the field exactly. Renaming either the field or this string without
     * the other breaks the link.
     */
    public static final DtoField<PurchaseOrderSearchConfiguration> poConfig 
        = field("poConfig", simpleType(PurchaseOrderSearchConfiguration.class));

    /**
     * Key and value descriptors follow the declared Map<UnitComplete, String> of the described
     * field.
     */
    public static final DtoField<Map<UnitComplete, String>> map 
        = field("map", mapType(Map.class, simpleType(UnitComplete.class), simpleType(String.class)));
    
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
}
