/*
 * Metamodel for the flight delivery slip configuration: static DtoField constants, each built once
 * at class initialization by the inherited field helper from a property name and a type
 * descriptor. It starts with the same reportType to dto block as the other metamodels here. It
 * then lists the delivery slip options, mostly Boolean flags, plus a validity date, a sales on
 * board state, the pax map and a flight list. The names are plain strings, so the compiler does
 * not check them against any field.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;
import java.util.Map;

public final class FlightDeliverySlipReportConfiguration_ extends DtoModelFactory {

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
     * Typed as the general IDTO whatever type arguments FlightDeliverySlipReportConfiguration
     * gives its superclass.
     */
    public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

    /**
     * useLabelNames and useName are separate flags. The metamodel records only their names and
     * Boolean type, with no defaults and no precedence between them.
     */
    public static final DtoField<Boolean> useLabelNames = field("useLabelNames", simpleType(Boolean.class));

    public static final DtoField<Boolean> useName = field("useName", simpleType(Boolean.class));

    public static final DtoField<Boolean> cashDeliverySlip = field("cashDeliverySlip", simpleType(Boolean.class));

    /**
     * java.sql.Date is a subclass of java.util.Date, so this descriptor names a narrower type than
     * a plain java.util.Date.
     */
    public static final DtoField<Date> validityDate = field("validityDate", simpleType(Date.class));

    public static final DtoField<Boolean> includeArticles = field("includeArticles", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeNullValues = field("includeNullValues", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeDrawers = field("includeDrawers", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeTemperature = field("includeTemperature", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeSeals = field("includeSeals", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeHandlings = field("includeHandlings", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeStandard = field("includeStandard", simpleType(Boolean.class));

    public static final DtoField<Boolean> useCATITProductNo = field("useCATITProductNo", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeCrewClasses = field("includeCrewClasses", simpleType(Boolean.class));

    public static final DtoField<Boolean> summarizeCrew = field("summarizeCrew", simpleType(Boolean.class));

    public static final DtoField<Boolean> useCategoryForStandard = field("useCategoryForStandard",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> hideFlightFromToNSDS = field("hideFlightFromToNSDS", simpleType(Boolean.class));

    public static final DtoField<Boolean> groupAdditionals = field("groupAdditionals", simpleType(Boolean.class));

    public static final DtoField<Boolean> excludeZeroPax = field("excludeZeroPax", simpleType(Boolean.class));

    public static final DtoField<Boolean> includePaxUpdateField = field("includePaxUpdateField",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> showAdditionalSeparately = field("showAdditionalSeparately",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> showSpecialMealSeparately = field("showSpecialMealSeparately",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> finalizeFlight = field("finalizeFlight", simpleType(Boolean.class));

    public static final DtoField<Boolean> printTitlepage = field("printTitlepage", simpleType(Boolean.class));

    public static final DtoField<Boolean> printBody = field("printBody", simpleType(Boolean.class));

    public static final DtoField<Boolean> printProducesText = field("printProducesText", simpleType(Boolean.class));

    public static final DtoField<Boolean> printIngredientListInfo = field("printIngredientListInfo",
            simpleType(Boolean.class));

    /**
     * Unlike the flags around it, this descriptor is typed with the SalesOnBoardReportStateE enum.
     */
    public static final DtoField<SalesOnBoardReportStateE> sobState = field("sobState",
            simpleType(SalesOnBoardReportStateE.class));

    /**
     * Keyed by ALegComplete, whereas FlightDeliverySlipReportConfiguration binds its second type
     * argument to FlightLegComplete and FlightDataReportConfig_ keys its pax map by
     * FlightScheduleLegComplete. The inner map again goes from CabinClassComplete to Integer.
     */
    public static final DtoField<Map<ALegComplete, Map<CabinClassComplete, Integer>>> pax = field("pax",
            mapType(Map.class, simpleType(ALegComplete.class),
                    mapType(Map.class, simpleType(CabinClassComplete.class), simpleType(Integer.class))));

    public static final DtoField<Boolean> showAISSign = field("showAISSign", simpleType(Boolean.class));

    public static final DtoField<Boolean> sortByNumber = field("sortByNumber", simpleType(Boolean.class));

    /**
     * A List of FlightReference built with collectionType, alongside the single dto descriptor, so
     * the metamodel can describe several flights at once.
     */
    public static final DtoField<List<FlightReference>> flights = field("flights",
            collectionType(List.class, simpleType(FlightReference.class)));

    public static final DtoField<Boolean> sendDeliverySlip = field("sendDeliverySlip", simpleType(Boolean.class));

    /**
     * The private constructor means no instance can be created outside the class.
     */
    private FlightDeliverySlipReportConfiguration_() {
    }

}
