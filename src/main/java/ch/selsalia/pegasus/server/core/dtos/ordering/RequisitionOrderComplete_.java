/*
 * Metamodel for RequisitionOrderComplete. It extends DtoModelFactory directly rather than another
 * metamodel, so it repeats a descriptor for every field the complete order exposes. These are the
 * identifiers, the fields inherited through RequisitionOrderLight, and the two lists added by the
 * complete class. Each name string must match a field of the DTO; a field added to the DTO
 * hierarchy has no descriptor until one is added here.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

public final class RequisitionOrderComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * eligibleLocations is a list, so it is described by collectionType around LocationComplete.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	/**
	 * Points in time use Timestamp, while requiredOn and requiredTime below split the required
	 * moment into a java.sql.Date and a java.sql.Time.
	 */
	public static final DtoField<Timestamp> placeDate = field("placeDate", simpleType(Timestamp.class));
	/**
	 * placeUser and closeUser are described as UserReference, not the UserLight used by the group
	 * DTOs in this package.
	 */
	public static final DtoField<UserReference> placeUser = field("placeUser", simpleType(UserReference.class));
	public static final DtoField<Timestamp> closeDate = field("closeDate", simpleType(Timestamp.class));
	public static final DtoField<UserReference> closeUser = field("closeUser", simpleType(UserReference.class));
	/**
	 * state, deliverState and receiveState all share the OrderStateE enum type.
	 */
	public static final DtoField<OrderStateE> state = field("state", simpleType(OrderStateE.class));
	public static final DtoField<Timestamp> lastReceived = field("lastReceived", simpleType(Timestamp.class));
	public static final DtoField<Boolean> halalOrder = field("halalOrder", simpleType(Boolean.class));
	/**
	 * requiredBy, deliveredBy and orderedFor are three separate CostCenterComplete descriptors;
	 * allDeliverDepartments further down holds a list of the same type.
	 */
	public static final DtoField<CostCenterComplete> requiredBy = field("requiredBy", simpleType(CostCenterComplete.class));
	public static final DtoField<CostCenterComplete> deliveredBy = field("deliveredBy", simpleType(CostCenterComplete.class));
	public static final DtoField<CostCenterComplete> orderedFor = field("orderedFor", simpleType(CostCenterComplete.class));
	public static final DtoField<Date> requiredOn = field("requiredOn", simpleType(Date.class));
	public static final DtoField<Time> requiredTime = field("requiredTime", simpleType(Time.class));
	public static final DtoField<String> remark = field("remark", simpleType(String.class));
	/**
	 * generatedFromOrder has the type PurchaseOrderLight, so a requisition order can refer to a
	 * purchase order through it.
	 */
	public static final DtoField<PurchaseOrderLight> generatedFromOrder = field("generatedFromOrder", simpleType(PurchaseOrderLight.class));
	public static final DtoField<OrderStateE> deliverState = field("deliverState", simpleType(OrderStateE.class));
	public static final DtoField<OrderStateE> receiveState = field("receiveState", simpleType(OrderStateE.class));
	public static final DtoField<Boolean> redirectOrder = field("redirectOrder", simpleType(Boolean.class));
	public static final DtoField<Timestamp> firstReceived = field("firstReceived", simpleType(Timestamp.class));
	public static final DtoField<Timestamp> firstDelivered = field("firstDelivered", simpleType(Timestamp.class));
	public static final DtoField<Timestamp> lastDelivered = field("lastDelivered", simpleType(Timestamp.class));
	public static final DtoField<List<CostCenterComplete>> allDeliverDepartments = field("allDeliverDepartments", collectionType(List.class, simpleType(CostCenterComplete.class)));
	public static final DtoField<Boolean> hasRejections = field("hasRejections", simpleType(Boolean.class));
	public static final DtoField<Boolean> invoiced = field("invoiced", simpleType(Boolean.class));
	public static final DtoField<Boolean> kanBanOrder = field("kanBanOrder", simpleType(Boolean.class));
	public static final DtoField<Boolean> secondScannerConfig = field("secondScannerConfig", simpleType(Boolean.class));
	/**
	 * These last two descriptors cover the lists declared in RequisitionOrderComplete itself; the
	 * ones above describe inherited fields.
	 */
	public static final DtoField<List<RequisitionOrderPositionComplete>> orderPositions = field("orderPositions", collectionType(List.class, simpleType(RequisitionOrderPositionComplete.class)));
	public static final DtoField<List<RequisitionOrderDeliveryGroupComplete>> deliveryGroups = field("deliveryGroups", collectionType(List.class, simpleType(RequisitionOrderDeliveryGroupComplete.class)));


	private RequisitionOrderComplete_ () {

	}
}
