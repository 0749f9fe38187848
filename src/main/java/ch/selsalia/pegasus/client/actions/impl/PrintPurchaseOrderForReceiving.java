/*
 * Prints the receiving worksheet for the purchase order passed as the first argument. It looks up
 * the receiving stylesheets, keeps the first one after filtering, and asks the order report
 * service to build the worksheet from the order id. The file then goes to the default printer.
 * Without a default printer the action returns silently, before any server call.
 */
package ch.selsalia.pegasus.client.actions.impl;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.print.PrinterLocalToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReceivingReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Component;
import java.util.List;

import javax.print.PrintService;

/**
 * Print the receiving sheet of the given order to the default printer
 */
public class PrintPurchaseOrderForReceiving extends ActionWithStyleSheet {
    
    @Override
    public void performAction(Component source, ProgressListener l, Object... objects) throws Exception {
        if (l != null) {
            l.stateChanged(Words.PrintPurchaseOrderReceivingSheet);
        }
        
        // The first argument must be a PurchaseOrderComplete; only its id is used below.
        PurchaseOrderComplete order = (PurchaseOrderComplete) objects[0];
        
        // nothing is printed without a default printer
        if (PrinterToolkit.getDefaultPrinter() == null) {
            return;
        }
        PrintService service = PrinterToolkit.getDefaultPrinter();
        if (service == null) {
            service = PrinterLocalToolkit.getStandardPrinter(null);
        }
        
        PurchaseOrderReceivingReportConfiguration config = new PurchaseOrderReceivingReportConfiguration();
        // The report is built from the order id alone, wrapped in a reference.
        config.setDto(new PurchaseOrderReference(order.getId()));
        SearchResult<ReportFileComplete> results = ServiceManagerRegistry
                .getService(DefaultServiceManager.class).getReportStyleSheet(ReportTypeE.PURCHASE_ORDER_RECEIVED);
        List<ReportFileComplete> styleSheets = filterStyleSheetWithReportConfiguration(results,
                ReportTypeE.PURCHASE_ORDER_RECEIVED);
        
        // The exception propagates to the caller of performAction.
        if (styleSheets.isEmpty()) {
            throw new Exception("No Style Sheet for Purchase Order Receiving Sheet found");
        }
        // The first entry after sorting by description and filtering wins.
        config.setStylesheet(styleSheets.get(0));
        
        OptionalWrapper<PegasusFileComplete> r = ServiceManagerRegistry
                .getService(OrderReportServiceManager.class).createPurchaseOrderReceivingWorksheet(config);
        // A missing result or file ends the action without printing and without any message.
        if (r == null || r.getValue() == null) {
            return;
        }
        
        try {
            // Prints one copy with no print configuration. The order is already saved, so a
            // failure is shown as a dialog, as the purchase order sheet print does.
            PrintPopupToolkit.printFile(r.getValue(), Words.PrintPurchaseOrderReceivingSheet, service, null, false, 1);
        } catch (Exception e) {
            e.printStackTrace();
            InnerPopupFactory.showErrorDialog(e, source);
        }
    }
    
}
