/*
 * Static metamodel for EdelweissPurchasePDFExchangeSettingsComplete, one typed constant per
 * property. Each is built once at class load by the inherited field and simpleType methods, and
 * the name strings must match the DTO's property names exactly.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissPurchasePDFExchangeSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );

	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );

	/**
	 * Only the name and type are recorded here, not the false default that the DTO field starts
	 * with.
	 */
	public static final DtoField<Boolean> active = field( "active", simpleType( Boolean.class ) );

	/**
	 * The nested settings DTOs are registered through simpleType in the same way as Long or
	 * Boolean.
	 */
	public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field(
			"sendDataExchangeSettings", simpleType( SFTPDataExchangeSettingsComplete.class ) );

	public static final DtoField<TimerServiceSettingsComplete> sendTimerServiceSettings = field(
			"sendTimerServiceSettings", simpleType( TimerServiceSettingsComplete.class ) );

	public static final DtoField<CustomerLight> customer = field( "customer", simpleType( CustomerLight.class ) );

	private EdelweissPurchasePDFExchangeSettingsComplete_() {
		// prevent Instantiation
	}

}
