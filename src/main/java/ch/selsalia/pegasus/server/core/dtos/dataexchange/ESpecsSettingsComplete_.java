/*
 * Publishes a typed static handle for each property of ESpecsSettingsComplete, built with the
 * inherited field, simpleType and collectionType factories. Each name string must equal the DTO
 * field name exactly, because the string is the only link between the two, and the compiler will
 * not catch a mismatch after a rename.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ESpecsSettingsComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in ESpecsSettingsComplete itself; they cover properties it
	 * gets from its superclass.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> useEspecs = field("useEspecs", simpleType(Boolean.class));

	public static final DtoField<String> companyID = field("companyID", simpleType(String.class));

	public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field("sendDataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));

	public static final DtoField<SFTPDataExchangeSettingsComplete> receiveDataExchangeSettings = field("receiveDataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));

	public static final DtoField<TimerServiceSettingsComplete> sendTimerServiceSettings = field("sendTimerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

	public static final DtoField<TimerServiceSettingsComplete> receiveTimerServiceSettings = field("receiveTimerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

	public static final DtoField<Boolean> autoSendData = field("autoSendData", simpleType(Boolean.class));

	public static final DtoField<Boolean> autoReceiveData = field("autoReceiveData", simpleType(Boolean.class));

	public static final DtoField<MailTypeE> mailType = field("mailType", simpleType(MailTypeE.class));

	/**
	 * This is the only collection property: collectionType wraps the UserLight element descriptor
	 * in a List descriptor, matching the List<UserLight> field.
	 */
	public static final DtoField<List<UserLight>> user = field("user", collectionType(List.class, simpleType(UserLight.class)));

	public static final DtoField<String> errorNotification = field("errorNotification", simpleType(String.class));

	/**
	 * The class only holds static descriptors, so its constructor is private and it is never
	 * instantiated.
	 */
	private ESpecsSettingsComplete_() {}

}
