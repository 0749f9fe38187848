/*
 * Shows the meal plans found for one product catalog on a chosen date inside a scrollable print
 * popup, and prints a catalog usage report as an XLSX file. Once the popup is attached, loadItems
 * runs a background search through ThreadSafeLoader. Its result comes back in remoteObjectLoaded,
 * which builds the date chooser and the four-column table on the first success and then fills the
 * table. Changing the date repeats the search, and startPrinting sends the chosen date to the
 * supply report service and previews the file it returns. The isLoadingRemains flag tells
 * remoteObjectLoaded whether a result belongs to a search or to a print run.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.usage;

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
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserListener;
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
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrintProductCatalogUsageComponent extends DefaultScrollablePrintPopupInsert implements DateChooserListener {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the catalog this popup is for; its value is cast to ProductCatalogReference for the
     * search, and its id is used for printing.
     */
    private final Node<ProductCatalogLight> currentProduct;

    /**
     * Created only on the first successful load, so it is null while the first search runs;
     * loadItems and the layout check for that.
     */
    private TitledItem<DateChooser> dateChooser;

    /**
     * Also created on the first successful load; null means createInners has not run yet.
     */
    private TitledItem<Table2> table;

    /**
     * True from the start of a search until remoteObjectLoaded has handled its result; while it is
     * true, results are read as search results and are not passed to the superclass.
     */
    private boolean isLoadingRemains = false;

    /**
     * Only stores the node and installs the layout; components and data are set up later in
     * setInnerPopUp.
     */
    public PrintProductCatalogUsageComponent(Node<ProductCatalogLight> currentNode) {
        super(true, false);
        this.currentProduct = currentNode;
        getViewContainer().setLayout(new Layout());
    }

    /**
     * Returns no configuration; startPrinting takes its parameter straight from the date chooser.
     */
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        // Runs after the superclass call; loadItems then disables the popup's buttons while the
        // first search runs.
        super.setInnerPopUp(innerPopUp);
        createComponents();
        loadItems();
    }

    private void loadItems() {
        // Both buttons stay disabled and the table and chooser stay hidden until the result
        // arrives; remoteObjectLoaded enables Cancel again.
        isLoadingRemains = true;
        popup.enableOKButton(false);
        popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The search is restricted to meal plans of this catalog.
                ProductCatalogReference catalog = (ProductCatalogReference) currentProduct.getValue();
                MealPlanSearchConfiguration searchConfig = new MealPlanSearchConfiguration();
                searchConfig.setProductCatalog(catalog);
                // Integer.MAX_VALUE asks for every match in one result rather than a page of them.
                searchConfig.setNumResults(Integer.MAX_VALUE);
                // Uses the chooser's date, or the current time on the first load before the
                // chooser exists; that single day becomes both the start and the end of the search
                // period.
                java.sql.Timestamp date = new java.sql.Timestamp((dateChooser != null ? ((java.sql.Date) dateChooser
                        .getElement().getNode().getValue()).getTime() : System.currentTimeMillis()));
                searchConfig.setPeriod(new PeriodComplete(new java.sql.Date(date.getTime()),
                        new java.sql.Date(date.getTime())));
                SearchResult<MealPlanLight> searchResult = ServiceManagerRegistry
                        .getService(SearchServiceManager.class).search((ADtoSearchConfiguration) searchConfig);
                // The found meal-plan nodes are moved under a ViewNode, and each child is inserted
                // at index 0, so results A, B, C are listed as C, B, A.
                ViewNode resultNode = new ViewNode("");
                Node<List<MealPlanLight>> mealPlanNode = INodeCreator.getDefaultImpl()
                        .createNodes(searchResult.getResults(), false);
                Iterator<Node<?>> cIter = mealPlanNode.getChilds();
                while (cIter.hasNext()) {
                    Node<?> next = cIter.next();
                    resultNode.addChild(next, 0);
                }
                return resultNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductCatalogUsageComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void dateChanged(DateChooser source, java.util.Date selectedDate) {
        loadItems();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(Node node) {
        // Only search results are handled here; a print result arrives with the flag false and
        // goes to the superclass.
        if (isLoadingRemains) {
            // A null value marks a successful search; a non-null value is read as a list of
            // SearchException.
            if (node.getValue() == null) {
                popup.enableCancelButton(true);
                // With no error message pending, the table is shown with the result; otherwise the
                // animation is removed with true and no table is shown.
                if (errorMSG == null) {
                    removeAnimation(false);
                    // The chooser and table are built on the first successful load only; later
                    // loads reuse them.
                    if (table == null) {
                        createInners();
                    }
                    dateChooser.setVisible(true);
                    table.setVisible(true);
                    // Hands the result node to the table model, which creates its rows through the
                    // TableRowImpl factory set in createInners.
                    table.getElement().getModel().setNode(node);
                    createComponents();
                    popup.enableCancelButton(true);
                } else {
                    removeAnimation(true);
                }
            } else {
                // Each exception becomes a FATAL validation entry, and the entries are merged into
                // errorMSG under a fixed heading.
                List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
                for (SearchException e : (List<SearchException>) node.getValue()) {
                    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
                }
                isError = true;
                errorMSG = ScreenValidationObject.createMessageString(rets, "Unable to load Product Catalog usage:");
                removeAnimation(true);
            }
            // Cleared in every search branch, so the next result, such as one from a print run,
            // goes to the superclass.
            isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    /**
     * Also hides the table and chooser when they exist, so they stay out of view while the loading
     * animation runs.
     */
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

    /**
     * Builds the table and the date chooser and adds both to the view container;
     * remoteObjectLoaded calls it once.
     */
    private void createInners() {
        table = new TitledItem<Table2>(new Table2(false, null, true, false), Words.AllMealPlans,
                TitledItem.TitledItemOrientation.NORTH);
        table.setIgnorePrefHeight(true);
        table.getElement().setRequestFocusOnAdd(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Fixed-width columns add twice the cell padding to their content width, one padding for
        // each side, which matches how the row layout insets each cell.
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", TableColumnInfo.numberColumnWidth + 2
                * table.getElement().getCellPadding()));
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", TableColumnInfo.periodColumnWidth + 2
                * table.getElement().getCellPadding()));
        columns.add(new TableColumnInfo(Words.Deleted, null, null, null, "",
                DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getElement().getCellPadding()));

        // Only the name column takes extra width when the table grows.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(1.0);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);

        // The row factory makes every row a TableRowImpl.
        table.getElement().setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
        table.setProgress(1.0f);

        // The chooser starts at today's date, held as a date and not a timestamp; this component
        // listens for changes and reloads on each one.
        dateChooser = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new java.sql.Date(System.currentTimeMillis()), false, false)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        dateChooser.getElement().setIsTimestamp(false);
        dateChooser.getElement().addDateChooserListener(this);

        // The order of adding does not set positions; Layout places the chooser above the table.
        getViewContainer().add(table);
        getViewContainer().add(dateChooser);
    }

    @Override
    public String getTitleString() {
        return Words.ProductName;
    }

    @Override
    protected String getProgressText() {
        if (isLoadingRemains) {
            return "Load Product Catalog usage";
        }
        return "Print Product Catalog usage";
    }

    @Override
    public String getTitleValue() {
        // The catalog's title child serves as the popup's title value.
        return currentProduct.getChildNamed(ProductCatalogLight_.title).getValue();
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
                java.sql.Date dueDate = (java.sql.Date) dateChooser.getElement().getNode().getValue();
                PegasusFileComplete file = ServiceManagerRegistry
                        .getService(SupplyReportServiceManager.class).printProductCatalogUsage(
                        new ProductCatalogReference(currentProduct.getValue().getId()), new DateWrapper(dueDate),
                        ReportingOutputFormatE.XLSX).getValue();
                PrintPopupToolkit.previewFile(file);
                return new ViewNode("");
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductCatalogUsageComponent.this;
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
        return new Object[] {};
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
     * Stacks the inherited components, then the date chooser at its preferred size, then the table
     * filling the remaining width and height. If the inherited part ends at y 50 with border 5 and
     * a 40-pixel chooser in a 400-pixel parent, the chooser sits at y 55, and the table sits at y
     * 100 with height 400 - (100 + 5) = 295.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int currentY = layoutInheritedComponents(parent);
            currentY = currentY + border;

            if (dateChooser != null) {
                dateChooser.setLocation(border, currentY);
                dateChooser.setSize(dateChooser.getPreferredSize());
                currentY = dateChooser.getY() + dateChooser.getHeight() + border;
            }

            if (table != null) {
                table.setLocation(border, currentY);
                table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (currentY + border));
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int height = getInheritedComponentsHeight() + border;
            return new Dimension(0, height);
        }
    }

    /**
     * One table row for a meal-plan node: labels for number, name and validity, plus an icon for
     * the deleted flag.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel number;

        private TextLabel name;

        private TextLabel validity;

        private ToogleSkinIcon skin;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            boolean deleted = false;
            // Labels are built only for MealPlanLight values; each binds to the number, name or
            // period child through a registered converter.
            if (rowModel.getNode().getValue() instanceof MealPlanLight) {
                name = new TextLabel(rowModel.getNode().getChildNamed(MealPlanLight_.name),
                        ConverterRegistry.getConverter(StringConverter.class));
                number = new TextLabel(rowModel.getNode().getChildNamed(MealPlanLight_.number),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                validity = new TextLabel(rowModel.getNode().getChildNamed(MealPlanLight_.period),
                        ConverterRegistry.getConverter(PeriodConverter.class));
                deleted = ((MealPlanLight) rowModel.getNode().getValue()).getIsDeleted();
            }

            // The icon is passed !deleted, so it is toggled on for meal plans that are not
            // deleted.
            skin = new ToogleSkinIcon(DefaultSkins.CheckCrossBoxIcon, !deleted);
            validity.setProgress(1.0f);
            number.setProgress(1.0f);
            name.setProgress(1.0f);
            skin.setProgress(1.0f);
            // The order of adding differs from the column order; the inner Layout places each
            // component in its column.
            this.setLayout(new Layout());
            add(validity);
            add(number);
            add(name);
            add(skin);
        }

        @Override
        public void kill() {
            // Returns at once if the row is already killed, so a second call does nothing;
            // otherwise it kills each child before dropping the reference to it.
            if (isKilled()) {
                return;
            }
            super.kill();
            validity.kill();
            number.kill();
            name.kill();
            skin.kill();
            validity = null;
            number = null;
            name = null;
            skin = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 0 gives the validity text, and columns 1 and 2 give the number and name child
            // nodes of a MealPlanLight. For any other value, case 1 falls through to case 2 and
            // then to case 3, ending with null; column 3 and any other index also yield null.
            switch (column) {
                case 0:
                    return validity.getText();
                case 1:
                    if (model.getNode().getValue() instanceof MealPlanLight) {
                        return model.getNode().getChildNamed(MealPlanLight_.number);
                    }
                case 2:
                    if (model.getNode().getValue() instanceof MealPlanLight) {
                        return model.getNode().getChildNamed(MealPlanLight_.name);
                    }
                case 3:
                    break;
                default:
                    return null;
            }
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            validity.setEnabled(isEnabled);
            number.setEnabled(isEnabled);
            name.setEnabled(isEnabled);
            skin.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Every row has the default row height.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Places number, name, validity and icon in columns 0 to 3 at the parent model's
             * current widths, each inset by the cell padding and centred vertically. With a
             * 24-pixel row, a 16-pixel label, a 100-pixel column and padding 3, the label sits 3
             * pixels into its column at y (24 - 16) / 2 = 4, with width 94.
             */
            @Override
            public void layoutContainer(Container parent) {

                int currentX = 0;
                int columnWidth = model.getParentModel().getColumnWidth(0);
                number.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2));
                number.setSize(columnWidth - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());

                // Advances by the full column width, so the next cell starts where this column
                // ends.
                currentX += columnWidth;
                columnWidth = model.getParentModel().getColumnWidth(1);
                name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2));
                name.setSize(columnWidth - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());

                currentX += columnWidth;
                columnWidth = model.getParentModel().getColumnWidth(2);
                validity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - validity.getPreferredSize().getHeight()) / 2));
                validity.setSize(columnWidth - 2 * getCellPadding(), (int) validity.getPreferredSize().getHeight());

                currentX += columnWidth;
                columnWidth = model.getParentModel().getColumnWidth(3);
                skin.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - skin.getPreferredSize().getHeight()) / 2));
                skin.setSize(columnWidth - 2 * getCellPadding(), (int) skin.getPreferredSize().getHeight());
            }

        }

    }
}
