/*
 * Typed property descriptors for EquipmentTemplateVariantLight, each pairing a property name
 * string with its Java type through DtoModelFactory's field and simpleType helpers. The set
 * includes clientOId and id, which the class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EquipmentTemplateVariantLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
			simpleType(PeriodComplete.class));

	/**
	 * Listed even though base is XML-transient; the descriptor concerns the DTO property, not its
	 * XML form.
	 */
	public static final DtoField<EquipmentTemplateComplete> base = field("base",
			simpleType(EquipmentTemplateComplete.class));

	public static final DtoField<Long> baseId = field("baseId", simpleType(Long.class));

	public static final DtoField<Integer> baseNumber = field("baseNumber", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	/**
	 * Private, so the class serves only as a holder of static descriptors.
	 */
	private EquipmentTemplateVariantLight_() {
	}

}
