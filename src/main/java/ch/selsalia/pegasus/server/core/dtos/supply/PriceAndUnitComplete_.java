/*
 * Typed property descriptors for the embedded PriceAndUnitComplete. Unlike the entity-backed
 * descriptors, it has no id or clientOId constants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PriceAndUnitComplete_ extends DtoModelFactory {

	public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));
	public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));
	/**
	 * The contract entry is described by its light type.
	 */
	public static final DtoField<ArticlePriceContractEntryLight> contractEntry = field("contractEntry",
			simpleType(ArticlePriceContractEntryLight.class));

	private PriceAndUnitComplete_() {
	}
}
