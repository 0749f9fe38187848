/*
 * Opens the restaurant export in a popup, with the same steps as the other export tools: the title
 * comes from the submodule name of ANALYSIS_RESTAURANT_EXPORT, and a
 * RestaurantExportAnalysisComponent is built with this tool as provider, kept in the inherited
 * insert field, attached via setView and shown at preferredSmartScreenPopupSize.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.restaurant;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RestaurantAccess;

import java.awt.Component;

public class RestaurantExportAnalysis extends AnalysisSmartExternalOpenTool<RestaurantComplete> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RestaurantAccess.ANALYSIS_RESTAURANT_EXPORT));
        RestaurantExportAnalysisComponent r = new RestaurantExportAnalysisComponent(this);
        // Assigned before the view is attached and the popup shown, so insert refers to the new
        // component when it appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Same access constant as the title in execute.
        return RestaurantAccess.getSubModuleDefinition(RestaurantAccess.ANALYSIS_RESTAURANT_EXPORT);
    }

}
