/*
 * Typed property descriptors for MaterialCostFactorVariantComplete. Each constant pairs a property
 * name string with its type, so code can refer to DTO properties without raw strings.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MaterialCostFactorVariantComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Described as a collection type with MaterialCostFactorComplete as the element type, so both
	 * the container and the element are known.
	 */
	public static final DtoField<List<MaterialCostFactorComplete>> materialCostFactors = field("materialCostFactors",
			collectionType(List.class, simpleType(MaterialCostFactorComplete.class)));
	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
			simpleType(PeriodComplete.class));

	/**
	 * Private, so the class only holds constants and is never instantiated.
	 */
	private MaterialCostFactorVariantComplete_() {
	}
}
