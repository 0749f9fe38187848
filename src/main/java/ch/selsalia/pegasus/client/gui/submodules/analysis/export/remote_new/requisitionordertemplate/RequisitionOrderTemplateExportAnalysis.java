/*
 * Opens the requisition order template export in a popup. execute takes an InnerPopUp2, titles it
 * with the submodule name for ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT, builds the export
 * component with this tool as its provider, keeps it in the inherited insert field, attaches it
 * with setView and shows the popup at preferredSmartScreenPopupSize.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.requisitionordertemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderTemplateAccess;

import java.awt.Component;

public class RequisitionOrderTemplateExportAnalysis extends AnalysisSmartExternalOpenTool<RequisitionOrderTemplateLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(RequisitionOrderTemplateAccess.ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT));
        RequisitionOrderTemplateExportAnalysisComponent r = new RequisitionOrderTemplateExportAnalysisComponent(this);
        // Assigned before setView and showing, so the inherited field already holds this component
        // when the popup appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same constant as the popup title in execute, so title and definition name one
        // submodule.
        return RequisitionOrderTemplateAccess.getSubModuleDefinition(
                RequisitionOrderTemplateAccess.ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT);
    }

}
