/*
 * Shows a popup that prints a stock-transaction report for one product over a period the user
 * picks. insertElements builds a period editor whose start and end both default to today, and the
 * inner Layout places it below the components inherited from DefaultScrollablePrintPopup2.
 * createFilterChainConfig saves the two dates as millisecond strings, and updateConfiguration
 * reads them back. The job from getJob reads the period and the product node, asks
 * ProductReportServiceManager for the report and hands the returned file to processFile. period is
 * null until insertElements and again after kill, so methods that touch it either check for null
 * or must run in between.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.transaction;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

public class PrintProductTransactionsComponent extends DefaultScrollablePrintPopup2<ProductComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Editor holding the chosen start and end date; it is created in insertElements and released
     * in kill.
     */
    private TitledPeriodEditor period;

    /**
     * Product the report is made for; it also supplies the title and is what getCurrentNode
     * returns.
     */
    private Node<ProductComplete> productNode;

    public PrintProductTransactionsComponent(Node<ProductComplete> node) {
        // The report type is fixed to STOCK_TRANSACTION.
        super(false, false, false, true, false, ReportTypeE.STOCK_TRANSACTION);
        this.productNode = node;
    }

    /**
     * Restores the dates saved by createFilterChainConfig by parsing each value as epoch
     * milliseconds and writing it into the matching date chooser; other property names are
     * ignored. A value such as "abc" makes Long.valueOf throw, the exception is swallowed and that
     * date keeps its current value; the same happens if period is still null.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            if (n.equals("startDate")) {
                try {
                    long l = Long.valueOf(v);
                    this.period.getStartDateChooser().getNode().setValue(new Timestamp(l), 0);
                } catch (Exception e) {
                    // fail silent
                }
            } else if (n.equals("endDate")) {
                try {
                    long l = Long.valueOf(v);
                    this.period.getEndDateChooser().getNode().setValue(new Timestamp(l), 0);
                } catch (Exception e) {
                    // fail silent
                }
            }
        }
    }

    /**
     * Saves both dates as decimal millisecond strings under the keys updateConfiguration reads
     * back. period and both of its dates must be set, otherwise a NullPointerException is thrown.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        conf.addProperty("startDate", "" + this.period.getPeriod().getStartDate().getTime());
        conf.addProperty("endDate", "" + this.period.getPeriod().getEndDate().getTime());
        return conf;
    }

    /**
     * Adds the period editor to the focusable components collected by the base class.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.period);
        return focusList;
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new PrintProductTransactionsComponent.Layout());
        this.createComponents();

        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        // Both ends default to the current day, so an untouched dialog covers only today.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        // The editor works on the startDate and endDate child nodes of the new period node.
        this.period = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate), periodNode.getChildNamed(PeriodComplete_.endDate), true, null);
        this.getViewContainer().add(this.period);
        // This runs only after period exists, because setEnabled dereferences it.
        this.setEnabled(true);
    }

    /**
     * Enables or disables the period editor together with the base components; period must already
     * be created.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.period.setEnabled(isEnabled);
        boolean b = isEnabled;
        if (this.asXLS != null) {
            b = b && this.asXLS.getElement().isChecked();
        }
    }

    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Builds the title from the product number and the current variant name: number 100 with
     * variant Soup gives "100 - Soup".
     */
    @Override
    public String getTitleValue() {
        return this.productNode.getValue().getNumber()
                + " - "
                + this.productNode.getValue().getCurrentVariant().getName();
    }

    /**
     * Shows the preview button in the hosting popup once this view is attached to it.
     */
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

    /**
     * Repeated calls return early. Otherwise the base popup and the period editor are released and
     * the field is cleared, so later null checks skip it.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.period != null) {
            this.period.kill();
        }
        this.period = null;
    }

    /**
     * Places the period editor below the inherited components and sizes the preferred area to fit
     * it.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // With border 10 and inherited components ending at 80, y is 90 and the editor sits at
            // (10, 95), as wide as the parent minus 20.
            int y = PrintProductTransactionsComponent.this.layoutInheritedComponents(parent) + PrintProductTransactionsComponent.this.border;

            if (PrintProductTransactionsComponent.this.period != null) {
                PrintProductTransactionsComponent.this.period.setLocation(PrintProductTransactionsComponent.this.border, y + PrintProductTransactionsComponent.this.border / 2);
                PrintProductTransactionsComponent.this.period.setSize(parent.getWidth() - 2 * PrintProductTransactionsComponent.this.border,
                        (int) PrintProductTransactionsComponent.this.period.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = PrintProductTransactionsComponent.this.getInheritedComponentsHeight();
            // Width is fixed at 250; height grows by the editor's preferred height plus one
            // border.
            int w = 250;
            if (PrintProductTransactionsComponent.this.period != null) {
                h += PrintProductTransactionsComponent.this.period.getPreferredSize().getHeight();
                h += PrintProductTransactionsComponent.this.border;
            }
            return new Dimension(w, h);
        }

    }

    /**
     * Shows the period editor along with the inherited components; the null check covers calls
     * before insertElements or after kill.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.period != null) {
            this.period.setVisible(true);
        }
    }

    /**
     * Hides the period editor along with the inherited components, with the same null check.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.period != null) {
            this.period.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Period and product are read when the job runs, so edits made before it starts
                // are included.
                PeriodComplete selectedPeriod = PrintProductTransactionsComponent.this.period.getPeriod();
                ProductComplete product = PrintProductTransactionsComponent.this.productNode.getValue();
                ProductReportServiceManager sm = ServiceManagerRegistry.getService(ProductReportServiceManager.class);
                // The single product is wrapped in a one-element list for the service, which
                // returns the generated report file.
                PegasusFileComplete t = sm.createTransactionReport(new ListWrapper<>(Collections.singletonList(product)), selectedPeriod).getValue();
                PrintProductTransactionsComponent.this.processFile(t);
                // Once the file has been processed, a Node holding true is returned as the job
                // result.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductTransactionsComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports id 0.
                return 0;
            }

        };
    }

    @Override
    public Node<ProductComplete> getCurrentNode() {
        return this.productNode;
    }

    @Override
    public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
        return null;
    }

}
