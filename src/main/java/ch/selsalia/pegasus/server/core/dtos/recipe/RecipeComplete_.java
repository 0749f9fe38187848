package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class RecipeComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<BasicLogComplete> log = field("log", simpleType(BasicLogComplete.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<List<RecipeVariantReference>> variants = field("variants",
            collectionType(List.class, simpleType(RecipeVariantReference.class)));

    public static final DtoField<Boolean> serviceItem = field("serviceItem", simpleType(Boolean.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<RecipeVariantLight> currentVariant = field("currentVariant",
            simpleType(RecipeVariantLight.class));

    private RecipeComplete_() {
        // hidden
    }

}
