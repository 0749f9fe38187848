/*
 * Typed property descriptors for the irregularity DTO, one public constant per property, each
 * created at class initialisation by the inherited field factory from a name and a simpleType
 * class wrapper. Besides clientOId and id, the five names match the fields
 * FlightStockIrregularityComplete declares, with the same Java types. The private constructor
 * keeps it a holder of static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightStockIrregularityComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<BasicArticleReference> article = field("article",
	                                                                    simpleType(BasicArticleReference.class));

	public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
	                                                                     simpleType(StoreQuantityComplete.class));

	public static final DtoField<FlightStockIrregularityTypeE> irregularityType =
			field("irregularityType", simpleType(FlightStockIrregularityTypeE.class));

	public static final DtoField<Boolean> inconsistentCharges = field("inconsistentCharges",
	                                                                  simpleType(Boolean.class));

	public static final DtoField<Boolean> managedExternal = field("managedExternal", simpleType(Boolean.class));


	private FlightStockIrregularityComplete_() {

	}
}
