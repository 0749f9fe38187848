/*
 * Opens the invoice cost assignment analysis in an inner popup. execute titles the shared popup
 * with the submodule name and creates the component with this tool as its owner. It then stores
 * the component as the insert, binds it with setView and shows the popup centred.
 * getSubModuleDefinition returns the access definition for the same submodule key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.assignment;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;

import java.awt.Component;

public class AnalysisInvoiceAssignmentReport extends AnalysisSmartExternalOpenTool<InvoiceLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InvoiceAccess.ANALYSIS_INVOICE_ASSIGNMENT));
        AnalysisInvoiceAssignmentComponent r = new AnalysisInvoiceAssignmentComponent(this);
        this.insert = r;
        this.setView(r, pop);
        // The width is fixed at 400 pixels, and the height comes from
        // preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(400, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InvoiceAccess.getSubModuleDefinition(InvoiceAccess.ANALYSIS_INVOICE_ASSIGNMENT);
    }

}
