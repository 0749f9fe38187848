/*
 * Declares named, typed field descriptors as static constants for client node code, building each
 * one at class load with the field, simpleType and collectionType helpers inherited from
 * DtoModelFactory. Each descriptor pairs a key string with a type description. Most use
 * simpleType(Object.class) and so carry no type beyond Object, while a few name a concrete DTO,
 * String, Boolean, File, Date or Integer type. The class is final with a private constructor, so
 * it is used only through these constants. Several key strings appear in more than one constant
 * under different Java names and generic types, so the Java name alone does not tell which key a
 * constant uses.
 */
package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.io.File;
import java.sql.Date;
import java.util.List;

/**
 * Extends the factory so the initializers below can call its helpers unqualified; the constants
 * are initialized in declaration order when the class is first loaded.
 */
public final class DtoFieldConstants extends DtoModelFactory {

	/**
	 * PWD1 and PWD2 use the same keys, pwd1 and pwd2, and the same String type as the lower-case
	 * pwd1 and pwd2 declared further down; the Java names differ only in case.
	 */
	public static final DtoField<String> PWD1 = field("pwd1", simpleType(String.class));
	public static final DtoField<String> PWD2 = field("pwd2", simpleType(String.class));
	/**
	 * The key location is typed here with CustomSequenceComplete; currentLocation further down is
	 * a separate key typed with LocationComplete.
	 */
	public static final DtoField<CustomSequenceComplete> location = field("location",
			simpleType(CustomSequenceComplete.class));
	public static final DtoField<File> selectedFile = field("selectedFile", simpleType(File.class));
	/**
	 * The Java name changedField differs from its key, changed, so search by the key string when
	 * matching it elsewhere.
	 */
	public static final DtoField<Boolean> changedField = field("changed", simpleType(Boolean.class));
	public static final DtoField<Boolean> isSub = field("isSub", simpleType(Boolean.class));
	public static final DtoField<BasicArticleLight> ARTICLE = field("article", simpleType(BasicArticleLight.class));
	/**
	 * The wildcard-typed constants from here on use simpleType(Object.class), so readers get no
	 * compile-time value type and have to cast.
	 */
	public static final DtoField<?> CREATION_FLIGHT = field("creationFlight", simpleType(Object.class));
	public static final DtoField<?> TRANSACTIONS = field("transactions", simpleType(Object.class));
	public static final DtoField<?> CHECKIN_GROUP = field("checkinGroup", simpleType(Object.class));
	public static final DtoField<?> CHECKOUT_GROUP = field("checkoutGroup", simpleType(Object.class));
	public static final DtoField<?> MOVEMENT_GROUP = field("movementGroup", simpleType(Object.class));
	/**
	 * SUBSTITUTIONS is declared with a single ItemSubstitutionComplete type through simpleType,
	 * not through collectionType as the customs document lists below are.
	 */
	public static final DtoField<ItemSubstitutionComplete> SUBSTITUTIONS = field("substitutions",
			simpleType(ItemSubstitutionComplete.class));
	/**
	 * COPIED shares the key copied with the Object-typed copied constant further down.
	 */
	public static final DtoField<?> COPIED = field("copied", simpleType(Object.class));
	public static final DtoField<?> NEW_ONE = field("newOne", simpleType(Object.class));
	public static final DtoField<?> NEW_FS = field("newFs", simpleType(Object.class));
	public static final DtoField<?> NEW_STW = field("newStw", simpleType(Object.class));
	public static final DtoField<?> NEW_LEGS = field("newLegs", simpleType(Object.class));
	public static final DtoField<?> LEG_MAPPING = field("legMapping", simpleType(Object.class));
	public static final DtoField<?> NEW_AIR = field("newAir", simpleType(Object.class));
	public static final DtoField<?> AIRCRAFT_MAPPING = field("aircraftMapping", simpleType(Object.class));
	/**
	 * OLD_STW and the later oldStw both use the key oldSTW, whose capital letters differ from both
	 * Java names.
	 */
	public static final DtoField<?> OLD_STW = field("oldSTW", simpleType(Object.class));
	public static final DtoField<?> invoiceItemField = field("invoiceItems", simpleType(Object.class));
	/**
	 * SEAL_FLIGHT and EQUIPMENT use the keys sealflight and seal_trackableitem; the keys follow no
	 * single casing style, so copy them exactly.
	 */
	public static final DtoField<FlightLight> SEAL_FLIGHT = field("sealflight", simpleType(FlightLight.class));
	public static final DtoField<TrackableItemComplete> EQUIPMENT = field("seal_trackableitem",
			simpleType(TrackableItemComplete.class));
	public static final DtoField<?> ON_RUNNING = field("onRunning", simpleType(Object.class));
	/**
	 * The key Result starts with a capital letter, unlike most keys here; as Java strings, Result
	 * and result are different values.
	 */
	public static final DtoField<?> RESULT = field("Result", simpleType(Object.class));
	public static final DtoField<?> INSERT_INDEX = field("insertIndex", simpleType(Object.class));
	public static final DtoField<?> PRE_SEAL_NO = field("preSealNo", simpleType(Object.class));
	/**
	 * TYPE and the later sealType both use the plain key type, while SEAL_TYPE further down uses
	 * the different key sealType.
	 */
	public static final DtoField<?> TYPE = field("type", simpleType(Object.class));
	public static final DtoField<?> COLOR = field("color", simpleType(Object.class));
	public static final DtoField<?> EQS = field("eqs", simpleType(Object.class));
	public static final DtoField<?> DOOR = field("door", simpleType(Object.class));
	public static final DtoField<?> START_NO = field("startNo", simpleType(Object.class));
	public static final DtoField<?> SEAL_COUNT = field("sealCount", simpleType(Object.class));
	/**
	 * The unchecked warning is suppressed because collectionType is given the raw List.class, so
	 * the result cannot be checked against List<CustomsDocumentComplete> at compile time.
	 */
	@SuppressWarnings("unchecked")
	public static final DtoField<List<CustomsDocumentComplete>> NEW_CUSTOMS_DOCUMENTS =
			field("newCustomsDocuments",
					collectionType(List.class, simpleType(CustomsDocumentComplete.class))
			);
	/**
	 * Uses the same element type as NEW_CUSTOMS_DOCUMENTS but a distinct key written with
	 * underscores, so the two lists stay under separate names.
	 */
	@SuppressWarnings("unchecked")
	public static final DtoField<List<CustomsDocumentComplete>> NEW_ORDER_CUSTOMS_DOCUMENTS =
			field("new_order_customs_documents",
					collectionType(List.class, simpleType(CustomsDocumentComplete.class))
			);
	public static final DtoField<String> CODE = field("code", simpleType(String.class));
	public static final DtoField<String> DESCRIPTION = field("description", simpleType(String.class));
	public static final DtoField<String> NAME = field("name", simpleType(String.class));
	public static final DtoField<TimeDurationComplete> DURATION = field("duration",
			simpleType(TimeDurationComplete.class));
	public static final DtoField<Boolean> copyChanges = field("copyChanges", simpleType(Boolean.class));
	/**
	 * subrecipes uses the raw DtoField type, so the compiler does not tie it to the String given
	 * to simpleType.
	 */
	public static final DtoField subrecipes = field("subrecipes", simpleType(String.class));
	public static final DtoField<PriceComplete> articleCalculationPrice = field("articleCalculationPrice",
			simpleType(PriceComplete.class));
	/**
	 * These lower-case pwd1 and pwd2 repeat the keys and types of PWD1 and PWD2 above; pwd3 adds a
	 * third key.
	 */
	public static final DtoField<String> pwd1 = field("pwd1", simpleType(String.class));
	public static final DtoField<String> pwd2 = field("pwd2", simpleType(String.class));
	public static final DtoField<String> pwd3 = field("pwd3", simpleType(String.class));
	public static final DtoField<LocationComplete> currentLocation = field("currentLocation",
			simpleType(LocationComplete.class));
	public static final DtoField<PriceComplete> remainingCost = field("remainingCost",
			simpleType(PriceComplete.class));
	/**
	 * Typed DtoField<Object> rather than DtoField<?>, so a value read through it is already an
	 * Object; it shares the key copied with COPIED.
	 */
	public static final DtoField<Object> copied = field("copied", simpleType(Object.class));
	/**
	 * article repeats the key and BasicArticleLight type of ARTICLE above.
	 */
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	/**
	 * batches and quantity name concrete store DTOs, while QUANTITY further down uses the same key
	 * quantity with an Object type.
	 */
	public static final DtoField<ArticleChargeBatchComplete> batches = field("batches",
			simpleType(ArticleChargeBatchComplete.class));
	public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
			simpleType(StoreQuantityComplete.class));
	/**
	 * newPrice and newPriceUnit use camel-case keys; NEW_PRICE and NEW_PRICE_UNIT below use the
	 * lower-case keys newprice and newpriceunit, which are different strings.
	 */
	public static final DtoField<PriceComplete> newPrice = field("newPrice", simpleType(PriceComplete.class));
	public static final DtoField<UnitComplete> newPriceUnit = field("newPriceUnit", simpleType(UnitComplete.class));
	/**
	 * newExpiry is typed with java.sql.Date, following the import above, not java.util.Date.
	 */
	public static final DtoField<Date> newExpiry = field("newExpiry", simpleType(Date.class));
	public static final DtoField<Boolean> deletable = field("deletable", simpleType(Boolean.class));
	public static final DtoField<Object> oldStw = field("oldSTW", simpleType(Object.class));
	/**
	 * additionalSeals shares its key with ADDITIONAL_SEALS below, and sealColor a few lines down
	 * shares its key with SEAL_COLOR.
	 */
	public static final DtoField<Object> additionalSeals = field("additionalSeals", simpleType(Object.class));
	public static final DtoField<Object> sealType = field("type", simpleType(Object.class));
	/**
	 * sealStart uses the key start, which is not the startNo key of START_NO above.
	 */
	public static final DtoField<Object> sealStart = field("start", simpleType(Object.class));
	/**
	 * sealDoorCount is a different key from sealDoor of SEAL_DOOR and door of DOOR.
	 */
	public static final DtoField<Object> sealDoorCount = field("sealDoorCount", simpleType(Object.class));
	public static final DtoField<Object> sealColor = field("sealColor", simpleType(Object.class));
	public static final DtoField<InternalCostCenterComplete> requisitionDeliveryBy =
			field("deliverBy",
					simpleType(InternalCostCenterComplete.class)
			);
	/**
	 * The requisition constants take short generic keys; newAmount, remarks and converted are
	 * reused further down by NEW_AMOUNT, REMARKS and CONVERTED with an Object type.
	 */
	public static final DtoField<Object> requisitionNewPosition = field("newPosition", simpleType(Object.class));
	public static final DtoField<StoreQuantityComplete> requisitionNewAmount =
			field("newAmount",
					simpleType(StoreQuantityComplete.class)
			);
	public static final DtoField<Object> requisitionRemarks = field("remarks", simpleType(Object.class));
	public static final DtoField<Object> requisitionConverted = field("converted", simpleType(Object.class));
	public static final DtoField<Object> recentyCommited = field("recentlyCommited", simpleType(Object.class));
	public static final DtoField<Object> oldOne = field("oldOne", simpleType(Object.class));
	/**
	 * name repeats the key of NAME above, but with an Object type instead of String.
	 */
	public static final DtoField<Object> name = field("name", simpleType(Object.class));
	public static final DtoField<Object> count = field("count", simpleType(Object.class));
	public static final DtoField<Object> withPrintDialog = field("withPrintDialog", simpleType(Object.class));
	public static final DtoField<Object> printer = field("printer", simpleType(Object.class));
	public static final DtoField<Object> reportPreview = field("reportPreview", simpleType(Object.class));
	public static final DtoField<Object> target = field("target", simpleType(Object.class));
	public static final DtoField<Object> copies = field("copies", simpleType(Object.class));
	/**
	 * The key performit is all lower case, unlike the Java name PERFORM_IT.
	 */
	public static final DtoField<Object> PERFORM_IT = field("performit", simpleType(Object.class));
	public static final DtoField<Object> NEW_AMOUNT = field("newAmount", simpleType(Object.class));
	public static final DtoField<Object> CHANGE_STORE = field("changeStore", simpleType(Object.class));
	public static final DtoField<Object> NREMARK = field("nremark", simpleType(Object.class));
	public static final DtoField<Object> CHANGED_COUNTS = field("changedCounts", simpleType(Object.class));
	/**
	 * CHANGED_COUNTS, CHANGED_COUNTS_RECIPE and CHANGED_COUNTS_PRODUCT each have their own key, so
	 * the three values stay apart.
	 */
	public static final DtoField<Object> CHANGED_COUNTS_RECIPE = field("changedCountsRecipe", simpleType(Object.class));
	public static final DtoField<Object> CHANGED_COUNTS_PRODUCT =
			field("changedCountsProduct", simpleType(Object.class));
	public static final DtoField<Object> NEW_PRICE = field("newprice", simpleType(Object.class));
	public static final DtoField<Object> OLD_PRICE = field("oldprice", simpleType(Object.class));
	public static final DtoField<Object> OLD_PRICE_UNIT = field("oldpriceunit", simpleType(Object.class));
	public static final DtoField<Object> CHANGE_ORDER = field("changeorder", simpleType(Object.class));
	public static final DtoField<Object> NEW_PRICE_UNIT = field("newpriceunit", simpleType(Object.class));
	public static final DtoField<Object> CHANGED_PRICES = field("changedPrices", simpleType(Object.class));
	public static final DtoField<Object> PRODUCT_MENU_TYPES = field("productMenuTypes", simpleType(Object.class));
	public static final DtoField<Object> CONVERTED = field("converted", simpleType(Object.class));
	public static final DtoField<Object> REMARKS = field("remarks", simpleType(Object.class));
	public static final DtoField<Object> HAS_QUANTITY_CHANGE = field("hasQuantityChange", simpleType(Object.class));
	public static final DtoField<Object> UPDATE_CHARGE = field("updateCharge", simpleType(Object.class));
	public static final DtoField<Object> UPDATE_TRANSACTION = field("updateTransaction", simpleType(Object.class));
	public static final DtoField<Object> CHARGE = field("charge", simpleType(Object.class));
	public static final DtoField<Object> STORE = field("store", simpleType(Object.class));
	public static final DtoField<Object> QUANTITY = field("quantity", simpleType(Object.class));
	/**
	 * The key ArticleStores begins with a capital letter, as Result does above.
	 */
	public static final DtoField<Object> ARTICLE_STORES = field("ArticleStores", simpleType(Object.class));
	public static final DtoField<Object> EQ = field("eq", simpleType(Object.class));
	public static final DtoField<Object> DOOR_NO = field("doorNo", simpleType(Object.class));
	public static final DtoField<Object> CONFIG_INBOUND = field("configInbound", simpleType(Object.class));
	public static final DtoField<Object> CONFIG_OUTBOUND = field("configOutbound", simpleType(Object.class));
	public static final DtoField<Object> CONFIG_CREW_CHANGE = field("configCrewchange", simpleType(Object.class));
	public static final DtoField<Object> SEAL_COLOR = field("sealColor", simpleType(Object.class));
	public static final DtoField<Object> SEAL_NO = field("sealNo", simpleType(Object.class));
	public static final DtoField<Object> SEAL_TYPE = field("sealType", simpleType(Object.class));
	public static final DtoField<Object> SEAL_DOOR = field("sealDoor", simpleType(Object.class));
	public static final DtoField<Object> SEAL_IDENTIFIER = field("sealIdentifier", simpleType(Object.class));
	public static final DtoField<Object> CONFIG_RESERVE1 = field("configReserve1", simpleType(Object.class));
	public static final DtoField<Object> ADDITIONAL_SEALS = field("additionalSeals", simpleType(Object.class));
	/**
	 * The key is one string holding two names joined by an ampersand; nothing in this class splits
	 * it into its two parts.
	 */
	public static final DtoField<Object> TWM_START_END_BOUNDS =
			field("purchaseStartBounds&purchaseEndBounds", simpleType(Object.class));
	public static final DtoField<Object> orgFlight = field("orgFlight", simpleType(Object.class));
	public static final DtoField<Object> templateFlight = field("templateFlight", simpleType(Object.class));
	public static final DtoField<Object> orgLeg = field("orgLeg", simpleType(Object.class));
	/**
	 * SECOND_NUMBER is one of the few constants typed Integer.
	 */
	public static final DtoField<Integer> SECOND_NUMBER = field("secondNumber", simpleType(Integer.class));
	public static final DtoField<Object> templateLeg = field("templateLeg", simpleType(Object.class));
	public static final DtoField<Object> selectedDate = field("selectedDate", simpleType(Object.class));
	public static final DtoField<Object> articleOrigin = field("articleOrigin", simpleType(Object.class));
	/**
	 * The Java name ACCOUNT_DISTRIBUTION drops the Filter suffix that its key
	 * accountDistributionFilter carries.
	 */
	public static final DtoField<String> ACCOUNT_DISTRIBUTION =
			field("accountDistributionFilter", simpleType(String.class));
	public static final DtoField<String> STORE_POSITION = field("storePosition", simpleType(String.class));
	/**
	 * The forecast keys use underscores and a full forecast prefix that the FC_ constant names
	 * shorten.
	 */
	public static final DtoField<String> FC_CABIN_CLASS = field("forecast_cabin_class", simpleType(String.class));
	public static final DtoField<String> FC_CABIN_CLASS_PERCENTAGE =
			field("forecast_cabin_class_percentage", simpleType(String.class));

	/**
	 * Private so the holder is never instantiated; every member is static.
	 */
	private DtoFieldConstants() {
	}

}
