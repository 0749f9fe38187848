/*
 * Static typed descriptors for the AdditionalOrderTemplateComplete properties, created once at
 * class load through the inherited field and simpleType helpers. clientOId and id lead, followed
 * by the template's own fields in declaration order. Each string equals its DTO field name and has
 * to be kept in step with it by hand.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AdditionalOrderTemplateComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

	/**
	 * product is the one field the DTO marks non-nullable.
	 */
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));

	/**
	 * Typed by FlightScheduleLegComplete, matching the template's concrete leg type rather than
	 * the ILegComplete used for orders.
	 */
	public static final DtoField<FlightScheduleLegComplete> leg = field("leg", simpleType(FlightScheduleLegComplete.class));

	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

	public static final DtoField<ColorComplete> labelColor = field("labelColor", simpleType(ColorComplete.class));

	public static final DtoField<String> labelText = field("labelText", simpleType(String.class));

	public static final DtoField<Boolean> hasSpecialPrice = field("hasSpecialPrice", simpleType(Boolean.class));

	public static final DtoField<PriceComplete> specialPrice = field("specialPrice", simpleType(PriceComplete.class));

	public static final DtoField<Boolean> printSingleLabels = field("printSingleLabels", simpleType(Boolean.class));

	/**
	 * defaultPosition has no counterpart among the order descriptors.
	 */
	public static final DtoField<String> defaultPosition = field("defaultPosition", simpleType(String.class));

	/**
	 * Private empty constructor; only the static constants are used.
	 */
	private AdditionalOrderTemplateComplete_() {
	}

}
