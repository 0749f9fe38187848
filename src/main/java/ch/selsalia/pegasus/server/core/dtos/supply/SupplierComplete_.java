/*
 * Declares static, typed handles for the properties of a supplier DTO, so that other code can
 * refer to a property through a constant instead of a bare string. Each constant is built once,
 * during class initialisation, by passing a property name and a type descriptor to the inherited
 * field factory. Single values and single references use simpleType, and lists wrap an element
 * descriptor in collectionType with List.class. The class holds no instance state, and every
 * member is public static final, so all callers share the same handles and none is ever
 * reassigned.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Calls the inherited field, simpleType and collectionType helpers of DtoModelFactory without
 * qualification in its static initialisers; because it is final and its constructor is private, it
 * is used only through its constants.
 */
public final class SupplierComplete_ extends DtoModelFactory {

	/**
	 * The string, not the Java identifier, is what gets handed to field, so renaming a constant
	 * alone does not change the property it names; keep the two in step.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Deletion is described by three handles: a java.sql.Timestamp for the time, a UserReference
	 * for the user and a Boolean flag; Timestamp is written fully qualified here although it is
	 * also imported.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * Collection properties use collectionType(List.class, element), so the handle carries both
	 * the container and the element type; LocationComplete is spelled out in full because it lives
	 * in the system package and is not imported.
	 */
	public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations
	= field("eligibleLocations",
			collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<Integer> paymentDays = field("paymentDays", simpleType(Integer.class));
	public static final DtoField<ContactComplete> headQuarters = field("headQuarters",
			simpleType(ContactComplete.class));
	public static final DtoField<CurrencyComplete> paymentCurrency = field("paymentCurrency",
			simpleType(CurrencyComplete.class));
	public static final DtoField<String> invoiceReferenceNumber = field("invoiceReferenceNumber",
			simpleType(String.class));
	public static final DtoField<String> invoiceReferenceNumber2 = field("invoiceReferenceNumber2",
			simpleType(String.class));
	public static final DtoField<Boolean> useForOrder = field("useForOrder", simpleType(Boolean.class));
	public static final DtoField<TaxZoneComplete> taxZone = field("taxZone", simpleType(TaxZoneComplete.class));
	public static final DtoField<Boolean> knownSupplier = field("knownSupplier", simpleType(Boolean.class));
	public static final DtoField<Boolean> customsRelevant = field("customsRelevant", simpleType(Boolean.class));
	public static final DtoField<BondedStateE> bondedState = field("bondedState", simpleType(BondedStateE.class));
	public static final DtoField<OrderDeliveryWindowComplete> defaultDeliveryWindow = field("defaultDeliveryWindow",
			simpleType(OrderDeliveryWindowComplete.class));
	public static final DtoField<Boolean> overrideReceiveThreshold = field("overrideReceiveThreshold",
			simpleType(Boolean.class));
	public static final DtoField<Double> receiveThresholdUnderFlow = field("receiveThresholdUnderFlow",
			simpleType(Double.class));
	public static final DtoField<Double> receiveThresholdOverFlow = field("receiveThresholdOverFlow",
			simpleType(Double.class));
	public static final DtoField<String> defaultOrderRemark = field("defaultOrderRemark", simpleType(String.class));
	public static final DtoField<Boolean> ignoreApprovalProcess = field("ignoreApprovalProcess",
			simpleType(Boolean.class));
	public static final DtoField<String> customerNumber = field("customerNumber", simpleType(String.class));
	public static final DtoField<List<ContactComplete>> contacts = field("contacts",
			collectionType(List.class, simpleType(ContactComplete.class)));
	/**
	 * The contact object and its Long id get separate handles, and the same pairing appears for
	 * orderContact and orderContactId further down, so each form can be addressed on its own.
	 */
	public static final DtoField<ContactComplete> billingContact = field("billingContact",
			simpleType(ContactComplete.class));
	public static final DtoField<Long> billingContactId = field("billingContactId", simpleType(Long.class));
	public static final DtoField<VendorTypeComplete> vendorType = field("vendorType",
			simpleType(VendorTypeComplete.class));
	public static final DtoField<String> accountNumber = field("accountNumber", simpleType(String.class));
	public static final DtoField<ContactComplete> orderContact = field("orderContact",
			simpleType(ContactComplete.class));
	public static final DtoField<Long> orderContactId = field("orderContactId", simpleType(Long.class));
	/**
	 * OrderTypeComplete, SupplierDeliveryCostTypeE and PriceComplete have no import, so they
	 * resolve from this same supply package.
	 */
	public static final DtoField<OrderTypeComplete> orderType = field("orderType", simpleType(OrderTypeComplete.class));
	public static final DtoField<String> orderContactNumber = field("orderContactNumber", simpleType(String.class));
	public static final DtoField<Double> discount = field("discount", simpleType(Double.class));
	public static final DtoField<PegasusFileComplete> image = field("image", simpleType(PegasusFileComplete.class));
	public static final DtoField<Boolean> deliverDutyFree = field("deliverDutyFree", simpleType(Boolean.class));
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	public static final DtoField<String> deliveryConditions = field("deliveryConditions", simpleType(String.class));
	public static final DtoField<String> deliverySlipOCRTemplate = field("deliverySlipOCRTemplate",
			simpleType(String.class));
	public static final DtoField<SupplierDeliveryCostTypeE> costType = field("costType",
			simpleType(SupplierDeliveryCostTypeE.class));
	public static final DtoField<PriceComplete> minOrderValue = field("minOrderValue", simpleType(PriceComplete.class));
	public static final DtoField<PriceComplete> deliveryCost = field("deliveryCost", simpleType(PriceComplete.class));
	public static final DtoField<Boolean> includeDeliveryCosts = field("includeDeliveryCosts",
			simpleType(Boolean.class));
	public static final DtoField<String> defaultOrderFooter = field("defaultOrderFooter", simpleType(String.class));
	public static final DtoField<List<SupplierCertificationTypeComplete>> supplierCerts = field("supplierCerts",
			collectionType(List.class, simpleType(SupplierCertificationTypeComplete.class)));
	public static final DtoField<HolidayPlanTypeComplete> holidayPlanType = field("holidayPlanType",
			simpleType(HolidayPlanTypeComplete.class));
	public static final DtoField<Boolean> overrideApprovalTime = field("overrideApprovalTime",
			simpleType(Boolean.class));
	/**
	 * Typed as java.sql.Time, a time of day without a date, unlike deleteTime, which uses
	 * Timestamp.
	 */
	public static final DtoField<java.sql.Time> approvalTime = field("approvalTime", simpleType(java.sql.Time.class));

	/**
	 * Prevents instances; all access goes through the static handles.
	 */
	private SupplierComplete_() {
	}

}
