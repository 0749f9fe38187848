/*
 * Opens the retail-in-motion export as a popup tool. execute gets the inner popup, titles it with
 * the RETAIL_IN_MOTION_EXPORT submodule name, builds the export component bound to this tool, and
 * shows it. getSubModuleDefinition returns the rights definition for that same key, so the popup
 * title and the access definition refer to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;

import java.awt.Component;

public class RetailInMotionExportAnalysis extends AnalysisSmartExternalOpenTool<RetailInMotionDataImportLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailInMotionAccess.RETAIL_IN_MOTION_EXPORT));
        RetailInMotionExportAnalysisComponent r = new RetailInMotionExportAnalysisComponent(this);
        // Sets the inherited insert field before setView and the show call, so the tool already
        // holds its current content when the popup appears.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ServiceProductAccess.getSubModuleDefinition(RetailInMotionAccess.RETAIL_IN_MOTION_EXPORT);
    }

}
