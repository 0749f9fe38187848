/*
 * Opens the historic invoice download for the InvoiceLight node held by the transfer object.
 * execute titles a fresh InnerPopUp2 with the INFO_HISTORIC_INVOICE_DOWNLOAD submodule name and
 * builds a HistoricInvoiceDownloadComponent. It stores the component as insert and view and shows
 * it centered at 400 by 400 as PopupType.NORMAL. Only after that does it ask the component to load
 * its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;

import java.awt.Component;

public class HistoricInvoiceDownload extends DtoSmartExternOpenTool<InvoiceLight> {

    @Override
    public void execute(Component comp) {
        Node<InvoiceLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InvoiceAccess.INFO_HISTORIC_INVOICE_DOWNLOAD));
        HistoricInvoiceDownloadComponent r = new HistoricInvoiceDownloadComponent(currentNode);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(400, 400, this, comp, PopupType.NORMAL);
        // This runs once the view is set and the popup is up, not in the component's constructor.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InvoiceAccess.getSubModuleDefinition(InvoiceAccess.INFO_HISTORIC_INVOICE_DOWNLOAD);
    }

}
