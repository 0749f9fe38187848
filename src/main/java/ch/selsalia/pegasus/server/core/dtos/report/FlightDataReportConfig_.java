/*
 * Metamodel for FlightDataReportConfig: static DtoField constants, each built once at class
 * initialization by the inherited field helper from a property name and a type descriptor. The
 * first eight constants, reportType to catSubGroup, appear in every metamodel shown in this
 * package, and dto appears in all but the customs supply sheet one. The remaining constants match
 * FlightDataReportConfig's fields one for one in name and type. Because the names are strings,
 * renaming a field there means changing the matching literal here too.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class FlightDataReportConfig_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format = field("format",
            simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
            simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
            simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
            simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
            simpleType(ArticleCategoryReference.class));

    /**
     * Typed as the general IDTO, even though FlightDataReportConfig binds its superclass to
     * FlightLight.
     */
    public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

    /**
     * The descriptors carry no default values, and the flag defaults live in the field
     * initializers of FlightDataReportConfig.
     */
    public static final DtoField<Boolean> includeMeals = field("includeMeals", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeArticles = field("includeArticles", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeHandlings = field("includeHandlings", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeStandard = field("includeStandard", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeAdditionals = field("includeAdditionals", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeSPMLs = field("includeSPMLs", simpleType(Boolean.class));

    /**
     * The literal keeps the spelling Standart used by the field, its getter and its setter, so
     * correcting it in one place alone would break the match.
     */
    public static final DtoField<Boolean> useStandartPrice = field("useStandartPrice", simpleType(Boolean.class));

    public static final DtoField<Boolean> usePriceToday = field("usePriceToday", simpleType(Boolean.class));

    public static final DtoField<Boolean> useFixPrice = field("useFixPrice", simpleType(Boolean.class));

    public static final DtoField<Boolean> splitProducts = field("splitProducts", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeSubstitutions = field("includeSubstitutions",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> showProductDetails = field("showProductDetails", simpleType(Boolean.class));

    public static final DtoField<CostCenterComplete> department = field("department",
            simpleType(CostCenterComplete.class));

    public static final DtoField<ColorComplete> color = field("color", simpleType(ColorComplete.class));

    /**
     * Built from nested descriptors: an outer map from FlightScheduleLegComplete to an inner map
     * from CabinClassComplete to Integer, mirroring the two-level pax field.
     */
    public static final DtoField<Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>>> pax = field("pax",
            mapType(Map.class, simpleType(FlightScheduleLegComplete.class),
                    mapType(Map.class, simpleType(CabinClassComplete.class), simpleType(Integer.class))));

    public static final DtoField<TradeGoodsLight> tradeGoods = field("tradeGoods", simpleType(TradeGoodsLight.class));

    public static final DtoField<Boolean> showSobLoaded = field("showSobLoaded", simpleType(Boolean.class));

    public static final DtoField<Boolean> showSobSold = field("showSobSold", simpleType(Boolean.class));

    public static final DtoField<Boolean> onlyLiableToCustoms = field("onlyLiableToCustoms", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeZeroPaxClasses = field("includeZeroPaxClasses",
            simpleType(Boolean.class));

    public static final DtoField<FlightReference> flightReference = field("flightReference",
            simpleType(FlightReference.class));

    /**
     * The private constructor means no instance can be created outside the class.
     */
    private FlightDataReportConfig_() {
    }

}
