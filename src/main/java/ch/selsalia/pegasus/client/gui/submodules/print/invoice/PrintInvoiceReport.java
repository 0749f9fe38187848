/*
 * Opens a print popup for one invoice row and picks the invoice report to print from the invoice's
 * type. execute builds the popup, chooses the report type, attaches a PrintInvoiceComponent as its
 * view, shows it centred on screen, and only then asks the component to load its report types.
 * getSubModuleDefinition ties the tool to the print-invoice access right.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;

import java.awt.Component;

public class PrintInvoiceReport extends RowSmartExternOpenTool<InvoiceLight> {

    @Override
    public void execute(Component comp) {

        // With no component nothing happens: no popup is built or shown.
        if (comp != null) {
            InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InvoiceAccess.PRINT_INVOICE));

            ReportTypeE reportType = null;

            // An invoice with no type gets the plain INVOICE report, the same result as the
            // default branch.
            if(rowTransferObject.getDto().getInvoiceType() == null){
                reportType = ReportTypeE.INVOICE;
            } else {
                // Each invoice type maps to its own report, for example COMMISSION gives
                // INVOICE_COMMISSION. NORMAL, MANUAL_CREDIT_NOTE and any type not listed all share
                // the plain INVOICE report.
                switch (rowTransferObject.getDto().getInvoiceType()) {
                    case COMMISSION:        reportType = ReportTypeE.INVOICE_COMMISSION;    break;
                    case FREE_SOB:          reportType = ReportTypeE.INVOICE_FREE_SOB;      break;
                    case NORMAL:            reportType = ReportTypeE.INVOICE;               break;
                    case MANUAL_CREDIT_NOTE:reportType = ReportTypeE.INVOICE;               break;
                    case SOB_ONLY:          reportType = ReportTypeE.INVOICE_SOB_ONLY;      break;
                    case COMPLEMENTARY:     reportType = ReportTypeE.INVOICE_COMPLEMENTARY; break;
                    default:                reportType = ReportTypeE.INVOICE;               break;
                }
            }

            // The component gets the row's node and row model together with the chosen report
            // type.
            PrintInvoiceComponent r = new PrintInvoiceComponent(rowTransferObject.getNode(),
                    rowTransferObject.getRowModel(), reportType);
            setView(r, pop);
            pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                    this, comp, PopupType.NORMAL);
            // Report types load only after the view is set and the popup is shown, so the
            // component is already inside the visible popup when loading starts.
            r.loadReportTypes();
        }
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InvoiceAccess.getSubModuleDefinition(InvoiceAccess.PRINT_INVOICE);
    }
}
