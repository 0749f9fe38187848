/*
 * Static metamodel for the internal cost center complete DTO. Each public constant is a typed
 * DtoField handle that pairs a property name string with a type descriptor built by the inherited
 * field, simpleType and collectionType factory methods. A property can therefore be named through
 * a constant such as code or pricePerHour instead of a raw string, and the constant's generic
 * parameter states what the property holds. Scalar and single-object properties use simpleType,
 * while the two list properties wrap an element descriptor in collectionType. All handles are
 * created once, when the class is initialised, and the class is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class InternalCostCenterComplete_ extends DtoModelFactory {
	
	/**
	 * clientOId and id open every metamodel in this set, and the three deletion handles that
	 * follow recur in all of them except the man-minutes price metamodel, so they describe
	 * properties shared across these DTOs rather than anything specific to cost centers.
	 */
	public static final DtoField< Long > clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField< Long > id = field( "id", simpleType( Long.class ) );
	public static final DtoField< Timestamp > deleteTime = field( "deleteTime", simpleType( Timestamp.class ) );
	public static final DtoField< UserReference > deleteUser = field( "deleteUser", simpleType( UserReference.class ) );
	public static final DtoField< Boolean > isDeleted = field( "isDeleted", simpleType( Boolean.class ) );
	public static final DtoField< String > description = field( "description", simpleType( String.class ) );
	public static final DtoField< String > code = field( "code", simpleType( String.class ) );
	public static final DtoField< Integer > sequenceNumber = field( "sequenceNumber", simpleType( Integer.class ) );
	/**
	 * A list-valued property: collectionType takes the container class List and the element
	 * descriptor, so the handle is typed as List of ManMinutesOverflowComplete rather than as a
	 * single element.
	 */
	public static final DtoField< List< ManMinutesOverflowComplete > > manMinutesOverFlow = field( "manMinutesOverFlow",
			collectionType( List.class, simpleType( ManMinutesOverflowComplete.class ) ) );
	public static final DtoField< String > defaultMailAddress = field( "defaultMailAddress", simpleType( String.class ) );
	public static final DtoField< String > incidentNotificationAddress = field( "incidentNotificationAddress",
			simpleType( String.class ) );
	/**
	 * PriceComplete is itself a DTO, yet it is described with simpleType in the same way as the
	 * String and Boolean properties; only the list properties get a collection descriptor.
	 */
	public static final DtoField< PriceComplete > pricePerCateringPoint = field( "pricePerCateringPoint",
			simpleType( PriceComplete.class ) );
	public static final DtoField< String > defaultRequisitionDeliverPrinter = field( "defaultRequisitionDeliverPrinter",
			simpleType( String.class ) );
	public static final DtoField< Boolean > autoPrint = field( "autoPrint", simpleType( Boolean.class ) );
	/**
	 * The elements are InternalCostCenterManMinutesPriceComplete objects, whose compareTo orders
	 * by validity period alone, so sorting this list arranges the hourly prices by period.
	 */
	public static final DtoField< List< InternalCostCenterManMinutesPriceComplete > > pricePerHour = field(
			"pricePerHour",
			collectionType( List.class, simpleType( InternalCostCenterManMinutesPriceComplete.class ) ) );
	/**
	 * From here on most handles are Boolean flags, each built the same way, with the name string
	 * spelled exactly like the constant.
	 */
	public static final DtoField< Boolean > isProductionUnit = field( "isProductionUnit", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > articleDefaultPreparationUnit = field( "articleDefaultPreparationUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > articleDefaultRequisitionUnit = field( "articleDefaultRequisitionUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > recipeDefaultPreparationUnit = field( "recipeDefaultPreparationUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > recipeInProductUnit = field( "recipeInProductUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > articleInProductUnit = field( "articleInProductUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > productGroupUnit = field( "productGroupUnit", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > productUnit = field( "productUnit", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > stowingListEquipmentOwnerUnit = field( "stowingListEquipmentOwnerUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > productManMinuteUnit = field( "productManMinuteUnit",
			simpleType( Boolean.class ) );
	/**
	 * The string and the constant both use the spelling prodcutGroupManMinuteUnit, so any lookup
	 * by name has to use it exactly as written here.
	 */
	public static final DtoField< Boolean > prodcutGroupManMinuteUnit = field( "prodcutGroupManMinuteUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > articleInProductManMinuteUnit = field( "articleInProductManMinuteUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > recipeInProductManMinuteUnit = field( "recipeInProductManMinuteUnit",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > defaultRCDepartment = field( "defaultRCDepartment",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > showAllDeliveryPositionsOnRequisitionDeliverySheet = field(
			"showAllDeliveryPositionsOnRequisitionDeliverySheet", simpleType( Boolean.class ) );
	/**
	 * The kfc-prefixed handles are a run of ten Boolean flags declared identically; a new flag in
	 * this group needs its own constant with a matching name string.
	 */
	public static final DtoField< Boolean > kfcCcpHaccp = field( "kfcCcpHaccp", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcComponentOprp = field( "kfcComponentOprp", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcKitchenOrderSheet = field( "kfcKitchenOrderSheet",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcOprpLog = field( "kfcOprpLog", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcProduct = field( "kfcProduct", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcProductComponent = field( "kfcProductComponent",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcManMinute = field( "kfcManMinute", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcProducedByFlight = field( "kfcProducedByFlight",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcRecipeAsExcel = field( "kfcRecipeAsExcel", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > kfcRecipeBased = field( "kfcRecipeBased", simpleType( Boolean.class ) );
	public static final DtoField< Boolean > purchaseDepartment = field( "purchaseDepartment",
			simpleType( Boolean.class ) );
	public static final DtoField< Boolean > incidentDepartment = field( "incidentDepartment",
			simpleType( Boolean.class ) );
	/**
	 * Typed as plain String, like defaultMailAddress and incidentNotificationAddress above.
	 */
	public static final DtoField< String > knifeSpotCheckNotificationAddress = field(
			"knifeSpotCheckNotificationAddress", simpleType( String.class ) );
	public static final DtoField< String > productivityCode = field( "productivityCode", simpleType( String.class ) );
	public static final DtoField< Boolean > useForProductivityReport = field( "useForProductivityReport",
			simpleType( Boolean.class ) );
	
	
	/**
	 * Together with final, the private constructor rules out both instances and subclasses,
	 * leaving the class as a holder for the static handles only.
	 */
	private InternalCostCenterComplete_() {
		super();
	}
	
}
