/*
 * Publishes one typed DtoField descriptor per property of SafetyStockLight, so other code can name
 * a property by a constant instead of a bare string. Each descriptor is built once, at class
 * initialization, by the inherited field helper from the property name and a type description. The
 * first six constants are the same as in SafetyStockReference_. The rest follow the fields
 * declared in SafetyStockLight, in the same order.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SafetyStockLight_ extends DtoModelFactory {

    /**
     * The private constructor keeps the class from being instantiated; only its static constants
     * are meant to be used.
     */
    private SafetyStockLight_() {

    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * A collection property is described by collectionType wrapped around the element type, here a
     * List of LocationComplete, rather than by simpleType alone.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * Each name string equals the field name in SafetyStockLight, for example "number" for the
     * number field, so renaming a field there means changing the string here to keep the two in
     * step.
     */
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * The enum is described as a simple type, like the Integer and String properties before it.
     */
    public static final DtoField<SafetyStockStateE> safetyStockState = field("safetyStockState",
            simpleType(SafetyStockStateE.class));

    public static final DtoField<ArticleGroupLight> articleGroup = field("articleGroup",
            simpleType(ArticleGroupLight.class));

    public static final DtoField<PeriodComplete> calculationPeriod = field("calculationPeriod",
            simpleType(PeriodComplete.class));

    public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
            simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> useMaxDailyUsage = field("useMaxDailyUsage", simpleType(Boolean.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> calculationUser = field("calculationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> calculationDate = field("calculationDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> acceptUser = field("acceptUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> acceptDate = field("acceptDate", simpleType(Timestamp.class));

}
