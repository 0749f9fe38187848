/*
 * Lists the properties of SkypexContractConfig as DtoField constants, each built once at class
 * load from a name and a type descriptor through DtoModelFactory. The class cannot be
 * instantiated; only its constants are used. The eight leading names are not declared in
 * SkypexContractConfig, so they name state it inherits. The last three follow its own fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceContractSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class SkypexContractConfig_ extends DtoModelFactory {

    private SkypexContractConfig_() {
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
     * This entry is named contractSearchConfig to match this class's field. It is not
     * interchangeable with SkypexArticleConfig_.articleSearchConfig, even though the surrounding
     * entries line up.
     */
    public static final DtoField<ArticlePriceContractSearchConfiguration> contractSearchConfig 
        = field("contractSearchConfig", simpleType(ArticlePriceContractSearchConfiguration.class));

    /**
     * The key and value descriptors follow the declared Map<UnitComplete, String>. A change to the
     * field's generic type needs the same change here.
     */
    public static final DtoField<Map<UnitComplete, String>> map 
        = field("map", mapType(Map.class, simpleType(UnitComplete.class), simpleType(String.class)));
    
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
}
