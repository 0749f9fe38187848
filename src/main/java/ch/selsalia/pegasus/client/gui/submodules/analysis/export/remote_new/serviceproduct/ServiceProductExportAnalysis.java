package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.serviceproduct;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;

import java.awt.Component;

/**
 * Opens the service product export analysis in a popup. execute creates a
 * ServiceProductExportAnalysisComponent that refers back to this tool, stores it in the inherited
 * insert field, attaches it to the popup and shows the popup centred at the preferred smart-screen
 * size. getSubModuleDefinition resolves the same ServiceProductAccess key that supplies the popup
 * title, so both describe one submodule.
 */
public class ServiceProductExportAnalysis extends AnalysisSmartExternalOpenTool<ServiceProductComplete> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(ServiceProductAccess.ANALYSIS_SERVICE_PRODUCT_EXPORT));
        ServiceProductExportAnalysisComponent r = new ServiceProductExportAnalysisComponent(this);
        // The component goes into insert and onto the popup before showPopUpWithinScreenMiddle
        // runs, and a later call replaces it.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ServiceProductAccess.getSubModuleDefinition(ServiceProductAccess.ANALYSIS_SERVICE_PRODUCT_EXPORT);
    }
}
