/*
 * Shows a print popup for the deliver worksheet of one requisition order, with a department
 * filter, a store filter and a signed checkbox, all bound to a report configuration node. Before
 * the popup is shown, loadRequisitionData fetches the complete order and the article of each
 * position, and collects the distinct deliver departments. insertElements fills the department
 * combo with those departments plus an All entry. Picking a department rebuilds the store combo
 * from the cached articles through createStoreList. When the print job runs, getJob commits the
 * configuration, adds the chosen stylesheet and the order, and hands the sheet returned by the
 * report service to processFile, while the signed flag also travels through
 * FilterChainConfiguration properties.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.deliverworksheet;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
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
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets you print the deliver worksheet of a requisition order
 *
 */
public class PrintDeliverWorksheetComponent extends DefaultScrollablePrintPopup2<RequisitionOrderLight> {

    private static final long serialVersionUID = 1L;
    /**
     * The order passed in; its id is used to load the complete order, and its value becomes the
     * dto of the report configuration.
     */
    private Node<RequisitionOrderLight> requisitionOrder;
    @SuppressWarnings("unused")
    private RequisitionOrderComplete completeOrder;
    /**
     * View node whose children are the distinct deliver departments; it stays unset if a server
     * call in loadRequisitionData fails.
     */
    private Node allDepartments;
    /**
     * Wraps a fresh RequisitionOrderReportConfiguration; the checkbox and both combos edit its
     * children, and getJob commits it before reading its value.
     */
    private Node<RequisitionOrderReportConfiguration> configNode;

    private TitledItem<CheckBox> sign;
    private TitledItem<ComboBox> department;
    private TitledItem<ComboBox> store;

    private RowModel<RequisitionOrderLight> rowModel;

    /**
     * One article per order position, in position order, so an article shared by two positions
     * appears twice; createStoreList reads it and a failed load empties it.
     */
    private List<BasicArticleComplete> articles = new ArrayList<BasicArticleComplete>();

    /**
     * Build a print component
     *
     * @param order the node containing the dto
     * @param rowModel
     *            the row model displaying the object
     */
    public PrintDeliverWorksheetComponent(Node<RequisitionOrderLight> order, RowModel<RequisitionOrderLight> rowModel) {
        super(false, false, ReportTypeE.REQUISITION_ORDER_DELIVER);
        this.requisitionOrder = order;
        this.rowModel = rowModel;
        RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
        // Loading is handed to loadBeforeShowing instead of running here; insertElements and
        // createStoreList rely on the articles and departments it fills.
        loadBeforeShowing(() -> loadRequisitionData());
    }

    /**
     * Load the required dependencies for this window
     */
    @SuppressWarnings("unchecked")
    private void loadRequisitionData() {
        try {
            RequisitionOrderComplete requisition;
            // A set, so a department shared by several articles is listed once, as far as
            // CostCenterComplete equality allows.
            Set<CostCenterComplete> usedCostCenters = new HashSet<CostCenterComplete>();
            ViewNode<CostCenterComplete> retNode = new ViewNode<CostCenterComplete>("");
            requisition = ServiceManagerRegistry.getService(OrderServiceManager.class)
                    .getRequisitionOrderByReference(
                            new RequisitionOrderReference(requisitionOrder.getValue().getId())).getValue();
            completeOrder = requisition;
            // Each position costs one more server call; articles with no default deliver
            // department are still kept so their stores appear under All, but they add no
            // department.
            for (RequisitionOrderPositionComplete o : requisition.getOrderPositions()) {
                BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(new BasicArticleReference(o.getArticle().getId())).getValue();
                articles.add(artC);
                if (artC.getDefaultRequisitionDeliverDepartment() != null) {
                    usedCostCenters.add(artC.getDefaultRequisitionDeliverDepartment());
                }
            }

            for (CostCenterComplete cc : usedCostCenters) {
                Node<CostCenterComplete> nc = INodeCreator.getDefaultImpl().getNode4DTO(cc, false, true);
                // Each child is inserted at index 0 ahead of the earlier ones, so the list follows
                // the set's iteration order reversed and is not sorted.
                retNode.addChild(nc, 0);
            }
            allDepartments = retNode;
        } catch (ClientServerCallException e) {
            // On a failed call the partial article list is dropped, so the store combo then offers
            // only All.
            e.printStackTrace();
            articles.clear();
        }

    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());

