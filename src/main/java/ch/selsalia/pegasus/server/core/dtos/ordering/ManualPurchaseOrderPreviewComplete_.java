/*
 * Describes every property of ManualPurchaseOrderPreviewComplete as typed DtoField constants. It
 * first repeats those declared in ManualPurchaseOrderPreviewLight, then adds the two list
 * properties of the complete view. Scalar and single-object properties use simpleType.
 * usedArticles and orders wrap their element type's simpleType in collectionType(List.class, ...),
 * which gives them a DtoField type of List of the element DTO. The repeated names and types are
 * separate copies of those in ManualPurchaseOrderPreviewLight_.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class ManualPurchaseOrderPreviewComplete_ extends DtoModelFactory {

	private ManualPurchaseOrderPreviewComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	/**
	 * createdForDate is typed as java.sql.Date, a date without a time of day, unlike the Timestamp
	 * properties around it.
	 */
	public static final DtoField<Date> createdForDate = field("createdForDate", simpleType(Date.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<UserLight> ordersCreatedUser = field("ordersCreatedUser", simpleType(UserLight.class));
	public static final DtoField<PurchaseOrderPreviewStateE> orderState = field("orderState",
			simpleType(PurchaseOrderPreviewStateE.class));
	public static final DtoField<LocationComplete> orderLocation = field("orderLocation",
			simpleType(LocationComplete.class));
	public static final DtoField<Timestamp> ordersCreatedAt = field("ordersCreatedAt", simpleType(Timestamp.class));
	/**
	 * The declared DtoField type names both List and the element class, matching the
	 * ArrayList-backed fields in ManualPurchaseOrderPreviewComplete.
	 */
	public static final DtoField<List<PurchaseOrderPositionPreviewComplete>> usedArticles = field("usedArticles",
			collectionType(List.class, simpleType(PurchaseOrderPositionPreviewComplete.class)));
	public static final DtoField<List<PurchaseOrderPreviewComplete>> orders = field("orders",
			collectionType(List.class, simpleType(PurchaseOrderPreviewComplete.class)));

}
