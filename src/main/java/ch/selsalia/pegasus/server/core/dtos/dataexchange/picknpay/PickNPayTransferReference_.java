/*
 * This metamodel for the reference form lists only clientOId and id, because the reference
 * declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PickNPayTransferReference_ extends DtoModelFactory {

	private PickNPayTransferReference_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

}
