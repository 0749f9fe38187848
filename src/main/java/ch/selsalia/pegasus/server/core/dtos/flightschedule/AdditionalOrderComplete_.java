/*
 * Static typed descriptors for every AdditionalOrderComplete property, built once at class load
 * through the inherited field and simpleType helpers. The names are plain strings matching the DTO
 * field names, and their order follows the DTO's declarations after clientOId and id. Adding or
 * renaming a DTO field means editing both classes by hand.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class AdditionalOrderComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

	/**
	 * Typed by the ILegComplete interface, as the DTO field is, not by a concrete leg class.
	 */
	public static final DtoField<ILegComplete> leg = field("leg", simpleType(ILegComplete.class));

	public static final DtoField<String> passengerName = field("passengerName", simpleType(String.class));

	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	/**
	 * Typed Integer, matching the DTO's quantity, which a new order sets to 1.
	 */
	public static final DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));

	public static final DtoField<String> seatNumber = field("seatNumber", simpleType(String.class));

	public static final DtoField<DeliverySpaceComplete> stowingPosition = field("stowingPosition", simpleType(DeliverySpaceComplete.class));

	/**
	 * hasSpecialPrice and specialPrice are separate descriptors: the flag is a Boolean and the
	 * price a PriceComplete.
	 */
	public static final DtoField<Boolean> hasSpecialPrice = field("hasSpecialPrice", simpleType(Boolean.class));

	public static final DtoField<PriceComplete> specialPrice = field("specialPrice", simpleType(PriceComplete.class));

	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

	public static final DtoField<ColorComplete> labelColor = field("labelColor", simpleType(ColorComplete.class));

	public static final DtoField<String> labelText = field("labelText", simpleType(String.class));

	public static final DtoField<Boolean> printSingleLabels = field("printSingleLabels", simpleType(Boolean.class));

	public static final DtoField<Boolean> predefined = field("predefined", simpleType(Boolean.class));

	/**
	 * Uses java.sql.Date, the same type the DTO stores.
	 */
	public static final DtoField<Date> expiryDate = field("expiryDate", simpleType(Date.class));
	
	public static final DtoField<String> lotNumber = field("lotNumber", simpleType(String.class));

	/**
	 * Private and empty, so the class serves only its static constants.
	 */
	private AdditionalOrderComplete_() {
	}

}
