/*
 * Opens the profit-and-loss export for the entry carried by the tool's transfer object. execute
 * reads the node once, gets an inner popup titled with the submodule name, builds the export
 * component, sets it as the popup's view and as insert, and shows the popup centred at the
 * preferred smart-screen size with the NORMAL popup type. Report types are loaded into the
 * component after it is shown. getSubModuleDefinition returns the EXPORT_PROFIT_AND_LOSS entry
 * that also supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.profitandloss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProfitAndLossAccess;

import java.awt.Component;

public class ExportProfitAndLossReport extends DtoSmartExternOpenTool<ProfitAndLossLight> {

    @Override
    public void execute(final Component comp) {
        Node<ProfitAndLossLight> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ProfitAndLossAccess.EXPORT_PROFIT_AND_LOSS));

        ExportProfitAndLossReportComponent r = new ExportProfitAndLossReportComponent(currentNode);
        setView(r, pop);
        insert = r;
        // Unlike the article-by-recipe tool, this passes PopupType.NORMAL explicitly.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is displayed.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProfitAndLossAccess.getSubModuleDefinition(ProfitAndLossAccess.EXPORT_PROFIT_AND_LOSS);
    }

}
