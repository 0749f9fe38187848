/*
 * Builds a trade goods usage report for the products supplied by the analysis tool over a time
 * period the user picks, and writes it to the file the user selected. addOptionItems must run
 * before doProcessData, because it creates the chooser that the background load reads.
 * doProcessData wraps the work in a ThreadSafeExecutable and hands it to ThreadSafeLoader. That
 * work asks the supply report service for the report, downloads the returned file and copies it to
 * the chosen target. If the popup is in preview mode, the copied file is then opened for preview.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage.tradegoods;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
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

public class AnalysisProductTradeGoodsUsageComponent extends DefaultExportAnalysisComponent<ProductComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Set only by addOptionItems and read inside loadData, so it stays null until the option items
     * have been added.
     */
    TitledDateTimePeriodChooser chooser;

    public AnalysisProductTradeGoodsUsageComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

        Node<TimestampPeriodComplete> dateNode = new Node<TimestampPeriodComplete>();
        // Both ends of the starting period are set to the current time, so the chooser opens on a
        // zero-length range until the user edits it.
        dateNode.setValue(new TimestampPeriodComplete(new Timestamp(
                System.currentTimeMillis()), new Timestamp(System
                .currentTimeMillis())), 0L);
        chooser = new TitledDateTimePeriodChooser(dateNode);

        addOptionsItem(new DateTimePeriodEditorAnalysisItem(chooser, "period"));
    }

    @Override
    public boolean validateContent() {
        // Any period is accepted, so processing starts without an input check.
        return true;
    }

    @Override
    protected String getProgressText() {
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
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Enables the preview choice that loadData checks through popup.isPreview() after the
        // report file has been written.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns no values because the result is delivered as a file, not through the popup.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void doProcessData() {

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {

                Date date = null;

                TimestampPeriodComplete ts = null;
                // The node is committed before the period is read, so edits still pending in the
                // chooser are part of the requested period.
                chooser.getNode().commitThis();
                ts = chooser.getTimePeriod();

                // Only the product ids go to the server, each wrapped as a ProductReference; if
                // the iterator is empty, an empty list is sent.
                ArrayList<ProductReference> references = new ArrayList<>();
                Iterator<ProductComplete> s = getIterator();
                while (s.hasNext()) {
                    references.add(new ProductReference(s.next().getId()));
                }

                SupplyReportServiceManager service = ServiceManagerRegistry
                        .getService(SupplyReportServiceManager.class);

                // The server builds the report from the references and the period, and getValue
                // unwraps the file description that is then downloaded to a local file.
                PegasusFileComplete file = service.getProductTradeGoodsUsageReport(
                        new ListWrapper<>(references), ts).getValue();
                File f = FileTransferUtil.download(file, new FileTransferListener() {

                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                        // NOP
                    }

                    @Override
                    public void exceptionOccurred(Exception exception) {
                        // NOP
                    }
                });
                // FileUtils.copyFile overwrites an existing target, so a file the user picked
                // again is replaced by the new report.
                FileUtils.copyFile(f, getSelectedFile());
                // The report is already written at this point, so a failed preview only shows an
                // error dialog and does not fail the load.
                if (popup.isPreview()) {
                    try {
                        PrintPopupToolkit.previewFile(getSelectedFile());
                    }
                    catch (Exception e) {
                        InnerPopupFactory.showErrorDialog(e,
                                AnalysisProductTradeGoodsUsageComponent.this);
                    }
                }

                // No node is returned because the selected file is the only output.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component itself acts as the invoker for the loader.
                return AnalysisProductTradeGoodsUsageComponent.this;
            }

        };
        ThreadSafeLoader.run(run);

    }

    @Override
    protected List<ExcelRow> createRow(ProductComplete next)
            throws ClientServerCallException {
        return null;
    }

}
