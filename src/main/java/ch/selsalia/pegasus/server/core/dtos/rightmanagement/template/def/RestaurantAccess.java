/*
 * Builds the rights template of the Restaurant module. getAccessDefinition creates a
 * ModuleDefinitionComplete from MODULE_RESTAURANT and fills it with one export sub-module, the
 * add, delete and restore data rights, and six field rights taken from the RestaurantComplete_
 * metamodel. The static constants are shared by every call, while the returned definition is
 * created anew each time.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

public class RestaurantAccess extends Access<TruckComplete> {
    /**
     * Public and static, so every call of getAccessDefinition and any class reading it use this
     * one instance.
     */
    public static final AccessDefinitionComplete MODULE_RESTAURANT = new AccessDefinitionComplete("Restaurant", "Restaurant");

    public static final SubModuleAccessDefinition ANALYSIS_RESTAURANT_EXPORT = new SubModuleAccessDefinition("analysis_restaurant_export",
        SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Restaurant Export");

    /**
     * Each add appends, so sub-modules, data rights and field rights end up in their lists in the
     * order written here.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RESTAURANT);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RESTAURANT_EXPORT));

        // Each data right is a fresh DataRightDefinitionComplete with only its DataRightsE set;
        // leaving one out drops that right from the template.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // Each field right wraps one metamodel field, and none of these gets sub-elements.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RestaurantComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RestaurantComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RestaurantComplete_.deliveryAirport));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RestaurantComplete_.colorCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RestaurantComplete_.deliveryAddress));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RestaurantComplete_.externalReference));

        return d;
    }

}
