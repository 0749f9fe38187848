/*
 * Metamodel listing each field of EdelweissPalletsExchangeSettingsComplete as a typed DtoField
 * constant, built once at class load through the inherited field and simpleType helpers. The
 * string passed to field matches the Java field name, so rename the constant and its string
 * together with the DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissPalletsExchangeSettingsComplete_
		extends
			DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<Boolean> active = field("active", simpleType(Boolean.class));

	public final static DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field(
			"sendDataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));

	public final static DtoField<TimerServiceSettingsComplete> sendTimerServiceSettings = field(
			"sendTimerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

	public final static DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public final static DtoField<Boolean> append = field("append", simpleType(Boolean.class));

	/**
	 * Private so the class is used only through its static constants and never instantiated.
	 */
	@SuppressWarnings("unchecked")
	private EdelweissPalletsExchangeSettingsComplete_() {
	}

}
