/*
 * Lists every field of InventoryLight as a typed DtoField constant, by name and type. Callers can
 * then refer to fields through these constants instead of writing bare strings. The first six
 * entries repeat InventoryReference_ for the data InventoryLight gets from its superclass chain,
 * and the rest cover the fields it declares itself. Each string must match the DTO field name
 * exactly, so renaming a field there needs the same change here.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

@SuppressWarnings("javadoc")
public final class InventoryLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * The only collection entry, built with collectionType from List with LocationComplete as the
     * element type, while every other entry uses simpleType.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Date> inventoryDate = field("inventoryDate", simpleType(Date.class));

    public static final DtoField<Time> inventoryTime = field("inventoryTime", simpleType(Time.class));

    public static final DtoField<InventoryStateE> state = field("state", simpleType(InventoryStateE.class));
    
    public static final DtoField<Boolean> partly = field("partly", simpleType(Boolean.class));

    private InventoryLight_() {
    }
}
