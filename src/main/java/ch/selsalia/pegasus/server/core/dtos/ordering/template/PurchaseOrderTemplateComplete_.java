/*
 * Metamodel of PurchaseOrderTemplateComplete, listing each property as a typed constant. These are
 * the id and deletion fields, eligible locations, name, cost center, template users, the positions
 * list and the supplier.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PurchaseOrderTemplateComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers", collectionType(List.class, simpleType(UserLight.class)));

    /**
     * positions appears here and in RequisitionOrderTemplateComplete_ but in neither light
     * metamodel, so the position list is what separates the complete variants from the light ones.
     */
    public static final DtoField<List<OrderTemplatePositionComplete>> positions = field("positions",
            collectionType(List.class, simpleType(OrderTemplatePositionComplete.class)));

    /**
     * The only constant this metamodel adds over RequisitionOrderTemplateComplete_. It matches the
     * supplier field declared in PurchaseOrderTemplateComplete.
     */
    public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));

    private PurchaseOrderTemplateComplete_() {
    }

}
