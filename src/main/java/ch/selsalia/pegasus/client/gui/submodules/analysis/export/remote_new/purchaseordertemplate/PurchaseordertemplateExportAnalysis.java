/*
 * Opens the purchase order template export analysis as a popup. The steps run in a fixed order:
 * fetch the shared inner popup, then set its parent and its title from the template export
 * submodule name. Next it builds the template export component with this tool as owner, assigns it
 * to the inherited insert field and installs it as the popup view. Finally it shows the popup at
 * the preferred size. getSubModuleDefinition uses the same access constant as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseordertemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderTemplateAccess;

import java.awt.Component;

public class PurchaseordertemplateExportAnalysis extends
        AnalysisSmartExternalOpenTool<PurchaseOrderTemplateLight> {

    /**
     * {@inheritDoc}
     *
     * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#execute(java.awt.Component)
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(PurchaseOrderTemplateAccess.ANALYSIS_PURCHASE_ORDER_TEMPLATE_EXPORT));
        PurchaseOrderTemplateExportAnalysisComponent exportComponent = new PurchaseOrderTemplateExportAnalysisComponent(
                this);
        // Assigned before setView, so the tool already knows its insert when the view is
        // installed.
        this.insert = exportComponent;
        this.setView(exportComponent, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderTemplateAccess
                .getSubModuleDefinition(PurchaseOrderTemplateAccess.ANALYSIS_PURCHASE_ORDER_TEMPLATE_EXPORT);
    }
}
