/*
 * Typed, static field descriptors for TradeGoodsComplete, one for each field across its whole
 * hierarchy: the identity and deletion fields, the fields of TradeGoodsLight, and the four fields
 * TradeGoodsComplete adds. Each constant pairs a name string with its Java type through the
 * inherited field factory, and each string equals the name of the matching DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class TradeGoodsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * deleteTime, deleteUser, isDeleted and eligibleLocations are declared in none of the trade
     * goods classes here, and TradeGoodsLight_ and TradeGoodsReference_ list the same four.
     */
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * Collection fields are described with collectionType, which takes the container class and the
     * element type, here a List of LocationComplete, while the DtoField type argument keeps the
     * full generic List type.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<Date> sellDate = field("sellDate", simpleType(Date.class));

    public static final DtoField<String> sellName = field("sellName", simpleType(String.class));

    public static final DtoField<PriceComplete> estimatedCost = field("estimatedCost", simpleType(PriceComplete.class));

    public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

    public static final DtoField<Boolean> isInvoiced = field("isInvoiced", simpleType(Boolean.class));

    /**
     * From here on the descriptors cover only what TradeGoodsComplete adds; the ones above match
     * TradeGoodsLight_ one for one.
     */
    public static final DtoField<List<TradeGoodsOrderNumberComplete>> associatedOrderNumbers = field(
            "associatedOrderNumbers", collectionType(List.class, simpleType(TradeGoodsOrderNumberComplete.class)));

    public static final DtoField<List<TradeGoodProductComplete>> tradeGoodProducts = field("tradeGoodProducts",
            collectionType(List.class, simpleType(TradeGoodProductComplete.class)));

    public static final DtoField<String> orderRemark = field("orderRemark", simpleType(String.class));

    public static final DtoField<AirportComplete> deliveryAirport = field("deliveryAirport",
            simpleType(AirportComplete.class));

    private TradeGoodsComplete_() {
    }

}
