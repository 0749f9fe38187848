/*
 * Builds a print popup that collects label options for one article stock swap import and sends
 * them to the order report service, which returns a label file. A loader registered in the
 * constructor fetches the swap's stores before the popup is shown. createComponents then builds
 * the option widgets plus one checkbox per store, and the inner Layout stacks them below the
 * inherited print controls. Two radio buttons switch between picking single stores and picking
 * main or float store types, fading one group in and the other out, while setEnabled keeps only
 * the active group editable. getJob reads the widgets into an ArticleStockSwapLabelConfiguration,
 * calls the service and passes the returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.articlestockswap.articlelabels;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.DTONode;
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
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapLabelConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintArticleSwapLabelsComponent extends
        DefaultScrollablePrintPopup2<ArticleStockSwapDataImportLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Stores of the current swap import, filled by the loader registered in the constructor and
     * read once by createComponents to build the per-store checkboxes.
     */
    private List<StoreLight> availableStores;

    /**
     * Node of the swap import being printed; its id keys both the store lookup and the label
     * configuration, and it is also returned as the current node.
     */
    private Node<ArticleStockSwapDataImportLight> order;

    private TitledItem<TextField> startPosition;
    private TitledItem<CheckBox> includeBarCode;
    private TitledItem<CheckBox> newPageByStore;
    private TitledItem<CheckBox> newPageByArticle;
    private TitledItem<RadioButton> chooseByStore;
    private TitledItem<RadioButton> chooseByStoreType;
    private HorizontalSeparator sep;
    private TitledItem<CheckBox> useFixLabelCount;
    private TitledItem<TextField> labelCount;
    private TitledItem<CheckBox> includeMainStore;
    private TitledItem<CheckBox> includeFloatStore;

    /**
     * One checkbox per available store, each carrying its StoreLight as user object; setEnabled,
     * the layout, the focus order, the print job and kill all walk this list, and kill empties it.
     */
    private List<TitledItem<CheckBox>> stores = new ArrayList<TitledItem<CheckBox>>();

    public PrintArticleSwapLabelsComponent(final Node<ArticleStockSwapDataImportLight> currentNode) {
        super(true, true, false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
        this.order = currentNode;

        // Looks up the swap's stores by the import id taken from the given node, so the per-store
        // checkboxes match this import only.
        this.loadBeforeShowing(() -> {
            try {
                PrintArticleSwapLabelsComponent.this.availableStores = ServiceManagerRegistry
                        .getService(ArticleSwapServiceManager.class)
                        .getStores(new ArticleStockSwapDataImportReference(currentNode.getValue().getId()))
                        .getList();
            } catch (ClientServerCallException e) {
                PrintArticleSwapLabelsComponent.this.availableStores = new ArrayList<StoreLight>();
                InnerPopupFactory.showErrorDialog(e, "Unable to load Stores", PrintArticleSwapLabelsComponent.this);
            }
        });
    }

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // Only report files whose description contains "Label" are offered; String.contains is
        // case sensitive, so "Article Labels" passes while "article labels" does not.
        if (reportFile.getDescription().contains("Label"))
            return true;
        return false;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // No filter chain configuration is supplied for this popup.
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Called after the parent has stored the popup, so the preview button is turned on for the
        // popup this component lives in.
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.StockSwap;
    }

    @Override
    public String getTitleValue() {
        // String concatenation turns the name child's value into text, including a null value,
        // which becomes "null".
        return "" + this.order.getChildNamed(ArticleStockSwapDataImportLight_.name).getValue();
    }

    @Override
    public void createComponents() {

        // The parent's components come first; the Layout below asks the parent to place them and
        // puts this popup's widgets under them.
        super.createComponents();

        // The layout is installed before any widget is added, so every add below is placed by
        // Layout rather than by a default manager.
        this.getViewContainer().setLayout(new Layout());

        this.includeBarCode = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeBarCode, TitledItemOrientation.EAST);
        // Bar codes are on by default; the job reads this box as is.
        this.includeBarCode.getElement().setChecked(true);
        this.getViewContainer().add(this.includeBarCode);

        this.startPosition = new TitledItem<TextField>(new TextField(new DTONode(), TextFieldType.INT),
                Words.StartPosition, TitledItemOrientation.NORTH);
        // Default start position is 1; the job also falls back to 1 when the text is not a number.
        this.startPosition.getElement().setText("1");

        // +++++++++++++++++++++++++++++++++++++++++++
        // MODE SELECTION
        this.includeMainStore = new TitledItem<CheckBox>(new CheckBox(), Words.PrintMainStoreLabels,
                TitledItemOrientation.EAST);
        this.includeFloatStore = new TitledItem<CheckBox>(new CheckBox(), Words.PrintFloatStoreLabels,
                TitledItemOrientation.EAST);
        // Main and float store boxes start fully faded out because the store-by-store mode is
        // checked by default; Layout only places them while the main store fader progress is above
        // 0.
        this.includeMainStore.getFader().setProgress(0);
        this.includeFloatStore.getFader().setProgress(0);
        // Permanent faders keep these boxes in the container while hidden, so the radio listeners
        // can fade them back in.
        this.includeMainStore.getFader().setPermanent(true);
        this.includeFloatStore.getFader().setPermanent(true);
        this.sep = new HorizontalSeparator();
        this.chooseByStore = new TitledItem<RadioButton>(new RadioButton(), Words.FilterByStore, TitledItemOrientation.EAST);
        this.chooseByStoreType = new TitledItem<RadioButton>(new RadioButton(), Words.FilterByStoreType, TitledItemOrientation.EAST);

        this.newPageByArticle = new TitledItem<CheckBox>(new CheckBox(), Words.NewPageByArticle, TitledItemOrientation.EAST);
        this.newPageByStore = new TitledItem<CheckBox>(new CheckBox(), Words.NewPageByStore, TitledItemOrientation.EAST);

        this.chooseByStore.getElement().setChecked(true);


        this.useFixLabelCount = new TitledItem<CheckBox>(new CheckBox(), Words.UseFixLabelCount, TitledItemOrientation.EAST);
        // Re-applies the current enabled state so labelCount becomes editable only while this box
        // is checked.
        this.useFixLabelCount.getElement().addButtonListener((source, mbtn, count) -> {
            this.setEnabled(this.isEnabled());
        });
        this.labelCount = new TitledItem<TextField>(new TextField(null, TextFieldType.INT),
                Words.LabelCount, TitledItemOrientation.NORTH);

        this.getViewContainer().add(this.startPosition);
        this.getViewContainer().add(this.includeMainStore);
        this.getViewContainer().add(this.includeFloatStore);
        this.getViewContainer().add(this.sep);
        this.getViewContainer().add(this.chooseByStore);
        this.getViewContainer().add(this.chooseByStoreType);
        this.getViewContainer().add(this.newPageByArticle);
        this.getViewContainer().add(this.newPageByStore);
        this.getViewContainer().add(this.useFixLabelCount);
        this.getViewContainer().add(this.labelCount);

        // Store mode: shows the per-store boxes, hides the store-type boxes, then re-runs
        // setEnabled because that mode is derived from chooseByStore.
        this.chooseByStore.getElement().addButtonListener((e,x,y) -> {
            for (TitledItem<CheckBox> store : this.stores) {
                store.fadeIn();
            }
            this.includeMainStore.fadeOut(false);
            this.includeFloatStore.fadeOut(false);
            this.setEnabled(this.isEnabled());
        });

        // Store-type mode mirrors the store mode: per-store boxes fade out and the main and float
        // boxes fade in.
        this.chooseByStoreType.getElement().addButtonListener((e,x,y) -> {
            for (TitledItem<CheckBox> store : this.stores) {
                store.fadeOut(false);
            }
            this.includeMainStore.fadeIn();
            this.includeFloatStore.fadeIn();
            this.setEnabled(this.isEnabled());
        });

        // Assumes the loader passed to loadBeforeShowing has already filled availableStores; if
        // the store call failed, the error dialog is shown and the list is left empty, so no
        // store boxes are added.
        for (StoreLight availableStore : this.availableStores) {
            TitledItem<CheckBox> checkBoxTitledItem = new TitledItem<CheckBox>(new CheckBox(), availableStore.getCode(),
                    TitledItemOrientation.EAST);
            // The StoreLight kept as user object is cast back in the job to get the id sent to the
            // server.
            checkBoxTitledItem.setUserObject(availableStore);
            this.stores.add(checkBoxTitledItem);
            checkBoxTitledItem.getFader().setPermanent(true);
            this.getViewContainer().add(checkBoxTitledItem);
        }

        // Lays the container out again now that the store checkboxes have been added.
        this.validate();

        // Applies the mode rules of setEnabled to the freshly built widgets, for example leaving
        // labelCount disabled because the fixed count box starts unchecked.
        this.setEnabled(this.isEnabled());
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order follows the parent's list, then the options, then the store boxes, with
        // startPosition added last even though Layout places it at the bottom, after the stores.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.includeBarCode);

        CheckedListAdder.addToList(focusList, this.newPageByArticle);
        CheckedListAdder.addToList(focusList, this.newPageByStore);
        CheckedListAdder.addToList(focusList, this.chooseByStore);
        CheckedListAdder.addToList(focusList, this.chooseByStoreType);
        CheckedListAdder.addToList(focusList, this.includeMainStore);
        CheckedListAdder.addToList(focusList, this.includeFloatStore);
        CheckedListAdder.addToList(focusList, this.useFixLabelCount);
        CheckedListAdder.addToList(focusList, this.labelCount);
        for (TitledItem<CheckBox> store : this.stores) {
            CheckedListAdder.addToList(focusList, store);
        }

        CheckedListAdder.addToList(focusList, this.startPosition);
        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are returned; the print job reads its settings straight from the widgets
        // instead.
        return new Object[0];
    }

    @Override
    public void kill() {
        // Guards against a second kill, since the fields below are set to null on the first pass.
        if (this.isKilled()) {
            return;
        }
        // The parent is released first, then each widget; every kill is null-guarded so a
        // component whose createComponents never ran can still be killed.
        super.kill();

        if (this.startPosition != null) {
            this.startPosition.kill();
        }
        this.startPosition = null;

        if (this.includeBarCode != null) {
            this.includeBarCode.kill();
        }
        this.includeBarCode = null;

        if (this.includeFloatStore != null) {
            this.includeFloatStore.kill();
        }
        if (this.includeMainStore != null) {
            this.includeMainStore.kill();
        }
        if (this.useFixLabelCount != null) {
            this.useFixLabelCount.kill();
        }

        this.useFixLabelCount = null;

        if (this.labelCount != null) {
            this.labelCount.kill();
        }
        this.labelCount = null;

        if (this.sep != null) {
            this.sep.kill();
        }
        if (this.chooseByStoreType != null) {
            this.chooseByStoreType.kill();
        }
        if (this.chooseByStore != null) {
            this.chooseByStore.kill();
        }

        if (this.newPageByStore != null) {
            this.newPageByStore.kill();
        }

        if (this.newPageByArticle != null) {
            this.newPageByArticle.kill();
        }

        if (this.stores != null) {
            this.stores.forEach((checkBoxTitledItem -> checkBoxTitledItem.kill()));
        }

        this.includeMainStore = null;
        this.includeFloatStore = null;

        this.sep = null;
        this.chooseByStoreType = null;
        this.chooseByStore = null;
        this.newPageByArticle = null;
        this.newPageByStore = null;

        // Cleared after the forEach above so each store box is killed before its reference is
        // dropped.
        this.stores.clear();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Mode is derived from the store radio alone: when it is checked, the store boxes follow
        // isEnabled and the main and float boxes stay disabled, otherwise the reverse.
        boolean filterStores = this.chooseByStore.getElement().isChecked();

        this.includeBarCode.setEnabled(isEnabled);
        this.includeMainStore.setEnabled(isEnabled && !filterStores);
        this.includeFloatStore.setEnabled(isEnabled && !filterStores);
        this.chooseByStore.setEnabled(isEnabled);
        this.chooseByStoreType.setEnabled(isEnabled);
        this.useFixLabelCount.setEnabled(isEnabled);
        // Example: isEnabled true with the fixed count box unchecked gives true && false, so
        // labelCount stays disabled.
        this.labelCount.setEnabled(isEnabled && this.useFixLabelCount.getElement().isChecked());
        this.newPageByStore.setEnabled(isEnabled);
        this.newPageByArticle.setEnabled(isEnabled);
        for (TitledItem<CheckBox> store : this.stores) {
            store.setEnabled(isEnabled && filterStores);
        }
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Stacks the widgets top to bottom, each at x = border, with a border gap between them; the
     * bar code box, the separator and startPosition are stretched across the width, the rest keep
     * their preferred size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The parent places its own components first and returns the y from which this popup's
            // widgets start.
            int y = PrintArticleSwapLabelsComponent.this.layoutInheritedComponents(parent);

            PrintArticleSwapLabelsComponent.this.includeBarCode.setLocation(border, border + y);
            PrintArticleSwapLabelsComponent.this.includeBarCode.setSize(parent.getWidth() - 2 * border,
                    (int) PrintArticleSwapLabelsComponent.this.includeBarCode.getPreferredSize().getHeight());

            PrintArticleSwapLabelsComponent.this.newPageByArticle.setLocation(border, PrintArticleSwapLabelsComponent.this.includeBarCode.getY()
                    + PrintArticleSwapLabelsComponent.this.includeBarCode.getHeight() + border);
            PrintArticleSwapLabelsComponent.this.newPageByArticle.setSize(PrintArticleSwapLabelsComponent.this.newPageByArticle.getPreferredSize());

            PrintArticleSwapLabelsComponent.this.newPageByStore.setLocation(border, PrintArticleSwapLabelsComponent.this.newPageByArticle.getY()
                    + PrintArticleSwapLabelsComponent.this.newPageByArticle.getHeight() + border);
            PrintArticleSwapLabelsComponent.this.newPageByStore.setSize(PrintArticleSwapLabelsComponent.this.newPageByStore.getPreferredSize());

            // The separator starts at x 0 and spans the full parent width, unlike the indented
            // widgets.
            PrintArticleSwapLabelsComponent.this.sep.setLocation(0, PrintArticleSwapLabelsComponent.this.newPageByStore.getY()
                    + PrintArticleSwapLabelsComponent.this.newPageByStore.getHeight() + border);
            PrintArticleSwapLabelsComponent.this.sep.setSize(parent.getWidth(), (int) PrintArticleSwapLabelsComponent.this.sep.getPreferredSize().getHeight());

            PrintArticleSwapLabelsComponent.this.chooseByStore.setLocation(border, PrintArticleSwapLabelsComponent.this.sep.getY()
                    + PrintArticleSwapLabelsComponent.this.sep.getHeight() + border);
            PrintArticleSwapLabelsComponent.this.chooseByStore.setSize(PrintArticleSwapLabelsComponent.this.chooseByStore.getPreferredSize());

            PrintArticleSwapLabelsComponent.this.chooseByStoreType.setLocation(border, PrintArticleSwapLabelsComponent.this.chooseByStore.getY()
                    + PrintArticleSwapLabelsComponent.this.chooseByStore.getHeight() + border);
            PrintArticleSwapLabelsComponent.this.chooseByStoreType.setSize(PrintArticleSwapLabelsComponent.this.chooseByStoreType.getPreferredSize());

            // cy tracks the next free y; it starts below the store-type radio and moves down only
            // if the main and float boxes are shown.
            int cy = PrintArticleSwapLabelsComponent.this.chooseByStoreType.getY() + PrintArticleSwapLabelsComponent.this.chooseByStoreType.getHeight() + border;

            // The main store fader decides for both boxes: the float box is placed here too,
            // without a check of its own.
            if (PrintArticleSwapLabelsComponent.this.includeMainStore.getFader().getProgress() > 0) {
                PrintArticleSwapLabelsComponent.this.includeMainStore.setLocation(border, PrintArticleSwapLabelsComponent.this.chooseByStoreType.getY()
                        + PrintArticleSwapLabelsComponent.this.chooseByStoreType.getHeight() + border);
                PrintArticleSwapLabelsComponent.this.includeMainStore.setSize(PrintArticleSwapLabelsComponent.this.includeMainStore.getPreferredSize());

                PrintArticleSwapLabelsComponent.this.includeFloatStore.setLocation(border, PrintArticleSwapLabelsComponent.this.includeMainStore.getY()
                        + PrintArticleSwapLabelsComponent.this.includeMainStore.getHeight() + border);
                PrintArticleSwapLabelsComponent.this.includeFloatStore.setSize(PrintArticleSwapLabelsComponent.this.includeFloatStore.getPreferredSize());
                cy = PrintArticleSwapLabelsComponent.this.includeFloatStore.getY() + PrintArticleSwapLabelsComponent.this.includeFloatStore.getHeight() + border;
            }


            PrintArticleSwapLabelsComponent.this.useFixLabelCount.setLocation(border, cy);
            PrintArticleSwapLabelsComponent.this.useFixLabelCount.setSize(PrintArticleSwapLabelsComponent.this.useFixLabelCount.getPreferredSize());

            // The label count field sits only half a border below its checkbox, grouping the two
            // visually.
            PrintArticleSwapLabelsComponent.this.labelCount.setLocation(border, PrintArticleSwapLabelsComponent.this.useFixLabelCount.getY() + PrintArticleSwapLabelsComponent.this.useFixLabelCount.getHeight() + border / 2);
            PrintArticleSwapLabelsComponent.this.labelCount.setSize(PrintArticleSwapLabelsComponent.this.labelCount.getPreferredSize());
            cy = PrintArticleSwapLabelsComponent.this.labelCount.getY() + PrintArticleSwapLabelsComponent.this.labelCount.getHeight() + border;

            // Only store boxes with fader progress above 0 get a new position; each sits half a
            // border below the previous one, and cy then moves to its bottom with no gap added.
            for (TitledItem<CheckBox> store : PrintArticleSwapLabelsComponent.this.stores) {
                if (store.getProgress() > 0) {
                    store.setLocation(border, cy + border / 2);
                    store.setSize(store.getPreferredSize());
                    cy = store.getY() + store.getHeight();
                }
            }


            // startPosition goes one border below the last placed widget, which is labelCount or
            // the last visible store box.
            PrintArticleSwapLabelsComponent.this.startPosition.setLocation(border, cy + border);
            PrintArticleSwapLabelsComponent.this.startPosition.setSize(parent.getWidth() - 2 * border,
                    (int) PrintArticleSwapLabelsComponent.this.startPosition.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // While an animation is running its preferred size is used as is, without the sum
            // below.
            if (PrintArticleSwapLabelsComponent.this.animation != null) {
                return PrintArticleSwapLabelsComponent.this.animation.getPreferredSize();
            }

            // h is an int, so each += of a double height is narrowed back to int by the compound
            // assignment.
            int h = PrintArticleSwapLabelsComponent.this.getInheritedComponentsHeight();
            h += PrintArticleSwapLabelsComponent.this.includeBarCode.getPreferredSize().getHeight();
            h += border;
            h += PrintArticleSwapLabelsComponent.this.newPageByStore.getPreferredSize().getHeight();
            h += border;
            h += PrintArticleSwapLabelsComponent.this.newPageByArticle.getPreferredSize().getHeight();
            h += border;
            h += PrintArticleSwapLabelsComponent.this.sep.getPreferredSize().getHeight();
            h += border;
            h += PrintArticleSwapLabelsComponent.this.chooseByStoreType.getPreferredSize().getHeight();
            h += border;
            h += PrintArticleSwapLabelsComponent.this.chooseByStore.getPreferredSize().getHeight();
            h += border;

            // Adds the main and float store rows only while the main store box is visible,
            // matching the check in layoutContainer.
            if (PrintArticleSwapLabelsComponent.this.includeMainStore.getProgress() > 0) {
                h += PrintArticleSwapLabelsComponent.this.includeMainStore.getPreferredSize().getHeight();
                h += border;
                h += PrintArticleSwapLabelsComponent.this.includeFloatStore.getPreferredSize().getHeight();
                h += border;
            }

            h += PrintArticleSwapLabelsComponent.this.useFixLabelCount.getPreferredSize().getHeight();
            h += border / 2;
            h += PrintArticleSwapLabelsComponent.this.labelCount.getPreferredSize().getHeight() + border;

            // Each visible store adds its height plus half a border; with border 10 and two
            // visible stores of height 20, the loop adds 2 * (20 + 5) = 50.
            for (TitledItem<CheckBox> store : PrintArticleSwapLabelsComponent.this.stores) {
                if (store.getProgress() > 0) {
                    h += store.getPreferredSize().getHeight();
                    h += border / 2;
                }
            }
            // Takes back one half-border gap after the store loop.
            h -= border / 2;

            h += border;
            h += PrintArticleSwapLabelsComponent.this.startPosition.getPreferredSize().getHeight();
            // Width is fixed at 100; only the height depends on the widgets.
            return new Dimension(100, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The job runs loadData through ThreadSafeExecutable, with this popup as invoker.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete selectedReport = PrintArticleSwapLabelsComponent.this.getSelectedReport();

                // Falls back to 1 when the text is not an integer, for example "" or "abc"; a
                // number such as 0 or -3 is passed on unchanged.
                int startPosition = 1;
                try {
                    startPosition = Integer.valueOf(PrintArticleSwapLabelsComponent.this.startPosition.getElement().getText());
                } catch (NumberFormatException e) {
                    startPosition = 1;
                }

                boolean inclBarCode = PrintArticleSwapLabelsComponent.this.includeBarCode.getElement().isChecked();

                ArticleStockSwapLabelConfiguration conf = new ArticleStockSwapLabelConfiguration();
                conf.setSwapReference(new ArticleStockSwapDataImportReference(PrintArticleSwapLabelsComponent.this.order.getValue().getId()));
                conf.setStyleSheet(selectedReport);
                conf.setIncludeBarCode(inclBarCode);
                conf.setStartPosition(startPosition);
                // The main and float flags are sent as checked even in store mode, where those
                // boxes are hidden; filterByStore tells the server which mode is active.
                conf.setIncludeMainStore(PrintArticleSwapLabelsComponent.this.includeMainStore.getElement().isChecked());
                conf.setIncludeFloatStore(PrintArticleSwapLabelsComponent.this.includeFloatStore.getElement().isChecked());
                conf.setFilterByStore(PrintArticleSwapLabelsComponent.this.chooseByStore.getElement().isChecked());
                conf.setNewPageByStore(PrintArticleSwapLabelsComponent.this.newPageByStore.getElement().isChecked());
                conf.setNewPageByArticle(PrintArticleSwapLabelsComponent.this.newPageByArticle.getElement().isChecked());

                // Without a fixed label count the count is sent as null; with one, text that is
                // not an integer falls back to 1.
                if (PrintArticleSwapLabelsComponent.this.useFixLabelCount.getElement().isChecked()) {
                    int lc = 1;
                    try {
                        lc = Integer.parseInt(PrintArticleSwapLabelsComponent.this.labelCount.getElement().getText());
                    } catch (NumberFormatException e) {
                        lc = 1;
                    }
                    conf.setLabelCount(lc);
                } else {
                    conf.setLabelCount(null);
                }

                // Every checked store box is sent as a StoreReference built from its StoreLight
                // id, whichever mode is selected.
                for (TitledItem<CheckBox> store : PrintArticleSwapLabelsComponent.this.stores) {
                    if (store.getElement().isChecked()) {
                        StoreLight userObject = (StoreLight) store.getUserObject();
                        conf.getStores().add(new StoreReference(userObject.getId()));
                    }
                }

                // The server builds the label file from the configuration; processFile then
                // handles the returned file.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(OrderReportServiceManager.class)
                        .createArticleLabelsForStockSwap(conf).getValue();
                PrintArticleSwapLabelsComponent.this.processFile(t);

                // A node holding true is returned to signal completion; the file itself was
                // already passed to processFile.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleSwapLabelsComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup uses the id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<ArticleStockSwapDataImportLight> getCurrentNode() {
        return this.order;
    }

    @Override
    public BatchJob<ArticleStockSwapDataImportLight> createBatchJob(Node<ArticleStockSwapDataImportLight> value,
                                                                    ThreadSafeExecutable job) {
        // No batch job is created for this popup.
        return null;
    }

    @Override
    public void insertElements() {
        // Elements are inserted by building the full component set through createComponents.
        this.createComponents();
    }
}
