/*
 * Typed, static field descriptors for TradeGoodsLight, built through the inherited field,
 * simpleType and collectionType factories so that queries and mappings can refer to a field by a
 * constant. The set covers the light record's own seven fields together with the identity and
 * deletion fields not declared in TradeGoodsLight itself, and it leaves out the detail fields that
 * only TradeGoodsComplete_ lists.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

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

public final class TradeGoodsLight_ extends DtoModelFactory {

    /**
     * clientOId and id head every metamodel in this package, including the one for
     * TradeGoodsReference.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    /**
     * number is typed Integer here, as in TradeGoodsLight, while the number in
     * TradeGoodsOrderNumberComplete_ is a String.
     */
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<Date> sellDate = field("sellDate", simpleType(Date.class));

    public static final DtoField<String> sellName = field("sellName", simpleType(String.class));

    public static final DtoField<PriceComplete> estimatedCost = field("estimatedCost", simpleType(PriceComplete.class));

    public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

    public static final DtoField<Boolean> isInvoiced = field("isInvoiced", simpleType(Boolean.class));

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private TradeGoodsLight_() {
    }

}
