/*
 * Opens the allergen spot-check detail analysis for AllergenSpotCheckReviewLight items in a popup.
 * execute titles a shared popup from the ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL submodule and creates
 * an AllergenSpotCheckDetailAnalysisComponent. It stores the component as insert and binds it with
 * setView before showing the popup centred at the preferred smart-screen size. Unlike the
 * sales-on-board tool, it passes the calling component to setAttributes and uses the show call
 * without a popup type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.allergen;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AllergenSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;

import java.awt.Component;

public class AllergenSpotCheckDetailAnalysis extends AnalysisSmartExternalOpenTool<AllergenSpotCheckReviewLight> {
    
    public AllergenSpotCheckDetailAnalysis() {
        super();
    }
    
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The calling component is passed as the first attribute, and the title uses the same
        // access key that getSubModuleDefinition returns.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL));
        AllergenSpotCheckDetailAnalysisComponent r = new AllergenSpotCheckDetailAnalysisComponent(this);
        // Stored and bound to the popup before it is shown, so the view is in place on first
        // display.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AllergenSpotCheckAccess
                .getSubModuleDefinition(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL);
    }
    
}
