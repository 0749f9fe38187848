/*
 * Metamodel constants for DataMaintenanceSettingsComplete, pairing each property name with its
 * type; the two fields it declares follow clientOId and id.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DataMaintenanceSettingsComplete_ extends DtoModelFactory {

	private DataMaintenanceSettingsComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> useCloseFlightForTransactionWhenInvoiceClosed = field("useCloseFlightForTransactionWhenInvoiceClosed", simpleType(Boolean.class));
	/**
	 * A nested DTO type is still described with simpleType; only collections use collectionType.
	 */
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsCloseTransaction = field("timerServiceSettingsCloseTransaction", simpleType(TimerServiceSettingsComplete.class));

}