        sign = new TitledItem<>(new CheckBox(configNode.getChildNamed(RequisitionOrderReportConfiguration_.signed)),
                Words.Signed,
                TitledItem.TitledItemOrientation.EAST);

        getViewContainer().add(sign);

        department = new TitledItem<>(
                new ComboBox(configNode
                        .getChildNamed(RequisitionOrderReportConfiguration_.deliverDepartment),
                        null,
                        ConverterRegistry.getConverter(CostCenterConverter.class), false, true),
                Words.DeliveredByDepartment, TitledItem.TitledItemOrientation.NORTH);
        store = new TitledItem<>(new ComboBox(configNode.getChildNamed(RequisitionOrderReportConfiguration_.deliverStore),
                null,
                ConverterRegistry.getConverter(StoreViewConverter.class), false, true), Words.DeliverStore,
                TitledItem.TitledItemOrientation.NORTH);

        // The listener is added before All is selected below, so that selection can reach
        // itemStateChanged and fill the store combo for the first time.
        department.getElement().addItemListener(this);

        department.getElement().refreshPossibleValues(allDepartments);
        // All is a plain string, not a Node; itemStateChanged treats any non-Node selection as no
        // department filter.
        department.getElement().addItem(Words.All);
        department.getElement().setSelectedItem(Words.All);

        getViewContainer().add(department);
        getViewContainer().add(store);

