/*
 * Gives typed DtoField descriptors for the properties of GroupCheckinoutTemplateLight, all
 * inherited from OrderTemplateLight and its bases. It stops after templateUsers and has no
 * positions entry, matching the light class, which lacks that field.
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

public final class GroupCheckinoutTemplateLight_ extends DtoModelFactory {

    /**
     * The private constructor means the class exists only for its static constants.
     */
    private GroupCheckinoutTemplateLight_() {

    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * OrderTemplateLight marks name as neither null nor empty, but this descriptor records only
     * the name and type, not that rule.
     */
    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
            simpleType(CostCenterComplete.class));

    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers",
            collectionType(List.class, simpleType(UserLight.class)));

}
