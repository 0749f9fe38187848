/*
 * Typed DtoField metamodel for PurchaseAlternativeSupplier: clientOId and id, then one descriptor
 * for each of its four fields. Each descriptor's string matches that field's name.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseAlternativeSupplier_ extends DtoModelFactory {

  private PurchaseAlternativeSupplier_() {}

  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Integer> deliveryDays = field("deliveryDays", simpleType(Integer.class));

	public static final DtoField<PriceComplete> pricePerUnit = field("pricePerUnit", simpleType(PriceComplete.class));

	public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));


}
