/*
 * Shows a popup insert that lists one recipe's stock per store position, with a value per position
 * and totals for the main store and for all stores, and that can print the same report.
 * setInnerPopUp starts the first stock load, and getStockAccessor turns the service's
 * position-to-quantity map into a node tree. remoteObjectLoaded then builds the table and fills
 * it, or refreshes an existing table, before updating the total labels. Two flags,
 * isLoadingRemains for the first load and loadingStock for a reload started by valueChanged, tell
 * remoteObjectLoaded whether a result is stock data or the print loader's reply. Layout stacks the
 * inherited components, the radio box, a separator, the table and the two total labels from top to
 * bottom.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.stock;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.QuantityConverter3Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrintRecipeStockComponent extends DefaultScrollablePrintPopupInsert implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Node holding the RecipeComplete whose stock is shown; loads, totals, prices, the title and
     * printing all read the recipe from here.
     */
    private Node<RecipeComplete> currentRecipe;
    private Table2 table;
    private BackgroundFadeSkin fade;
    private TextLabel totalQuantity;
    private TextLabel totalQuantityHL;
    private HorizontalSeparator sep3;

    /**
     * True from setInnerPopUp until the first stock result or an error arrives; while set,
     * remoteObjectLoaded builds the table instead of refreshing it.
     */
    private boolean isLoadingRemains = false;
    /**
     * Row model passed in by the caller; kill revalidates its view and then drops the reference.
     */
    private RowModel<RecipeComplete> model;
    /**
     * True while a reload started by valueChanged is running, so that its result goes to the table
     * rather than to the inherited print handling.
     */
    private boolean loadingStock = false;

    public PrintRecipeStockComponent(Node currentNode, RowModel<RecipeComplete> model) {
        super(true, false);
        this.currentRecipe = currentNode;
        this.model = model;
    }

    @Override
    public void kill() {
        // A second kill returns here, before model has been set to null, so model.getView() is
        // never reached on a null model.
        if (isKilled()) {
            return;
        }
        super.kill();
        model.getView().revalidate();
        model = null;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // Returns null: this insert supplies no print configuration object, because startPrinting
        // sends its own request.
        return null;
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Resets both loading flags and re-enables every popup button, so the user can close or
        // retry after a failed stock load or print. The table may still be null if the first load
        // failed.
        super.errorOccurred(exception);
        loadingStock = false;
        if (table != null) {
            table.hideLoadingAnimation();
        }
        removeAnimation(false);
        popup.enablePreviewButton();
        popup.enableOKButton(true);
        popup.enableCancelButton(true);
        isLoadingRemains = false;
        InnerPopupFactory.showErrorDialog(exception, this);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The components are created before the first load starts. Because the table is created
        // only when the result arrives, runStockAccess shows no table animation this time, and
        // ensureAnimation shows the popup's own loading animation instead.
        ip.enablePreviewButton();
        createComponents();
        isLoadingRemains = true;
        // OK and Cancel stay disabled while the first load runs. remoteObjectLoaded enables OK and
        // Cancel again when it completes, and errorOccurred does the same when it fails.
        popup.enableOKButton(false);
        popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        // The first load asks for the stock at the current moment; the timestamp also appears in
        // the table's loading message on later reloads.
        runStockAccess(new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Builds the loader for one stock request. loadData asks the weekly plan service for the
     * recipe's stock per store position and returns a root ViewNode with one child per kept
     * position. Each child holds a STORE_POSITION node and a QUANTITY node, which is the shape
     * TableRowImpl reads.
     */
    private ThreadSafeExecutable getStockAccessor(Timestamp timestamp) {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                RecipeComplete prod = currentRecipe.getValue(RecipeComplete.class);
                Map<StorePositionLight, StoreQuantityComplete> stock = ServiceManagerRegistry
                        .getService(WeeklyPlanServiceManager.class).getRecipeStockPerStorePosition(
                                new RecipeReference(prod.getId())).getMap();

                Node searchResults = new ViewNode("");
                // With a null map the root has no children and a null value, so the table is empty
                // and updateTotalStock leaves the total labels as they are.
                if (stock != null) {
                    Iterator<Map.Entry<StorePositionLight, StoreQuantityComplete>> it = stock.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<StorePositionLight, StoreQuantityComplete> nn = it.next();
                        // irregularity stores are dropped from the result and from the totals
                        if (nn.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY) {
                            // Removing through the iterator deletes the entry from the map itself.
                            // The map stored as the root value below therefore holds only the
                            // positions shown in the table, and the totals skip irregularity
                            // stores.
                            it.remove();
                        } else {
                            Node nNode = new ViewNode("");
                            Node storeN = new ViewNode("");
                            Node quantNode = new ViewNode("");
                            storeN.setValue(nn.getKey(), 0);
                            storeN.setName(DtoFieldConstants.STORE_POSITION);
                            quantNode.setValue(nn.getValue(), 0);
                            quantNode.setName(DtoFieldConstants.QUANTITY);
                            nNode.addChild(storeN, 0);
                            nNode.addChild(quantNode, 0);
                            searchResults.addChild(nNode, 0);
                        }
                    }
                }
                // The root's value is the filtered map, which remoteObjectLoaded casts back to a
                // Map for the totals.
                searchResults.setValue(stock, 0);
                return searchResults;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRecipeStockComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        // Chooses the handling from the flags. With neither flag set the node comes from
        // startPrinting. With isLoadingRemains set it is the first stock result, and with only
        // loadingStock set it is a reload.
        if (!loadingStock && !isLoadingRemains) {
            // No stock load is running, so this is the result of the print loader.
            super.remoteObjectLoaded(node);
            return;
        }
        loadingStock = false;
        if (isLoadingRemains) {
            removeAnimation(false);
            // On the first result the table does not exist yet, so the inner components are built
            // here before the node is handed to the table model.
            createComponents();
            createInners();
            table.getModel().setNode(node);
            popup.enableCancelButton(true);
        } else {
            // The table may be null during a reload when it arrives before the first load has
            // built the components.
            if (table != null) {
                table.hideLoadingAnimation();
                table.getModel().setNode(node);
            }
            removeAnimation(false);
        }
        popup.enablePreviewButton();
        popup.enableOKButton(true);
        // The totals read the root value set in getStockAccessor; isLoadingRemains is cleared only
        // after this, so getProgressText shows the loading text until then.
        updateTotalStock((Map<StorePositionLight, StoreQuantityComplete>) node.getValue());
        isLoadingRemains = false;
    }

    /**
     * Adds the amounts of all positions into one total and those of main-store positions into a
     * second one, then formats both in the yield unit of the recipe's current variant. Example: a
     * main-store position with 5 and another position with 3 give "~ Main Store" for 5 and "~
     * Total" for 8. A store whose main-store flag is null counts as not main.
     */
    private void updateTotalStock(Map<StorePositionLight, StoreQuantityComplete> stockMap) {
        if (stockMap == null) {
            return;
        }
        RecipeComplete recipe = this.currentRecipe.getValue(RecipeComplete.class);
        long totalAmountInStoreUnit = 0;
        long totalAmountInStoreUnitHL = 0;
        for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : stockMap.entrySet()) {
            if (Boolean.TRUE.equals(entry.getKey().getStore().getMainStore())) {
                totalAmountInStoreUnitHL += entry.getValue().getAmount();
            }
            totalAmountInStoreUnit += entry.getValue().getAmount();
        }
        String t = "~ Main Store "
                + ConverterRegistry.getConverter(QuantityConverter1Decimal.class)
                        .convert(new StoreQuantityComplete(totalAmountInStoreUnitHL, recipe.getCurrentVariant()
                                .getYield().getUnit()), null, new Object[0]);
        String t2 = "~ Total "
                + ConverterRegistry.getConverter(QuantityConverter1Decimal.class)
                        .convert(new StoreQuantityComplete(totalAmountInStoreUnit, recipe.getCurrentVariant()
                                .getYield().getUnit()), null, new Object[0]);
        // totalQuantity shows the sum over all stores and totalQuantityHL the main-store sum;
        // Layout places totalQuantityHL above totalQuantity.
        totalQuantity.setText(t2);
        totalQuantityHL.setText(t);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // The table, the separator and the two labels are all created in createInners, so a
        // non-null table is used to tell that the other three exist too.
        if (table != null) {
            table.setVisible(false);
            totalQuantity.setVisible(false);
            totalQuantityHL.setVisible(false);
            sep3.setVisible(false);
        }
    }

    /**
     * Builds the inner view once the first stock result has arrived. The fade skin is read here
     * because Layout uses one of its images to reserve room below the table.
     */
    private void createInners() {
        fade = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        box = new RadioButtonBox();
        box.setOrientation(0);

        sep3 = new HorizontalSeparator();

        getViewContainer().add(box);
        getViewContainer().add(sep3);

        table = new Table2(false, "", true, false);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The Store column starts at width 30 and is the only column with xExpand 1, so it takes
        // the width left over by the fixed columns.
        columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30, 30, 30));

        // The fixed columns are as wide as a quantity renderer plus cell padding on both sides;
        // for example, a renderer width of 80 and padding of 4 give 88.
        int tw = QuantityRenderer.getPreferredSize(this);
        tw += table.getCellPadding() * 2;

        columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Value + "*", null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.NextExpiry, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);

        // Each row the table creates is a TableRowImpl built from its row model.
        table.setModel(new Table2Model(columns, (Table2RowModel model1) -> {
            return new TableRowImpl(model1);
        }));

        this.totalQuantity = new TextLabel();
        this.totalQuantity.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                "default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
                        .getAttribute("productoverview_pricetext_font_type")));

        this.totalQuantityHL = new TextLabel();
        this.totalQuantityHL.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                "default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
                        .getAttribute("productoverview_pricetext_font_type")));

        // The view container gets this class's Layout before the table and labels are added, so
        // they are positioned by Layout rather than by the container's previous layout.
        getViewContainer().setLayout(new Layout());
        popup.createFocusCycle();
        getViewContainer().add(table);
        getViewContainer().add(totalQuantity);
        getViewContainer().add(totalQuantityHL);
    }

    /**
     * One table row. It shows a store position's short name, its quantity with three decimals and
     * a value computed from the recipe's price, all read from the row node's STORE_POSITION and
     * QUANTITY children.
     */
    private class TableRowImpl extends Table2RowPanel implements NodeListener {

        private static final long serialVersionUID = 1L;
        private TextLabel storeName;
        private QuantityRenderer quantity;
        private TextLabel price;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new Layout());
            storeName = new TextLabel(m.getNode().getChildNamed(DtoFieldConstants.STORE_POSITION),
                    ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
            StoreQuantityComplete old = (StoreQuantityComplete) m.getNode()
                    .getChildNamed(DtoFieldConstants.QUANTITY).getValue();
            quantity = new QuantityRenderer(m.getNode().getChildNamed(DtoFieldConstants.QUANTITY));
            quantity.setViewConverter(ConverterRegistry.getConverter(QuantityConverter3Decimal.class));
            price = new TextLabel();
            // The price label needs the recipe price and the row quantity, so it is filled here at
            // creation and recomputed in valueChanged.
            calculatePrice();
            storeName.setProgress(1.0f);
            add(storeName);
            add(quantity);
            add(price);
        }

        /**
         * Multiplies the price of the recipe's current variant by the row's amount in a new
         * PriceComplete and formats it with PriceConverter1. Example: a price of 2.50 and an
         * amount of 4 give 10.00. Here model resolves to the row model inherited from
         * Table2RowPanel, not to the outer RowModel.
         */
        private void calculatePrice() {
            StoreQuantityComplete q1 = (StoreQuantityComplete) model.getNode()
                    .getChildNamed(DtoFieldConstants.QUANTITY).getValue();
            RecipeComplete prod = PrintRecipeStockComponent.this.currentRecipe.getValue(RecipeComplete.class);
            PriceComplete p = new PriceComplete(prod.getCurrentVariant().getPrice());
            p.setPrice(p.getPrice() * q1.getAmount());
            String t = ConverterRegistry.getConverter(PriceConverter1.class).convert(p,
                    null, new Object[0]);
            price.setText(t);
        }

        @Override
        public Object getObject4Column(int column) {
            switch (column) {
            case 0:
                return storeName.getText();
            case 1:
                return quantity.getText();
            case 2:
                return price.getText();
            default:
                return null;
            }
        }

        public QuantityComplete getQuantity() {
            // Reads the value of the node bound to the quantity renderer, which is the row's
            // QUANTITY child.
            return (QuantityComplete) quantity.getNode().getValue();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Enables or disables the three cell components of the row.
            storeName.setEnabled(isEnabled);
            quantity.setEnabled(isEnabled);
            price.setEnabled(isEnabled);
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Places the three cells from left to right at the running sum of the parent
                // table's column widths. Each cell is inset by the cell padding on both sides and
                // centred vertically at its preferred height. Example: widths 200 and 88 with
                // padding 4 put the name at x 4 with width 192, the quantity at x 204 with width
                // 80 and the value at x 292.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.storeName.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.storeName.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.storeName.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.storeName
                        .getPreferredSize().getHeight());

                currentX = currentX + w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.quantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.quantity.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.quantity
                        .getPreferredSize().getHeight());

                currentX = currentX + w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.price.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.price.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.price
                        .getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here, since the table sizes the row's width to its
                // columns.
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        @Override
        public void kill() {
            // Repeated kills return early, so the cell fields are nulled once, after the parent
            // has been killed.
            if (isKilled()) {
                return;
            }
            super.kill();
            storeName = null;
            quantity = null;
            price = null;
        }

        @Override
        public void valueChanged(Node<?> node) {
            // When a node this row listens to changes, the value is recomputed so that it stays
            // price times the current amount.
            calculatePrice();
        }

        /**
         * Adding or removing children does not change the row, so these callbacks do nothing.
         */
        @Override
        public void childAdded(Node<?> source, Node<?> child) {

        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {

        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {

        }

        @Override
        public boolean isSwingOnly() {
            // Returns false, the same answer the outer component gives for itself.
            return false;
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The inherited components come first; cy then tracks the next free y position down
            // the container.
            int cy = PrintRecipeStockComponent.this.layoutInheritedComponents(parent);
            cy += PrintRecipeStockComponent.this.border;

            // Before the first result nothing but the inherited components exists, so the rest of
            // the layout is skipped.
            if (PrintRecipeStockComponent.this.table != null) {

                // Reserves one and a half times the height of a fade skin image below the table,
                // giving room for the two total labels.
                int backHeight = (int) (fade.getImage(11).getHeight() * 1.5);
                if (PrintRecipeStockComponent.this.box != null) {
                    PrintRecipeStockComponent.this.box.setLocation(PrintRecipeStockComponent.this.border, cy);
                    PrintRecipeStockComponent.this.box.setSize(parent.getWidth() - (2 * PrintRecipeStockComponent.this.border),
                            (int) PrintRecipeStockComponent.this.box.getPreferredSize().getHeight());
                    cy = PrintRecipeStockComponent.this.box.getY() + PrintRecipeStockComponent.this.box.getHeight()
                            + PrintRecipeStockComponent.this.border;
                }

                if (sep3 != null) {
                    // The separator spans the full width with no side border, unlike the box and
                    // the table.
                    sep3.setLocation(0, cy);
                    sep3.setSize(parent.getWidth(), (int) sep3.getPreferredSize().getHeight());
                    cy = sep3.getY() + sep3.getHeight() + PrintRecipeStockComponent.this.border;
                }
                PrintRecipeStockComponent.this.table.setLocation(PrintRecipeStockComponent.this.border,
                        cy);
                // The table takes all the height between the separator and the reserved space at
                // the bottom, and its height is recomputed on every layout.
                PrintRecipeStockComponent.this.table.setSize(parent.getWidth() - (2 * PrintRecipeStockComponent.this.border),
                        parent.getHeight() - (cy + PrintRecipeStockComponent.this.border + backHeight));

                // Each total label gets half of the width left after six borders; for example, a
                // width of 600 with a border of 10 gives (600 - 60) / 2 = 270.
                int w = (parent.getWidth() - 2 * PrintRecipeStockComponent.this.border * 3) / 2;

                totalQuantityHL.setLocation(border,
                        table.getY() + table.getHeight() + border);
                totalQuantityHL.setSize(w,
                        (int) totalQuantityHL.getPreferredSize().getHeight());
                totalQuantity.setLocation(border,
                        totalQuantityHL.getY() + totalQuantityHL.getHeight());
                totalQuantity.setSize(w,
                        (int) totalQuantity.getPreferredSize().getHeight());

            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height covers only the inherited components and one border; the table
            // only fills whatever height the popup gives beyond that.
            int h = getInheritedComponentsHeight() + PrintRecipeStockComponent.this.border;
            return new Dimension(0, h);
        }

    }

    @Override
    public String getTitleString() {
        return Words.ArticleName;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusComponents = super.getFocusComponents();

        return focusComponents;
    }

    @Override
    protected String getProgressText() {
        // While the first stock load runs the progress text names data loading; at any other time
        // it names printing.
        if (isLoadingRemains) {
            return Words.LoadingArticleData;
        } else {
            return WordsToolkit.toCapitalLetter(Words.Print);
        }
    }

    @Override
    public String getTitleValue() {
        // Reads the name of the recipe's current variant through the node path currentVariant,
        // name.
        return (String) currentRecipe.getChildNamed(RecipeComplete_.currentVariant, RecipeVariantLight_.name)
                .getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<RecipeReference> recipes = new ArrayList<RecipeReference>();
                recipes.add(new RecipeReference(currentRecipe.getValue().getId()));
                PegasusFileComplete file = (PegasusFileComplete) (ServiceManagerRegistry.getService(
                        WeeklyPlanServiceManager.class)).printRecipeStockPerStorePosition(new ListWrapper(recipes))
                                .getValue();
                PrintPopupToolkit.previewFile(file);
                // The returned node reaches remoteObjectLoaded, which passes it to the inherited
                // handler because no stock load is running.
                return new ViewNode("");
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRecipeStockComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup gets no values back from this insert, whichever action closed it.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Returns true, so pressing Enter may close the popup.
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Adds nothing to the inherited check.
        return super.isInnerComponent(c);
    }

    @Override
    public void valueChanged(Node<?> node) {
        reloadAndShowStock((Timestamp) node.getValue());
    }

    private void reloadAndShowStock(Timestamp timeStamp) {
        // The flag must be set before the load starts; otherwise a fast result could reach the
        // inherited print handling.
        loadingStock = true;
        runStockAccess(timeStamp);
    }

    /**
     * Shows the requested date in the table's loading overlay when a table exists, then starts the
     * stock loader; before the first result there is no table and no overlay.
     */
    private void runStockAccess(Timestamp timeStamp) {
        if (table != null) {
            table.showLoadingAnimation(Phrase.getPhrase(Phrase.loadStockForDate,
                    ConverterRegistry.getConverter(DateTimeConverter.class).convert(timeStamp, null, new Object[0])));
        }
        ThreadSafeLoader.run(getStockAccessor(timeStamp));
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {

    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {

    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {

    }

    @Override
    public boolean isSwingOnly() {
        return false;
    }

}
