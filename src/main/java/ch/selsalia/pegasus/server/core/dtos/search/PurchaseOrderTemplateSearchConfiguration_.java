/*
 * Static, typed descriptors for the properties of PurchaseOrderTemplateSearchConfiguration, each
 * pairing the field name as a string with its type. The strings must stay equal to the field
 * names.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PurchaseOrderTemplateSearchConfiguration_ extends DtoModelFactory {

    /**
     * locations is the only collection descriptor, a List of LocationComplete.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));
    /**
     * Private, so this holder of static descriptors is never instantiated.
     */
    private PurchaseOrderTemplateSearchConfiguration_() {
    }
}
