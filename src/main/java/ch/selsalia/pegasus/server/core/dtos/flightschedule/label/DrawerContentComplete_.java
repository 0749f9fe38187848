/*
 * Typed field handles for DrawerContentComplete: one per field declared there, plus clientOId and
 * id, each keyed by the field's name string.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class DrawerContentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<DeliverySpaceComplete> deliverySpace = field("deliverySpace",
			simpleType(DeliverySpaceComplete.class));
	/**
	 * collectionType names List as the container and LabelEntryComplete as the element, because
	 * List.class alone carries no element type at runtime.
	 */
	public static final DtoField<List<LabelEntryComplete>> deliverables = field("deliverables",
			collectionType(List.class, simpleType(LabelEntryComplete.class)));

	private DrawerContentComplete_() {
	}

}
