/*
 * Builds the option panel of the actual stock sheet print popup and turns its choices into a
 * StockReportConfiguration that is sent to the store report service. The constructor wraps a fresh
 * configuration in configNode. insertElements binds the bonded, customer, customer-data and
 * zero-stock widgets to child nodes of configNode, and the private Layout stacks them below the
 * inherited report controls. When the job from getJob runs, the node is committed, and the store,
 * stylesheet, format, due date and sort flags are filled in. The XLSX or PDF service call then
 * produces the file that is handed to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.actualstock;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class PrintActualStockSheetComponent extends DefaultScrollablePrintPopup2<StoreLight> implements
        ButtonListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<ComboBox> bonded;

    /**
     * Store being printed; supplies the popup title value and the store id for the request.
     */
    private Node<StoreLight> node;

    private TitledItem<CheckBox> printCustomerNo;

    private TitledItem<SearchTextField2<CustomerLight>> customerSearchField;

    private TitledItem<ComboBox> sortBy;

    private TitledItem<CheckBox> includeZeroStockItems;

    private TitledItem<DateTimeChooser> dueDateStore;

    /**
     * Holds the report configuration that the bound widgets edit; it is committed before every
     * report run.
     */
    private Node<StockReportConfiguration> configNode;

    public PrintActualStockSheetComponent(Node<StoreLight> r) {
        super(false, true, false, ReportTypeE.ACTUAL_STOCK_SHEET);
        node = r;
        // The configuration starts as PDF; getJob sets the final format from the radio buttons on
        // each run.
        StockReportConfiguration config = new StockReportConfiguration();
        config.setFormat(ReportingOutputFormatE.PDF);
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {

        return null;
    }

    /**
     * printCustomerNo and dueDateStore are disabled whatever the argument is; the other options
     * follow isEnabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {

        super.setEnabled(isEnabled);

        bonded.setEnabled(isEnabled);
        printCustomerNo.setEnabled(false);
        customerSearchField.setEnabled(isEnabled);
        sortBy.setEnabled(isEnabled);
        includeZeroStockItems.setEnabled(isEnabled);
        dueDateStore.setEnabled(false);
    }

    @Override
    public void removeInheritedComponents() {

        super.removeInheritedComponents();
        bonded.setVisible(false);
        printCustomerNo.setVisible(false);
        customerSearchField.setVisible(false);
        sortBy.setVisible(false);
        includeZeroStockItems.setVisible(false);
        dueDateStore.setVisible(false);
    }

    /**
     * The isKilled guard makes repeated calls harmless. The null checks cover a kill that comes
     * before insertElements created the widgets.
     */
    @Override
    public void kill() {

        if (isKilled()) {
            return;
        }
        super.kill();
        if (bonded != null) {
            bonded.kill();
        }
        if (printCustomerNo != null) {
            printCustomerNo.kill();
        }
        if (customerSearchField != null) {
            customerSearchField.kill();
        }
        if (sortBy != null) {
            sortBy.kill();
        }
        if (includeZeroStockItems != null) {
            includeZeroStockItems.kill();
        }
        if (dueDateStore != null) {
            dueDateStore.kill();
        }
        bonded = null;
        printCustomerNo = null;
        customerSearchField = null;
        sortBy = null;
        includeZeroStockItems = null;
        dueDateStore = null;
    }

    @Override
    public void insertElements() {

        // createComponents must run first, because it provides asPDF, asXLS and box, which the
        // lines below read.
        getViewContainer().setLayout(new Layout());

        createComponents();

        // The due date node starts at the current time and is not part of configNode; getJob
        // copies it into the configuration only for XLSX output.
        dueDateStore = new TitledItem<DateTimeChooser>(new DateTimeChooser(INodeCreator.getDefaultImpl()
                .getNode4DTO(new Timestamp(System.currentTimeMillis()), false, false)), Words.DueDateOnlyExcel,
                TitledItemOrientation.NORTH);

        // The due date element is enabled only when XLS is the chosen format, matching its
        // Excel-only label.
        if (asPDF != null && asPDF.getElement().isChecked()) {
            dueDateStore.getElement().setEnabled(false);
        }

        if (asXLS != null && asXLS.getElement().isChecked()) {
            dueDateStore.getElement().setEnabled(true);
        }

		printCustomerNo = new TitledItem<CheckBox>(new CheckBox(configNode
				.getChildNamed(StockReportConfiguration_.includeCustomerData)),
				Words.IncludeCustomerData,
				TitledItemOrientation.EAST);
        printCustomerNo.getElement().setChecked(true);

		bonded = new TitledItem<ComboBox>(new ComboBox(configNode
				.getChildNamed(StockReportConfiguration_.bonded),
				NodeToolkit.getAffixList(BondedStateE.class),
				ConverterRegistry.getConverter(BondedStateEConverter.class)),
				Words.Bonded, TitledItemOrientation.NORTH);

		customerSearchField = new TitledItem<SearchTextField2<CustomerLight>>(
				SearchTextField2Factory
						.getCustomerSearchField(
								true,
								configNode
										.getChildNamed(StockReportConfiguration_.customer)),
				Words.Customer, TitledItemOrientation.NORTH);

        customerSearchField.setProgress(1f);

        // Unlike the other options, sortBy is not bound to configNode. getJob compares its
        // selected Words string to set the sort flags, so these item texts must stay in step with
        // that code.
        sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy, TitledItemOrientation.WEST);
        sortBy.getElement().addItem(Words.ArticleNumber);
        sortBy.getElement().addItem(Words.ArticleName);

        sortBy.getElement().addItem(Words.CustomerArticleNumber);

        sortBy.setIgnorePrefWidth(true);

		includeZeroStockItems = new TitledItem<CheckBox>(new CheckBox(
				configNode
						.getChildNamed(StockReportConfiguration_.includeZeroStockItems)),
				Words.IncludeZeroStockItems, TitledItemOrientation.EAST);

        getViewContainer().add(printCustomerNo);
        getViewContainer().add(bonded);
        getViewContainer().add(customerSearchField);
        getViewContainer().add(sortBy);
        getViewContainer().add(includeZeroStockItems);
        getViewContainer().add(dueDateStore);

        // Reapplies the enabled state to the new widgets, including the fixed disabling in
        // setEnabled.
        setEnabled(isEnabled());
    }

    /**
     * Only box is returned for focus. Each call also refreshes the due date element's enabled
     * state from the current format radio selection.
     */
    @Override
    public List<Component> getFocusComponents() {

        List<Component> a = new ArrayList<Component>();
        if (box != null) {
            CheckedListAdder.addToList(a, box);
            if (asPDF != null && asPDF.getElement().isChecked()) {
                dueDateStore.getElement().setEnabled(false);
            }

            if (asXLS != null && asXLS.getElement().isChecked()) {
                dueDateStore.getElement().setEnabled(true);
            }
        }
        return a;
    }

    @Override
    public String getTitleString() {

        return Words.Store;
    }

    @Override
    public String getTitleValue() {

        return this.node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {

        super.setInnerPopUp(ip);
        // Adds a preview button to the popup that hosts this panel.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {

        // No values are returned through the popup action; the report is produced by the job from
        // getJob.
        return new Object[0];

    }

    @Override
    public boolean isClosableWithEnter() {

        return false;
    }

    /**
     * Stacks the options vertically in this order: due date, bonded, customer-data checkbox, sort,
     * customer search, zero-stock checkbox. The bonded null check skips layout before
     * insertElements and after kill.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // Layout starts at the y where the inherited components end, and everything below
            // follows from there.
            int y = layoutInheritedComponents(parent);
            y += border;

            if (bonded != null) {

                dueDateStore.setLocation(border, y);
                dueDateStore.setSize(dueDateStore.getPreferredSize());
                
                bonded.setLocation(border, dueDateStore.getY() + dueDateStore.getHeight() + border);
                // bonded gets a fixed width of 150, while sortBy and the customer field stretch to
                // the parent width minus a border on each side.
                bonded.setSize(150, (int) bonded.getPreferredSize().getHeight());

                printCustomerNo.setLocation(border, bonded.getY() + bonded.getHeight() + border);
                printCustomerNo.setSize(printCustomerNo.getPreferredSize());

                // Only half a border goes above sortBy, and integer division rounds it down (a
                // border of 7 gives 3). preferredLayoutSize adds the same half gap.
                sortBy.setLocation(border, printCustomerNo.getY() + printCustomerNo.getHeight() + border / 2);
                sortBy.setSize(parent.getWidth() - 2 * border, (int) sortBy.getPreferredSize().getHeight());

                customerSearchField.setLocation(border, sortBy.getY() + sortBy.getHeight() + border);
                customerSearchField.setSize(parent.getWidth() - 2 * border,
                        (int) customerSearchField.getPreferredSize().getHeight());

                includeZeroStockItems.setLocation(border, customerSearchField.getY() + customerSearchField.getHeight()
                        + border);
                includeZeroStockItems.setSize(includeZeroStockItems.getPreferredSize());
            }

        }

        /**
         * Height mirrors layoutContainer's stacking plus one trailing border, and the width is
         * fixed at 250. Each double height is cut to int by the compound assignment, so with
         * border 10 the panel adds 65 pixels of gaps to the inherited height and the six heights.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {

            int h = getInheritedComponentsHeight();
            int w = 250;
            if (bonded != null) {
                h += border;
                h += dueDateStore.getPreferredSize().getHeight();
                h += border;
                h += bonded.getPreferredSize().getHeight();
                h += border;
                h += printCustomerNo.getPreferredSize().getHeight();
                h += border / 2;
                h += sortBy.getPreferredSize().getHeight();
                h += border;
                h += customerSearchField.getPreferredSize().getHeight();
                h += border;
                h += includeZeroStockItems.getPreferredSize().getHeight();
                h += border;
            }

            return new Dimension(w, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {

        // loadData does the whole request: it builds the configuration, calls the service,
        // processes the file and returns a true flag node.
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {

                ReportFileComplete file = getSelectedReport();

                // Commit pushes the widget edits into the configuration before getValue reads it.
                configNode.commit();
                StockReportConfiguration config = configNode.getValue();
                config.getIncludedStores().clear();
                config.getIncludedStores().add(new StoreReference(node.getValue().getId()));

                config.setStylesheet(file);
                config.setTitle2(Words.ActualStockSheet);

                if (asXLS != null && asXLS.getElement().isChecked()) {
                    config.setFormat(ReportingOutputFormatE.XLSX);
                    // The chooser node may hold a Timestamp or a Date; either one becomes a
                    // java.sql.Date with the same millisecond value. Any other value leaves the
                    // due date unset.
                    if (dueDateStore.getElement().getNode().getValue() instanceof Timestamp) {
                        Timestamp ts = (Timestamp) dueDateStore.getElement().getNode().getValue();
                        config.setDueDateStore(new Date(ts.getTime()));
                    } else if (dueDateStore.getElement().getNode().getValue() instanceof Date) {
                        config.setDueDateStore((Date) dueDateStore.getElement().getNode().getValue());
                    }
                } else {
                    config.setFormat(ReportingOutputFormatE.PDF);
                }

                // Exactly one sort flag becomes true. For example, choosing ArticleName sets name
                // true and number and customer number false. A selection that matches none of the
                // three strings leaves the flags as they were.
                if (sortBy.getElement().getSelectedItem().equals(Words.ArticleName)) {
                    config.setSortByArticleName(true);
                    config.setSortByArticleNumber(false);
                    config.setSortByCustomerNumber(false);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.ArticleNumber)) {
                    config.setSortByArticleName(false);
                    config.setSortByArticleNumber(true);
                    config.setSortByCustomerNumber(false);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.CustomerArticleNumber)) {
                    config.setSortByArticleName(false);
                    config.setSortByArticleNumber(false);
                    config.setSortByCustomerNumber(true);
                }

                // These flags are set the same way on every run and have no widget.
                config.setIncludeCustomerArticle(true);
                config.setIncludeArticleSupplierNumber(false);

                config.setEmptySheet(false);

                PegasusFileComplete t;

                // The format chosen above also picks the service method: XLSX goes to
                // createActualStockReport, and PDF goes to createActualStockSheet.
                if (asXLS != null && asXLS.getElement().isChecked()) {
                    t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                            .createActualStockReport(
                                    config).getValue();

                } else {
                    t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                            .createActualStockSheet(
                                    config).getValue();
                }

                PrintActualStockSheetComponent.this.processFile(t);
                // The returned node only marks completion; the report file itself has already gone
                // through processFile.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);

                return b;
            }

            @Override
            public RemoteLoader getInvoker() {

                return PrintActualStockSheetComponent.this;
            }

            @Override
            public long getID() {

                return 0;
            }
        };
    }

    /**
     * This component offers no current node and no batch job, so both methods return null.
     */
    @Override
    public Node<StoreLight> getCurrentNode() {

        return null;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {

        return null;
    }

}
