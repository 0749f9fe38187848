/*
 * Lists the product variants and recipe variants that reference one recipe and are valid on a
 * chosen date, in a six-column table, and prints that usage as an XLSX report. setInnerPopUp
 * starts the first background load, and loadItems runs the searches on a loader thread. The result
 * comes back through remoteObjectLoaded, which uses isLoadingRemains to pick between two paths:
 * first-time setup, which creates the date chooser and table, or a later refresh of the table
 * model. Changing the date re-runs loadItems. startPrinting requests the report for the chosen
 * date and hands back printCompletedNode, which the refresh path recognises.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.usage;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.ToogleSkinIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrintRecipeUseageComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Node holding the recipe whose usage is listed; its id feeds both searches and its current
     * variant's name is the title value.
     */
    private final Node<RecipeComplete> currentRecipe;

    /**
     * Stays null until the startup result reaches remoteObjectLoaded, so loadData, the visibility
     * toggles and the layout all check for null.
     */
    private TitledItem<DateChooser> dateChooser;

    /**
     * Created together with dateChooser in createInners and null before then, like it.
     */
    private TitledItem<Table2> table;

    /**
     * used to determine the internal state when starting up.
     */
    protected boolean isLoadingRemains = false;

    /**
     * returned when a print run completes; it carries no rows for the table.
     */
    private final ViewNode printCompletedNode = new ViewNode("");

    /**
     * Only stores the node; loading waits for setInnerPopUp because loadItems enables and disables
     * buttons on the popup field, which is set there.
     */
    public PrintRecipeUseageComponent(Node<RecipeComplete> currentNode) {
        super(true, false);
        currentRecipe = currentNode;
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * Text handed to ensureAnimation while the search runs.
     */
    public String getLoadingRemains() {
        return "Load Recipe Data";
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        // The super call must come first so that popup is set before loadItems uses it.
        super.setInnerPopUp(ip);
        createComponents();
        // Set before loadItems so that its result takes the startup path in remoteObjectLoaded.
        isLoadingRemains = true;
        loadItems();
    }

    /**
     * Blocks OK and Cancel, hides the content and shows the animation, then returns at once; the
     * searches run in loadData on the loader thread and the rows arrive in remoteObjectLoaded.
     * Runs once at startup and again on every date change.
     */
    private void loadItems() {
        popup.enableOKButton(false);
        popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation(getLoadingRemains());
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                RecipeComplete recL = currentRecipe.getValue(RecipeComplete.class);
                ProductVariantSearchConfiguration psc = new ProductVariantSearchConfiguration();
                psc.setRecipe(new RecipeReference(recL.getId()));
                // On the first load dateChooser is still null, so the current time is used; after
                // that the chooser's java.sql.Date is turned into a Timestamp from its epoch
                // milliseconds. Both searches get the same date.
                psc.setValidityDate(dateChooser != null
                        ? new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime())
                        : new Timestamp(System.currentTimeMillis()));
                RecipeVariantSearchConfiguration rsc = new RecipeVariantSearchConfiguration();
                rsc.setRecipe(new RecipeReference(recL.getId()));
                rsc.setValidityDate(dateChooser != null
                        ? new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime())
                                : new Timestamp(System.currentTimeMillis()));
                Iterator<ProductVariantLight> productIterator = null;
                Iterator<RecipeVariantLight> recipeIterator = null;
                productIterator = new SearchResultIterator<ProductVariantLight>(psc).iterator();
                recipeIterator = new SearchResultIterator<RecipeVariantLight>(rsc).iterator();
                // Every result is inserted at index 0, so rows end up in reverse order of
                // retrieval, with recipe variants above product variants. Example: products P1
                // then P2, then recipe R1, gives [P1], then [P2, P1], then [R1, P2, P1].
                ViewNode nn = new ViewNode("");
                while (productIterator.hasNext()) {
                    ProductVariantLight next = productIterator.next();
                    // A variant can arrive without its product. In that case the first product
                    // found by its product number is attached, because TableRowImpl reads the
                    // product's deleted flag.
                    if (next.getProduct() == null) {
                        ProductSearchConfiguration c = new ProductSearchConfiguration();
                        c.setNumber(next.getProductNumber());
                        c.setProductSearchType(ProductSearchTypeE.PRODUCT_NUMBER);
                        ProductComplete product = new SearchResultIterator<ProductComplete>(c).next();
                        next.setProduct(product);
                    }
                    nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(next, false, false), 0);
                }
                while (recipeIterator.hasNext()) {
                    RecipeVariantLight next = recipeIterator.next();
                    // Same lookup for recipe variants, by number. TableRowImpl reads
                    // getRecipe().getIsDeleted() on these rows.
                    if (next.getRecipe() == null) {
                        RecipeSearchConfiguration c = new RecipeSearchConfiguration();
                        c.setNumber(next.getNumber());
                        RecipeComplete recipe = new SearchResultIterator<RecipeComplete>(c).next();
                        next.setRecipe(recipe);
                    }
                    nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(next, false, false), 0);
                }
                return nn;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this component as the RemoteLoader, so the node built above is passed to
                // its remoteObjectLoaded.
                return PrintRecipeUseageComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Startup path (flag set): only Cancel is re-enabled. If there was no error, the date chooser
     * and table are built, filled and the components are created again; on an error the animation
     * is removed with true instead. The flag is cleared either way, so every later result, from a
     * date change or a print run, takes the second path.
     */
    @Override
    public void remoteObjectLoaded(Node node) {
        if (isLoadingRemains) {
            popup.enableCancelButton(true);
            if (errorMSG == null) {
                removeAnimation(false);
                createInners();
                table.getElement().getModel().setNode(node);
                createComponents();
                popup.enableCancelButton(true);
            } else {
                removeAnimation(true);
            }
            isLoadingRemains = false;
        } else {
            // Identity check against the marker node: a print result leaves the table model
            // untouched, while a date-change result replaces its rows.
            if (node != printCompletedNode) {
                table.getElement().getModel().setNode(node);
            }
            removeAnimation(false);
            popup.enableOKButton(true);
            popup.enableCancelButton(true);
            showInheritedComponents();
            // The superclass handler runs only on this later path, after buttons and components
            // are restored.
            super.remoteObjectLoaded(node);
        }
    }

    public String getUnableToLoadString() {
        return "Unable to load recipe usage:";
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (table != null) {
            table.setVisible(false);
        }
        if (dateChooser != null) {
            dateChooser.setVisible(false);
        }
    }

    @Override
    public void showInheritedComponents() {
        super.showInheritedComponents();
        if (table != null) {
            table.setVisible(true);
        }
        if (dateChooser != null) {
            dateChooser.setVisible(true);
        }
    }

    public String getInnerText() {
        return "RECIPE IS USED IN";
    }

    /**
     * Builds the date chooser, starting at today, and the titled table, then adds both to the view
     * container. Column widths are Type 80, Customer 60, Number 60, Name 80, Validity the shared
     * period width, and Deleted the small delete-button width plus padding on both sides, e.g.
     * button 20 and padding 4 give 28.
     */
    private void createInners() {
        dateChooser = new TitledItem<DateChooser>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)),
                Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        table = new TitledItem<Table2>(new Table2(false, null, true, false), getInnerText(),
                TitledItem.TitledItemOrientation.NORTH);
        table.setIgnorePrefHeight(true);
        table.getElement().setRequestFocusOnAdd(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 60, 60, 60));
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 60, 60, 60));
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
        columns.add(new TableColumnInfo(Words.Deleted, null, null, null, "",
                DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getElement().getCellPadding()));
        // Only the name column gets an expand weight of 1; all others stay at 0.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(1);
        columns.get(4).setxExpand(0);
        columns.get(5).setxExpand(0);
        // The row factory builds one TableRowImpl for each child of the node set on the model.
        table.getElement().setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
        table.setProgress(1.0f);
        // Any date selection reloads the rows; the flag is already false by then, so the result
        // goes to the refresh path.
        dateChooser.getElement().addDateChooserListener((source, selectedDate) -> loadItems());
        getViewContainer().add(dateChooser);
        getViewContainer().add(table);
    }

    @Override
    public String getTitleString() {
        return "RECIPE NAME";
    }

    @Override
    protected String getProgressText() {
        // While the startup load runs, the loading text is shown instead of the print text.
        if (isLoadingRemains) {
            return "Load Recipe Data";
        }
        return "Print Recipe Usage";
    }

    @Override
    public String getTitleValue() {
        // Reads the name of the recipe's current variant through the two-field child path and
        // casts it to String.
        return (String) currentRecipe.getChildNamed(new DtoField[]{RecipeComplete_.currentVariant,
                RecipeVariantLight_.name}).getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        // The superclass step runs first, before the report request is queued.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Uses dateChooser without a null check, so printing relies on the startup load
                // having created it.
                Date dueDate = (Date) dateChooser.getElement().getNode().getValue();
                // Asks the supply report service for the usage report in XLSX for the chosen due
                // date, wrapped in DateWrapper, and opens a preview of the returned file while
                // still on the loader thread.
                PegasusFileComplete file = ServiceManagerRegistry.getService(SupplyReportServiceManager.class).printRecipeUsage(
                        (RecipeReference) currentRecipe.getValue(), new DateWrapper(dueDate), ReportingOutputFormatE.XLSX).getValue();
                PrintPopupToolkit.previewFile(file);
                // The returned node only signals completion; it is passed to remoteObjectLoaded,
                // which recognises it and keeps the listed rows in the table model.
                return printCompletedNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRecipeUseageComponent.this;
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
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Stacks the inherited components first, then the date chooser at its preferred size, then the
     * table filling the remaining space. Example: parent 400x500, border 10, inherited height 100:
     * cy becomes 110. With a chooser 40 high, cy becomes 110+40+5=155, and the table gets width
     * 380 and height 500-(155+10)=335.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int cy = layoutInheritedComponents(parent);
            cy += border;
            if (dateChooser != null) {
                dateChooser.setLocation(border, cy);
                dateChooser.setSize(dateChooser.getPreferredSize());
                cy = dateChooser.getY() + dateChooser.getHeight() + border / 2;
            }
            if (table != null) {
                table.setLocation(border, cy);
                table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (cy + border));
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }
    }

    /**
     * One row per result node. Product rows show a customer code; recipe rows leave customer null
     * and an empty cell in its place.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel type;

        private TextLabel customer;

        private TextLabel validity;

        private TextLabel number;

        private TextLabel name;

        private ToogleSkinIcon skin;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Stays false unless the variant's product or recipe reports itself deleted.
            boolean deleted = false;
            type = new TextLabel();
            // The paths contain no "|", so each split yields a one-element array, e.g. "name"
            // gives ["name"].
            if (m.getNode().getValue() instanceof ProductVariantLight) {
                type.setText(Words.Product);
                name = new TextLabel(m.getNode().getChildNamed("name".split("\\|")),
                        ConverterRegistry.getConverter(StringConverter.class));
                number = new TextLabel(m.getNode().getChildNamed("product-number".split("\\|")),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                customer = new TextLabel(m.getNode().getChildNamed("product-customer-code".split("\\|")));
                validity = new TextLabel(m.getNode().getChildNamed("validityPeriod".split("\\|")),
                        ConverterRegistry.getConverter(PeriodConverter.class));
                // Depends on loadData having attached the product; on recipe rows the same holds
                // for the recipe.
                deleted = ((ProductVariantLight) m.getNode().getValue()).getProduct().getIsDeleted();
            } else if (m.getNode().getValue() instanceof RecipeVariantLight) {
                type.setText(Words.Recipe);
                name = new TextLabel(m.getNode().getChildNamed("name".split("\\|")),
                        ConverterRegistry.getConverter(StringConverter.class));
                number = new TextLabel(m.getNode().getChildNamed("number".split("\\|")),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                validity = new TextLabel(m.getNode().getChildNamed("validityPeriod".split("\\|")),
                        ConverterRegistry.getConverter(PeriodConverter.class));
                deleted = ((RecipeVariantLight) m.getNode().getValue()).getRecipe().getIsDeleted();
            } else {
                // For any other value type the row keeps all labels null and adds no children or
                // layout.
                return;
            }
            // The toggle state is the inverse of the deleted flag, so a row that is not deleted
            // shows the icon switched on.
            skin = new ToogleSkinIcon(DefaultSkins.CheckCrossBoxIcon, !deleted);
            type.setProgress(1.0f);
            number.setProgress(1.0f);
            name.setProgress(1.0f);
            validity.setProgress(1.0f);
            skin.setProgress(1.0f);
            setLayout(new Layout());
            add(type);
            add(number);
            add(name);
            // Only product rows create customer, so it is added only for them.
            if (customer != null) {
                add(customer);
            }
            add(validity);
            add(skin);
        }

        @Override
        public void kill() {
            // The guard matters because the fields are nulled below, so a second call would
            // dereference null.
            if (isKilled()) {
                return;
            }
            super.kill();
            type.kill();
            number.kill();
            name.kill();
            skin.kill();
            if (customer != null) {
                customer.kill();
            }
            validity.kill();
            type = null;
            number = null;
            name = null;
            customer = null;
            validity = null;
            skin = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return type.getText();
                case 2:
                    return model.getNode().getChildNamed("number".split("\\|")).getValue();
                case 3:
                    return model.getNode().getChildNamed("name".split("\\|")).getValue();
                case 4:
                    return model.getNode().getChildNamed("validityPeriod".split("\\|")).getValue();
                case 5:
                    return null;
            }
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            if (type != null) {
                type.setEnabled(isEnabled);
            }
            if (number != null) {
                number.setEnabled(isEnabled);
            }
            if (name != null) {
                name.setEnabled(isEnabled);
            }
            if (customer != null) {
                customer.setEnabled(isEnabled);
            }
            if (validity != null) {
                validity.setEnabled(isEnabled);
            }
            if (skin != null) {
                skin.setEnabled(isEnabled);
            }
        }

        /**
         * Fixes the row height at the default row height, with width 0.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Walks the columns left to right and adds each column width from the parent model to
             * currentX. Each cell is inset by the padding on both sides and centred vertically.
             * Example: row 24 high, label 16 high, column 80 wide, padding 3 give y=4,
             * x=currentX+3 and width 74.
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;

                int w = model.getParentModel().getColumnWidth(0);
                type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2.0));
                type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                // Product rows place the customer code in column 1 before the remaining cells.
                if (model.getNode().getValue() instanceof ProductVariantLight) {
                    customer.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - customer.getPreferredSize().getHeight()) / 2.0));
                    customer.setSize(w - 2 * getCellPadding(), (int) customer.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(2);
                    number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2.0));
                    number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(3);
                    name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
                    name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(4);
                    validity.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - validity.getPreferredSize().getHeight()) / 2.0));
                    validity.setSize(w - 2 * getCellPadding(), (int) validity.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(5);
                    skin.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - skin.getPreferredSize().getHeight()) / 2.0));
                    skin.setSize(w - 2 * getCellPadding(), (int) skin.getPreferredSize().getHeight());
                } else if (model.getNode().getValue() instanceof RecipeVariantLight) {
                    // Recipe rows skip column 1 by only advancing currentX, so their number, name,
                    // validity and icon stay under the same headers as product rows.
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(2);
                    number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2.0));
                    number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(3);
                    name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
                    name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(4);
                    validity.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - validity.getPreferredSize().getHeight()) / 2.0));
                    validity.setSize(w - 2 * getCellPadding(), (int) validity.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(5);
                    skin.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - skin.getPreferredSize().getHeight()) / 2.0));
                    skin.setSize(w - 2 * getCellPadding(), (int) skin.getPreferredSize().getHeight());
                }
            }

        }
    }

}
