/*
 * Opens a popup for resolving the CCP0102 spot check shown in the selected table row. It takes
 * both the row's node and its row model from the row transfer object and passes them to
 * ActionResolveCCPSpotCheckComponent. That component later uses the row model to revalidate the
 * table view when it is killed. The popup is shown centred at the tool's preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.spotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;

import java.awt.Component;

public class ActionResolveCCPSpotCheck extends RowSmartExternOpenTool<CCP0102SpotCheckReviewLight> {

    @Override
    public void execute(Component comp) {
        Node<CCP0102SpotCheckReviewLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Here the clicked component is passed as owner, unlike the SOB send tool, which passes
        // null.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(CCP0102SpotCheckAccess.ACTION_RESOLVE_SPOT_CHECK));
        // The row model is passed on only so the component can revalidate the table view when the
        // popup is torn down.
        ActionResolveCCPSpotCheckComponent r = new ActionResolveCCPSpotCheckComponent(currentNode, this.rowTransferObject
                .getRowModel());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Rights are checked against the ACTION_RESOLVE_SPOT_CHECK definition of the CCP0102 spot
        // check access template.
        return CCP0102SpotCheckAccess.getSubModuleDefinition(CCP0102SpotCheckAccess.ACTION_RESOLVE_SPOT_CHECK);
    }
}
