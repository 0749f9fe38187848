/*
 * Static metamodel for the inventory search configuration. Each constant pairs a property name
 * with its declared type and is built through the inherited field, simpleType and collectionType
 * helpers. The private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.search.comparison.PeriodPeriodComparison;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class InventorySearchConfiguration_ extends DtoModelFactory {
    private InventorySearchConfiguration_() {}

    /**
     * locations is a List of LocationComplete, so it is described with collectionType instead of
     * simpleType.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    /**
     * These name strings match the fields of InventorySearchConfiguration. Renaming or retyping a
     * field there means changing the entry here as well.
     */
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<InventoryStateE> state = field("state", simpleType(InventoryStateE.class));
    public static final DtoField<PeriodPeriodComparison> periodComparison = field("periodComparison", simpleType(PeriodPeriodComparison.class));
}
