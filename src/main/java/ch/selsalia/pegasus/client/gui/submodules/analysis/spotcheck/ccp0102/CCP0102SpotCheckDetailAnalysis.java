package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;

import java.awt.Component;

/**
 * detail analysis of CCP0102 spot checks. this class builds the needed popup for displaying the spot check listing
 */
public class CCP0102SpotCheckDetailAnalysis extends AnalysisSmartExternalOpenTool<CCP0102SpotCheckReviewLight> {

    /**
     * Opens the detail analysis in a popup centred on the screen, sized from
     * preferredSmartScreenPopupSize, with the title taken from the CCP0102 detail submodule name.
     */
    @Override
    public void execute(Component comp) {
        // create a new popup
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // set the title according to submodulebutton
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_DETAIL));

        // create detailanalysis component and insert it in this popup
        CCP0102SpotCheckDetailAnalysisComponent component = new CCP0102SpotCheckDetailAnalysisComponent(this);
        // The component is kept in insert before setView, so the tool keeps a handle to the view
        // it placed in the popup.
        insert = component;
        setView(component, pop);

        // show popup
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same ANALYSIS_CCP0102_SPOT_CHECK_DETAIL key as the popup title, so access
        // rights and title refer to one submodule.
        return CCP0102SpotCheckAccess.getSubModuleDefinition(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_DETAIL);
    }
}
