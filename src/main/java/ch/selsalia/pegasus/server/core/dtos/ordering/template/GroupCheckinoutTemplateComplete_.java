/*
 * Gives typed DtoField descriptors for every property of GroupCheckinoutTemplateComplete, all of
 * them inherited because that class declares none. The order is the six shared base properties,
 * then name, costCenter and templateUsers from OrderTemplateLight, then positions from
 * OrderTemplateComplete. The entries match OrderTemplateComplete_ one for one, so both must change
 * together.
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

public final class GroupCheckinoutTemplateComplete_ extends DtoModelFactory {

    /**
     * The private constructor prevents instances; only the static constants are used.
     */
    private GroupCheckinoutTemplateComplete_() {

    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * costCenter is described as a simple type; the PROXYNODE mode set on the field in
     * OrderTemplateLight is not recorded here.
     */
    public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
            simpleType(CostCenterComplete.class));

    /**
     * Lists are described with collectionType around the element type, so templateUsers and
     * positions record both List and their element class.
     */
    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers",
            collectionType(List.class, simpleType(UserLight.class)));

    /**
     * Present here but not in GroupCheckinoutTemplateLight_, because positions is declared only in
     * the Complete class.
     */
    public static final DtoField<List<OrderTemplatePositionComplete>> positions = field("positions",
            collectionType(List.class, simpleType(OrderTemplatePositionComplete.class)));

}