        createComponents();

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        super.itemStateChanged(e);
        // The null check covers events that arrive through the superclass before insertElements
        // has built the department combo.
        if (department != null && e.getSource() == department.getElement()) {
            // Only SELECTED events count, so a change of department rebuilds the store list once
            // and not again for the deselection.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Node stores;
                // A department node limits the stores to that department's articles, while All
                // passes null and collects the stores of every article.
                if (e.getItem() instanceof Node) {
                    Node<CostCenterComplete> dep = (Node<CostCenterComplete>) e.getItem();
                    stores = createStoreList(dep.getValue());
                } else {
                    stores = createStoreList(null);
                }
                // The store combo is refilled and reset to All on every department change, so an
                // earlier store choice is discarded.
                store.getElement().refreshPossibleValues(stores);
                store.getElement().addItem(Words.All);
                store.getElement().setSelectedItem(Words.All);
            }
        }

    }

    /**
     * Collects the distinct stores of REQUISITION_DELIVER store conditions that have a position
     * with a store, over the articles whose default deliver department equals the given one, or
     * over every article when it is null. Articles without a department only count under null.
     * Example: two articles of department A with stores S1 and S2 and one of B with S2 give {S1,
     * S2} for A, {S2} for B and {S1, S2} for null.
     */
    public Node createStoreList(CostCenterComplete selectedCostCenter) {
        Set<StoreLight> usedStores = new HashSet<StoreLight>();
        ViewNode<StoreLight> retNode = new ViewNode<StoreLight>("");
        for (BasicArticleComplete bac : articles) {

            if (selectedCostCenter == null
                    || selectedCostCenter.equals(bac.getDefaultRequisitionDeliverDepartment())) {

                for (StoreConditionComplete sc : bac.getStoreConditions()) {
                    if (sc.getType() == StoreConditionTypeE.REQUISITION_DELIVER && sc.getPosition() != null
                            && sc.getPosition().getStore() != null) {
                        usedStores.add(sc.getPosition().getStore());
                    }
                }
            }
        }

        for (StoreLight cc : usedStores) {
            Node<StoreLight> nc = INodeCreator.getDefaultImpl().getNode4DTO(cc, false, true);
            retNode.addChild(nc, 0);
        }

        return retNode;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // load filter data
        for (String[] s : conf.getProperties()) {
            // Each property is read as a name and value pair, so every array needs at least two
            // entries.
            String n = s[0];
            String v = s[1];

            // Boolean.valueOf gives true only for "true" in any case; every other value, null
            // included, gives false.
            Boolean b = Boolean.valueOf(v);

            if (n.equals("signed")) {
                sign.getElement().setChecked(b);

            }
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        sign.setEnabled(isEnabled);

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();

        // Stored as the text "true" or "false", the form updateConfiguration parses back.
        conf.addProperty("signed", "" + sign.getElement().isChecked());

        return conf;
    }

    @Override
    protected String getProgressText() {
        return WordsToolkit.toCapitalLetter(Words.Print);
    }

    @Override
    public String getTitleString() {
        return Words.OrderNo;
    }

    @Override
    public String getTitleValue() {
        // Concatenating with an empty string turns the number into text, so a null number shows as
        // "null".
        return requisitionOrder.getChildNamed(RequisitionOrderLight_.number).getValue() + "";
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Turns on the preview button of the popup this component sits in.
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
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Repeated calls return here; clearing sign afterwards makes the layout and the show and
        // hide methods skip this component's own fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (sign != null) {
            sign.kill();
        }
        sign = null;

    }

    /**
     * Stacks the inherited components, then the department combo, the store combo and the
     * checkbox, separated by border, but only while sign is set, that is after insertElements and
     * before kill.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // y starts at the bottom of the inherited components.
            int y = layoutInheritedComponents(parent);

            if (sign != null) {

                department.setLocation(border, y + border);
                department.setSize(parent.getWidth() - (2 * border),
                        (int) department.getPreferredSize().getHeight());

                // The store row starts below the department row, with the border added at
                // setLocation.
                y = department.getY() + department.getHeight();

                store.setLocation(border, y + border);
                store.setSize(parent.getWidth() - (2 * border),
                        (int) store.getPreferredSize().getHeight());

                y = store.getY() + store.getHeight();

                sign.setLocation(border, y + border);
                sign.setSize(sign.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Example: inherited height 100, border 5 and row heights 20, 25 and 25 give 100 + 5 +
            // 20 + 5 + 25 + 5 + 25 + 5 = 190, at a fixed width of 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            if (sign != null) {

                h += sign.getPreferredSize().getHeight();
                h += border;

                h += department.getPreferredSize().getHeight();
                h += border;

                h += store.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (sign != null) {
            sign.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (sign != null) {
            sign.setVisible(false);
        }
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        super.enterPressed(isOK);
        // Asks the row view to repaint within 32 ms and to lay out again, so the row reflects the
        // print.
        rowModel.getView().repaint(32L);
        rowModel.getView().revalidate();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                ReportFileComplete file = getSelectedReport();
                // Commit runs before getValue so that the checkbox and combo edits are part of the
                // configuration sent to the server.
                configNode.commit();
                RequisitionOrderReportConfiguration config = configNode.getValue();
                config.setStylesheet(file);
                config.setDto(requisitionOrder.getValue());
                // The unit is always taken from the order; this flag has no control in the popup.
                config.setUseUnitFromOrder(true);

                PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                        .createRequisitionOrderDeliverSheet(config).getValue();

                processFile(t);

                // The job reports success through a node holding true.
                ViewNode<Boolean> ret = new ViewNode<>("batchReturn");

                ret.setValue(true, 0);

                rowModel.getView().repaint(32L);
                rowModel.getView().revalidate();

                return ret;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintDeliverWorksheetComponent.this;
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

    @Override
    public BatchJob<RequisitionOrderLight> createBatchJob(Node<RequisitionOrderLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
