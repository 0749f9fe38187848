/*
 * Prints a purchase order as PDF on the local standard printer and records the print in the
 * order's send history. The order comes in as the first argument. The server generates a PDF with
 * the first filtered PURCHASE_ORDER stylesheet, and the file is downloaded locally. The order is
 * then saved with a new history entry, and finally the file is printed once.
 */
package ch.selsalia.pegasus.client.actions.impl;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.print.PrinterLocalToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderOutputTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderSendHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Component;
import java.io.File;
import java.sql.Timestamp;
import java.util.List;

import javax.print.PrintService;

/**
 * Print the given order as pdf document to the local printer
 */
public class PrintPurchaseOrderSheet extends ActionWithStyleSheet {
    
    /**
     * source is final because the download listener's exceptionOccurred uses it to place its error
     * dialog.
     */
    @Override
    public void performAction(final Component source, ProgressListener l, Object... objects) throws Exception {
        if (l != null) {
            l.stateChanged(Words.PrintPurchaseOrderSheet);
        }
        final PurchaseOrderComplete order = (PurchaseOrderComplete) objects[0];
        
        PrintService service = PrinterLocalToolkit.getStandardPrinter(null);
        
        PurchaseOrderReportConfiguration config = new PurchaseOrderReportConfiguration();
        config.setDto(new PurchaseOrderReference(order.getId()));
        // PDF is required because the file is printed with printPDF at the end.
        config.setFormat(ReportingOutputFormatE.PDF);
        config.setTitle(Words.PurchaseOrder);
        
        SearchResult<ReportFileComplete> res = ServiceManagerRegistry
                .getService(DefaultServiceManager.class).getReportStyleSheet(ReportTypeE.PURCHASE_ORDER);
        List<ReportFileComplete> styleSheets = filterStyleSheetWithReportConfiguration(res, ReportTypeE.PURCHASE_ORDER);
        
        if (styleSheets.isEmpty()) {
            // A missing stylesheet is the one failure thrown to the caller; the later failures
            // become dialogs.
            throw new Exception("No Style Sheet for Purchase Order Sheet found");
        }
        config.setStylesheet(styleSheets.get(0));
        
        PegasusFileComplete r = ServiceManagerRegistry
                .getService(OrderReportServiceManager.class).createPurchaseOrderSheet(config).getValue();
        
        // When no file is produced, an error dialog is shown and no send history is written.
        if (r == null) {
            InnerPopupFactory.showErrorDialog("Error while create Order Sheet", "Unable to print", null, source);
            return;
        }
        
        try {
            // The entry records a print to "Printer" at the current time by the current user.
            PurchaseOrderSendHistoryComplete h = new PurchaseOrderSendHistoryComplete();
            h.setPrint(true);
            h.setSendDate(new Timestamp(System.currentTimeMillis()));
            h.setSentUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            h.setTarget("Printer");
            h.setPurchaseOrderOutputType(PurchaseOrderOutputTypeE.PRINTER);
            // The entry is added to the local order before the download. If the download throws,
            // the update below is skipped, but the entry stays in the local list.
            order.getSendHistory().add(h);
            // Progress updates are ignored; transfer errors reported by the listener show a dialog
            // anchored to source.
            File f = FileTransferUtil.download(r, new FileTransferListener() {
                
                @Override
                public void statusChanged(File aFile, FileTransferState aState) {
                    
                }
                
                @Override
                public void exceptionOccurred(Exception e) {
                    InnerPopupFactory.showErrorDialog(e, source);
                }
            });
            ServiceManagerRegistry.getService(OrderServiceManager.class)
                    .updatePurchaseOrder(order);
            // Printing runs after the order is saved, so the history shows a print even if
            // printPDF then fails.
            PrinterToolkit.printPDF(f, service, 1);
        } catch (Exception e) {
            // Every failure from the download, update or print step ends here as a dialog instead
            // of propagating.
            InnerPopupFactory.showErrorDialog(e, source);
        }
    }
}
