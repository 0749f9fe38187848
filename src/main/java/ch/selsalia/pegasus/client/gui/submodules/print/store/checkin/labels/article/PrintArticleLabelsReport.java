/*
 * Opens the article-label print popup for the check-in group node carried by this tool's transfer
 * object, and names the `PRINT_LABELS` sub-module definition that governs it. `execute` sets up
 * the shared inner popup with the sub-module's name and creates the component for the node. It
 * registers the component as both `insert` and the popup's view, shows the popup centred at the
 * preferred size, and only then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;

import java.awt.Component;

public class PrintArticleLabelsReport extends DtoSmartExternOpenTool<StockCheckinGroupLight> {

    @Override
    public void execute(Component comp) {
        Node<StockCheckinGroupLight> currentNode = transferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(GroupCheckInAccess.PRINT_LABELS));

        PrintArticleLabelsComponent r = new PrintArticleLabelsComponent(currentNode);
        insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded after the popup is shown, so the component is already placed in
        // the visible popup when its list fills.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return GroupCheckInAccess.getSubModuleDefinition(GroupCheckInAccess.PRINT_LABELS);
    }

}
