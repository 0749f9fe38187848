/*
 * Plugs the service-item popup into the recipe-usage report. The inherited report flow stays as it
 * is, getPopup supplies the service-item component for the chosen node, and the popup title is the
 * sub-module name registered for the print-service-item-usage access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.serviceitem.usage;

import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.submodules.print.recipe.usage.PrintRecipeUsageReport;
import ch.selsalia.pegasus.client.gui.submodules.print.recipe.usage.PrintRecipeUseageComponent;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceItemAccess;

public class PrintServiceItemUsageReport extends PrintRecipeUsageReport {

    /**
     * {@inheritDoc}
     */
    @Override
    public PrintRecipeUseageComponent getPopup(final Node node) {
        // The declared return type is the recipe component, but a service-item instance is
        // returned so that its overridden texts are used.
        PrintServiceItemUsageComponent r = new PrintServiceItemUsageComponent(node);
        return r;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPopupTitle() {
        return AppModulesUtils.getSubModuleName(ServiceItemAccess.PRINT_SERVICE_ITEM_USAGE);
    }

}
