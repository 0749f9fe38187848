/*
 * Static metamodel for ProductStockCheckinGroupComplete, listing as typed DtoField constants every
 * field of the check-in group down the whole chain. That covers the identifiers and eligible
 * locations from the base, the header fields of the light view, and the two transaction lists.
 * Each constant pairs the field name string with its value type.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductProduceTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ProductStockCheckinGroupComplete_ extends DtoModelFactory {

    /**
     * Private constructor; only the static constants are meant to be used.
     */
    private ProductStockCheckinGroupComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Collection fields are described with collectionType, which gives both the List container and
     * the element type, here LocationComplete.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Date> checkinDate = field("checkinDate", simpleType(Date.class ));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    /**
     * The two lists below are the only entries beyond ProductStockCheckinGroupLight_, matching the
     * two fields ProductStockCheckinGroupComplete declares.
     */
    public static final DtoField<List<ProductProduceTransactionComplete>> stockCheckins = field("stockCheckins", collectionType(List.class, simpleType(ProductProduceTransactionComplete.class)));

    public static final DtoField<List<ProductProduceTransactionCorrectionComplete>> stockCheckinCorrections = field("stockCheckinCorrections", collectionType(List.class, simpleType(ProductProduceTransactionCorrectionComplete.class)));

}
