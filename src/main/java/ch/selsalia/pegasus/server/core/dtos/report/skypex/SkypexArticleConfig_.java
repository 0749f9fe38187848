/*
 * Describes the properties of SkypexArticleConfig as typed DtoField constants. Each constant is
 * built once, at class load, by DtoModelFactory's field helper from a name string and a type
 * descriptor. The private constructor means the class is never instantiated and only its constants
 * are used. The first eight names are not declared in SkypexArticleConfig itself, so they name
 * state it inherits. The last three mirror its own fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class SkypexArticleConfig_ extends DtoModelFactory {

    private SkypexArticleConfig_() {
    }

    /**
     * The string is the only link to the property. Renaming a field of the described class leaves
     * these constants stale unless the strings are changed with it.
     */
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

    public static final DtoField<BasicArticleSearchConfiguration> articleSearchConfig 
        = field("articleSearchConfig", simpleType(BasicArticleSearchConfiguration.class));

    /**
     * mapType describes the declared Map with UnitComplete keys and String values, matching the
     * generic type of SkypexArticleConfig.map. A change to that field's type needs the same change
     * here.
     */
    public static final DtoField<Map<UnitComplete, String>> map 
        = field("map", mapType(Map.class, simpleType(UnitComplete.class), simpleType(String.class)));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
}
