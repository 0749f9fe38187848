/*
 * Static metamodel for ProductStockCheckoutGroupLight, with typed DtoField constants for the
 * inherited identifiers and eligible locations plus every header field the light class declares.
 * It leaves out the transaction lists that ProductStockCheckoutGroupComplete_ adds.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ProductStockCheckoutGroupLight_ extends DtoModelFactory {

    /**
     * Never instantiated; only the constants are used.
     */
    private ProductStockCheckoutGroupLight_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * From here on the constants follow the field order of ProductStockCheckoutGroupLight, and
     * each name string must match the field it describes.
     */
    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Date> checkoutDate = field("checkoutDate", simpleType(Date.class ));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    /**
     * destination has no counterpart in the check-in metamodels.
     */
    public static final DtoField<CheckoutDestinationComplete> destination = field("destination", simpleType(CheckoutDestinationComplete.class));

}
