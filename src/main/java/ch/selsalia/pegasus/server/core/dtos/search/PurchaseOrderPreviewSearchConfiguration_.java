/*
 * Static, typed descriptors naming each property of PurchaseOrderPreviewSearchConfiguration by its
 * field name and type, with locations described as a List of LocationComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PurchaseOrderPreviewSearchConfiguration_ extends DtoModelFactory {

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    /**
     * Uses the boxed Integer type, matching the nullable number field in the configuration.
     */
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * Private constructor; only the static descriptors are used.
     */
    private PurchaseOrderPreviewSearchConfiguration_() {
    }
}
