/*
 * Static metamodel for the SOB delivery slip configuration. Each public constant pairs a property
 * name with a type descriptor built by the inherited field(), simpleType(), collectionType() and
 * mapType() helpers, giving a typed handle for every property. The list covers the currency
 * declared in the configuration class and the properties it inherits, such as report type, format,
 * stylesheet, titles, category filters and the many delivery slip flags. The constants are created
 * once when the class loads, and the class itself is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;
import java.util.Map;

public final class SOBDeliverySlipReportConfiguration_ extends DtoModelFactory {

	/**
	 * The name string passed to field() equals the property's field name in the configuration
	 * classes; keep the two identical when renaming a property.
	 */
	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

	/**
	 * Typed only as IDTO, so the descriptor records the interface rather than the concrete DTO
	 * that is held at runtime.
	 */
	public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

	public static final DtoField<Boolean> useLabelNames = field("useLabelNames", simpleType(Boolean.class));

	public static final DtoField<Boolean> useName = field("useName", simpleType(Boolean.class));

	public static final DtoField<Boolean> cashDeliverySlip = field("cashDeliverySlip", simpleType(Boolean.class));

	/**
	 * Uses java.sql.Date, as the import also selects; the qualified class literal keeps it
	 * distinct from java.util.Date.
	 */
	public static final DtoField<Date> validityDate = field("validityDate", simpleType(java.sql.Date.class));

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

	public static final DtoField<Boolean> useCategoryForStandard = field("useCategoryForStandard", simpleType(Boolean.class));

	public static final DtoField<Boolean> hideFlightFromToNSDS = field("hideFlightFromToNSDS", simpleType(Boolean.class));

	public static final DtoField<Boolean> groupAdditionals = field("groupAdditionals", simpleType(Boolean.class));

	public static final DtoField<Boolean> excludeZeroPax = field("excludeZeroPax", simpleType(Boolean.class));

	public static final DtoField<Boolean> includePaxUpdateField = field("includePaxUpdateField", simpleType(Boolean.class));

	public static final DtoField<Boolean> showAdditionalSeparately = field("showAdditionalSeparately", simpleType(Boolean.class));

	public static final DtoField<Boolean> showSpecialMealSeparately = field("showSpecialMealSeparately", simpleType(Boolean.class));

	public static final DtoField<Boolean> finalizeFlight = field("finalizeFlight", simpleType(Boolean.class));

	public static final DtoField<Boolean> printTitlepage = field("printTitlepage", simpleType(Boolean.class));

	public static final DtoField<Boolean> printBody = field("printBody", simpleType(Boolean.class));

	public static final DtoField<Boolean> printProducesText = field("printProducesText", simpleType(Boolean.class));

	public static final DtoField<Boolean> printIngredientListInfo = field("printIngredientListInfo", simpleType(Boolean.class));

	/**
	 * Describes the property that the configuration's three-argument constructor presets to
	 * ONLY_SOB_PRODUCTS.
	 */
	public static final DtoField<SalesOnBoardReportStateE> sobState = field("sobState", simpleType(SalesOnBoardReportStateE.class));

	/**
	 * Nested descriptor: the outer mapType is keyed by ALegComplete, and each value is itself a
	 * mapType from CabinClassComplete to Integer. For example, one leg might map to {class A: 120,
	 * class B: 12}, giving a count per cabin class on that leg.
	 */
	public static final DtoField<Map<ALegComplete, Map<CabinClassComplete, Integer>>> pax = field("pax",
		mapType(Map.class, simpleType(ALegComplete.class), mapType(Map.class, simpleType(CabinClassComplete.class), simpleType(Integer.class))));

	public static final DtoField<Boolean> showAISSign = field("showAISSign", simpleType(Boolean.class));

	public static final DtoField<Boolean> sortByNumber = field("sortByNumber", simpleType(Boolean.class));

	/**
	 * collectionType wraps the FlightReference element descriptor in List, the same type the
	 * configuration passes as the first type argument of DeliverySlipReportConfiguration.
	 */
	public static final DtoField<List<FlightReference>> flights = field("flights", collectionType(List.class, simpleType(FlightReference.class)));

	public static final DtoField<Boolean> sendDeliverySlip = field("sendDeliverySlip", simpleType(Boolean.class));

	/**
	 * The only property declared in SOBDeliverySlipReportConfiguration itself; every constant
	 * above comes from its superclasses.
	 */
	public static final DtoField<CurrencyComplete> currency = field("currency", simpleType(CurrencyComplete.class));

	/**
	 * Private, so the holder is never instantiated and all access goes through the static
	 * constants.
	 */
	private SOBDeliverySlipReportConfiguration_() {
	}
}
