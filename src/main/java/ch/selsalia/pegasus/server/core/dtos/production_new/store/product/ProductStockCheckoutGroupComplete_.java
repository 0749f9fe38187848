/*
 * Static metamodel for ProductStockCheckoutGroupComplete, with one typed DtoField for each field
 * along the whole chain. It runs from the reference-level identifiers and eligible locations,
 * through the light view's header fields, to the two transaction lists. It differs from the
 * check-in metamodel in checkoutDate and the extra destination field.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductConsumeTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ProductStockCheckoutGroupComplete_ extends DtoModelFactory {

    /**
     * Private constructor; the class only serves its static constants.
     */
    private ProductStockCheckoutGroupComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * Matches the java.sql.Date field of ProductStockCheckoutGroupLight, which goes through
     * SqlDateAdapter in XML.
     */
    public static final DtoField<Date> checkoutDate = field("checkoutDate", simpleType(Date.class ));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    /**
     * destination exists only on the check-out side; it matches the CheckoutDestinationComplete
     * field declared in ProductStockCheckoutGroupLight.
     */
    public static final DtoField<CheckoutDestinationComplete> destination = field("destination", simpleType(CheckoutDestinationComplete.class));

    /**
     * These two list fields are the ones ProductStockCheckoutGroupComplete adds, each described
     * with collectionType as a List together with its element type.
     */
    public static final DtoField<List<ProductConsumeTransactionComplete>> stockCheckouts = field("stockCheckouts", collectionType(List.class, simpleType(ProductConsumeTransactionComplete.class)));

    public static final DtoField<List<ProductConsumeTransactionCorrectionComplete>> stockCheckoutCorrections = field("stockCheckoutCorrections", collectionType(List.class, simpleType(ProductConsumeTransactionCorrectionComplete.class)));

    public static final DtoField<StoreQuantityComplete> inStock = field("inStock", simpleType(StoreQuantityComplete.class));

    public static final DtoField<StoreQuantityComplete> currentStock = field("currentStock", simpleType(StoreQuantityComplete.class));

}
