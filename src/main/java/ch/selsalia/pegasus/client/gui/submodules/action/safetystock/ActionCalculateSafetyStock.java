/*
 * Opens the calculate-safety-stock action for one table row in a popup. execute takes the row's
 * node and row model from rowTransferObject, sets up the shared popup with the submodule's display
 * name and builds an ActionCalculateSafetyStockComponent for them. It stores that component in
 * insert, attaches it with setView and shows the popup centred. getSubModuleDefinition returns the
 * definition for the same access constant that names the popup, so the title and the right checked
 * for this tool come from one key.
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

public class ActionCalculateSafetyStock extends RowSmartExternOpenTool<SafetyStockLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        Node<SafetyStockLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true ,  AppModulesUtils.getSubModuleName(SafetyStockAccess.ACTION_CALCULATE_SAFET_STOCK)   );
        ActionCalculateSafetyStockComponent r = new ActionCalculateSafetyStockComponent(currentNode, this.rowTransferObject.getRowModel());
        // The component is kept in the inherited insert field as well as passed to setView.
        this.insert = r;
        setView(r, pop);
        // The popup size comes from the inherited preferredSmartScreenPopupSize, and this tool is
        // passed along with the invoking component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SafetyStockAccess.getSubModuleDefinition(SafetyStockAccess.ACTION_CALCULATE_SAFET_STOCK);
    }

}
