/*
 * Opens the charge tracking export for BasicArticleLight items. It builds the export component,
 * installs it as the popup view and shows the popup at the preferred smart-screen size. The
 * submodule name and the rights definition both come from
 * ChargeTrackingAccess.ANALYSIS_CHARGE_TRACKING_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.chargetracking;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeTrackingAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ChargeTrackingExportAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ChargeTrackingAccess.ANALYSIS_CHARGE_TRACKING_EXPORT));
        ChargeTrackingExportAnalysisComponent r = new ChargeTrackingExportAnalysisComponent(this);
        // Assigned to insert before setView so that the inherited state and the visible view refer
        // to the same component.
        insert = r;
        setView(r, pop);
        // The width and height come from the inherited preferredSmartScreenPopupSize. This tool
        // and the triggering component are passed along with the size.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the key from execute, which keeps the rights check and the popup name in step.
        return ChargeTrackingAccess.getSubModuleDefinition(ChargeTrackingAccess.ANALYSIS_CHARGE_TRACKING_EXPORT);
    }

}
