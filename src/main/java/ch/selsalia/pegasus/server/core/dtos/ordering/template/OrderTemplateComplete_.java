/*
 * Publishes typed DtoField descriptors for OrderTemplateComplete: the six shared base properties,
 * the three from OrderTemplateLight, and positions. Its entries and order match
 * GroupCheckinoutTemplateComplete_. Adding a field to OrderTemplateComplete therefore needs a new
 * constant in both.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class OrderTemplateComplete_ extends DtoModelFactory {

    /**
     * Private, so no instances are made.
     */
    private OrderTemplateComplete_() {

    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
            simpleType(CostCenterComplete.class));

    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers",
            collectionType(List.class, simpleType(UserLight.class)));

    /**
     * positions is described as a List of OrderTemplatePositionComplete, the same element type
     * that the getter and setter of OrderTemplateComplete use.
     */
    public static final DtoField<List<OrderTemplatePositionComplete>> positions = field("positions",
            collectionType(List.class, simpleType(OrderTemplatePositionComplete.class)));

}
