/*
 * Static, typed metamodel for ReturnsCountDeliverySpaceComplete, naming each DTO field with its
 * Java type so callers can refer to fields without strings. It also lists equipment, even though
 * that field is XML-transient in the DTO. It cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * DtoModel class for {@link ReturnsCountDeliverySpaceComplete}
 **/
public final class ReturnsCountDeliverySpaceComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ReturnsCountEquipmentComplete> equipment = field("equipment",
			simpleType(ReturnsCountEquipmentComplete.class));

	/**
	 * collectionType records both the container, List, and the element type, so the products field
	 * keeps its element information at runtime.
	 */
	public static final DtoField<List<ReturnsCountProductComplete>> products = field("products",
			collectionType(List.class, simpleType(ReturnsCountProductComplete.class)));

	public static final DtoField<DeliverySpaceComplete> deliverySpace = field("deliverySpace",
			simpleType(DeliverySpaceComplete.class));

	private ReturnsCountDeliverySpaceComplete_() {
	}
}
