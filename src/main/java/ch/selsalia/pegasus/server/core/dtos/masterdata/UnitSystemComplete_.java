/*
 * Typed static field descriptors for UnitSystemComplete, one per property: the shared identity and
 * deletion fields first, then each unit link with its Long id mirror, then name.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class UnitSystemComplete_ extends DtoModelFactory {

    /**
     * Private, since only the static constants are ever used.
     */
    private UnitSystemComplete_() { }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * The unit links are typed to UnitComplete, while their id mirrors are plain Long values.
     */
    public static final DtoField<UnitComplete> maxUnit = field("maxUnit", simpleType(UnitComplete.class));
    public static final DtoField<Long> maxUnitId = field("maxUnitId", simpleType(Long.class));
    public static final DtoField<UnitComplete> baseUnit = field("baseUnit", simpleType(UnitComplete.class));
    public static final DtoField<Long> baseUnitId = field("baseUnitId", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));

}
