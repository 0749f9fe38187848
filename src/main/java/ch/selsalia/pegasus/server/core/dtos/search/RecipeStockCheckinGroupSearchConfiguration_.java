/*
 * Static metamodel for the recipe stock check-in group search. Each constant gives a field name
 * string and its type through the DtoModelFactory helpers, and covers the locations list and every
 * field of RecipeStockCheckinGroupSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("unchecked")
public final class RecipeStockCheckinGroupSearchConfiguration_ extends DtoModelFactory {

    private RecipeStockCheckinGroupSearchConfiguration_() {
    }

    public static final DtoField<List<LocationComplete>> locations = field("locations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<String> description = field("description", simpleType(String.class));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * checkinDate is described as a PeriodComplete, so it stands for a date range and not a single
     * date.
     */
    public static final DtoField<PeriodComplete> checkinDate = field("checkinDate", simpleType(PeriodComplete.class));
    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<CostCenterComplete> department = field("department",
            simpleType(CostCenterComplete.class));
}
