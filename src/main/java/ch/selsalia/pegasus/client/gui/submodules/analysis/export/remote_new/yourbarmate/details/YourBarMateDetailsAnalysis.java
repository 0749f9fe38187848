/*
 * Opens the YourBarMate details analysis for order imports as a popup. execute builds the details
 * component, stores it in the inherited insert field, passes it to setView and shows the popup at
 * the preferred smart-screen size. The ANALYSIS_YOUR_BAR_MATE_DETAIL key supplies both the title
 * and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.yourbarmate.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.YourBarMateAccess;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;

import java.awt.Component;

public class YourBarMateDetailsAnalysis extends AnalysisSmartExternalOpenTool<YourBarMateOrderImportLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DETAIL));
        YourBarMateDetailsAnalysisComponent r = new YourBarMateDetailsAnalysisComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The definition is looked up through RecipeGroupCheckInAccess, but with the
        // YourBarMateAccess key, which is the same key used for the popup title.
        return RecipeGroupCheckInAccess.getSubModuleDefinition(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DETAIL);
    }

}
