/*
 * Declares static typed descriptors for the PickNPay transfer search: a List of LocationComplete
 * for locations, a PeriodComplete period and two Boolean validity flags, importValidity and
 * transactionValidity. PickNPayDataTransferSearchConfiguration declares none of these fields
 * itself. The private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PickNPayDataTransferSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
	public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

	private PickNPayDataTransferSearchConfiguration_() {
	}

}
