/*
 * Publishes typed DtoField descriptors for OrderTemplateLight: the six base properties followed by
 * name, costCenter and templateUsers. It has the same entries as GroupCheckinoutTemplateLight_ and
 * differs from OrderTemplateComplete_ only by lacking positions. All three must be kept in step
 * when OrderTemplateLight changes.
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

public final class OrderTemplateLight_ extends DtoModelFactory {

    /**
     * The private constructor prevents instances; use the static constants.
     */
    private OrderTemplateLight_() {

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

    /**
     * templateUsers is described as a List of UserLight through collectionType, matching the field
     * type in OrderTemplateLight.
     */
    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers",
            collectionType(List.class, simpleType(UserLight.class)));

}
