/*
 * Opens the CCP0102 spot check export analysis in a popup over CCP0102SpotCheckReviewLight data.
 * execute creates a CCP0102SpotCheckExportAnalysisComponent for this tool, keeps it in the
 * inherited insert field, attaches it to the popup and shows the popup centred at the preferred
 * smart-screen size. The popup title and getSubModuleDefinition both come from
 * CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_EXPORT, so they cannot disagree.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;

import java.awt.Component;

public class CCP0102SpotCheckExportAnalysis extends AnalysisSmartExternalOpenTool<CCP0102SpotCheckReviewLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_EXPORT));
        CCP0102SpotCheckExportAnalysisComponent r = new CCP0102SpotCheckExportAnalysisComponent(this);
        // Overwritten on each execute, so insert always refers to the component shown by the most
        // recent call.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CCP0102SpotCheckAccess.getSubModuleDefinition(
                CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_EXPORT);
    }

}
