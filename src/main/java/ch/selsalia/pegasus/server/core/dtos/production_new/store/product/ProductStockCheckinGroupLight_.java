/*
 * Static metamodel for the light check-in group view. It has typed DtoField constants for the
 * identifiers and eligible locations shared with the reference level plus the group's header
 * fields, without the transaction lists that ProductStockCheckinGroupComplete_ adds.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ProductStockCheckinGroupLight_ extends DtoModelFactory {

    /**
     * Never instantiated; only the static constants are used.
     */
    private ProductStockCheckinGroupLight_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * checkinDate is typed as java.sql.Date, so it holds a calendar date without a time of day;
     * the check-out side has checkoutDate in the same place.
     */
    public static final DtoField<Date> checkinDate = field("checkinDate", simpleType(Date.class ));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

}
