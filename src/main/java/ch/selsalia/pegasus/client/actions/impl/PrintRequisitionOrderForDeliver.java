/*
 * Prints the delivery sheet of a requisition order on the printer configured for its delivering
 * cost center. The stylesheet lookup runs first and throws when no stylesheet remains, even if no
 * printer is configured. With a printer name, the sheet is generated as a signed PDF and printed
 * once in landscape. When the delivering cost center is not internal or has no printer name,
 * nothing is printed and no error is raised.
 */
package ch.selsalia.pegasus.client.actions.impl;

import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Component;
import java.util.List;

import javax.print.PrintService;

public class PrintRequisitionOrderForDeliver extends ActionWithStyleSheet {
    
    @Override
    public void performAction(Component source, ProgressListener l, Object... objects) throws Exception {
        if (l != null) {
            l.stateChanged(Words.PrintRequisitionOrderSheet);
        }
        
        RequisitionOrderComplete order = (RequisitionOrderComplete) objects[0];
        // May be null; the printer lookup below then yields no printer.
        CostCenterComplete deliveredBy = order.getDeliveredBy();
        
        SearchResult<ReportFileComplete> r = ServiceManagerRegistry
                .getService(DefaultServiceManager.class).getReportStyleSheet(ReportTypeE.REQUISITION_ORDER_DELIVER);
        List<ReportFileComplete> styleSheets = filterStyleSheetWithReportConfiguration(r,
                ReportTypeE.REQUISITION_ORDER_DELIVER);
        if (styleSheets.isEmpty()) {
            throw new Exception("No Style Sheet for Requisition Order Deliver Sheet found");
        }
        
        // Only an InternalCostCenterComplete supplies a printer name, and the instanceof test is
        // already false for null. Example: an external cost center gives null, so the block below
        // is skipped.
        String defaultPrinter = deliveredBy != null && deliveredBy instanceof InternalCostCenterComplete ? ((InternalCostCenterComplete) deliveredBy)
                .getDefaultRequisitionDeliverPrinter() : null;
                PrintService service = null;
                // only printed if the delivering cost center has a printer configured
                if (defaultPrinter != null && !defaultPrinter.isEmpty()) {
                    // An unknown printer name throws a ServiceException here, outside the try, so
                    // it reaches the caller.
                    service = PrinterToolkit.converterStringToPrintService(defaultPrinter);
                    if (service == null) {
                        throw new ServiceException("Printer not found");
                    }
                    
                    RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
                    // The whole order object is passed, not a reference built from its id.
                    config.setDto(order);
                    config.setSigned(true);
                    config.setFormat(ReportingOutputFormatE.PDF);
                    config.setStylesheet(styleSheets.get(0));
                    // The department on the sheet is the same cost center that chose the printer.
                    config.setDeliverDepartment(deliveredBy);
                    
                    try {
                        PegasusFileComplete sheet = ServiceManagerRegistry
                                .getService(OrderReportServiceManager.class).createRequisitionOrderDeliverSheet(config)
                                .getValue();
                        PrintConfigurationComplete printConfig = new PrintConfigurationComplete();
                        printConfig.setLandscape(true);
                        // A false result raises a ServiceException inside the try, so it is caught
                        // just below.
                        if (!PrintPopupToolkit.printFile(sheet, "", service, printConfig, false, 1)) {
                            throw new ServiceException("Printing failed");
                        }
                    } catch (ServiceException e) {
                        e.printStackTrace();
                        // Passed on as a call failure, which the callers report as an unprinted
                        // sheet of an order that was created.
                        throw new ClientServerCallException(e);
                    }
                }
    }
}
