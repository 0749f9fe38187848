/*
 * Static metamodel for the item-substitution search configuration, with one typed constant per
 * property built by the inherited helpers. The private constructor forbids instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ItemSubstitutionSearchConfiguration_ extends DtoModelFactory {
    private ItemSubstitutionSearchConfiguration_() {}

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * The name datePeriod must match the configuration field exactly, because it differs from the
     * period used by the other searches.
     */
    public static final DtoField<PeriodComplete> datePeriod = field("datePeriod", simpleType(PeriodComplete.class));
    /**
     * department is typed InternalCostCenterComplete, as in the configuration.
     */
    public static final DtoField<InternalCostCenterComplete> department = field("department", simpleType(InternalCostCenterComplete.class));
}
