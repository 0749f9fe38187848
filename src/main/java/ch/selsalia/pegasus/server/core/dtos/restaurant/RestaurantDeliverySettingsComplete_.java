/*
 * Names the properties of RestaurantDeliverySettingsComplete as static typed DtoField constants
 * built with the DtoModelFactory helpers. There is one constant per DTO field, plus clientOId and
 * id, which that class does not declare itself. The private constructor keeps the class a holder
 * of constants.
 */
package ch.selsalia.pegasus.server.core.dtos.restaurant;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.List;

public final class RestaurantDeliverySettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> useRestaurantDelivery = field("useRestaurantDelivery",
			simpleType(Boolean.class));
	public static final DtoField<StowingListTemplateLight> defaultStowingList = field("defaultStowingList",
			simpleType(StowingListTemplateLight.class));
	/**
	 * The descriptor uses the plain java.sql.Time type, because the SqlTimeAdapter on the DTO
	 * field affects only XML binding.
	 */
	public static final DtoField<Time> defaultOrderTime = field("defaultOrderTime", simpleType(Time.class));
	public static final DtoField<Boolean> sendMailAfterCreation = field("sendMailAfterCreation",
			simpleType(Boolean.class));
	/**
	 * collectionType wraps the EMailReceiptComplete element type to match the List field of the
	 * DTO.
	 */
	public static final DtoField<List<EMailReceiptComplete>> mailReceipts = field("mailReceipts",
			collectionType(List.class, simpleType(EMailReceiptComplete.class)));

	private RestaurantDeliverySettingsComplete_() {
	}

}
