/*
 * Builds the access-rights template for dashboard plugins. A constant key/label pair names the
 * module, and getAccessDefinition wraps it in a new ModuleDefinitionComplete on every call. That
 * definition declares three data rights and a set of field rights. The field rights come from
 * metamodel attributes (the underscore-suffixed classes): first the attributes common to
 * DashboardPluginLight, then the attributes specific to five plugin variants. Apart from the
 * constant descriptor passed into each new definition, calls share no state, and no submodules are
 * declared.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.dashboard.CateredPaxDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CustomerProductAnalysisDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DeliveredProductDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.TimeSeriesDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

/**
 *
 * AccessModule: Definition of Dashboard Plugin
 *
 */
public class DashboardPluginAccess extends Access<DashboardPluginLight> {

    /**
     *
     * Main Module definition for Dashboard Plugin
     *
     */
    public static final AccessDefinitionComplete MODULE_DASHBOARD_PLUGIN = new AccessDefinitionComplete(
            "dashboard_plugin", "Dashboard Plugin");

    /**
     *
     * Definition of Access Rights
     *
     *
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        // Each call creates its own definition object around the shared MODULE_DASHBOARD_PLUGIN
        // descriptor, so the lists filled below belong to this call's result only.
        ModuleDefinitionComplete definition = new ModuleDefinitionComplete(MODULE_DASHBOARD_PLUGIN);

        // Each data right is a separate DataRightDefinitionComplete whose only property set here
        // is its DataRightsE value. They are appended in the order add, delete, restore.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        definition.getDataRights().add(addRight);

        // Delete is a separate entry from add, so each can be handled on its own in the resulting
        // definition.
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        definition.getDataRights().add(deleteRight);

        // Restore is the third and last data right. Nothing here links it to delete.
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        definition.getDataRights().add(restoreRight);

        // Field rights for the attributes shared by all plugin types, taken from
        // DashboardPluginLight_, which matches this class's type parameter.
        definition.getFieldRights().add(new DataFieldDefinitionComplete(DashboardPluginLight_.name));
        definition.getFieldRights().add(new DataFieldDefinitionComplete(DashboardPluginLight_.eligibleLocations));
        definition.getFieldRights().add(new DataFieldDefinitionComplete(DashboardPluginLight_.pluginType));
        definition.getFieldRights().add(new DataFieldDefinitionComplete(DashboardPluginLight_.pluginValueType));

        // From here on, field rights come from variant-specific metamodels. The time-series
        // variant contributes its past and future view-day attributes.
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(TimeSeriesDashboardPluginComplete_.pastViewDays));
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(TimeSeriesDashboardPluginComplete_.futureViewDays));

        // The catered-pax variant adds an allCustomers attribute plus its own customer list. The
        // next two variants follow the same pattern, but each allCustomers comes from a different
        // metamodel class, so they are distinct entries despite the shared name.
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(CateredPaxDashboardPluginComplete_.allCustomers));
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(CateredPaxDashboardPluginComplete_.cateredPaxCustomers));

        // Same pattern for the customer-product-analysis variant.
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(CustomerProductAnalysisDashboardPluginComplete_.allCustomers));
        definition.getFieldRights().add(
                new DataFieldDefinitionComplete(
                        CustomerProductAnalysisDashboardPluginComplete_.customerProductAnalysisCustomers));

        // Same pattern for the delivered-product variant.
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(DeliveredProductDashboardPluginComplete_.allCustomers));
        definition.getFieldRights().add(
                new DataFieldDefinitionComplete(DeliveredProductDashboardPluginComplete_.deliveredProductCustomers));

        // The stock-value variant contributes three attributes: all main stores, all float stores
        // and its explicit store list.
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(StockValueDashboardPluginComplete_.allMainStores));
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(StockValueDashboardPluginComplete_.allFloatStores));
        definition.getFieldRights()
                .add(new DataFieldDefinitionComplete(StockValueDashboardPluginComplete_.stockValueStores));

        // The result holds three data rights and fifteen field rights: four common, two
        // time-series, two each for the three customer-based variants, and three for stock value.
        return definition;
    }

}
