/*
 * Opens the import-user-daily-usage action for one table row in a popup. execute reads the row's
 * node and row model from rowTransferObject, titles the shared popup with this submodule's display
 * name and builds an ActionImportSafetyStockUserDailyUsageComponent for them. It keeps that
 * component in insert, attaches it with setView and shows the popup centred.
 * getSubModuleDefinition uses the same access constant as the title, so one key picks both the
 * name and the definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.safetystock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SafetyStockAccess;

import java.awt.Component;

public class ActionImportSafetyStockUserDailyUsage extends RowSmartExternOpenTool<SafetyStockLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        Node<SafetyStockLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(SafetyStockAccess.ACTION_IMPORT_USER_DAILY_USAGE));
        ActionImportSafetyStockUserDailyUsageComponent r = new ActionImportSafetyStockUserDailyUsageComponent(
                currentNode, this.rowTransferObject.getRowModel());
        // The component is kept in the inherited insert field as well as passed to setView.
        this.insert = r;
        setView(r, pop);
        // The size comes from the inherited preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SafetyStockAccess.getSubModuleDefinition(SafetyStockAccess.ACTION_IMPORT_USER_DAILY_USAGE);
    }

}
