/*
 * Shows a print popup for a single flight that, when printing starts, lets the user choose a local
 * file, uploads it to the IMPORT file category and asks the flight report service to print the
 * scanning report for that flight with the uploaded file. The constructor builds the layout and
 * components at once from the flight DTO. startPrinting runs the superclass steps first and then
 * schedules a ThreadSafeExecutable through ThreadSafeLoader, so the file choice, upload and
 * service call all happen inside that job's loadData. The job returns no node, and the upload
 * listener ignores every event.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.scanning;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.List;

import ch.selsalia.pegasus.client.gui.table.commiter.ClientFileTransferListener;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.FlightPrintConfigurationComplete;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PrintScanningComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Flight DTO given at construction; its outbound code is the title value and its id the
     * reference sent to the server.
     */
    FlightLight currentFlight;

    public PrintScanningComponent(FlightLight currentFlight) {
        super(true, false);
        this.currentFlight = currentFlight;
        getViewContainer().setLayout(new PrintScanningComponent.Layout());
        createComponents();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // Returns a new, empty flight print configuration on every call.
        return new FlightPrintConfigurationComplete();
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The title value is the outbound code of the flight.
        return currentFlight.getOutboundCode();
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    protected String getProgressText() {
        return "Remove Retail inMotion Transactions";
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns two null slots for every PopupAction.
        return new Object[2];
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();

    }

    @Override
    protected void startPrinting() {
        // The superclass part of printing runs first; the upload job is only created afterwards.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The file chooser is opened from within loadData, so the file is chosen as part
                // of the job.
                File selectedFile = FileChooserUtil.loadFile();
                if (selectedFile == null) {
                    return null;
                }
                // The upload is filed under FileCategoryE.IMPORT.
                FileCommitter committer = new FileCommitter(selectedFile, FileCategoryE.IMPORT);
                // Status changes and completion are ignored; an exception from the transfer is
                // kept and rethrown once commit returns.
                final Exception[] transferError = new Exception[1];
                committer.commit(new ClientFileTransferListener() {

                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                    }

                    @Override
                    public void fileUploaded(File file, PegasusFileComplete ref) {
                    }

                    @Override
                    public void fileDownloaded(File file) {
                    }

                    @Override
                    public void exceptionOccurred(Exception exception) {
                        transferError[0] = exception;
                    }
                });
                if (transferError[0] != null) {
                    throw transferError[0];
                }
                // The remote reference is read right after commit returns and is used as the file
                // argument of the report call.
                PegasusFileComplete pegasusFile = committer.getRemoteRef();
                FlightReportServiceManager manager = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class);
                // The flight is sent only as a FlightReference built from its id.
                manager.printScanningReport(new FlightReference(currentFlight.getId()), pegasusFile);
                // Returns null, so the job yields no result node.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintScanningComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup uses id 0.
                return 0;
            }
        };
        // The job is handed to ThreadSafeLoader instead of running directly in startPrinting.
        ThreadSafeLoader.run(run);
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is the inherited components' height plus one border; width is 0.
            int h = getInheritedComponentsHeight();
            h += PrintScanningComponent.this.border;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int h = layoutInheritedComponents(parent);
            h += PrintScanningComponent.this.border;
        }
    }
}
