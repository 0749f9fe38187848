/*
 * Holds the print settings every printable type shares: the item to print, copy count, preview
 * flag, output format, printer and print dialog flag. Subclasses fix the item type and add their
 * own options.
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import javax.print.PrintService;

/**
 * @param <T> the type for which this config is
 */
public abstract class APrintConfigurationComplete<T extends ADTO> {

    /**
     * No initializer, so the count is 0 until set.
     */
    private int copies;

    /**
     * The annotation marks this field with the PROXYNODE mode of ClientLogicNodeMode.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private T item;

    /**
     * Defaults: preview on, PDF output, no printer and no print dialog.
     */
    private boolean reportPreview = true;
    private Resource.TargetFormat target = Resource.TargetFormat.PDF;
    private PrintService printer;
    private boolean withPrintDialog = false;

    public int getCopies() {
        return this.copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public T getItem() {
        return this.item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public boolean getReportPreview() {
        return reportPreview;
    }

    public void setReportPreview(boolean isReportPreview) {
        this.reportPreview = isReportPreview;
    }

    public Resource.TargetFormat getTarget() {
        return target;
    }

    public void setTarget(Resource.TargetFormat target) {
        this.target = target;
    }

    public PrintService getPrinter() {
        return printer;
    }

    public void setPrinter(PrintService printer) {
        this.printer = printer;
    }

    public boolean getWithPrintDialog() {
        return withPrintDialog;
    }

    public void setWithPrintDialog(boolean withPrintDialog) {
        this.withPrintDialog = withPrintDialog;
    }

}
