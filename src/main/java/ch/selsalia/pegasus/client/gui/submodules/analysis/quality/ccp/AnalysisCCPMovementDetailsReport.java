/*
 * Opens the measurement details view for a CCP0102 measurement in a popup centred on the screen,
 * and reports the submodule definition that governs access to it. Both the popup title and the
 * definition come from the same ANALYSIS_CCP_MEASUREMENT_DETAILS key, so they stay in step.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.quality.ccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;

import java.awt.Component;

public class AnalysisCCPMovementDetailsReport extends AnalysisSmartExternalOpenTool<CCP0102MeasurementLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // The popup is tied to the invoking component and titled with the submodule's display
        // name.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS));
        // The component gets this tool itself; it is stored in insert and attached with setView
        // before the popup is shown at the preferred smart-screen size.
        AnalysisCCPMeasureDetailsComponent r = new AnalysisCCPMeasureDetailsComponent(this);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CCP0102MeasurementAccess.getSubModuleDefinition(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS);
    }


}
