/*
 * Builds the form for printing daily delivery sheets of requisition orders and runs that report.
 * insertElements creates a delivery-date chooser, a department combo box, a store search field and
 * two check boxes. The private Layout stacks these controls below the inherited print components.
 * addInheritedComponents and removeInheritedComponents show and hide them together with the base
 * components. getJob returns a background job that copies the form values into a
 * RequisitionOrderReportConfiguration and asks the order report service for the file. The job then
 * either hands that file to processFile or shows a message. The filter-chain, batch, current-node
 * and getValues hooks return null or do nothing here.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.ops;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

public class PrintDeliverDailyOpsComponent extends DefaultScrollablePrintPopup2<RequisitionOrderLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Delivery date of the sheets. It starts at the current day when the form is built and is null
     * again after kill.
     */
    private TitledItem<DateChooser> selectedDate;
    /**
     * Combo box over internal cost centers, shown through CostCenterConverter. Its selection is
     * sent as the delivering department.
     */
    private TitledItem<ComboBox> department;
    /**
     * Store search field. Only the id of the selected StoreLight is sent to the service.
     */
    private TitledItem<SearchTextField2> storeSearch;
    /**
     * Starts checked in insertElements, so planned-only filtering is on unless the user clears it.
     */
    private TitledItem<CheckBox> includeOnlyPlannedOrders;
    private TitledItem<CheckBox> filterPositions;

    /**
     * Registers the requisition-order deliver report type with the print pop-up base.
     */
    public PrintDeliverDailyOpsComponent() {
        super(false, false, ReportTypeE.REQUISITION_ORDER_DELIVER);
    }

    @Override
    public void insertElements() {
        // Base components are created first because the Layout measures and places them before the
        // fields added below.
        createComponents();
        // Seeds the chooser with a node holding the current time as a java.sql.Date, so the
        // default date is today.
        selectedDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Date(System.currentTimeMillis()), false, false)),
                Words.DateSchedDelivery, TitledItem.TitledItemOrientation.NORTH);
        selectedDate.setVisible(true);
        // The combo box lists the InternalCostCenterComplete affix list. loadData later casts the
        // selected value to CostCenterComplete.
        department = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit
                .getAffixList(InternalCostCenterComplete.class), ConverterRegistry
                .getConverter(CostCenterConverter.class), true), Words.DeliverDepartment,
                TitledItem.TitledItemOrientation.NORTH);
        // Store search field wrapped in a fresh DTOProxyNode. loadData casts its node value to
        // StoreLight.
        storeSearch = new TitledItem<SearchTextField2>(SearchTextField2Factory.getStoreSearchField(true,
                new DTOProxyNode()), Words.DeliverStore, TitledItem.TitledItemOrientation.NORTH);
        includeOnlyPlannedOrders = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePlannedOrdersOnly,
                TitledItem.TitledItemOrientation.EAST);
        includeOnlyPlannedOrders.getElement().setChecked(true);
        filterPositions = new TitledItem<CheckBox>(new CheckBox(), Words.FilterPositionByDepartment,
                TitledItem.TitledItemOrientation.EAST);
        // The custom Layout places each child through its field reference, so the order of the add
        // calls below does not decide the positions.
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(selectedDate);
        getViewContainer().add(department);
        getViewContainer().add(storeSearch);
        getViewContainer().add(includeOnlyPlannedOrders);
        getViewContainer().add(filterPositions);
    }

    /**
     * Left empty because this form keeps its settings in its own fields rather than in a filter
     * chain.
     */
    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {

    }

    /**
     * Returns null because this form builds no filter chain.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // The visibility of the form's own fields follows the base components, so a caller that
        // shows the inherited components also shows these.
        selectedDate.setVisible(true);
        department.setVisible(true);
        storeSearch.setVisible(true);
        includeOnlyPlannedOrders.setVisible(true);
        filterPositions.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Hides the form's own fields together with the inherited components.
        selectedDate.setVisible(false);
        department.setVisible(false);
        storeSearch.setVisible(false);
        includeOnlyPlannedOrders.setVisible(false);
        filterPositions.setVisible(false);
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        // Returns exactly the base's answer; the fields added in this class are not checked
        // separately.
        if (super.isInnerComponent(c)) {
            return true;
        }
        return false;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // A new configuration is built on every run, so values from an earlier run do not
                // leak into the next one.
                RequisitionOrderReportConfiguration p = new RequisitionOrderReportConfiguration();
                p
                        .setStylesheet(PrintDeliverDailyOpsComponent.this
                                .getSelectedReport());
                // Each optional setting is copied only when the control holds a value. A cleared
                // control leaves that setting untouched on the new configuration.
                if (selectedDate.getElement().getSelectedDate() != null) {
                    p.setSelectedDate(new Date(selectedDate.getElement().getSelectedDate().getTime()));
                }
                if (storeSearch.getElement().getNode().getValue() != null) {
                    p.setDeliverStore(new StoreReference(((StoreLight) storeSearch.getElement().getNode()
                            .getValue()).getId()));
                }
                if (department.getElement().getNode().getValue() != null) {
                    p.setDeliverDepartment((CostCenterComplete) department.getElement().getNode().getValue());
                }
                // Replaces the selected date with the start date of a one-day PeriodComplete from
                // that date to the same date. Any normalisation PeriodComplete applies to its
                // start date is thereby applied to the chosen day.
                if (p.getSelectedDate() != null) {
                    p.setSelectedDate(new PeriodComplete(new Date(p.getSelectedDate().getTime()), new Date(p
                            .getSelectedDate().getTime())).getStartDate());
                }
                // The two check box states are always copied, whether checked or not.
                p.setIncludePlannedOrdersOnly(includeOnlyPlannedOrders.getElement().isChecked());
                p.setFilterPositionByDepartment(filterPositions.getElement().isChecked());
                // The service call runs inside the background job, so the form is not blocked
                // while the report is built.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(OrderReportServiceManager.class).createRequisitionDeliverDailyOps(p)
                        .getValue();
                // A null file is treated as "no order positions matched". The user gets a message
                // and processFile is not called.
                if (t == null) {
                    InnerPopupFactory.showMessageDialog("No Order Position found for given configuration",
                            PrintDeliverDailyOpsComponent.this);
                } else {
                    PrintDeliverDailyOpsComponent.this.processFile(t);

                }
                // The returned node only signals that the job finished. It carries no report data
                // because the file has already been handled above.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component itself acts as the remote loader for this job.
                return PrintDeliverDailyOpsComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component reports the same id, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<RequisitionOrderLight> getCurrentNode() {
        // Returns null because this form works on no single requisition order.
        return null;
    }

    @Override
    public BatchJob<RequisitionOrderLight> createBatchJob(final Node<RequisitionOrderLight> value,
            final ThreadSafeExecutable job) {
        // Returns null, so no batch job is created from this form.
        return null;
    }

    /**
     * Stacks the five fields vertically below the inherited components, each one border apart, at
     * the left border.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the inherited height plus six borders plus the five field
            // heights, with width 0. For example, with inherited height 100, border 5 and every
            // field 30 high: 100 + 6×5 + 5×30 = 280.
            int y = PrintDeliverDailyOpsComponent.this.getInheritedComponentsHeight();
            y += PrintDeliverDailyOpsComponent.this.border;
            y += selectedDate.getPreferredSize().getHeight();
            y += PrintDeliverDailyOpsComponent.this.border;
            y += department.getPreferredSize().getHeight();
            y += PrintDeliverDailyOpsComponent.this.border;
            y += storeSearch.getPreferredSize().getHeight();
            y += PrintDeliverDailyOpsComponent.this.border;
            y += includeOnlyPlannedOrders.getPreferredSize().getHeight();
            y += PrintDeliverDailyOpsComponent.this.border;
            y += filterPositions.getPreferredSize().getHeight();
            y += PrintDeliverDailyOpsComponent.this.border;
            return new Dimension(0, y);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // layoutInheritedComponents returns the y where the form's own fields begin. Each next
            // field starts at the previous field's bottom plus one border.
            int y = PrintDeliverDailyOpsComponent.this.layoutInheritedComponents(parent);
            y += PrintDeliverDailyOpsComponent.this.border;
            selectedDate.setLocation(PrintDeliverDailyOpsComponent.this.border, y);
            selectedDate.setSize(selectedDate.getPreferredSize());
            y = selectedDate.getY() + selectedDate.getHeight() + PrintDeliverDailyOpsComponent.this.border;
            department.setLocation(PrintDeliverDailyOpsComponent.this.border, y);
            // Department and store fields get a fixed width of 200 pixels. The date chooser and
            // the check boxes take their preferred sizes.
            department.setSize(200, (int) department.getPreferredSize().getHeight());
            y = department.getY() + department.getHeight() + PrintDeliverDailyOpsComponent.this.border;
            storeSearch.setLocation(PrintDeliverDailyOpsComponent.this.border, y);
            storeSearch.setSize(200, (int) storeSearch.getPreferredSize().getHeight());
            includeOnlyPlannedOrders.setLocation(PrintDeliverDailyOpsComponent.this.border, storeSearch.getY()
                    + storeSearch.getHeight() + PrintDeliverDailyOpsComponent.this.border);
            includeOnlyPlannedOrders.setSize(includeOnlyPlannedOrders.getPreferredSize());
            filterPositions.setLocation(PrintDeliverDailyOpsComponent.this.border, includeOnlyPlannedOrders.getY()
                    + includeOnlyPlannedOrders.getHeight() + PrintDeliverDailyOpsComponent.this.border);
            filterPositions.setSize(filterPositions.getPreferredSize());
        }

    }

    @Override
    public String getTitleString() {
        return Words.RequisitionOrderDeliverSheets;
    }

    @Override
    public String getTitleValue() {
        return Words.All;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Only the date chooser joins the base's focus components; the other fields are not added.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, selectedDate);
        return focusList;
    }

    @Override
    public void kill() {
        // A second kill returns at once. Otherwise the base is killed first, then the date chooser
        // and both check boxes, each of which is set to null after being killed.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (selectedDate != null) {
            selectedDate.kill();
        }
        selectedDate = null;
        if (includeOnlyPlannedOrders != null) {
            includeOnlyPlannedOrders.kill();
        }
        includeOnlyPlannedOrders = null;
        if (filterPositions != null) {
            filterPositions.kill();
        }
        filterPositions = null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Returns null because this form passes no values back through the pop-up action.
        return null;
    }

}
