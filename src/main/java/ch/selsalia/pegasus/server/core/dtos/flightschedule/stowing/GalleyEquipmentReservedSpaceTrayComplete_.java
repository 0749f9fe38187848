/*
 * Typed static descriptors for GalleyEquipmentReservedSpaceTrayComplete: its identifiers, reserved
 * space link, item count and label configuration, created through DtoModelFactory helpers. The
 * private constructor prevents instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentReservedSpaceTrayComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<GalleyEquipmentReservedSpaceComplete> containingReservedSpace = field("containingReservedSpace", simpleType(GalleyEquipmentReservedSpaceComplete.class));

	public final static DtoField<Integer> numItems = field("numItems", simpleType(Integer.class));

	public final static DtoField<LabelConfigurationComplete> labelConfiguration = field("labelConfiguration", simpleType(LabelConfigurationComplete.class));

	private GalleyEquipmentReservedSpaceTrayComplete_() {
	}
}
