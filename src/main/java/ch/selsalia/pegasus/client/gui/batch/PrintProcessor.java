/*
 * Holds the printer, the print configuration, the dialog flag and the copy count for one print
 * job, and passes them to PrintPopupToolkit. Previewing ignores all of these settings; only
 * printFile uses them. The jobName argument is not stored.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;

import javax.print.PrintService;

public class PrintProcessor {

    private PrintService printer;
    private PrintConfigurationComplete config;
    private boolean showPrintDialog;
    private int copies;

    public PrintProcessor(String jobName, PrintService printer, PrintConfigurationComplete config,
            boolean showPrintDialog,
            int copies) {
        this.printer = printer;
        this.config = config;
        this.showPrintDialog = showPrintDialog;
        this.copies = copies;
    }

    public void processReturnValue(String t) {}

    public boolean previewFile(PegasusFileComplete file) throws Exception {
        PrintPopupToolkit.previewFile(file);
        return true;
    }

    public boolean printFile(PegasusFileComplete file) throws Exception {
        // Returns whatever PrintPopupToolkit reports for the print.
        return PrintPopupToolkit.printFile(file, "", printer, config,
                showPrintDialog,
                copies);
    }
}
