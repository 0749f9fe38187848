/*
 * Metamodel of RequisitionOrderTemplateComplete. It has the same constants as
 * PurchaseOrderTemplateComplete_ minus supplier, because the requisition class declares no fields
 * of its own.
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

public final class RequisitionOrderTemplateComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * name, costCenter and templateUsers also appear in the light metamodel; positions, below, is
     * the one this complete variant adds.
     */
    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers", collectionType(List.class, simpleType(UserLight.class)));

    /**
     * Typed as a List of OrderTemplatePositionComplete. Each element's article, sequence,
     * receiving store position and amount are described in turn by OrderTemplatePositionComplete_.
     */
    public static final DtoField<List<OrderTemplatePositionComplete>> positions = field("positions",
            collectionType(List.class, simpleType(OrderTemplatePositionComplete.class)));

    /**
     * Private constructor, since the class only holds constants.
     */
    private RequisitionOrderTemplateComplete_() {
    }

}
