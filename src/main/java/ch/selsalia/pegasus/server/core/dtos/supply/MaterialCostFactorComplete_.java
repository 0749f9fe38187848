/*
 * Static metamodel for MaterialCostFactorComplete, offering typed DtoField constants for the ids,
 * a nested PurchasePriceFactorComplete, a Double value, an Integer number and a String comment.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MaterialCostFactorComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<PurchasePriceFactorComplete> purchasePriceFactor = field("purchasePriceFactor", simpleType(
            PurchasePriceFactorComplete.class));

    /**
     * A boxed Double, so it can be null; readers that unbox it to double must check first.
     */
    public final static DtoField<Double> value = field("value", simpleType(Double.class));

    public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

    public final static DtoField<String> comment = field("comment", simpleType(String.class));

    private MaterialCostFactorComplete_() {
    }

}
