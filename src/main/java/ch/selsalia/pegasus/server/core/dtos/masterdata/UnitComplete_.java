/*
 * Typed static descriptors for every property of UnitComplete, letting callers refer to fields by
 * constant; the shared identity and deletion fields come first, then each linked object beside its
 * Long id mirror, then the plain attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class UnitComplete_ extends DtoModelFactory {

    private UnitComplete_() { }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * The object link and its id mirror are separate fields here just as in UnitComplete, where
     * superUnit stays out of XML and superUnitId carries it.
     */
    public static final DtoField<UnitComplete> superUnit = field("superUnit", simpleType(UnitComplete.class));
    public static final DtoField<Long> superUnitId = field("superUnitId", simpleType(Long.class));
    public static final DtoField<UnitComplete> subUnit = field("subUnit", simpleType(UnitComplete.class));
    public static final DtoField<Long> subUnitId = field("subUnitId", simpleType(Long.class));
    public static final DtoField<UnitSystemComplete> unitSystem = field("unitSystem", simpleType(UnitSystemComplete.class));
    public static final DtoField<Long> unitSystemId = field("unitSystemId", simpleType(Long.class));
    /**
     * Typed Integer to match the boxed conversionFactor field in UnitComplete.
     */
    public static final DtoField<Integer> conversionFactor = field("conversionFactor", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<String> shortName = field("shortName", simpleType(String.class));
    public static final DtoField<Boolean> display = field("display", simpleType(Boolean.class));
    public static final DtoField<Boolean> recipeYieldUnit = field("recipeYieldUnit", simpleType(Boolean.class));

}
