/*
 * Opens the HACCP spot-check export in a popup. execute builds an export component tied back to
 * this tool, stores it as the tool's insert, attaches it to the popup and shows it. The
 * ANALYSIS_HACCP_SPOT_CHECK_EXPORT key sets both the popup title and the definition returned by
 * getSubModuleDefinition, so the two name the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.haccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseHACCPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;

import java.awt.Component;

public class HACCPSpotCheckExportAnalysis extends AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The same comp is passed here and to showPopUpWithinScreenMiddle, so the popup is set up
        // and shown for one caller component.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT));
        HACCPSpotCheckExportAnalysisComponent exportComponent = new HACCPSpotCheckExportAnalysisComponent(this);
        // The component goes into the inherited insert field before setView, so the tool holds the
        // component it shows.
        insert = exportComponent;
        setView(exportComponent, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This must use the same key as the title in execute, or the popup's title and its rights
        // definition would disagree.
        return PurchaseHACCPSpotCheckAccess.getSubModuleDefinition(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT);
    }

}
