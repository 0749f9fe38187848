/*
 * Lets the user build a list of product variants with amounts and turns that list into export
 * rows. The product search is narrowed by the selected customer and period:
 * ensureAdditionalSearchParas passes those values to the product search field, and the constructor
 * and the customer and date listeners call it. Each table row is a DTONode holding a
 * ProductVariantLight, with "cquantity" and "oquantity" child nodes. Nodes are added as children
 * of the table's root node and removed again from it. The export methods walk the table rows, read
 * the bonded filter and the due date, and may call supply and report services for complete
 * variants and sub-recipe quantities. Flight warnings collect in a map through addWarnings, and
 * the Clear All button empties it.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.ProductVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispo.MatDispoOldModule;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductPriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.utils.ExcelRow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductDetailsPanel extends SplitView implements ButtonListener, SearchTextField2Listener, DateChooserListener {

    private static final long serialVersionUID = 1L;

    private static final Logger log = LoggerFactory.getLogger(SpecificationDetailsPanel.class);

    /**
     * Product variant search whose additional search fields are the period start, period end and
     * selected customer, set by ensureAdditionalSearchParas.
     */
    private TitledItem<SearchTextField2> productSearch;

    /**
     * Customer picker. Its selection limits the product search, is required by Add All, and is
     * written to the parameter rows of getProductsRow.
     */
    TitledItem<SearchComboBox> customerSearch;

    /**
     * Period editor. A change of its start or end date refreshes the product search parameters.
     * Exports use the start and end dates, and getSearchPeriod returns only the start date.
     */
    TitledPeriodEditor period;

    /**
     * Due date holding a Timestamp. It is the reference time for sub-recipe quantities and
     * material costs, and it is written to the summary rows.
     */
    private TitledItem<DateChooser> dueDate;

    private TextButton add;

    private TextButton addAll;

    private TextButton clearAll;

    private TextButton importProducts;

    /**
     * Owning module, used to show the loading animation and to disable the module while an import
     * runs.
     */
    MatDispoOldModule matDispo;

    /**
     * Passed to the material price calculation in getProductExcelRows.
     */
    private CurrencyVariantAccessor currencyAccessor = new CurrencyVariantAccessorImpl();

    /**
     * Warnings per flight, exported by getWarnings. A null key is allowed and gives empty flight
     * cells. Clear All replaces the whole map.
     */
    private Map<FlightLight, List<String>> warnings = new HashMap<FlightLight, List<String>>();

    /**
     * Table whose rows mirror the children of its model's root ViewNode. Each child must hold a
     * ProductVariantLight, because the row constructor casts the value to that type.
     */
    private Table2 results;

    /**
     * Builds all child controls, wires this panel as their listener and sets the layout. The
     * period defaults to today through 30 days ahead, and the due date defaults to the current
     * time.
     */
    public ProductDetailsPanel(MatDispoOldModule md) {
        this.matDispo = md;
        productSearch = new TitledItem<SearchTextField2>(SearchTextField2Factory.getProductVariantSearchField(true,
                new DTOProxyNode()), Words.ProductVariant, TitledItem.TitledItemOrientation.NORTH);

        productSearch.getElement().addSearchTextFieldListener(this);

        customerSearch = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCustomerSearchField(true),
                Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        customerSearch.getElement().addSearchTextFieldListener(this);
        // Despite its name, this is an offset of 30 days in milliseconds: 1000*60*60*24*30 =
        // 2,592,000,000. That is larger than Integer.MAX_VALUE, so the long literal 1000L keeps
        // the multiplication in long arithmetic and avoids overflow.
        long now = 1000L * 60 * 60 * 24 * 30;
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(
                System.currentTimeMillis() + now));
        // The period DTO is wrapped in a node because the TitledPeriodEditor edits its node rather
        // than the DTO directly.
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        period = new TitledPeriodEditor(n, null);

        // Both date choosers report to dateChanged, so either edit refreshes the product search
        // parameters.
        period.getStartDateChooser().addDateChooserListener(this);
        period.getEndDateChooser().addDateChooserListener(this);
        // The due date node holds a java.sql.Timestamp. The export methods cast the node value
        // back to Timestamp, so setIsTimestamp(true) keeps the chooser producing that type.
        Node dd = INodeCreator.getDefaultImpl().getNode4DTO(new java.sql.Timestamp(System.currentTimeMillis()), false,
                false);
        dueDate = new TitledItem<DateChooser>(new DateChooser(dd), Words.DueDate, TitledItem.TitledItemOrientation.WEST);
        dueDate.setIgnorePrefWidth(true);
        dueDate.getElement().setIsTimestamp(true);
        this.add = new TextButton(Words.Add);
        this.add.addButtonListener(this);
        this.clearAll = new TextButton(Words.ClearAll);
        this.clearAll.addButtonListener(this);
        this.importProducts = new TextButton(Words.Import);
        this.importProducts.addButtonListener(this);
        this.addAll = new TextButton(Words.AddAll);
        this.addAll.addButtonListener(this);
        results = new Table2(false, "");
        results.setScrollDownOnAdd(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The number column, the amount column and the delete-button column get fixed widths and
        // xExpand 0. The name and customer columns get xExpand 0.5 each, so they split any extra
        // width equally.
        columns.add(new TableColumnInfo(Words.No2, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Name2, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Customer3, null, null, null, "", 30, 30, 30));
        // The amount column is the InputComboBox2 preferred width for the argument 5 plus cell
        // padding on both sides. The delete column below is computed the same way from the medium
        // delete button.
        int tw = results.getCellPadding() * 2 + InputComboBox2.getPreferredWidth(this, 5);
        columns.add(new TableColumnInfo(Words.Amount2, null, null, null, "", tw, tw, tw));
        tw = 2 * results.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0.5);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        // The row factory turns each child of the root node into a TableRowImpl with a single set
        // of controls.
        results.setModel(new Table2Model(columns, model -> {
            return new TableRowImpl(model, Table2RowPanel.TableControlsType.ONE);
        }));
        results.setProgress(1);
        // An empty ViewNode is the root. addProduct adds row nodes under it, and Clear All and the
        // row delete buttons remove them.
        results.getModel().setNode(new ViewNode(""));

        // Must run after period, customerSearch and productSearch exist, because it reads all
        // three.
        ensureAdditionalSearchParas();

        setLayout(new Layout());
        add(productSearch);
        add(customerSearch);
        add(add);
        add(addAll);
        add(clearAll);
        add(importProducts);
        add(results);
        add(period);
        add(dueDate);
    }

    @Override
    public void resetData() {

    }

    /**
     * Removing the node from the root node is what drops its row from the table. Both the row
     * delete button and Clear All work this way.
     */
    private void removeNodeFromList(Node n) {
        results.getModel().getNode().removeChild(n, 0);
    }

    /**
     * Passes the enabled state to every child control, so the whole panel can be locked, for
     * example while the module runs a background job.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        productSearch.setEnabled(isEnabled);
        customerSearch.setEnabled(isEnabled);
        results.setEnabled(isEnabled);
        add.setEnabled(isEnabled);
        addAll.setEnabled(isEnabled);
        period.setEnabled(isEnabled);
        clearAll.setEnabled(isEnabled);
        importProducts.setEnabled(isEnabled);
        dueDate.setEnabled(isEnabled);
    }

    /**
     * The isKilled guard makes a second call harmless. After the first call all control fields are
     * null, so no other method of the panel may be used any more.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        productSearch.kill();
        productSearch = null;
        customerSearch.kill();
        customerSearch = null;
        clearAll.kill();
        clearAll = null;
        importProducts.kill();
        importProducts = null;
        add.kill();
        add = null;
        addAll.kill();
        addAll = null;
        results.kill();
        results = null;
        period.kill();
        period = null;
        dueDate.kill();
        dueDate = null;
    }

    /**
     * Gathers the focus components of the controls in this order: product search, customer,
     * period, due date, Import, Add, Clear All, table. Each list is appended to the list returned
     * by the product search.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = productSearch.getFocusComponents();
        a.addAll(customerSearch.getFocusComponents());
        a.addAll(period.getFocusComponents());
        a.addAll(dueDate.getFocusComponents());
        a.addAll(importProducts.getFocusComponents());
        a.addAll(add.getFocusComponents());
        a.addAll(clearAll.getFocusComponents());
        a.addAll(results.getFocusComponents());
        return a;
    }

    /**
     * Handles the top buttons. Add adds the selected variant with amount 1. Add All and Import run
     * background jobs through ThreadSafeLoader after showing the module's loading animation. Clear
     * All removes every row and the stored warnings. Add and Add All show a fatal validation
     * dialog when their selection is missing.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == add) {
            if (productSearch.getElement().isItemSelected()) {
                ProductVariantLight pl = (ProductVariantLight) productSearch.getElement().getNode().getValue();
                addProduct(pl, 1);
            } else {
                InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(new ScreenValidationObject(
                        ScreenValidationObject.ValidationStateE.FATAL, "Please select a Product first")),
                        "Unable to add Product", source);
            }
        } else if (source == addAll) {
            if (customerSearch.getElement().isItemSelected()) {
                matDispo.showAnimation(true);
                ThreadSafeExecutable run = new ProductDetailsPanelClosure(this, this);
                ThreadSafeLoader.run(run);
            } else {
                InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(new ScreenValidationObject(
                        ScreenValidationObject.ValidationStateE.FATAL, "Please select a Customer first")),
                        "Unable to get all Products for Customer", source);
            }
        } else if (source == clearAll) {
            // A fail-safe iterator is used because children are removed while the loop walks them.
            Iterator<Node> it = results.getModel().getNode().getFailSafeChildIterator();
            while (it.hasNext()) {
                results.getModel().getNode().removeChild(it.next(), 0);
            }
            // A new map is assigned rather than clearing the old one, so a map passed earlier to
            // other code is left untouched.
            warnings = new HashMap<FlightLight, List<String>>();
        } else if (source == importProducts) {
            // The module is disabled and the animation shown before the file dialog opens, then
            // the chosen file is handed to the background job. The file dialog itself runs on the
            // calling thread.
            matDispo.showAnimation(true);
            matDispo.setEnabled(false);
            final File templateFile = FileChooserUtil.loadFile();
            ThreadSafeExecutable run = new ProductDetailsPanelClosure2(this, templateFile);
            ThreadSafeLoader.run(run);
        }
    }

    /**
     * Wraps a variant in a row node with two StoreQuantityComplete children, "cquantity" and
     * "oquantity", both starting at the given amount. Each gets its own client id from getNextId.
     * A null amount becomes 0. The row constructor later fills in the still empty unit. Rows only
     * appear once the node is attached to the root node.
     */
    final void addProduct(ProductVariantLight pl, Integer amount) {
        Node n = new DTONode();
        n.setValue(pl, 0);
        if (amount == null) {
            amount = 0;
        }
        Node a = new EmbeddedDTONode();
        a.setName("cquantity");
        StoreQuantityComplete q = new StoreQuantityComplete();
        q.setClientOId(q.getNextId());
        q.setAmount(amount.longValue());
        a.setValue(q, 0);
        n.addChild(a, 0);
        a = new EmbeddedDTONode();
        a.setName("oquantity");
        q = new StoreQuantityComplete();
        q.setClientOId(q.getNextId());
        q.setAmount(amount.longValue());
        a.setValue(q, 0);
        n.addChild(a, 0);
        // A node without a value is dropped here, before it reaches the table, because
        // TableRowImpl would fail casting a missing value to ProductVariantLight.
        if (n.getValue() == null) {
            return;
        }
        results.getModel().getNode().addChild(n, 0);
    }

    /**
     * Absolute layout in two bands. The first band holds product search, customer search, Import
     * and Clear All. The second band holds period, due date, Add and Add All. The table fills
     * everything below.
     */
    private class Layout extends DefaultLayout {

        public Layout() {
            super();
        }

        /**
         * Returns an empty size, so the panel takes its size from its container and does not ask
         * for one.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            productSearch.setLocation(10, 10);
            productSearch.setSize(150, (int) productSearch.getPreferredSize().getHeight());

            customerSearch.setLocation(productSearch.getX() + productSearch.getWidth() + 10, 10);
            // Customer search is 250 wide unless that would reach past pw, the space left after
            // the side margins and the Add and Add All buttons. Example: parent 500, Add 60, Add
            // All 80 gives pw = 500-(10+10+60+10+80) = 340. The customer x is 10+150+10 = 170, and
            // 170+250 > 340, so the width becomes 340-(170+10) = 160.
            int w = 250;
            int pw = (int) (parent.getWidth() - (10 + 10 + add.getPreferredSize().getWidth() + 10 + addAll
                    .getPreferredSize().getWidth()));

            if (w + customerSearch.getX() > pw) {
                w = pw - (customerSearch.getX() + 10);
            }

            customerSearch.setSize(w, (int) customerSearch.getPreferredSize().getHeight());

            period.setLocation(productSearch.getX(), productSearch.getY() + productSearch.getHeight() + 10);
            period.setSize(period.getPreferredSize());
            dueDate.setLocation(period.getX() + period.getWidth() + 10, period.getY());
            dueDate.setSize(dueDate.getPreferredSize());
            // Import is bottom-aligned with the customer search in the first band and takes the
            // Add button's preferred size, so both buttons are equally wide.
            importProducts.setLocation(dueDate.getX() + dueDate.getWidth() + 10,
                    (int) (customerSearch.getY() + customerSearch.getHeight() - importProducts.getPreferredSize()
                            .getHeight()));
            importProducts.setSize(add.getPreferredSize());
            // Add is bottom-aligned with the period editor, 3 pixels higher, in the same column as
            // Import. Add All follows to its right, and Clear All sits above Add All,
            // bottom-aligned with the customer search.
            add.setLocation(dueDate.getX() + dueDate.getWidth() + 10,
                    (int) (period.getY() + period.getHeight() - add.getPreferredSize().getHeight()) - 3);
            add.setSize(add.getPreferredSize());
            addAll.setLocation((add.getX() + add.getWidth() + 10), add.getY());
            addAll.setSize(addAll.getPreferredSize());

            clearAll.setLocation(addAll.getX(),
                    (int) (customerSearch.getY() + customerSearch.getHeight() - clearAll.getPreferredSize().getHeight()));
            clearAll.setSize(clearAll.getPreferredSize());
            // The table starts 10 pixels below the period editor and keeps a 1-pixel margin at the
            // sides and 3 pixels at the bottom.
            results.setLocation(1, period.getY() + period.getHeight() + 10);
            results.setSize(parent.getWidth() - 2, parent.getHeight() - (results.getY() + 3));
        }

    }

    /**
     * One table row showing number, name with info button, customer, editable amount with unit,
     * and a delete button, all bound to the row's node.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel no;

        private TextLabel name;

        private TextLabel customer;

        private InputComboBox amount;

        private ArticleProductInfoButton infoButton;

        private DeleteButton delete;

        /**
         * Binds the labels to the row node, and makes sure a "cquantity" child exists with an
         * amount and a unit. A missing node is created with amount 1 and the piece unit from the
         * system settings. An existing node only has a null amount set to 1 or a null unit set to
         * the piece unit. An amount of 0 from addProduct is kept.
         */
        public TableRowImpl(Table2RowModel m, Table2RowPanel.TableControlsType controlSkin) {
            super(m);
            setUseControlSkin(controlSkin);

            this.name = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ProductVariantConverter.class));
            // A variant without a product gets fixed labels from the light DTO's own number and
            // customer fields. A variant with a product gets labels bound to its "product-number"
            // and "product-customer" child nodes.
            if (((ProductVariantLight) m.getNode().getValue()).getProduct() == null) {
                this.no = new TextLabel("" + ((ProductVariantLight) m.getNode().getValue()).getProductNumber());
                this.customer = new TextLabel(((ProductVariantLight) m.getNode().getValue()).getProductCustomer());
            } else {
                this.no = new TextLabel(m.getNode().getChildNamed("product-number"),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                this.customer = new TextLabel(m.getNode().getChildNamed("product-customer"),
                        ConverterRegistry.getConverter(CustomerConverter.class));
            }

            SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue();
            Node qn = model.getNode().getChildNamed("cquantity");
            if (qn == null) {
                StoreQuantityComplete q = new StoreQuantityComplete();
                q.setClientOId(q.getNextId());
                q.setAmount(1l);
                q.setUnit(s.getPieceUnit());
                qn = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
                qn.setName("cquantity");
                model.getNode().addChild(qn, 0);
            } else {
                if (qn.getChildNamed("amount").getValue() == null) {
                    qn.getChildNamed("amount").setValue(1, 0);
                }
                if (qn.getChildNamed("unit").getValue() == null) {
                    qn.getChildNamed("unit").setValue(s.getPieceUnit(), 0);
                }
            }

            // The info button is given a node holding today's date and all product types.
            infoButton = new ProductInfoButton(m.getNode(), INodeCreator.getDefaultImpl().getNode4DTO(
                    new java.sql.Date(System.currentTimeMillis()), false, false), ProductToolkit.getAllTypes());
            // The amount box edits the "amount" and "unit" children of "cquantity", so typing an
            // amount changes the quantity that getProductMap and getProductAmount sum up.
            this.amount = new InputComboBox(qn.getChildNamed("amount"), qn.getChildNamed("unit"),
                    InputComboBox.InputComboBoxType.PRICE_LONG);

            // After the amount is entered, focus returns to the product search, ready for the next
            // product.
            this.amount.setNextFocusComponent(productSearch.getElement());
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            setLayout(new Layout());

            add(no);
            add(name);
            add(customer);
            add(amount);
            add(infoButton);
            add(delete);
        }

        /**
         * Releases the row's controls once. The fields are null afterwards, so the row must not be
         * laid out or queried again.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            no.kill();
            name.kill();
            customer.kill();
            amount.kill();
            delete.kill();
            infoButton.kill();
            no = null;
            name = null;
            customer = null;
            amount = null;
            delete = null;
            infoButton = null;
        }

        /**
         * Focusing a row means focusing its amount box.
         */
        @Override
        public void requestFocusInWindowNow() {
            amount.requestFocusInWindowNow();
        }

        /**
         * Only the amount box and the delete button take part in focus traversal. The labels and
         * the info button do not.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = amount.getFocusComponents();
            a.addAll(delete.getFocusComponents());
            return a;
        }

        /**
         * Values used by the exports. Column 0 is the product number. Column 1 is the name of the
         * product's current variant, or null when the "product" or "currentVariant" child is
         * missing. Column 2 is the product customer. Column 3 is the amount node's value, which
         * callers cast to Long.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
            case 0:
                return model.getNode().getChildNamed("product-number").getValue();
            case 1:
                Node n = model.getNode().getChildNamed("product");
                if (n != null) {
                    n = n.getChildNamed("currentVariant");
                    if (n != null) {
                        n = n.getChildNamed("name");
                        return n.getValue();
                    }
                }
                return null;
            case 2:
                return model.getNode().getChildNamed("product-customer").getValue();
            case 3:
                return amount.getValueNode().getValue();
            default:
                return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            no.setEnabled(isEnabled);
            name.setEnabled(isEnabled);
            customer.setEnabled(isEnabled);
            amount.setEnabled(isEnabled);
            delete.setEnabled(isEnabled);
            infoButton.setEnabled(isEnabled);
        }

        /**
         * Delete removes this row's own node from the panel's root node, and with it the row.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                removeNodeFromList(model.getNode());
            }
        }

        /**
         * Places the row's controls from the column widths of the parent table model, left to
         * right, with each control vertically centred as (row height - preferred height)/2.
         */
        private class Layout extends DefaultLayout {

            public Layout() {
                super();
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                no.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2d));
                no.setSize(no.getPreferredSize());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                name.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d)));
                // The name shares column 1 with the info button. Example: width 200, padding 3,
                // button 20 gives a name width of 200-(2*3+5+20) = 169, and the button starts 5
                // pixels after it.
                name.setSize((int) (w - (2 * getCellPadding() + 5 + infoButton.getPreferredSize().getWidth())),
                        (int) name.getPreferredSize().getHeight());
                infoButton.setLocation((name.getX() + name.getWidth() + 5),
                        (int) ((parent.getHeight() - infoButton.getPreferredSize().getHeight()) / 2d));
                infoButton.setSize(infoButton.getPreferredSize());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                customer.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - customer.getPreferredSize().getHeight()) / 2d));
                customer.setSize(w - 2 * getCellPadding(), (int) customer.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                amount.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2d));
                amount.setSize(w - 2 * getCellPadding(), (int) amount.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(4);
                // Column 4 holds the delete button, and setControlsX gives the superclass the x
                // position where the row controls begin.
                setControlsX(currentX);
                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                delete.setSize(delete.getPreferredSize());
            }

        }

        /**
         * Builds the row's cells in the column order of the getProductsRow header: customer code,
         * product number, name, and the "cquantity" and "oquantity" amounts.
         */
        public ExcelRow getProductRow() {
            ExcelRow sproduct = new ExcelRow();
            sproduct.addCell(model.getNode().getChildNamed("product-customer-code").getValue());
            sproduct.addCell(model.getNode().getChildNamed("product-number").getValue());
            sproduct.addCell(model.getNode().getChildNamed("name").getValue());
            sproduct.addCell(model.getNode().getChildNamed("cquantity-amount").getValue());
            sproduct.addCell(model.getNode().getChildNamed("oquantity-amount").getValue());
            return sproduct;
        }
    }

    /**
     * Returns the node of the first row whose value equals p, or null when no row holds it. The
     * check runs in a linear pass over the rows.
     */
    @SuppressWarnings("unchecked")
    private Node<ProductVariantLight> getProductNode(ProductVariantLight p) {
        for (Table2RowPanel pp : results.getRows()) {
            if (pp.getModel().getNode().getValue().equals(p)) {
                return pp.getModel().getNode();
            }
        }
        return null;
    }

    /**
     * Adds one row per map entry, in the map's iteration order. A null amount becomes 0 in
     * addProduct.
     */
    public void addProducts(Map<ProductVariantLight, Integer> p) {
        for (ProductVariantLight pc : p.keySet()) {
            Integer i = p.get(pc);
            addProduct(pc, i);
        }
    }

    /**
     * Sums the "cquantity" amounts per variant id. With grouping, the sums are split by customer.
     * Without grouping, everything goes under the single null key. Example: two rows of the same
     * variant with 3 and 4 give one entry of 7.
     */
    public Map<CustomerLight, Map<ProductVariantReference, Integer>> getProductMap(boolean groupByCustomer) {
        Map<CustomerLight, Map<ProductVariantReference, Integer>> mapIndex = new HashMap<CustomerLight, Map<ProductVariantReference, Integer>>();
        Map<Long, CustomerLight> customerIndex = new HashMap<Long, CustomerLight>();
        // Grouping loads every customer through a search with a default configuration and indexes
        // them by id. If that search fails, the error is only logged. Variants that need the index
        // then find no customer and fall under the null key.
        if (groupByCustomer) {
            CustomerSearchConfiguration cc = new CustomerSearchConfiguration();
            try {
                SearchResultIterator<CustomerLight> it = new SearchResultIterator<CustomerLight>(cc);
                while (it.hasNext()) {
                    CustomerLight next = it.next();
                    customerIndex.put(next.getId(), next);
                }
            } catch (ServiceException e) {
                log.error("", e);
            }
        }
        for (Table2RowPanel p : results.getRows()) {
            ProductVariantLight pl = (ProductVariantLight) p.getModel().getNode().getValue(ProductVariantLight.class);
            ProductVariantReference pc = (ProductVariantReference) p.getModel().getNode()
                    .getValue(ProductVariantReference.class);
            // The key is rebuilt from the id alone, so rows that reach it through different DTO
            // types end up with the same kind of key.
            pc = new ProductVariantReference(pc.getId());
            Map<ProductVariantReference, Integer> map = null;
            // A variant without a product is grouped by its productCustomerId looked up in the
            // index. Any other variant is grouped by its product's customer.
            if (groupByCustomer) {
                if (pl.getProduct() == null) {
                    CustomerLight customerLight = customerIndex.get(pl.getProductCustomerId());
                    map = mapIndex.get(customerLight);
                } else {
                    map = mapIndex.get(pl.getProduct().getCustomer());
                }
            } else {
                map = mapIndex.get(null);
            }
            if (map == null) {
                map = new HashMap<ProductVariantReference, Integer>();
                if (groupByCustomer) {

                    if (pl.getProduct() == null) {
                        CustomerLight customerLight = customerIndex.get(pl.getProductCustomerId());
                        mapIndex.put(customerLight, map);
                    } else {
                        mapIndex.put(pl.getProduct().getCustomer(), map);
                    }
                } else {
                    mapIndex.put(null, map);
                }
            }
            // The running total for the variant is taken out, increased by this row's amount and
            // put back. The long sum is narrowed with a plain int cast.
            Integer i = map.get(pc);
            if (i != null) {
                map.remove(pc);
            } else {
                i = 0;
            }
            Long ni = TransactionToolkit.getLongValue(p.getModel().getNode().getChildNamed("cquantity-amount"));
            int putter = (int) (ni + i);
            map.put(pc, putter);
        }
        return mapIndex;
    }

    /**
     * Only the start of the period is returned, converted to a Timestamp.
     */
    public Timestamp getSearchPeriod() {
        Date s = period.getStartDate();
        return new Timestamp(s.getTime());
    }

    /**
     * Only a new customer changes the product search parameters. Focus moves to the Add button
     * after either selection, so the picked item can be added right away.
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        if (source == customerSearch.getElement()) {
            ensureAdditionalSearchParas();
        }
        add.requestFocusInWindowNow();
    }

    @Override
    public void dateChanged(DateChooser source, java.util.Date selectedDate) {
        ensureAdditionalSearchParas();
    }

    /**
     * Passes an array to the product search in a fixed order: period start, period end, then the
     * selected customer value. The product search reads these positions, so the order must not
     * change.
     */
    private void ensureAdditionalSearchParas() {
        Object[] o = new Object[3];
        o[0] = period.getStartDate();
        o[1] = period.getEndDate();
        o[2] = customerSearch.getElement().getNode().getValue();
        productSearch.getElement().setAdditionalSearchField(o);
    }

    /**
     * Builds the recipe export. It starts with a title row chosen by the bonded filter and a
     * column header row. Each complex variant adds one row per sub-recipe, with yield and target
     * quantity for the row's amount at the due date. The summary rows come last.
     */
    public List<ExcelRow> getRecipeExcelRows(BondedStateE bondedState, FlightDetailsPanel fdp,
            LoadingAnimation animation) {
        List<ExcelRow> rows = new ArrayList<ExcelRow>();
        ExcelRow h = new ExcelRow();
        h.setHeader(true);
        switch (bondedState) {
        case ALL:
            h.addCell(Words.MaterialDisposition);
            break;
        case NOT_BONDED:
            h.addCell(Words.MaterialDispositionNonBounded);
            break;
        case ONLY_BONDED:
            h.addCell(Words.MaterialDispositionBoundedOnly);
            break;
        default:
            h.addCell(Words.MaterialDisposition);
            break;
        }
        rows.add(h);
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        ExcelRow h2 = new ExcelRow();
        h2.setHeader(true);
        h2.addCell(Words.NoNumber);
        h2.addCell(Words.Name);
        h2.addCell(Words.Category);
        h2.addCell(Words.YieldAmount);
        h2.addCell(Words.YieldUnit);
        h2.addCell(Words.TargetAmount);
        h2.addCell(Words.TargetUnit);
        rows.add(h2);
        int count = 1;
        int maxCount = results.getRowCount();
        for (Table2RowPanel p : results.getRows()) {
            // count only advances for rows that pass the bonded filter, because filtered rows
            // leave through continue before the increment.
            animation.stateChanged("Process Product for Recipe " + count + "/" + maxCount);
            ProductVariantLight pL = (ProductVariantLight) p.getModel().getNode().getValue(ProductVariantLight.class);
            // A variant counts as bonded only when it has a product whose bonded flag is
            // Boolean.TRUE. A null flag or a missing product counts as not bonded.
            boolean bonded = pL.getProduct() != null && Boolean.TRUE.equals(pL.getProduct().getBonded());
            switch (bondedState) {
            case NOT_BONDED:
                if (bonded) {
                    continue;
                }
                break;
            case ONLY_BONDED:
                if (!bonded) {
                    continue;
                }
                break;
            default:
                break;
            }
            ProductVariantComplete productVariant = (ProductVariantComplete) p.getModel().getNode()
                    .getValue(ProductVariantComplete.class);
            // A missing complete variant is fetched by id and stored back into the row node, so
            // later exports can skip the service call. If the call fails, an error dialog is shown
            // and the variant stays null. The instanceof test below then skips it.
            if (productVariant == null) {

                try {
                    productVariant = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getProductVariantByReference(new ProductVariantReference(pL.getId())).getValue();
                    p.getModel().getNode().setValue(productVariant, 0);
                } catch (ClientServerCallException e) {
                    InnerPopupFactory.showErrorDialog(e, fdp);
                }
            }
            if (productVariant instanceof ComplexProductVariantComplete) {
                ComplexProductVariantComplete px = (ComplexProductVariantComplete) productVariant;
                // The amount from column 3 is unboxed to long and narrowed to int for the report
                // service call.
                long q = (Long) p.getObject4Column(3);
                Integer i = (int) q;
                try {
                    Map<RecipeVariantComplete, QuantityComplete> ret = ServiceManagerRegistry
                            .getService(ProductReportServiceManager.class).getSubRecipesQuantity(
                                    new ProductVariantReference(pL.getId()), i,
                                    new TimestampWrapper((Timestamp) dueDate.getElement().getNode().getValue()))
                                    .getMap();
                    for (Map.Entry<RecipeVariantComplete, QuantityComplete> e : ret.entrySet()) {
                        ExcelRow r = new ExcelRow();
                        r.addCell(e.getKey().getNumber());
                        r.addCell(e.getKey().getName());
                        r.addCell(e.getKey().getCategory().getName());
                        r.addCell(e.getKey().getYield().getQuantity());
                        r.addCell(e.getKey().getYield().getUnit().getShortName());
                        r.addCell(e.getValue().getQuantity());
                        r.addCell(e.getValue().getUnit().getShortName());
                        rows.add(r);
                    }
                } catch (ClientServerCallException e) {
                    InnerPopupFactory.showErrorDialog(e, fdp);
                }
            }
            count++;
        }
        rows.addAll(getSummary(bondedState));
        return rows;
    }

    /**
     * Exports the collected warnings after two header rows, one row per warning text, with the
     * flight's STD, outbound code and customer code.
     */
    public List<ExcelRow> getWarnings() {
        List<ExcelRow> rows = new ArrayList<ExcelRow>();
        ExcelRow h = new ExcelRow(true);
        h.addCell(Words.CalculateProductWarnings);
        rows.add(h);
        h = new ExcelRow(true);
        h.addCell(Words.Std);
        h.addCell(Words.OutboundCode);
        h.addCell(Words.CustomerCode);
        h.addCell(Words.Warnings);
        rows.add(h);
        // A flight with several warnings repeats its flight cells on each of its rows. A null
        // flight key writes empty strings instead.
        for (Map.Entry<FlightLight, List<String>> w : warnings.entrySet()) {
            for (String t : w.getValue()) {
                ExcelRow r = new ExcelRow();
                r.addCell(w.getKey() != null ? w.getKey().getStd() : "");
                r.addCell(w.getKey() != null ? w.getKey().getOutboundCode() : "");
                r.addCell(w.getKey() != null ? w.getKey().getCustomer().getCode() : "");
                r.addCell(t);
                rows.add(r);
            }
        }
        return rows;
    }

    /**
     * Builds the product export, one row per variant that passes the bonded filter. Each row has
     * customer code, numbers, names, customer, validity, currency, unit price, amount and value.
     * When includeMatCosts is set, the material cost per unit at the due date is added, with
     * complete variants fetched from the service when the node lacks them.
     */
    public List<ExcelRow> getProductExcelRows(BondedStateE bondedState, FlightDetailsPanel fdp,
            LoadingAnimation animation, boolean includeMatCosts) {
        List<ExcelRow> rows = new ArrayList<ExcelRow>();
        RecipeVariantAccessor accessor = new RecipeVariantAccessorImpl();
        ExcelRow h = new ExcelRow();
        h.setHeader(true);
        switch (bondedState) {
        case ALL:
            h.addCell(Words.MaterialDisposition);
            break;
        case NOT_BONDED:
            h.addCell(Words.MaterialDispositionNonBounded);
            break;
        case ONLY_BONDED:
            h.addCell(Words.MaterialDispositionBoundedOnly);
            break;
        default:
            h.addCell(Words.MaterialDisposition);
            break;
        }
        rows.add(h);
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        ExcelRow h2 = new ExcelRow();
        h2.setHeader(true);
        h2.addCell(Words.Customer);
        h2.addCell(Words.NoNumber);
        h2.addCell(Words.CustomerProductNumber);
        h2.addCell(Words.Name);
        h2.addCell(Words.ProductAisName);
        h2.addCell(Words.Customer);
        h2.addCell(Words.Validity);
        h2.addCell(Words.Currency);
        h2.addCell(Words.Unitprice);
        h2.addCell(Words.Amount);
        h2.addCell(Words.Value);
        if (includeMatCosts) {
            h2.addCell(Words.MaterialCostUp);
        }
        rows.add(h2);
        int count = 1;
        int maxCount = results.getRowCount();
        for (Table2RowPanel p : results.getRows()) {
            animation.stateChanged("Process Product " + count + "/" + maxCount);
            ProductVariantLight productVariant = (ProductVariantLight) p.getModel().getNode()
                    .getValue(ProductVariantLight.class);
            boolean bonded = productVariant.getProduct() != null
                    && Boolean.TRUE.equals(productVariant.getProduct().getBonded());
            switch (bondedState) {
            case NOT_BONDED:
                if (bonded) {
                    continue;
                }
                break;
            case ONLY_BONDED:
                if (!bonded) {
                    continue;
                }
                break;
            default:
                break;
            }
            ExcelRow r = new ExcelRow();
            // The first cell is null for variants without a product. The second customer cell
            // further on comes from the row's "product-customer" node through CustomerConverter.
            r.addCell(productVariant.getProduct() != null ? productVariant.getProduct().getCustomer().getCode() : null);
            r.addCell(p.getObject4Column(0));
            r.addCell(productVariant.getCustomerProductNumber());
            // In the unfiltered export, bonded products get " *" after their name. The summary
            // rows explain the mark with the BondedArticle hint.
            if (bonded && bondedState == BondedStateE.ALL) {
                r.addCell(p.getObject4Column(1) + " *");
            } else {
                r.addCell(p.getObject4Column(1));
            }
            r.addCell(productVariant.getPaxName());
            CustomerLight cus = (CustomerLight) p.getObject4Column(2);
            r.addCell(ConverterRegistry.getConverter(CustomerConverter.class).convert(cus,
                    null, new Object[0]));
            r.addCell(ConverterRegistry.getConverter(PeriodConverter.class).convert(
                    productVariant.getValidityPeriod(), null, new Object[0]));
            // The currency cell is always the system settings currency, not a per-variant
            // currency.
            r.addCell(ConverterRegistry.getConverter(CurrencyConverter.class).convert(
                    settings.getCurrency(), null, new Object[0]));
            if (productVariant.getSalesPrice() != null) {
                r.addCell(productVariant.getSalesPrice().getPrice());
            } else {
                r.addCell(null);
            }
            // Amounts that fit an int are written as Integer. Larger ones are written as the
            // long's decimal string, because the int cast would change the value. The value cell
            // is the amount times the sales price, or null without a sales price.
            long q = (Long) p.getObject4Column(3);
            Integer i = (int) q;
            if (i.intValue() != q) {
                r.addCell(Long.valueOf(q).toString());
                if (productVariant.getSalesPrice() != null) {
                    r.addCell(q * productVariant.getSalesPrice().getPrice());
                } else {
                    r.addCell(null);
                }
            } else {
                r.addCell(i);
                if (productVariant.getSalesPrice() != null) {
                    r.addCell(i * productVariant.getSalesPrice().getPrice());
                } else {
                    r.addCell(null);
                }
            }
            if (includeMatCosts) {
                Timestamp selectedDate = (Timestamp) dueDate.getElement().getNode().getValue();
                ProductVariantComplete pvc = (ProductVariantComplete) p.getModel().getNode()
                        .getValue(ProductVariantComplete.class);
                // Unlike the recipe export, a complete variant fetched here is not stored back
                // into the row node. If fetching fails, pvc stays null and the price call below
                // fails inside its try block.
                if (pvc == null) {
                    try {
                        pvc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                                .getProductVariantByReference(new ProductVariantReference(productVariant.getId()))
                                .getValue();
                    } catch (Exception e) {
                        log.error("", e);
                    }
                }
                // Material price for a quantity of 1, in the variant's state, at the due date. On
                // any exception only a log entry is written and the cell is left out, so that row
                // has one cell fewer than the header.
                try {
                    PriceComplete mat = ProductPriceCalculationToolkit.getProductMaterialPrice(pvc, 1,
                            pvc.getState(), settings, selectedDate, accessor, currencyAccessor);
                    r.addCell(mat.getPrice());
                } catch (Exception e) {
                    log.error("", e);
                }
            }
            rows.add(r);
            count++;
        }
        rows.addAll(getSummary(bondedState));
        return rows;
    }

    /**
     * Summary rows shared by both exports: an empty spacer row, the bonded filter converted to
     * text, a hint row for the " *" mark, and the due date value.
     */
    private List<ExcelRow> getSummary(BondedStateE bondedState) {
        List<ExcelRow> rows = new ArrayList<ExcelRow>();

        rows.add(new ExcelRow());

        ExcelRow bonded = new ExcelRow();
        bonded.addCell(Words.Bonded);
        bonded.addCell(ConverterRegistry.getConverter(BondedStateEConverter.class)
                .convert(bondedState, null, new Object[0]));
        rows.add(bonded);
        ExcelRow hint = new ExcelRow();
        hint.addCell(Words.EmptyString);
        hint.addCell(Words.BondedArticle);
        rows.add(hint);

        ExcelRow time2 = new ExcelRow();
        time2.addCell(Words.DueDate);
        time2.addCell(dueDate.getElement().getNode().getValue());
        rows.add(time2);
        return rows;
    }

    /**
     * Returns the due date node itself, not a copy of its value.
     */
    public Node<Timestamp> getDueDate() {
        return dueDate.getElement().getNode();
    }

    /**
     * Parameter export. It lists the selected customer's name (only when one is selected), the
     * period start and end, and then one getProductRow line per table row under its own header.
     */
    public List<ExcelRow> getProductsRow() {
        List<ExcelRow> rows = new ArrayList<ExcelRow>();
        ExcelRow h = new ExcelRow();
        h.setHeader(true);
        h.addCell(Words.ProductParameters);
        rows.add(h);
        if (customerSearch.getElement().isItemSelected()) {
            ExcelRow custeomer = new ExcelRow();
            custeomer.addCell(Words.Customer);
            custeomer.addCell(((CustomerLight) customerSearch.getElement().getNode().getValue()).getName());
            rows.add(custeomer);
        }
        DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
        ExcelRow time = new ExcelRow();
        time.addCell(Words.PeriodFrom);
        time.addCell(period.getStartDate());
        rows.add(time);
        ExcelRow time2 = new ExcelRow();
        time2.addCell(Words.PeriodTo2);
        time2.addCell(period.getEndDate());
        rows.add(time2);

        ExcelRow header = new ExcelRow();
        header.setHeader(true);
        header.addCell(Words.Customer);
        header.addCell(Words.ProductNo);
        header.addCell(Words.ProductName);
        header.addCell(Words.Qty);
        header.addCell(Words.CalculatedQty);
        rows.add(header);
        for (Table2RowPanel p : results.getRows()) {
            // The cast holds because the table model's row factory only creates TableRowImpl rows.
            TableRowImpl pi = (TableRowImpl) p;
            rows.add(pi.getProductRow());
        }
        return rows;
    }

    /**
     * Sums the "cquantity" amounts of all rows whose "product" child value equals the given
     * product. Rows without a product node are skipped, and the Long total is returned through
     * intValue.
     */
    public Integer getProductAmount(ProductComplete product) {
        Long amount = 0l;
        for (Table2RowPanel p : results.getRows()) {
            TableRowImpl pi = (TableRowImpl) p;
            if (pi.getModel().getNode().getChildNamed("product") != null
                    && pi.getModel().getNode().getChildNamed("product").getValue().equals(product)) {
                StoreQuantityComplete q = (StoreQuantityComplete) pi.getModel().getNode()
                        .getChildNamed("cquantity").getValue();
                amount += q.getAmount();
            }
        }
        return amount.intValue();
    }

    /**
     * Merges with putAll. A flight already in the map has its warning list replaced, not extended.
     */
    public void addWarnings(Map<FlightLight, List<String>> warnings) {
        this.warnings.putAll(warnings);
    }

}
