package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.halal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HalalSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;

import java.awt.Component;

/**
 * detail analysis of halal spot checks. this class builds the needed popup for displaying the spot check listing
 */
public class HalalSpotCheckDetailAnalysis extends AnalysisSmartExternalOpenTool<HalalSpotCheckReviewLight> {

    /**
     * Opens the halal detail analysis in a popup centred on the screen, sized from
     * preferredSmartScreenPopupSize, with the title taken from the halal detail submodule name.
     */
    @Override
    public void execute(Component comp) {
        // create a new popup
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // set the title according to submodulebutton
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_DETAIL));

        // create detailanalysis component and insert it in this popup
        HalalSpotCheckDetailAnalysisComponent component = new HalalSpotCheckDetailAnalysisComponent(this);
        // The component is kept in insert before setView, so the tool keeps a handle to the view
        // it placed in the popup.
        insert = component;
        setView(component, pop);

        // show popup
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same ANALYSIS_HALAL_SPOT_CHECK_DETAIL key as the popup title, so access rights
        // and title refer to one submodule.
        return HalalSpotCheckAccess.getSubModuleDefinition(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_DETAIL);
    }
}
