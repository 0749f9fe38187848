/*
 * Property descriptors for PrintConfigurationComplete. The names from printerNames to name match
 * its fields, whereas clientOId, id, deleteTime, deleteUser and isDeleted are not declared in that
 * class itself. Renaming a field leaves its literal here unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PrintConfigurationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * The only collection descriptor here: collectionType wraps List with String elements, giving
     * DtoField<List<String>> to match the printerNames field.
     */
    public static final DtoField<List<String>> printerNames = field("printerNames", collectionType(List.class, simpleType(String.class)));

    public static final DtoField<String> medias = field("medias", simpleType(String.class));

    public static final DtoField<Boolean> flipXaxis = field("flipXaxis", simpleType(Boolean.class));

    public static final DtoField<Boolean> flipYaxis = field("flipYaxis", simpleType(Boolean.class));

    public static final DtoField<Boolean> landscape = field("landscape", simpleType(Boolean.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * Private, so the class serves only as a holder of static descriptors.
     */
    private PrintConfigurationComplete_() {
    }

}
