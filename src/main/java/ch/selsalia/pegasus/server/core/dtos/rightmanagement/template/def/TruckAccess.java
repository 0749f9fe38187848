/*
 * Builds the rights template for the truck module, typed on TruckComplete. It has two sub-modules
 * (a simple analysis export and a barcode print), the ADD, DELETE and RESTORE data rights, and
 * four field rights from the TruckComplete_ metamodel. A new definition is built on every call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete_;

public class TruckAccess extends Access<TruckComplete> {

    /**
     * Key and title are the same string here, and the key is capitalised, unlike the other module
     * keys in these templates.
     */
    public static final AccessDefinitionComplete MODULE_TRUCK = new AccessDefinitionComplete("Truck", "Truck");

    public static final SubModuleAccessDefinition ANALYSIS_TRUCK_EXPORT = new SubModuleAccessDefinition(
            "analysis_truck_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Truck Export");

    public static final SubModuleAccessDefinition PRINT_TRUCK_BARCODE = new SubModuleAccessDefinition(
            "print_truck_barcode", SubModuleTypeE.PRINT, "Barcode");

    /**
     *
     * @return the access definition
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        // Data rights are added before sub-modules here, the reverse of the other templates. They
        // go into separate collections, so the order of the two blocks changes neither list.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_TRUCK);
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TRUCK_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_TRUCK_BARCODE));

        // Four plain field rights with no sub-elements and no Boolean pseudo-fields, so no
        // index-based lookup depends on their order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(TruckComplete_.truckType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TruckComplete_.matriculation));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TruckComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TruckComplete_.sealCount));
        return d;
    }

}
