/*
 * Opens the invoice summary analysis in a popup and names the submodule definition that governs
 * access to it. execute creates the component with this tool as its owner, keeps it in insert,
 * places it in the popup and then shows the popup centred on screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.remote.summary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;

import java.awt.Component;

public class AnalysisInvoiceSummaryReport extends AnalysisSmartExternalOpenTool<InvoiceLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(InvoiceAccess.ANALYSIS_INVOICE_SUMMARY));
        AnalysisInvoiceSummaryComponent r = new AnalysisInvoiceSummaryComponent(this);
        this.insert = r;
        this.setView(r, pop);
        // The width is fixed at 400, while the height follows the preferred smart-screen popup
        // size.
        pop.showPopUpWithinScreenMiddle(400, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InvoiceAccess.getSubModuleDefinition(InvoiceAccess.ANALYSIS_INVOICE_SUMMARY);
    }
}
