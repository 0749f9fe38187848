/*
 * Static metamodel for ProductStockCheckinGroupReference, listing as typed DtoField constants the
 * three fields it carries, since the reference class declares none of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductStockCheckinGroupReference_ extends DtoModelFactory {

    /**
     * Never instantiated; only the constants are used.
     */
    private ProductStockCheckinGroupReference_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

}
