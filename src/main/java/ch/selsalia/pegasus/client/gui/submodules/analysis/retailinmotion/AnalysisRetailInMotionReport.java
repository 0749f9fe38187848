/*
 * Opens the retail-in-motion transaction analysis in a centred popup over imported data records.
 * execute takes the popup title from the submodule name and creates the analysis component with
 * this tool as its provider. It records the component in insert, attaches it with setView, and
 * shows the popup at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;

import java.awt.Component;

public class AnalysisRetailInMotionReport extends AnalysisSmartExternalOpenTool<RetailInMotionDataImportLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION));
        AnalysisRetailInMotionComponent r = new AnalysisRetailInMotionComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The rights definition is looked up through FlightAccess, using the same
        // RetailInMotionAccess key that gives the popup its title.
        return FlightAccess.getSubModuleDefinition(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION);
    }

}
