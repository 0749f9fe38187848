/*
 * Builds the popup body that prints a barcode sheet for one store. insertElements adds an
 * include-positions checkbox below the inherited report controls, and the inner Layout class
 * places it under them. The job from getJob builds a stock report configuration for the node's
 * store, asks the store report service for a PDF, and passes the returned file to processFile. The
 * filter chain, values, current node and batch job are all left empty or null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.storelabel;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Collections;

public class PrintStoreBarcodeSheetComponent extends DefaultScrollablePrintPopup2<StoreLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * Created in insertElements and null before that and after kill; setEnabled and
     * removeInheritedComponents use it without a null check, so both need insertElements to have
     * run first.
     */
    private TitledItem<CheckBox> includePositions;
    private Node<StoreLight> node;

    public PrintStoreBarcodeSheetComponent(Node<StoreLight> node) {
        // The report type passed up fixes the inherited report selection to store barcode reports.
        super(false, false, ReportTypeE.STORE_BARCODE);
        this.node = node;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Always empty, and updateConfiguration ignores whatever it is given.
        return new FilterChainConfiguration();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        includePositions.setEnabled(isEnabled);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        includePositions.setVisible(false);
    }

    @Override
    public void kill() {
        // Returning early on a second call keeps super.kill and the checkbox's kill from running
        // twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        // This check covers a kill that arrives before insertElements created the checkbox.
        if (includePositions != null) {
            includePositions.kill();
        }
        includePositions = null;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();

        includePositions = new TitledItem<>(
                new CheckBox(), Words.IncludeStorePosition, TitledItem.TitledItemOrientation.EAST);
        getViewContainer().add(includePositions);

        // This reapplies the current enabled state so the newly added checkbox matches the rest of
        // the popup.
        setEnabled(isEnabled());
    }

    @Override
    public String getTitleString() {
        return Words.Store;
    }

    @Override
    public String getTitleValue() {
        // The title value is the name of the store in the node given to the constructor.
        return node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    // Places the position checkbox below the inherited print components
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // The checkbox starts one border below the inherited components; for example, if they
            // end at 120 and the border is 10, it is placed at y 130.
            int y = layoutInheritedComponents(parent) + border;

            if (includePositions != null) {
                includePositions.setLocation(border, y);
                includePositions.setSize(includePositions.getPreferredSize());

            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height is the inherited height plus border, checkbox height and border; for
            // example, 200 + 10 + 20 + 10 gives 240, and the width is always 250.
            int h = getInheritedComponentsHeight();
            int w = 250;

            if (includePositions != null) {
                h += border;
                h += includePositions.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back, because the job reads the checkbox directly.
        return new Object[] {};

    }

    @Override
    public ThreadSafeExecutable getJob() {

        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StoreLight value = node.getValue();
                // The configuration takes its stylesheet from the selected report, always asks for
                // PDF, and names only this store by its id.
                StockReportConfiguration config = new StockReportConfiguration();
                config.setStylesheet(getSelectedReport());
                config.setFormat(ReportingOutputFormatE.PDF);
                config.setIncludedStores(Collections.singletonList(new StoreReference(value.getId())));
                config.setIncludePositions(includePositions.getElement().isChecked());

                PegasusFileComplete t = ServiceManagerRegistry.getService(
                        StoreReportServiceManager.class).createStockBarcode(config).getValue();
                // The returned file is passed to the inherited processFile, and a node holding
                // true then reports success.
                processFile(t);

                Node<Boolean> b = new Node<>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintStoreBarcodeSheetComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component uses the same id, 0.
                return 0L;
            }

        };
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // Always returns null, as does createBatchJob.
        return null;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
