/*
 * The positions table of a stock checkout group: one row per manual stock checkout, with a
 * customer filter whose changes reach every row. The parent module builds the row panels
 * (charge- or position-based), and the validation sums the rows of one article or charge per
 * store position against its stock.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.GroupCBStockCheckoutModule;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.Store_QuantityAdaptor;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.TableRowDefinition;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses only decide isChargeBased, which picks the column set of add rows; the panel listens
 * to its own customer search field and customer-number checkbox and forwards their state to every
 * row.
 */
public abstract class CheckoutPositionsDetailsPanel extends TableDetailsPanel<StockCheckoutGroupLight> implements SearchTextField2Listener {

    private static final long serialVersionUID = 1L;

    /**
     * the titled text label with search values and settings
     */
    private TextLabel filterTitle;

    /**
     * customer searchcombobox
     */
    private TitledItem<SearchComboBox> customerSearch;

    /**
     * customerNo checkbox
     */
    private TitledItem<CheckBox> customerNoSearch;

    /**
     * The owning module; generateView asks it for every row panel, so row type and cell order are
     * decided there.
     */
    private GroupCBStockCheckoutModule parentW;

    /**
     * @param editor
     *            the RowEditor which owns this DetailsPanel
     * @param provider
     *            the RightDependantProvider
     */
    public CheckoutPositionsDetailsPanel(RowEditor<StockCheckoutGroupLight> editor, RDProvider provider, GroupCBStockCheckoutModule parentWw) {
        super(editor, provider, true);
        this.parentW = parentWw;
        setTitleText(Words.Article);
        // Both row implementations keep a static storeCache; clearing them here makes each new
        // panel start without stores cached by an earlier one.
        TableRowImpl.storeCache.clear();
        ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils.TableRowImpl.storeCache.clear();

        filterTitle = new TextLabel(Words.FilterConfiguration);
        customerSearch = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCustomerSearchField(true), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        customerNoSearch = new TitledItem<CheckBox>(new CheckBox(), Words.SearchCustomerNo, TitledItem.TitledItemOrientation.WEST);

        // The panel registers itself, so a customer selection arrives in newValueSelected and a
        // checkbox click in buttonPressed.
        customerSearch.getElement().addSearchTextFieldListener(this);
        customerNoSearch.getElement().addButtonListener(this);
        // The three filter items are added here and placed by layoutContainer; the table is placed
        // there as well.
        addToView(filterTitle);
        addToView(customerSearch);
        addToView(customerNoSearch);
    }

