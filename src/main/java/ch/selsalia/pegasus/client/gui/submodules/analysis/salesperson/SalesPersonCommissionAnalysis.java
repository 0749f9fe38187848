/*
 * Opens the salesperson commission export in an inner popup. The popup is titled with that
 * submodule's name. A SalesPersonCommissionAnalysisComponent bound to this tool is stored as
 * insert, installed as the view, and shown centred at the preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.salesperson;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesPersonAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;

import java.awt.Component;

public class SalesPersonCommissionAnalysis extends AnalysisSmartExternalOpenTool<SalesPersonComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // comp serves as the popup owner here and again as the anchor when the popup is shown.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(SalesPersonAccess.ANALYSIS_SALES_PERSON_COMMISSION_EXPORT));
        SalesPersonCommissionAnalysisComponent r = new SalesPersonCommissionAnalysisComponent(this);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same submodule key as the title set in execute.
        return SalesPersonAccess.getSubModuleDefinition(SalesPersonAccess.ANALYSIS_SALES_PERSON_COMMISSION_EXPORT);
    }
}
