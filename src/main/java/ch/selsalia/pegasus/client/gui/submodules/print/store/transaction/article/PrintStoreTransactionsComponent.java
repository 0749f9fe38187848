/*
 * Builds and runs the stock-transaction report dialog for one store. The constructor binds a
 * report configuration node to the store's id, and insertElements then creates the filter widgets:
 * period, bonded state, receipt/outgoing, type and two checkboxes, some bound to that node. The
 * inner Layout places them below the inherited components, with bonded acting as the sign that the
 * widgets exist. When the job runs, loadData commits the node, copies every widget choice into the
 * configuration, asks the store report service for the file and hands it to processFile. kill
 * releases the widgets and nulls the fields, so later calls skip them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.article;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SearchReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.StockTransactionSearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;

public class PrintStoreTransactionsComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Wraps the report configuration; the bonded combo box is bound to its searchConfig.bonded
     * child, so commit() in loadData writes that choice back into the value.
     */
    private Node<StockTransactionSearchReportConfiguration> configNode;

    private TitledItem<ComboBox> bonded;

    private TitledDateTimePeriodChooser period;

    private TitledItem<CheckBox> groupTransactions;

    private Node<StoreLight> storeNode;

    private TitledItem<ComboBox> inout;

    private TitledItem<ComboBox> type;

    private TitledItem<CheckBox> includeCustomerData;

    /**
     * Choices for the receipt/outgoing combo box; loadData compares the selected item to these
     * constants by identity.
     */
    public static enum IN_OUT {
        IN, OUT, BOTH;

        @Override
        public String toString() {
            switch (this) {
                case IN:
                    return Words.Receipt;
                case OUT:
                    return Words.Outgoing;
                case BOTH:
                    return Words.Both;
                default:
                    return "-";
            }
        }
    }

    public PrintStoreTransactionsComponent(Node<StoreLight> storeNode) {
        super(false, true, false, ReportTypeE.STOCK_TRANSACTION);
        this.storeNode = storeNode;
        // The configuration starts as PDF with no stylesheet; loadData later sets the stylesheet
        // from the selected report and switches the format to XLSX.
        StockTransactionSearchReportConfiguration config = new StockTransactionSearchReportConfiguration(
                ReportTypeE.STOCK_TRANSACTION, ReportingOutputFormatE.PDF, null);
        config.setSearchConfig(new StockTransactionSearchConfiguration());
        // Only the store id is copied into the search, so the report is limited to the store this
        // dialog was opened for.
        config.getSearchConfig().setStore(new StoreReference(
                storeNode.getValue().getId()));
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        conf.addProperty("bonded", "" + this.bonded.getElement().getSelectedItem().toString());
        return conf;
    }

    @Override
    public void insertElements() {
        // The layout is set before the widgets exist; Layout null-checks them, so a layout pass at
        // this point places only the inherited components.
        this.getViewContainer().setLayout(new PrintStoreTransactionsComponent.Layout());
        createComponents();

        Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));

        // Fills the combo box with the BondedStateE values, shown through the registered
        // converter; each item is a Node whose value loadData reads back as the enum.
        bonded = new TitledItem<ComboBox>(new ComboBox(configNode.getChildNamed(SearchReportConfiguration_.searchConfig,
                StockTransactionSearchConfiguration_.bonded), NodeToolkit.getAffixList(BondedStateE.class),
                ConverterRegistry.getConverter(BondedStateEConverter.class)), Words.BondedOnly,
                TitledItem.TitledItemOrientation.NORTH);

        bonded.getTitle().setFont(f);
        bonded.getTitle().setForeground(fb);

        // The first item added is the one selected, so BOTH is the default, which sends no
        // check-in filter.
        inout = new TitledItem<ComboBox>(new ComboBox(), Words.ReceiptOutgoing, TitledItem.TitledItemOrientation.NORTH);
        inout.getElement().addItem(IN_OUT.BOTH);
        inout.getElement().addItem(IN_OUT.IN);
        inout.getElement().addItem(IN_OUT.OUT);
        inout.getTitle().setFont(f);
        inout.getTitle().setForeground(fb);

        type = new TitledItem<ComboBox>(new ComboBox(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
        // The labels themselves are the items, and loadData maps them by equality: All to null,
        // Flight to true, Scm to false.
        type.getElement().addItem(Words.All);
        type.getElement().addItem(Words.Flight);
        type.getElement().addItem(Words.Scm);
        type.getTitle().setFont(f);
        type.getTitle().setForeground(fb);

        // The period starts as an empty range, with start and end both set to the current time.
        period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System
                        .currentTimeMillis())), false, false));
        period.setTitleText(Words.Period, " ");

        groupTransactions = new TitledItem<CheckBox>(new CheckBox(), Words.GroupTransactions,
                TitledItem.TitledItemOrientation.EAST);
        includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData,
                TitledItem.TitledItemOrientation.EAST);

        this.getViewContainer().add(period);
        this.getViewContainer().add(bonded);
        this.getViewContainer().add(inout);
        this.getViewContainer().add(type);
        this.getViewContainer().add(groupTransactions);
        this.getViewContainer().add(includeCustomerData);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The bonded check also covers inout and type, which insertElements creates with it and
        // kill clears with it.
        if (bonded != null) {
            bonded.setEnabled(isEnabled);
            inout.setEnabled(false);
            type.setEnabled(false);
        }
        if (period != null) {
            period.setEnabled(isEnabled);
        }
        if (groupTransactions != null) {
            groupTransactions.setEnabled(isEnabled);
        }
        if (includeCustomerData != null) {
            includeCustomerData.setEnabled(isEnabled);
        }
    }

    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Also counts the bonded combo box's own parts as inside this component, so the check
        // answers true for them too.
        if (bonded != null && bonded.isInnerComponent(c)) {
            return true;
        }
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleValue() {
        // The store code becomes the value shown beside the title.
        return storeNode.getValue().getCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Added after the base setup so that the popup offers a preview in addition to the normal
        // actions.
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
        // Makes repeated calls no-ops, so the widgets are killed once only.
        if (this.isKilled()) {
            return;
        }
        super.kill();

        if (bonded != null) {
            bonded.kill();
        }

        if (inout != null) {
            inout.kill();
        }

        if (type != null) {
            type.kill();
        }

        if (period != null) {
            period.kill();
        }

        if (groupTransactions != null) {
            groupTransactions.kill();
        }

        if (includeCustomerData != null) {
            includeCustomerData.kill();
        }

        // Once these fields are null, setEnabled, the layout, visibility toggles and the job all
        // skip the widgets.
        bonded = null;
        inout = null;
        period = null;
        groupTransactions = null;
        type = null;
        includeCustomerData = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Stacks the widgets below the inherited components; period, bonded, the checkboxes
            // and the row holding inout and type get the full width minus a border on each side.
            int y = layoutInheritedComponents(parent) + PrintStoreTransactionsComponent.this.border;
            if (period != null) {
                period.setLocation(PrintStoreTransactionsComponent.this.border, y);
                period.setSize(parent.getWidth() - 2 * PrintStoreTransactionsComponent.this.border,
                        (int) period.getPreferredSize().getHeight());
                y = period.getY() + period.getHeight();
            }
            if (bonded != null) {
                bonded.setLocation(PrintStoreTransactionsComponent.this.border, y
                        + PrintStoreTransactionsComponent.this.border / 2);
                bonded.setSize(parent.getWidth() - 2 * PrintStoreTransactionsComponent.this.border,
                        (int) bonded.getPreferredSize().getHeight());

                inout.setLocation(PrintStoreTransactionsComponent.this.border, bonded.getY() + bonded.getHeight()
                        + PrintStoreTransactionsComponent.this.border / 2);
                // inout and type split one row: with a parent width of 400 and a border of 10,
                // each gets (400 - 30) / 2 = 185, inout at x = 10 and type at x = 205, ending at
                // 390.
                inout.setSize((parent.getWidth() - 3 * PrintStoreTransactionsComponent.this.border) / 2,
                        (int) inout.getPreferredSize().getHeight());

                type.setLocation(inout.getX() + inout.getWidth() + PrintStoreTransactionsComponent.this.border,
                        inout.getY());
                type.setSize((parent.getWidth() - 3 * PrintStoreTransactionsComponent.this.border) / 2,
                        (int) type.getPreferredSize().getHeight());

                groupTransactions.setLocation(PrintStoreTransactionsComponent.this.border, inout.getY()
                        + inout.getHeight() + PrintStoreTransactionsComponent.this.border / 2);
                groupTransactions.setSize(parent.getWidth() - 2 * PrintStoreTransactionsComponent.this.border,
                        (int) groupTransactions.getPreferredSize().getHeight());
                includeCustomerData.setLocation(PrintStoreTransactionsComponent.this.border, groupTransactions.getY()
                        + groupTransactions.getHeight() + PrintStoreTransactionsComponent.this.border / 2);
                includeCustomerData.setSize(parent.getWidth() - 2 * PrintStoreTransactionsComponent.this.border,
                        (int) includeCustomerData.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Matches layoutContainer's stacking, with half-border gaps and a full border at the
            // end; type is left out because it shares a row with inout. The width is fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            if (bonded != null) {
                // Reads period without its own check, because bonded being set stands for all
                // widgets being present.
                h += period.getPreferredSize().getHeight() + border / 2;
                h += bonded.getPreferredSize().getHeight() + border / 2;
                h += inout.getPreferredSize().getHeight() + border / 2;
                h += groupTransactions.getPreferredSize().getHeight() + border / 2;
                h += includeCustomerData.getPreferredSize().getHeight() + border;
            }

            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // Shows or hides the widgets together with the inherited components instead of removing
        // them, so their state survives the toggle.
        if(period != null){
            period.setVisible(true);
        }
        if(bonded != null){
            bonded.setVisible(true);
        }
        if(inout != null){
            inout.setVisible(true);
        }
        if(type != null){
            type.setVisible(true);
        }
        if(groupTransactions != null){
            groupTransactions.setVisible(true);
        }
        if(includeCustomerData != null){
            includeCustomerData.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if(period != null){
            period.setVisible(false);
        }
        if(bonded != null){
            bonded.setVisible(false);
        }
        if(inout != null){
            inout.setVisible(false);
        }
        if(type != null){
            type.setVisible(false);
        }
        if(groupTransactions != null){
            groupTransactions.setVisible(false);
        }
        if(includeCustomerData != null){
            includeCustomerData.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The selected report is read before the commit and is set as the stylesheet once
                // the committed value is fetched.
                ReportFileComplete file = getSelectedReport();
                // Writes pending edits of the bound widgets into the node before its value is
                // read, so the configuration holds current choices.
                configNode.commit();
                StockTransactionSearchReportConfiguration config = configNode.getValue();
                config.setStylesheet(file);
                config.setFormat(ReportingOutputFormatE.XLSX);
                if (inout != null) {
                    // IN sets check-in only to true, OUT sets it to false, and BOTH clears it to
                    // null so both directions are searched.
                    if (inout.getElement().getSelectedItem() == IN_OUT.IN) {
                        config.getSearchConfig().setCheckinOnly(true);
                    } else if (inout.getElement().getSelectedItem() == IN_OUT.OUT) {
                        config.getSearchConfig().setCheckinOnly(false);
                    } else {
                        config.getSearchConfig().setCheckinOnly(null);
                    }
                }
                if (bonded != null) {
                    // Sets bonded from the combo box even after the commit, taking the enum out of
                    // the selected item Node.
                    config.getSearchConfig()
                            .setBonded((BondedStateE) ((Node<?>) bonded.getElement().getSelectedItem()).getValue());
                }
                if (period != null) {
                    config.getSearchConfig().setTimestampPeriod(period
                            .getTimePeriod());
                }
                if (groupTransactions != null) {
                    config.setGroupByType(groupTransactions.getElement().isChecked());
                }
                if (includeCustomerData != null) {
                    config.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
                }
                if (type != null) {
                    // A label that matches none of the three leaves showFlightOnly at whatever the
                    // configuration already holds.
                    if (type.getElement().getSelectedItem().equals(Words.All)) {
                        config.setShowFlightOnly(null);
                    } else if (type.getElement().getSelectedItem().equals(Words.Flight)) {
                        config.setShowFlightOnly(true);
                    } else if (type.getElement().getSelectedItem().equals(Words.Scm)) {
                        config.setShowFlightOnly(false);
                    }
                }
                // Runs on the job's thread; the service builds the report from the finished
                // configuration and returns the file, which processFile then handles.
                PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                        .createStoreTransactionReport(config).getValue();

                processFile(t);
                // The returned node only holds true and signals that the work completed; it
                // carries no report data.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Points the job back at this component as the loader that started it.
                return PrintStoreTransactionsComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        return storeNode;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
