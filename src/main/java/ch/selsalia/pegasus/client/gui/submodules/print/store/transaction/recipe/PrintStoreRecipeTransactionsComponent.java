/*
 * Offers a print popup for one store in which the user picks a date range, then asks the recipe
 * report service for the store's transaction report. insertElements creates the period editor;
 * setEnabled, createFilterChainConfig and the job all read it, so they depend on that call having
 * run first. kill disposes of the editor and nulls the field, which Layout and the visibility
 * methods test before touching it. The range is saved to and restored from a filter chain
 * configuration as millisecond strings under "startDate" and "endDate".
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.recipe;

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
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

public class PrintStoreRecipeTransactionsComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Date range editor; exists only between insertElements and kill.
     */
    private TitledPeriodEditor period;

    /**
     * The store whose transactions are reported; its code is the title value and its value is sent
     * to the service.
     */
    private Node<StoreLight> storeNode;

    public PrintStoreRecipeTransactionsComponent(Node<StoreLight> node) {
        super(false, false, false, true, false, ReportTypeE.STOCK_TRANSACTION);
        storeNode = node;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Reverses createFilterChainConfig. Each property array is read as name at index 0 and
        // value at index 1, so every entry must have at least two elements; names other than the
        // two date keys are ignored.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];

            if (n.equals("startDate")) {
                try {
                    // "2500" yields Timestamp(2500). Text that is not a long throws inside the try
                    // and leaves the date unchanged, as does a call made before the editor exists.
                    long l = Long.valueOf(v);
                    period.getStartDateChooser().getNode().setValue(new Timestamp(l), 0);
                } catch (Exception e) {
                    // unparsable value is ignored
                }
            } else if (n.equals("endDate")) {
                try {
                    long l = Long.valueOf(v);
                    period.getEndDateChooser().getNode().setValue(new Timestamp(l), 0);
                } catch (Exception e) {
                    // unparsable value is ignored
                }
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Each date is written as its epoch milliseconds in decimal, so a start date at 2500 ms
        // becomes "2500", the form updateConfiguration reads back.
        conf.addProperty("startDate", "" + period.getPeriod().getStartDate().getTime());
        conf.addProperty("endDate", "" + period.getPeriod().getEndDate().getTime());
        return conf;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // The period editor is appended after the inherited focus components, so it comes last in
        // the focus order.
        CheckedListAdder.addToList(focusList, period);
        return focusList;
    }

    @Override
    public void insertElements() {
        // The layout is installed before any component is created, so Layout arranges both the
        // inherited components and the editor.
        this.getViewContainer().setLayout(new Layout());
        createComponents();
        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        // The initial period starts and ends at the current moment.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        // The editor is bound to the period node's startDate and endDate children;
        // updateConfiguration writes into these same nodes.
        period = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate), periodNode.getChildNamed(PeriodComplete_.endDate), true,
                null);
        this.getViewContainer().add(period);
        // This must follow the creation of period, because setEnabled dereferences it.
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Not null-checked, so this override may only be called while the editor exists.
        period.setEnabled(isEnabled);
        boolean b = isEnabled;
        if (asXLS != null) {
            b = b && asXLS.getElement().isChecked();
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

    @Override
    public String getTitleValue() {
        // The store code shown as title value; storeNode must hold a store.
        return this.storeNode.getValue().getCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Beyond the inherited setup, the popup gets a preview button.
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
        // Repeated calls return here, so the editor is disposed of only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (period != null) {
            period.kill();
        }
        // After this, Layout and the visibility methods treat the editor as absent.
        period = null;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // The editor is placed below the inherited block. With border 8, inherited bottom 60
            // and parent width 300, y is 68 and the editor goes to (8, 72) with width 284 and its
            // preferred height.
            int y = layoutInheritedComponents(parent) + border;
            if (period != null) {
                period.setLocation(border, y + border / 2);
                period.setSize(parent.getWidth() - 2 * border, (int) period.getPreferredSize().getHeight());
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The preferred width is a fixed 250. The height adds the editor's preferred height
            // and one border to the inherited height when the editor exists.
            int w = 250;
            if (period != null) {
                h += period.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (period != null) {
            // The editor's visibility follows that of the inherited components; the remove method
            // hides it again.
            period.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (period != null) {
            period.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The period and the store are taken once, when loading begins.
                PeriodComplete selectedPeriod = period.getPeriod();
                StoreLight store = storeNode.getValue();
                RecipeReportServiceManager service = ServiceManagerRegistry.getService(RecipeReportServiceManager.class);
                // The service expects a list, so the one store goes in a single-element
                // ListWrapper.
                PegasusFileComplete t = service.createStoreTransactionReport(new ListWrapper<>(Collections.singletonList(store)), selectedPeriod)
                        .getValue();
                processFile(t);
                // The report file is handed on by processFile; the job only returns a Node holding
                // true.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The enclosing popup is the invoker of this job.
                return PrintStoreRecipeTransactionsComponent.this;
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
