/*
 * Metamodel of PurchaseOrderTemplateLight, with typed constants for the id and deletion fields,
 * eligible locations, name, cost center, template users and supplier.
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

public final class PurchaseOrderTemplateLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    /**
     * Built with collectionType over UserLight, so this constant is typed as a List of users,
     * while name and costCenter above are single values built with simpleType.
     */
    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers", collectionType(List.class, simpleType(UserLight.class)));

    /**
     * Unlike PurchaseOrderTemplateComplete_, no positions constant comes before supplier, so this
     * light metamodel exposes no template positions.
     */
    public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));

    /**
     * Private constructor keeps this constants holder from being instantiated.
     */
    private PurchaseOrderTemplateLight_() {
    }

}
