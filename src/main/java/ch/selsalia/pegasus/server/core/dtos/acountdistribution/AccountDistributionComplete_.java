/*
 * Holds one static, typed descriptor for each field of the complete account-distribution object,
 * built once at class load by the inherited factory helpers from a field name string and a type.
 * The entries run from clientOId and id, through name and customer, to the two list fields, which
 * use collectionType to record both List and its element type.
 */
package ch.selsalia.pegasus.server.core.dtos.acountdistribution;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AccountDistributionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<List<ProductComplete>> products = field("products", collectionType(List.class, simpleType(ProductComplete.class)));
    public static final DtoField<List<HandlingCostComplete>> handlingcosts = field("handlingcosts", collectionType(List.class, simpleType(HandlingCostComplete.class)));

    /**
     * Private, so the class is used only through its static descriptors and never instantiated.
     */
    private AccountDistributionComplete_() {
    }

}
