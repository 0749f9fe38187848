/*
 * Static metamodel for the inventory-transition search configuration. It pairs each property name
 * with its type through the inherited field helpers, holds no state and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.search.comparison.PeriodPeriodComparison;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class InventoryTransitionSearchConfiguration_ extends DtoModelFactory {
    private InventoryTransitionSearchConfiguration_() {}

    /**
     * locations is declared as a List of LocationComplete through collectionType.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * The inventory filter is typed InventoryLight to match the configuration's inventory field. A
     * type change there must be mirrored here.
     */
    public static final DtoField<InventoryLight> inventory = field("inventory", simpleType(InventoryLight.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<PeriodPeriodComparison> periodComparison = field("periodComparison", simpleType(PeriodPeriodComparison.class));
}
