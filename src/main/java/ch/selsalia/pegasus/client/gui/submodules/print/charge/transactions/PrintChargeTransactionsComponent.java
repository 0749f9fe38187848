/*
 * Shows a popup panel that requests a stock transaction report for one article charge as an XLSX
 * file. The panel has no input fields of its own, and its Layout only arranges the components the
 * superclass adds. getJob returns an executable whose loadData fills a
 * StockTransactionSearchReportConfiguration with the STOCK_TRANSACTION type, the XLSX format, the
 * selected report as stylesheet and the whole charge value. It sends that configuration to the
 * store report service and passes the returned file to processFile. The constructor keeps the
 * charge node, and insertElements calls createComponents.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.charge.transactions;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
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
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockTransactionSearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintChargeTransactionsComponent extends DefaultScrollablePrintPopup2<ArticleChargeLight> {

    private static final long serialVersionUID = 1L;

    private Node<ArticleChargeLight> chargeNode;

    public PrintChargeTransactionsComponent(Node<ArticleChargeLight> currentNode) {
        // This constructor call takes five flags, one more than the label panel's call, together
        // with the STOCK_TRANSACTION report type.
        super(true, true, false, true, false, ReportTypeE.STOCK_TRANSACTION);
        this.chargeNode = currentNode;
    }

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // Every report is accepted, unlike the label panel, which filters reports by their
        // description.
        return true;
    }

    /**
     * No filter chain is used: updates are ignored and createFilterChainConfig supplies none.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The superclass receives the popup before the preview button is switched on.
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public String getTitleValue() {
        // The charge number is turned into text by concatenation, so a null number shows as
        // "null".
        return "" + this.chargeNode.getChildNamed(ArticleChargeLight_.number).getValue();
    }

    @Override
    public void createComponents() {
        super.createComponents();
        // The Layout is installed after the inherited components are built, and validate then lays
        // them out.
        getViewContainer().setLayout(new Layout());
        validate();
    }

    @Override
    public List<Component> getFocusComponents() {
        // No fields are added, so the focus order is exactly the superclass's order.
        return super.getFocusComponents();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public void kill() {
        // kill runs once, and with no fields of its own there is nothing to release beyond the
        // superclass.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The offset returned by layoutInheritedComponents is not needed because nothing is
            // placed below the inherited components.
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // While the loading animation is present, it decides the preferred size.
            if (PrintChargeTransactionsComponent.this.animation != null) {
                return PrintChargeTransactionsComponent.this.animation.getPreferredSize();
            }
            int h = getInheritedComponentsHeight();
            // The height is just that of the inherited components; width 100 is the same minimum
            // hint as in the label panel.
            return new Dimension(100, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete selectedReport = getSelectedReport();

                StockTransactionSearchReportConfiguration conf = new StockTransactionSearchReportConfiguration();
                conf.setReportType(ReportTypeE.STOCK_TRANSACTION);
                // The output format is fixed to XLSX whatever report the user selects; only the
                // stylesheet changes.
                conf.setFormat(ReportingOutputFormatE.XLSX);
                conf.setStylesheet(selectedReport);
                // The whole charge value is sent, whereas the label panel sends only an id
                // reference.
                conf.setCharge(PrintChargeTransactionsComponent.this.chargeNode.getValue());

                // The service returns a node whose value is the generated transaction file, which
                // processFile then handles.
                PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                        .createStoreTransactionReport(conf).getValue();

                processFile(t);

                // The node holding true is only the job's result; the file has already been
                // processed.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintChargeTransactionsComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<ArticleChargeLight> getCurrentNode() {
        return this.chargeNode;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public BatchJob<ArticleChargeLight> createBatchJob(Node<ArticleChargeLight> value, ThreadSafeExecutable job) {
        // No batch job is offered for transaction printing.
        return null;
    }

    @Override
    public void insertElements() {
        createComponents();
    }

}
