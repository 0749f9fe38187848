/*
 * Lists the properties of ManualPurchaseOrderPreviewLight, plus clientOId and id, as typed
 * DtoField constants. Each is built by the inherited field call from a name string and a
 * simpleType descriptor. Object-valued ones such as UserLight, LocationComplete and
 * PurchaseOrderPreviewStateE use the same simpleType form as the strings and dates. The list
 * properties of the complete view are absent here, and ManualPurchaseOrderPreviewComplete_
 * declares its own copies of all these constants along with those lists.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class ManualPurchaseOrderPreviewLight_ extends DtoModelFactory{

	private ManualPurchaseOrderPreviewLight_() {
	}
	
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<Date> createdForDate = field("createdForDate", simpleType(Date.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<UserLight> ordersCreatedUser = field("ordersCreatedUser", simpleType(UserLight.class));
	public static final DtoField<PurchaseOrderPreviewStateE> orderState = field("orderState", simpleType(PurchaseOrderPreviewStateE.class));
	public static final DtoField<LocationComplete> orderLocation = field("orderLocation", simpleType(LocationComplete.class));
	public static final DtoField<Timestamp> ordersCreatedAt = field("ordersCreatedAt", simpleType(Timestamp.class));
}
