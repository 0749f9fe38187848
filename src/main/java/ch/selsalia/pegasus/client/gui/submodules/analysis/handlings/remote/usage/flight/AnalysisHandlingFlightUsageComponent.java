/*
 * Exports a handling-cost flight usage report for a chosen time period. addOptionItems adds a
 * period chooser, preset to a span at the current time. doProcessData runs on a ThreadSafeLoader:
 * it commits the chooser, collects every item from the inherited iterator, asks
 * SupplyReportServiceManager for the flight report and downloads the returned file. It then copies
 * the file onto the selected file and, if preview was asked for, opens it. setInnerPopUp turns on
 * the popup's preview button, the option whose state doProcessData reads through
 * popup.isPreview().
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.handlings.remote.usage.flight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.utils.ExcelRow;

import java.awt.Component;
import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class AnalysisHandlingFlightUsageComponent extends DefaultExportAnalysisComponent<HandlingCostComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Created in addOptionItems and read inside doProcessData, so the options must be built before
     * processing starts.
     */
    private TitledDateTimePeriodChooser chooser;

    public AnalysisHandlingFlightUsageComponent(AnalysisSmartExternalOpenTool<HandlingCostComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<TimestampPeriodComplete> node = new Node<TimestampPeriodComplete>();
        // Each end reads the clock separately, so the default period starts now and may end a
        // millisecond later.
        node.setValue(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()),
                new Timestamp(System.currentTimeMillis())), 0);
        chooser = new TitledDateTimePeriodChooser(node);
        // Registered under the key "period".
        addOptionsItem(new DateTimePeriodEditorAnalysisItem(chooser, "period"));
    }

    @Override
    public boolean validateContent() {
        return true;
    }

    @Override
    protected String getProgressText() {
        // The progress text is the Print word with a capital first letter.
        return WordsToolkit.toCapitalLetter(Words.Print);
    }

    @Override
    public String getTitleString() {
        return Words.FlightProductUsage;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 popUp) {
        super.setInnerPopUp(popUp);
        // The parent stores the popup first, then preview is enabled on that same popup.
        popUp.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    protected List<ExcelRow> createRow(HandlingCostComplete next) throws ClientServerCallException {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component component) {
        return super.isInnerComponent(component);
    }

    @Override
    public void doProcessData() {
        // The work is wrapped so that ThreadSafeLoader can run it, with this component as the
        // owner and, through getInvoker, as the invoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                Date date = null;
                TimestampPeriodComplete period = null;
                // Commits the chooser's node before the period is read, so getTimePeriod sees the
                // committed state.
                chooser.getNode().commitThis();
                period = chooser.getTimePeriod();
                List<HandlingCostComplete> references = new ArrayList<HandlingCostComplete>();
                // Drains the inherited iterator into a list; if there are no items, an empty list
                // is still sent to the server.
                Iterator<HandlingCostComplete> iterator = getIterator();
                while (iterator.hasNext()) {
                    references.add(iterator.next());
                }
                SupplyReportServiceManager service = ServiceManagerRegistry
                        .getService(SupplyReportServiceManager.class);
                // The wrapper's value is cast to PegasusFileComplete, and a value of any other
                // type throws ClassCastException out of loadData.
                PegasusFileComplete file = (PegasusFileComplete) service
                        .getHandlingCostFlightsReport(new ListWrapper(references), period).getValue();
                // Downloads with no transfer listeners, then copies the download onto the user's
                // chosen file; FileUtils.copyFile overwrites a file that already exists there.
                File download = FileTransferUtil.download(file, new FileTransferListener[0]);
                FileUtils.copyFile(download, getSelectedFile());
                if (popup.isPreview()) {
                    // Preview failures are caught and shown in an error dialog after the file is
                    // already written, while download and copy failures are not caught here and
                    // leave loadData.
                    try {
                        PrintPopupToolkit.previewFile(getSelectedFile());
                    } catch (Exception e) {
                        InnerPopupFactory.showErrorDialog(e, AnalysisHandlingFlightUsageComponent.this);
                    }
                }
                // No node is returned; the result of the run is the written file.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return AnalysisHandlingFlightUsageComponent.this;
            }

            @Override
            public long getID() {
                // Always reports the fixed id 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }
}