    /**
     * when the search no checkbox is pressed it informs all TableRows with a customerNoChanged() Event
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The base class handles the event first; only the customer-number checkbox is handled
        // here.
        super.buttonPressed(source, x, y);
        if (customerNoSearch.getElement() == source) {
            boolean checked = customerNoSearch.getElement().isChecked();
            for (Table2RowPanel p : table.getRows()) {
                // Every row must implement TableRowDefinition; any other panel type throws
                // ClassCastException here.
                TableRowDefinition d = (TableRowDefinition) p;
                d.searchCustomerNoChanged(checked);
            }
        }
    }

    public abstract boolean isChargeBased();

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Holds the fixed pixel width of each fixed-size column in turn; those columns pass it as
        // minimum, preferred and maximum.
        int tw = 0;
        // The order of the columns must match the cell order of the row panels from
        // parentW.getRowPanel: an add row has article, store, position, batch (charge-based only),
        // available, stock, amount, all and delete; other rows article, position, amount, delete.
        columns.add(new TableColumnInfo(0.6, 1.0, Words.Article, "", StringConverter.class, null, "", 30, Integer.MAX_VALUE, 30));
        if (editor.getModel().isAddRow()) {
            // The first values of store, position and batch add up to 0.5 when charge-based and to
            // 0.4 otherwise, the same 0.4 as the single StorePosition column of other rows.
            columns.add(new TableColumnInfo(isChargeBased() ? 0.15 : 0.2, 1.0, Words.Store, "", StringConverter.class, null, "", 70, Integer.MAX_VALUE, 70));
            columns.add(new TableColumnInfo(isChargeBased() ? 0.15 : 0.2, 1.0, Words.Position, "", StringConverter.class, null, "", 70, Integer.MAX_VALUE, 70));
            if (isChargeBased()) {
                columns.add(new TableColumnInfo(0.2, 1.0, Words.Batch, "", StringConverter.class, null, "", 70, Integer.MAX_VALUE, 70));
            }
            // Available and stock share the width of a long price combobox, so both columns are
            // sized to that field.
            tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_LONG);
            columns.add(new TableColumnInfo(0.0, 1.0, Words.Available, "", StringConverter.class, null, "", tw, tw, tw));
            columns.add(new TableColumnInfo(0.0, 1.0, Words.Stock, "", StringConverter.class, null, "", tw, tw, tw));
        } else {
            columns.add(new TableColumnInfo(0.4, 1.0, Words.StorePosition, "", StringConverter.class, null, "", 30, Integer.MAX_VALUE, 30));
        }
        tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
        // The padding is added on both sides of the cell, so the amount field keeps its full
        // preferred width.
        tw += 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(0.0, 1.0, Words.Amount, "", StringConverter.class, null, "", tw, tw, tw));
        if (editor.getModel().isAddRow()) {
            // The All column is six pixels wider than the delete column that follows.
            tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding() + 6;
            columns.add(new TableColumnInfo(0.0, 1.0, Words.All, "", StringConverter.class, null, "", tw, tw, tw));
        }
        tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding();
        // The last column has an empty title and holds the row's delete button.
        columns.add(new TableColumnInfo(0.0, 1.0, Words.EmptyString, "", StringConverter.class, null, "", tw, tw, tw));

        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // Newly added rows request focus.
        table.setRequestFocusOnAdd(true);

    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // The new checkout gets a client-side id from ADTO.getNextId before it is wrapped in a
        // node.
        ManualStockCheckoutComplete m = new ManualStockCheckoutComplete();
        m.setClientOId(ADTO.getNextId());
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(m, true, false);
        // The node is added under the node the table is bound to, which setNode sets to the
        // group's stockCheckouts child.
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        // The editor is revalidated so its layout takes up the changed number of rows;
        // childRemoved does the same for removals.
        editor.revalidate();
    }

    @Override
    public void childRemoved() {
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // The add-row flag of the editor decides which cells the module puts into the row panel.
        Table2RowPanel p = parentW.getRowPanel(model, editor, editor.getModel().isAddRow());
        p.setUseControlSkin(Table2RowPanel.TableControlsType.TWO);
        TableRowDefinition d = (TableRowDefinition) p;
        // A new row receives the current filter state, so rows added after a filter change behave
        // like the existing ones.
        d.searchCustomerNoChanged(customerNoSearch.getElement().isChecked());
        // A null customer selection leaves the new row's customer untouched.
        if (customerSearch.getElement().getNode().getValue() != null) {
            d.customerChanged((CustomerReference) customerSearch.getElement().getNode().getValue());
        }
        return p;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        table.setEnabled(isEnabled);
        filterTitle.setEnabled(isEnabled);
        customerNoSearch.setEnabled(isEnabled);
        customerSearch.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes kill idempotent; the fields are nulled below, so a second pass would
        // otherwise throw NullPointerException.
        if (isKilled()) {
            return;
        }
        super.kill();
        filterTitle.kill();
        filterTitle = null;
        customerNoSearch.kill();
        customerNoSearch = null;
        customerSearch.kill();
        customerSearch = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is the customer search, then the checkbox, then the table; the list returned
        // by the search item is extended in place.
        List<Component> focusList = customerSearch.getFocusComponents();
        CheckedListAdder.addToList(focusList, customerNoSearch);
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    @Override
    public void setNode(Node node) {
        super.setNode(node);
        // The table is bound to the stockCheckouts child of the group node, so every row is one
        // stock checkout.
        table.getModel().setNode(node.getChildNamed(StockCheckoutGroupComplete_.stockCheckouts));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        boolean checkoutPositionIsValid = true;
        // Charge rows record the charges that they check out completely.
        Map<ArticleChargeLight, Set<StorePositionLight>> completeChargeCheckouts = new HashMap<ArticleChargeLight, Set<StorePositionLight>>();
        // The rows share this map, keyed by the article or charge plus the store position, so that quantities taken by several rows from one position add up
        // against a single stock figure instead of being checked one row at a time.
        Map<Object, Store_QuantityAdaptor> map = new HashMap<Object, Store_QuantityAdaptor>();
        // Charge-based rows also receive completeChargeCheckouts, position-based rows only the
        // shared map, and rows of any other type are skipped. Rows taking 3 and 4 of one charge
        // from a position holding 5 are thus judged on 7 and not on 3 and 4 each.
        for (Table2RowPanel p : table.getRows()) {
            if (p instanceof TableRowImpl) {
                TableRowImpl pp = (TableRowImpl) p;
                if (!pp.validateLine(map, completeChargeCheckouts)) {
                    // The loop goes on after a failure, so every later row still enters its
                    // quantity into the shared map and is still checked.
                    checkoutPositionIsValid = false;
                }
            } else if (p instanceof ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils.TableRowImpl) {
                ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils.TableRowImpl pp = (ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils.TableRowImpl) p;
                if (!pp.validateLine(map)) {
                    checkoutPositionIsValid = false;
                }
            }
        }

        if (!checkoutPositionIsValid) {
            // One fatal message stands for all failing rows, however many there are.
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ReviewCheckoutPositions));
        }

        if (editor.getModel().isAddRow()) {
            // In add-row mode this warning is added on every validation, whatever the entered
            // amounts are.
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.AllPositionWith0AmountWillBeDeleted));
        }

        return validationObjects;
    }

    @Override
    public void layoutContainer(Container parent) {
        // The title sits at the top left, the customer search below it, the checkbox to its right,
        // and the table below both.
        filterTitle.setLocation(horizontalBorder, verticalBorder);
        filterTitle.setSize(filterTitle.getPreferredSize());

        customerSearch.setLocation(horizontalBorder, filterTitle.getY() + filterTitle.getHeight() + inner_verticalBorder);
        // The customer search has a fixed width of 180 pixels and only its preferred height.
        customerSearch.setSize(180, (int) customerSearch.getPreferredSize().getHeight());

        // The checkbox is aligned to the bottom of the search field: a search at y 40 with height
        // 50 and a checkbox 20 high gives y 70.
        customerNoSearch.setLocation(customerSearch.getX() + customerSearch.getWidth() + horizontalBorder, (int) (customerSearch.getY() + customerSearch.getHeight() - customerNoSearch.getPreferredSize().getHeight()));
        customerNoSearch.setSize(customerNoSearch.getPreferredSize());

        table.setLocation(0, customerSearch.getY() + customerSearch.getHeight() + verticalBorder);
        // Full parent width and a fixed height of 300, the same 300 that
        // calculateContainerPreferredSize counts.
        table.setSize(parent.getWidth(), 300);
    }

    @Override
    public Dimension calculateContainerPreferredSize() {
        // The height adds up the same steps as layoutContainer: border, title, inner border,
        // search field, border and the 300 of the table. Width 0 leaves the width to the parent.
        int h = verticalBorder;
        h += filterTitle.getPreferredSize().getHeight();
        h += inner_verticalBorder;
        h += customerSearch.getPreferredSize().getHeight();
        h += verticalBorder;
        h += 300;
        return new Dimension(0, h);
    }

    /**
     * if the SelectionCustomer changed all TableRows get a customerChanged() Event
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        // Only the customer search field is handled. A cleared selection reaches every row as null
        // here, whereas generateView skips a null customer.
        if (customerSearch.getElement() == source) {
            CustomerReference customer = (CustomerReference) customerSearch.getElement().getNode().getValue();
            for (Table2RowPanel p : table.getRows()) {
                TableRowDefinition d = (TableRowDefinition) p;
                d.customerChanged(customer);
            }
        }
    }
}
