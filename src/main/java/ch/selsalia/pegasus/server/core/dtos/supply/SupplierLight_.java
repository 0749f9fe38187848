/*
 * Typed static handles, one for every property of SupplierLight, are built with DtoModelFactory's
 * field, simpleType and collectionType helpers. Each handle pairs a property name string with a
 * type descriptor. Each name string must match the DTO's field name exactly, so renaming a field
 * in SupplierLight also requires updating the matching string here. The first six handles repeat
 * those in SupplierReference_; the rest mirror the fields SupplierLight declares. The private
 * constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SupplierLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * deleteTime, deleteUser and isDeleted are not declared in SupplierLight or SupplierReference,
	 * yet they are exposed here as handles.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * collectionType wraps the element descriptor for LocationComplete in a List descriptor. That
	 * gives this handle the generic type List<LocationComplete> rather than a simple type.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * The handle uses the DTO field name "number". The mapping to the entity's supplierNumber is
	 * stated only on the DTO field's annotation.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<Integer> paymentDays = field("paymentDays", simpleType(Integer.class));
	public static final DtoField<ContactComplete> headQuarters = field("headQuarters", simpleType(ContactComplete.class));
	public static final DtoField<CurrencyComplete> paymentCurrency = field("paymentCurrency", simpleType(CurrencyComplete.class));
	public static final DtoField<String> invoiceReferenceNumber = field("invoiceReferenceNumber", simpleType(String.class));
	public static final DtoField<String> invoiceReferenceNumber2 = field("invoiceReferenceNumber2", simpleType(String.class));
	public static final DtoField<Boolean> useForOrder = field("useForOrder", simpleType(Boolean.class));
	public static final DtoField<TaxZoneComplete> taxZone = field("taxZone", simpleType(TaxZoneComplete.class));
	public static final DtoField<Boolean> knownSupplier = field("knownSupplier", simpleType(Boolean.class));
	public static final DtoField<Boolean> customsRelevant = field("customsRelevant", simpleType(Boolean.class));
	public static final DtoField<BondedStateE> bondedState = field("bondedState", simpleType(BondedStateE.class));
	public static final DtoField<OrderDeliveryWindowComplete> defaultDeliveryWindow = field("defaultDeliveryWindow",
			simpleType(OrderDeliveryWindowComplete.class));
	/**
	 * These three long declarations are only line-wrapped; each one is still a single simpleType
	 * handle, like the shorter ones around it.
	 */
	public static final DtoField<Boolean> overrideReceiveThreshold = field("overrideReceiveThreshold",
			simpleType(Boolean.class));
	public static final DtoField<Double> receiveThresholdUnderFlow = field("receiveThresholdUnderFlow",
			simpleType(Double.class));
	public static final DtoField<Double> receiveThresholdOverFlow = field("receiveThresholdOverFlow",
			simpleType(Double.class));
	public static final DtoField<String> defaultOrderRemark = field("defaultOrderRemark", simpleType(String.class));
	public static final DtoField<Boolean> ignoreApprovalProcess = field("ignoreApprovalProcess", simpleType(Boolean.class));

	private SupplierLight_() {
	}
}
