/*
 * Metamodel of EquipmentTemplateVariantComplete, never instantiated. Its constants cover the
 * identifiers, validity period, base, base id and number, name, modification state and the two
 * lists that the variant class itself declares. Each list constant is typed as a List of its
 * element DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EquipmentTemplateVariantComplete_ extends DtoModelFactory {

	private EquipmentTemplateVariantComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
		simpleType(PeriodComplete.class));

	/**
	 * Typed as EquipmentTemplateComplete, whose variants field names base as its Bidirectional
	 * target, so both ends of that link are described here.
	 */
	public static final DtoField<EquipmentTemplateComplete> base = field("base",
		simpleType(EquipmentTemplateComplete.class));

	public static final DtoField<Long> baseId = field("baseId", simpleType(Long.class));

	public static final DtoField<Integer> baseNumber = field("baseNumber", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<List<EquipmentTemplateDrawerComplete>> drawers = field("drawers",
		collectionType(List.class, simpleType(EquipmentTemplateDrawerComplete.class)));

	public static final DtoField<List<EquipmentTemplateLabelEntryComplete>> labelEntries = field("labelEntries",
		collectionType(List.class, simpleType(EquipmentTemplateLabelEntryComplete.class)));

}
