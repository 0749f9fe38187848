/*
 * Builds a print popup where the user picks options for a stock-swap batch-position report, then
 * sends them to the server to produce the file. The constructor hands a store lookup for the swap
 * in the given node to loadBeforeShowing. createComponents, reached through insertElements, then
 * builds the option controls and one checkbox per loaded store. Two radio buttons switch between
 * filtering by individual stores and by store type; their listeners fade the matching controls in
 * or out and reapply setEnabled, and the inner Layout stacks only the visible ones. getJob reads
 * every control into a configuration object, calls the report service and passes the returned file
 * to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.articlestockswap.batchposition;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapBatchPositionConfiguration;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintArticleSwapBatchPositionComponent extends DefaultScrollablePrintPopup2<ArticleStockSwapDataImportLight> {
    private static final long serialVersionUID = 1L;

    /**
     * Stores returned for the swap. This list is filled inside the loadBeforeShowing task and read
     * by createComponents, so that task must have finished before the store checkboxes are built.
     */
    private List<StoreLight> availableStores;

    /**
     * Node whose value is the swap being printed. Its id identifies the swap for both the store
     * lookup and the report request, and its name child supplies the title value.
     */
    private Node<ArticleStockSwapDataImportLight> order;

    private TitledItem<CheckBox> includeMainStore;

    private TitledItem<CheckBox> includeFloatStore;

    private HorizontalSeparator sep;

    private TitledItem<CheckBox> newPageByStore;

    private TitledItem<CheckBox> newPageByArticle;

    private TitledItem<RadioButton> chooseByStore;

    private TitledItem<RadioButton> chooseByStoreType;

    /**
     * One checkbox per loaded store, in the order the service returned them. Each one carries its
     * StoreLight as user object, which getJob casts back to build store references.
     */
    private List<TitledItem<CheckBox>> stores = new ArrayList<>();

    public PrintArticleSwapBatchPositionComponent(final Node<ArticleStockSwapDataImportLight> currentNode) {
        super(true, true, false, true, ReportTypeE.STOCK_SWAP_BATCH_POSITION);
        this.order = currentNode;
        loadBeforeShowing(() -> {
            try {
                final ArticleSwapServiceManager service = ServiceManagerRegistry.getService(ArticleSwapServiceManager.class);
                this.availableStores = service.getStores(new ArticleStockSwapDataImportReference(currentNode.getValue().getId())).getList();
            } catch (final ClientServerCallException e) {
                // On a failed call availableStores is set to an empty list, so the store loop in
                // createComponents creates no checkboxes.
                this.availableStores = new ArrayList<>();
                InnerPopupFactory.showErrorDialog(e, "Unable to load Stores", this);
            }
        });
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        // The base class is given the popup first, then the preview button is switched on for this
        // report.
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.StockSwap;
    }

    @Override
    public String getTitleValue() {
        // Concatenating with an empty string turns the name child's value into text; a null value
        // shows as the word null.
        return "" + this.order.getChildNamed(ArticleStockSwapDataImportLight_.name).getValue();
    }

    @Override
    public void createComponents() {
        // Inherited controls are built first, because the custom Layout places them through
        // layoutInheritedComponents before it positions this class's own controls.
        super.createComponents();
        getViewContainer().setLayout(new Layout());
        this.includeMainStore = new TitledItem<>(new CheckBox(), Words.PrintMainStoreLabels, TitledItem.TitledItemOrientation.EAST);
        this.includeFloatStore = new TitledItem<>(new CheckBox(), Words.PrintFloatStoreLabels, TitledItem.TitledItemOrientation.EAST);
        this.sep = new HorizontalSeparator();
        this.chooseByStore = new TitledItem<>(new RadioButton(), Words.FilterByStore, TitledItem.TitledItemOrientation.EAST);
        this.chooseByStoreType = new TitledItem<>(new RadioButton(), Words.FilterByStoreType, TitledItem.TitledItemOrientation.EAST);
        this.newPageByArticle = new TitledItem<>(new CheckBox(), Words.NewPageByArticle, TitledItem.TitledItemOrientation.EAST);
        this.newPageByStore = new TitledItem<>(new CheckBox(), Words.NewPageByStore, TitledItem.TitledItemOrientation.EAST);
        // Filtering by store is the starting mode. This matches the main/float checkboxes being
        // set to zero fader progress further down.
        this.chooseByStore.getElement().setChecked(true);

        // filtering by store shows the store list, filtering by store type shows the main/float options
        this.chooseByStore.getElement().addButtonListener((button, x, y) -> {
            for (final TitledItem<CheckBox> store : this.stores) {
                store.fadeIn();
            }
            this.includeMainStore.fadeOut(false);
            this.includeFloatStore.fadeOut(false);
            // Passing isEnabled() keeps the overall enabled state but re-evaluates which group of
            // checkboxes is usable in the newly chosen mode.
            this.setEnabled(isEnabled());
        });
        this.chooseByStoreType.getElement().addButtonListener((button, x, y) -> {
            for (final TitledItem<CheckBox> store : this.stores) {
                store.fadeOut(false);
            }
            this.includeMainStore.fadeIn();
            this.includeFloatStore.fadeIn();
            this.setEnabled(isEnabled());
        });

        // The main/float checkboxes start with zero progress, so they begin faded out; Layout only
        // places them while their progress is above 0.
        this.includeFloatStore.getFader().setPermanent(true);
        this.includeMainStore.getFader().setPermanent(true);

        this.includeFloatStore.getFader().setProgress(0f);
        this.includeMainStore.getFader().setProgress(0f);

        getViewContainer().add(this.includeMainStore);
        getViewContainer().add(this.includeFloatStore);
        getViewContainer().add(this.sep);
        getViewContainer().add(this.chooseByStore);
        getViewContainer().add(this.chooseByStoreType);
        getViewContainer().add(this.newPageByArticle);
        getViewContainer().add(this.newPageByStore);

        // With an empty list, for example after a failed lookup, no store checkboxes exist and
        // getJob sends no store references.
        for (final StoreLight availableStore : this.availableStores) {
            final TitledItem<CheckBox> checkBoxTitledItem = new TitledItem<>(new CheckBox(), availableStore.getCode(),
                    TitledItem.TitledItemOrientation.EAST);
            checkBoxTitledItem.setUserObject(availableStore);
            this.stores.add(checkBoxTitledItem);
            checkBoxTitledItem.getFader().setPermanent(true);
            getViewContainer().add(checkBoxTitledItem);
        }

        // validate lays out the container so the new controls receive their positions from Layout.
        validate();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is the inherited components, then these controls in the listed sequence,
        // then the store checkboxes in load order.
        final List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.includeMainStore);
        CheckedListAdder.addToList(focusList, this.includeFloatStore);
        CheckedListAdder.addToList(focusList, this.newPageByArticle);
        CheckedListAdder.addToList(focusList, this.newPageByStore);
        CheckedListAdder.addToList(focusList, this.chooseByStore);
        CheckedListAdder.addToList(focusList, this.chooseByStoreType);
        CheckedListAdder.addToList(focusList, this.includeMainStore);
        CheckedListAdder.addToList(focusList, this.includeFloatStore);
        for (final TitledItem<CheckBox> store : this.stores) {
            CheckedListAdder.addToList(focusList, store);
        }
        return focusList;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public void kill() {
        // A second call returns at once, so the child kills and null assignments below run only
        // once.
        if (isKilled()) {
            return;
        }
        // After the children are killed their references are dropped. Any method that dereferences
        // these fields, such as setEnabled or Layout, must not run once kill has completed.
        super.kill();

        this.includeFloatStore.kill();
        this.includeMainStore.kill();
        this.sep.kill();
        this.chooseByStoreType.kill();
        this.chooseByStore.kill();
        this.newPageByStore.kill();
        this.newPageByArticle.kill();
        this.stores.forEach(TitledItem<CheckBox>::kill);

        this.includeMainStore = null;
        this.includeFloatStore = null;
        this.sep = null;
        this.chooseByStoreType = null;
        this.chooseByStore = null;
        this.newPageByArticle = null;
        this.newPageByStore = null;
        // stores is cleared rather than nulled, so iterating it after kill finds nothing.
        this.stores.clear();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // y is the bottom of the inherited components. Each control below sits one border
            // under the previous one at the left border and takes its preferred size.
            int y = layoutInheritedComponents(parent);
            PrintArticleSwapBatchPositionComponent.this.newPageByArticle.setLocation(PrintArticleSwapBatchPositionComponent.this.border, y + PrintArticleSwapBatchPositionComponent.this.border);
            PrintArticleSwapBatchPositionComponent.this.newPageByArticle.setSize(PrintArticleSwapBatchPositionComponent.this.newPageByArticle.getPreferredSize());

            PrintArticleSwapBatchPositionComponent.this.newPageByStore.setLocation(PrintArticleSwapBatchPositionComponent.this.border, PrintArticleSwapBatchPositionComponent.this.newPageByArticle.getY()
                    + PrintArticleSwapBatchPositionComponent.this.newPageByArticle.getHeight() + PrintArticleSwapBatchPositionComponent.this.border);
            PrintArticleSwapBatchPositionComponent.this.newPageByStore.setSize(PrintArticleSwapBatchPositionComponent.this.newPageByStore.getPreferredSize());

            // The separator spans the full parent width starting at x 0, not at the border.
            PrintArticleSwapBatchPositionComponent.this.sep.setLocation(0, PrintArticleSwapBatchPositionComponent.this.newPageByStore.getY() + PrintArticleSwapBatchPositionComponent.this.newPageByStore.getHeight() + PrintArticleSwapBatchPositionComponent.this.border);
            PrintArticleSwapBatchPositionComponent.this.sep.setSize(parent.getWidth(), (int) PrintArticleSwapBatchPositionComponent.this.sep.getPreferredSize().getHeight());

            PrintArticleSwapBatchPositionComponent.this.chooseByStore.setLocation(PrintArticleSwapBatchPositionComponent.this.border, PrintArticleSwapBatchPositionComponent.this.sep.getY() + PrintArticleSwapBatchPositionComponent.this.sep.getHeight() + PrintArticleSwapBatchPositionComponent.this.border);
            PrintArticleSwapBatchPositionComponent.this.chooseByStore.setSize(PrintArticleSwapBatchPositionComponent.this.chooseByStore.getPreferredSize());

            PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.setLocation(PrintArticleSwapBatchPositionComponent.this.border, PrintArticleSwapBatchPositionComponent.this.chooseByStore.getY() + PrintArticleSwapBatchPositionComponent.this.chooseByStore.getHeight() + PrintArticleSwapBatchPositionComponent.this.border);
            PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.setSize(PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.getPreferredSize());
            // cy tracks the bottom of the last placed control. It starts one border below
            // chooseByStoreType for the case where the main/float checkboxes are hidden.
            int cy = PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.getY() + PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.getHeight() + PrintArticleSwapBatchPositionComponent.this.border;

            // Only includeMainStore's progress is checked, which works because both listeners fade
            // the two checkboxes together. Example with border 10, chooseByStoreType at y 100 and
            // every item 20 high: main goes to 130, float to 160, and cy becomes 160 + 20 + 5 =
            // 185.
            if (PrintArticleSwapBatchPositionComponent.this.includeMainStore.getFader().getProgress() > 0) {
                PrintArticleSwapBatchPositionComponent.this.includeMainStore.setLocation(PrintArticleSwapBatchPositionComponent.this.border, PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.getY() + PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.getHeight() + PrintArticleSwapBatchPositionComponent.this.border);
                PrintArticleSwapBatchPositionComponent.this.includeMainStore.setSize(PrintArticleSwapBatchPositionComponent.this.includeMainStore.getPreferredSize());
                PrintArticleSwapBatchPositionComponent.this.includeFloatStore.setLocation(PrintArticleSwapBatchPositionComponent.this.border, PrintArticleSwapBatchPositionComponent.this.includeMainStore.getY() + PrintArticleSwapBatchPositionComponent.this.includeMainStore.getHeight() + PrintArticleSwapBatchPositionComponent.this.border);
                PrintArticleSwapBatchPositionComponent.this.includeFloatStore.setSize(PrintArticleSwapBatchPositionComponent.this.includeFloatStore.getPreferredSize());
                cy = PrintArticleSwapBatchPositionComponent.this.includeFloatStore.getY() + PrintArticleSwapBatchPositionComponent.this.includeFloatStore.getHeight() + (PrintArticleSwapBatchPositionComponent.this.border / 2);
            }
            // Stores whose progress is above 0, including ones still fading, are stacked border/2
            // apart. With border 10 and cy 130 in store mode, the first store sits at 135, cy
            // becomes 155 and the next sits at 160. Hidden stores keep their old location but are
            // skipped.
            for (final TitledItem<CheckBox> store : PrintArticleSwapBatchPositionComponent.this.stores) {
                if (store.getProgress() > 0) {
                    store.setLocation(PrintArticleSwapBatchPositionComponent.this.border, cy + PrintArticleSwapBatchPositionComponent.this.border / 2);
                    store.setSize(store.getPreferredSize());
                    cy = store.getY() + store.getHeight();
                }
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // While an animation is set, its size is used instead of the sum below.
            if (PrintArticleSwapBatchPositionComponent.this.animation != null) {
                return PrintArticleSwapBatchPositionComponent.this.animation.getPreferredSize();
            }
            // The height counts every control, including the main/float checkboxes and all stores
            // whatever the mode, so the preferred height stays the same when the mode switches.
            int h = getInheritedComponentsHeight();

            h += (int) PrintArticleSwapBatchPositionComponent.this.newPageByStore.getPreferredSize().getHeight();
            h += PrintArticleSwapBatchPositionComponent.this.border;
            h += (int) PrintArticleSwapBatchPositionComponent.this.newPageByArticle.getPreferredSize().getHeight();
            h += PrintArticleSwapBatchPositionComponent.this.border;

            h += (int) PrintArticleSwapBatchPositionComponent.this.sep.getPreferredSize().getHeight();
            h += PrintArticleSwapBatchPositionComponent.this.border;

            h += (int) PrintArticleSwapBatchPositionComponent.this.chooseByStoreType.getPreferredSize().getHeight();
            h += PrintArticleSwapBatchPositionComponent.this.border;
            h += (int) PrintArticleSwapBatchPositionComponent.this.chooseByStore.getPreferredSize().getHeight();
            h += PrintArticleSwapBatchPositionComponent.this.border;
            h += (int) PrintArticleSwapBatchPositionComponent.this.includeMainStore.getPreferredSize().getHeight();
            h += PrintArticleSwapBatchPositionComponent.this.border;
            h += (int) PrintArticleSwapBatchPositionComponent.this.includeFloatStore.getPreferredSize().getHeight();
            h += PrintArticleSwapBatchPositionComponent.this.border;
            // Each store adds its height plus border/2, then the last half gap is taken back and a
            // full border added. With border 10 and two stores 20 high this adds 20+5+20+5-5+10 =
            // 55. border/2 is integer division, so an odd border such as 7 gives gaps of 3.
            for (final TitledItem<CheckBox> store : PrintArticleSwapBatchPositionComponent.this.stores) {
                h += (int) (store.getPreferredSize().getHeight());
                h += PrintArticleSwapBatchPositionComponent.this.border / 2;
            }
            h -= PrintArticleSwapBatchPositionComponent.this.border / 2;
            h += PrintArticleSwapBatchPositionComponent.this.border;

            // Width is fixed at 100; only the height follows the content.
            return new Dimension(100, h);
        }

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The main/float checkboxes and the store checkboxes are enabled in opposite modes, and
        // both groups are disabled whenever the whole component is.
        final boolean filterStores = this.chooseByStore.getElement().isChecked();
        this.includeMainStore.setEnabled(isEnabled && !filterStores);
        this.includeFloatStore.setEnabled(isEnabled && !filterStores);
        this.chooseByStore.setEnabled(isEnabled);
        this.chooseByStoreType.setEnabled(isEnabled);
        this.newPageByStore.setEnabled(isEnabled);
        this.newPageByArticle.setEnabled(isEnabled);
        for (final TitledItem<CheckBox> store : this.stores) {
            store.setEnabled(isEnabled && filterStores);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // loadData is the job's work: it reads the controls, asks the server for the
                // report and passes the returned file on.
                final ReportFileComplete selectedReport = getSelectedReport();

                final ArticleStockSwapBatchPositionConfiguration conf = new ArticleStockSwapBatchPositionConfiguration();
                conf.setStyleSheet(selectedReport);
                conf.setSwapReference(new ArticleStockSwapDataImportReference(PrintArticleSwapBatchPositionComponent.this.order.getValue().getId()));
                // A checked asPDF box picks PDF; otherwise the format is XLSX.
                if (PrintArticleSwapBatchPositionComponent.this.asPDF.getElement().isChecked()) {
                    conf.setFormat(ReportingOutputFormatE.PDF);
                } else {
                    conf.setFormat(ReportingOutputFormatE.XLSX);
                }
                // Checkbox states are copied as they are, including those of controls hidden in
                // the current mode.
                conf.setIncludeMainStore(PrintArticleSwapBatchPositionComponent.this.includeMainStore.getElement().isChecked());
                conf.setIncludeFloatStore(PrintArticleSwapBatchPositionComponent.this.includeFloatStore.getElement().isChecked());
                conf.setFilterByStore(PrintArticleSwapBatchPositionComponent.this.chooseByStore.getElement().isChecked());
                conf.setNewPageByStore(PrintArticleSwapBatchPositionComponent.this.newPageByStore.getElement().isChecked());
                conf.setNewPageByArticle(PrintArticleSwapBatchPositionComponent.this.newPageByArticle.getElement().isChecked());

                // Only checked stores are added, each as a reference built from the id of the
                // StoreLight kept as its user object.
                for (final TitledItem<CheckBox> store : PrintArticleSwapBatchPositionComponent.this.stores) {
                    if (store.getElement().isChecked()) {
                        final StoreLight userObject = (StoreLight) store.getUserObject();
                        conf.getStores().add(new StoreReference(userObject.getId()));
                    }
                }

                final OrderReportServiceManager service = ServiceManagerRegistry.getService(OrderReportServiceManager.class);
                final PegasusFileComplete file = service.createStockSwapBatchPositionReport(conf).getValue();

                // processFile receives the server's file before the Boolean node is returned as
                // the job's result.
                processFile(file);
                final Node<Boolean> result = new Node<>();
                result.setValue(Boolean.TRUE, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component itself acts as the invoker for this job.
                return PrintArticleSwapBatchPositionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<ArticleStockSwapDataImportLight> getCurrentNode() {
        return this.order;
    }

    @Override
    public BatchJob<ArticleStockSwapDataImportLight> createBatchJob(final Node<ArticleStockSwapDataImportLight> value, final ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void insertElements() {
        // Controls are built here by calling createComponents.
        createComponents();

    }
}
