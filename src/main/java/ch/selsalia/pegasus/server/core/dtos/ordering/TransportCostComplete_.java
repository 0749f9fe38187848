/*
 * Holds typed static descriptors for the properties of TransportCostComplete plus clientOId and
 * id, so code can refer to them without bare string literals. The class is final with a private
 * constructor and is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TransportCostComplete_ extends DtoModelFactory {

	private TransportCostComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Both descriptors use simpleType, so the nested type and price objects are described as
	 * single values rather than collections.
	 */
	public static final DtoField<TransportCostTypeComplete> transportCostType = field("transportCostType",
			simpleType(TransportCostTypeComplete.class));
	public static final DtoField<PriceComplete> costs = field("costs", simpleType(PriceComplete.class));

}
