/*
 * Opens the tool that resolves retail-in-motion data, as a centred popup over imported data
 * records. execute sets the title from the resolve submodule name and creates the resolve
 * component with this tool as its provider. It records the component in insert, attaches it with
 * setView, and shows the popup at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;

import java.awt.Component;

public class ResolveRetailInMotionProductsReport extends AnalysisSmartExternalOpenTool<RetailInMotionDataImportLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title and the rights lookup both use RESOLVE_RETAIL_IN_MOTION_DATA, so they describe
        // the same submodule.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailInMotionAccess.RESOLVE_RETAIL_IN_MOTION_DATA));
        ResolveRetailInMotionProductsComponent r = new ResolveRetailInMotionProductsComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The rights are looked up through FlightAccess with a RetailInMotionAccess key.
        return FlightAccess.getSubModuleDefinition(RetailInMotionAccess.RESOLVE_RETAIL_IN_MOTION_DATA);
    }

}
