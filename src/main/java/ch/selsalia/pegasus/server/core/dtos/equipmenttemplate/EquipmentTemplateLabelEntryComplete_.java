/*
 * Metamodel of EquipmentTemplateLabelEntryComplete. It names the two inherited identifiers and the
 * text and amount of the label with their types.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * The private constructor leaves only the static constants in use.
 */
public final class EquipmentTemplateLabelEntryComplete_ extends DtoModelFactory {

	private EquipmentTemplateLabelEntryComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> labelText = field("labelText", simpleType(String.class));

	public static final DtoField<Integer> labelAmount = field("labelAmount", simpleType(Integer.class));

}
