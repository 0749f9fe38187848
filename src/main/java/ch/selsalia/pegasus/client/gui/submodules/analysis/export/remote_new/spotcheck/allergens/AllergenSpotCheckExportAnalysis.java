/*
 * Opens the allergen spot check export analysis in a popup over AllergenSpotCheckReviewLight data.
 * execute builds an AllergenSpotCheckExportAnalysisComponent bound to this tool, saves it in the
 * inherited insert field, sets it as the popup view and shows the popup centred at the preferred
 * smart-screen size. The title comes from the same AllergenSpotCheckAccess key that
 * getSubModuleDefinition resolves, which keeps the displayed name and the definition aligned.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.allergens;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AllergenSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;

import java.awt.Component;

public class AllergenSpotCheckExportAnalysis extends AnalysisSmartExternalOpenTool<AllergenSpotCheckReviewLight> {


    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT));
        AllergenSpotCheckExportAnalysisComponent r = new AllergenSpotCheckExportAnalysisComponent(this);
        // A new component is built and put into insert on every execute, before the popup is
        // shown.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AllergenSpotCheckAccess.getSubModuleDefinition(
                AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT);
    }

}
