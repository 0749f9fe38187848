/*
 * Delivers a purchase order to its supplier according to the supplier's order type. E-mail
 * suppliers get the order sent by the server on behalf of a user. LETTER, FAX and TELEPHONE
 * suppliers get a PDF order sheet generated and previewed. The order is the first argument, and an
 * optional second argument gives the sending user, which defaults to the current user. Failures
 * after the supplier lookup are shown as error dialogs, because performAction declares no
 * exception.
 */
package ch.selsalia.pegasus.client.actions.impl;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Sends the current order to a supplier via eMail if the supplier is defined to send order via eMail.
 */
public class SendPurchaseOrderAction extends ActionWithStyleSheet {
    
    @Override
    public void performAction(Component source, ProgressListener l, Object... objects) {
        if (l != null) {
            l.stateChanged(Words.SendPurchaseOrderToSupplier);
        }
        
        PurchaseOrderComplete currentOrder = (PurchaseOrderComplete) objects[0];
        UserReference user = null;
        // Example: {order} uses the current user, while {order, userRef} uses userRef, which must
        // be a UserReference or the cast throws.
        if (objects.length > 1) {
            user = (UserReference) objects[1];
        } else {
            user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        }
        
        // Checked after the user is resolved, since a null first argument casts without error. The
        // action stops before any service call.
        if (currentOrder == null) {
            ScreenValidationObject o = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Unable to send Order to Supplier via eMail.");
            // The dialog is queued to the Swing event thread instead of being shown directly.
            SwingUtilities.invokeLater(() -> InnerPopupFactory.showErrorDialog(
                    ScreenValidationObject.createList(new ScreenValidationObject[]{o}),
                    "Error while create Order", source));
            return;
        }
        
        SupplierLight supplier = currentOrder.getSupplier();
        try {
            // Loads the complete supplier to read its order type.
            SupplierComplete sC = ServiceManagerRegistry
                    .getService(SupplyServiceManager.class).getSupplier(supplier).getValue();
            
            /*
             * Check if supplier should be sent the order via eMail. If not, print it for letter, fax or telephone
             * orders.
             */
            if (sC.getOrderType().getIsEmail()) {
                if (l != null) {
                    // This progress text is a literal, not a Words entry.
                    l.stateChanged("Send Purchase Order to Supplier");
                }
                sendOrderMail(sC, currentOrder, source, user);
            } else if (sC.getOrderType().getName().equals("LETTER") || sC.getOrderType().getName().equals("FAX")
                    || sC.getOrderType().getName().equals("TELEPHONE")) {
                if (l != null) {
                    l.stateChanged("Print Purchase Order for Supplier");
                }
                printOrder(currentOrder);
            }
            
        } catch (Exception e) {
            // Only the exception message is shown; the exception itself is not passed on.
            InnerPopupFactory.showErrorDialog(e.getMessage(), source);
        }
        
    }
    
    /**
     * Lets the server send the order to the supplier by mail on behalf of the given user.
     * 
     * @throws Exception
     */
    private void sendOrderMail(SupplierComplete supplier, PurchaseOrderComplete order, Component source,
            UserReference user) throws Exception {
        ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                .sendPurchaseOrderMail(new PurchaseOrderReference(order.getId()), new UserReference(user.getId()));
        
    }
    
    /**
     * Creates the purchase order sheet as pdf and shows its preview.
     * 
     * @param order
     * @throws Exception
     */
    private void printOrder(PurchaseOrderComplete order) throws Exception {
        // The system settings decide whether costs are included in the sheet.
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        SearchResult<ReportFileComplete> result = ServiceManagerRegistry
                .getService(DefaultServiceManager.class).getReportStyleSheet(ReportTypeE.PURCHASE_ORDER);
        List<ReportFileComplete> styleSheets = filterStyleSheetWithReportConfiguration(result,
                ReportTypeE.PURCHASE_ORDER);
        if (styleSheets.isEmpty()) {
            throw new Exception("No Style Sheet for Purchase Order found");
        }
        
        // The order is passed by id; the third constructor argument is always false here.
        PurchaseOrderReportConfiguration config = new PurchaseOrderReportConfiguration(new PurchaseOrderReference(
                order.getId()), s.getPoOrderIncludeCosts(), Boolean.valueOf(false));
        config.setStylesheet(styleSheets.get(0));
        config.setTitle(Words.PurchaseOrder);
        config.setFormat(ReportingOutputFormatE.PDF);
        PegasusFileComplete r = ServiceManagerRegistry
                .getService(OrderReportServiceManager.class).createPurchaseOrderSheet(config).getValue();
        try {
            // The generated file is only previewed; no printer is chosen in this method.
            PrintPopupToolkit.previewFile(r);
        } catch (ClientGetFromServerException e) {
            // The preview failure is rewrapped and then caught in performAction, which shows only
            // its message.
            throw new ClientCreateReportException("IO Exception", null);
        }
    }
    
}
