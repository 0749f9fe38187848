/*
 * Metamodel descriptors for the clientOId and id properties of EquipmentTemplateVariantReference;
 * the variant Light metamodel repeats the same two entries.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EquipmentTemplateVariantReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private EquipmentTemplateVariantReference_() {
	}

}
