/*
 * Lists the fields of InventoryComplete as typed DtoField constants, built once at class load
 * through DtoModelFactory. The constants up to partly name fields InventoryComplete does not
 * declare, so they come from InventoryLight or further up the hierarchy. The constants from stores
 * through preparedFlights match its own five declarations in the same order. Each name string must
 * equal the DTO field name, which the compiler does not check.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

public final class InventoryComplete_ extends DtoModelFactory {

    public static final DtoField <Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField <Long> id = field("id", simpleType(Long.class));

    public static final DtoField <Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField <UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField <Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * eligibleLocations is the only inherited list field here, holding LocationComplete elements.
     */
    public static final DtoField <List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField <Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField <String> name = field("name", simpleType(String.class));

    /**
     * Date and time are kept as separate java.sql.Date and java.sql.Time values rather than one
     * Timestamp.
     */
    public static final DtoField <Date> inventoryDate = field("inventoryDate", simpleType(Date.class));

    public static final DtoField <Time> inventoryTime = field("inventoryTime", simpleType(Time.class));

    public static final DtoField <InventoryStateE> state = field("state", simpleType(InventoryStateE.class));

    public static final DtoField <Boolean> partly = field("partly", simpleType(Boolean.class));

    /**
     * List fields use collectionType with List.class and an element descriptor, so the generic
     * type carries the element class.
     */
    public static final DtoField <List<InventoryStoreComplete>> stores = field("stores", collectionType(List.class, simpleType(InventoryStoreComplete.class)));

    public static final DtoField <String> description = field("description", simpleType(String.class));

    public static final DtoField <List<InventoryProductCountComplete>> productCounts = field("productCounts", collectionType(List.class, simpleType(InventoryProductCountComplete.class)));

    public static final DtoField <List<InventoryRecipeCountComplete>> recipeCounts = field("recipeCounts", collectionType(List.class, simpleType(InventoryRecipeCountComplete.class)));

    public static final DtoField <List<FlightLight>> preparedFlights = field("preparedFlights", collectionType(List.class, simpleType(FlightLight.class)));

    /**
     * Private, so no instance ever exists and only the static constants are used.
     */
    private InventoryComplete_() {
    }
}
