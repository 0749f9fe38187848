/*
 * Shows a print popup for one requisition order and produces that order's changes report from it.
 * The constructor wraps a fresh report configuration in a node and schedules a load to run before
 * the popup is shown. That load fetches the complete order and each ordered article from the
 * server, and gathers the distinct default delivery departments into a view node. When the print
 * job runs, it fills the configuration with the selected report and the order, has the report
 * service build the file, hands the file to processFile and repaints the row view.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.changes;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrintRequisitionChangesComponent extends DefaultScrollablePrintPopup2<RequisitionOrderLight> {

    private static final long serialVersionUID = 1L;
    private Node<RequisitionOrderLight> requisitionOrder;
    private RequisitionOrderComplete completeOrder;
    private Node allDepartments;

    private Node<RequisitionOrderReportConfiguration> configNode;
    private RowModel<RequisitionOrderLight> rowModel;

    private List<BasicArticleComplete> articles = new ArrayList<BasicArticleComplete>();

    public PrintRequisitionChangesComponent(Node<RequisitionOrderLight> requisitionOrder,
            RowModel<RequisitionOrderLight> rowModel) {
        // Fixes the report type this popup handles to the requisition-order-changes report.
        super(false, false, ReportTypeE.REQUISITION_ORDER_CHANGES);
        this.requisitionOrder = requisitionOrder;
        this.rowModel = rowModel;
        // A default configuration is wrapped in a node so the print job can commit pending edits
        // to it and read the value back each time it runs.
        RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
        // The server calls are deferred to loadBeforeShowing so they run before the popup appears
        // instead of inside the constructor.
        loadBeforeShowing(() -> {
            loadRequisitionData();
        });
    }

    /**
     * Loads the complete order by the light order's id, then fetches every position's article in
     * turn, one server call per position, and appends it to articles. Articles without a default
     * delivery department are skipped, and the HashSet keeps only one entry when several articles
     * share a department. On a ClientServerCallException the trace is printed and allDepartments
     * is left unchanged, which is null on a first load. By then completeOrder may already be set
     * and articles may be partly filled.
     */
    private void loadRequisitionData() {
        try {
            Set<CostCenterComplete> usedCostCenters = new HashSet<>();
            ViewNode<CostCenterComplete> retNode = new ViewNode<>("");
            RequisitionOrderComplete requisition = ServiceManagerRegistry
                    .getService(OrderServiceManager.class).getRequisitionOrderByReference(
                            new RequisitionOrderReference(requisitionOrder.getValue().getId())).getValue();
            completeOrder = requisition;
            // collect the default deliver departments of all ordered articles
            for (RequisitionOrderPositionComplete o : requisition.getOrderPositions()) {
                BasicArticleComplete artC = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(o
                                .getArticle()
                                .getId())).getValue();
                articles.add(artC);
                if (artC.getDefaultRequisitionDeliverDepartment() != null) {
                    usedCostCenters.add(artC.getDefaultRequisitionDeliverDepartment());
                }
            }

            // Each department becomes a child of the unnamed view node, in the set's iteration
            // order, which is not the order of the positions.
            for (CostCenterComplete cc : usedCostCenters) {
                Node<CostCenterComplete> nc = INodeCreator.getDefaultImpl().getNode4DTO(cc, false, true);
                retNode.addChild(nc, 0L);
            }
            allDepartments = retNode;
        }
        catch (ClientServerCallException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void insertElements() {
        // The layout is installed before the components are created, so the layout lays them out
        // as they are added.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            Boolean.valueOf(v);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.OrderNo;
    }

    @Override
    public String getTitleValue() {
        // Prefixing the empty string turns the number into text; a missing value shows as "null".
        return "" + requisitionOrder.getChildNamed(RequisitionOrderLight_.number).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Returns early on a second call so the base teardown runs only once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Stacks the inherited components. The preferred size is a fixed width of 250, and a height of
     * the components' total height plus one border.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            return new Dimension(w, h);
        }
    };

    @Override
    public void enterPressed(PopupAction isOK) {
        super.enterPressed(isOK);
        // Requests a repaint within 32 ms and a revalidation of the row table, so the row reflects
        // the result once the popup is confirmed.
        rowModel.getView().repaint(32);
        rowModel.getView().revalidate();
    }

    @Override
    public BatchJob<RequisitionOrderLight> createBatchJob(Node<RequisitionOrderLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The job runs against this popup as its RemoteLoader and reports the fixed id 0.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = getSelectedReport();
                // Commit first so edits still pending in the node reach the configuration object
                // before it is read.
                configNode.commit();
                RequisitionOrderReportConfiguration config = configNode.getValue();
                // The selected report file serves as the stylesheet, and the light order is the
                // subject of the report.
                config.setStylesheet(file);
                config.setDto(requisitionOrder.getValue());
                PegasusFileComplete t = null;
                t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                        .createRequisitionOrderChanges(config).getValue();
                // The generated file goes to processFile. The returned Boolean node only signals
                // that the job completed.
                processFile(t);
                ViewNode<Boolean> ret = new ViewNode<Boolean>("batchReturn");
                ret.setValue(true, 0L);
                rowModel.getView().repaint(32);
                rowModel.getView().revalidate();
                return ret;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRequisitionChangesComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<RequisitionOrderLight> getCurrentNode() {
        return requisitionOrder;
    }

}
