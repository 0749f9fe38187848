/*
 * Builds the article table of a grouped stock check-in editor: a customer filter strip above a
 * Table2 whose rows each edit one ManualStockCheckinComplete child of the group's stockCheckins
 * node. setNode binds the table to that child list, addButtonPressed inserts new check-in DTOs
 * into it, and generateView wraps each child in a TableRowImpl that binds its widgets to the
 * child's sub-nodes. In add mode a row lets the user search an article; once the complete article
 * is at hand, initRow fills amount, unit, expiry, price and store position and
 * updateQuantitySelectionUnits rebuilds the unit choices. Customer filter changes reach every row
 * through updateRowHints, validation collects row results in validateParagraph, and each row
 * listens to the group's checkinDate node until it is killed.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article.details;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.checkin.article.utils.PerUnitConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel listing the check-in rows of one StockCheckinGroupLight; whether the editor row is
 * the add row decides add mode versus correction mode for the panel and all its rows. It listens
 * to its own customer search field and checkbox.
 */
public class ArticleDetailsPanel extends TableDetailsPanel<StockCheckinGroupLight> implements SearchTextField2Listener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Header label above the filter controls; it is killed and set to null in kill, so it must not
     * be touched afterwards.
     */
    private TextLabel filterTitle;
    
    /**
     * Customer search field; a selection is copied into currentCustomer by newValueSelected and
     * then passed to every row as slot 1 of its article search hints.
     */
    private TitledItem<SearchComboBox> customerSearch;
    
    /**
     * Checkbox whose checked state is copied into currentCustomerName in buttonPressed and passed
     * to the rows as slot 2 of the search hints.
     */
    private TitledItem<CheckBox> customerNoSearch;
    
    /**
     * Customer chosen in the filter, or null when the search field is cleared.
     */
    private CustomerReference currentCustomer;
    
    /**
     * Last checked state of customerNoSearch; false until the checkbox is first pressed.
     */
    private boolean currentCustomerName;
    
    /**
     * True when the editor is on its add row; the rows read it to decide which widgets may be
     * enabled, how the store position and unit are defaulted, and whether a unit is auto-selected.
     */
    private boolean isAdd = false;
    
    /**
     * Set from the CORRECT check-in right; in correction mode it decides whether a row gets an
     * editable quantity combo box or a read-only QuantityRenderer, and whether that quantity can
     * be enabled.
     */
    private boolean editable = false;
    
    /**
     * The add flag is read from the editor model once for super and once for isAdd, so both see
     * the same mode for the panel's whole life.
     */
    public ArticleDetailsPanel(RowEditor<StockCheckinGroupLight> editor, RDProvider provider) {
        super(editor, provider, editor.getModel().isAddRow());
        this.isAdd = editor.getModel().isAddRow();
        this.setTitleText(Words.Articles);
        this.editable = provider.isWritable(GroupCheckInAccess.CORRECT);
        this.filterTitle = new TextLabel(Words.FilterChain);
        this.customerSearch = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCustomerSearchField(true), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);
        this.customerNoSearch = new TitledItem<CheckBox>(new CheckBox(), Words.SearchCustomerNo, TitledItem.TitledItemOrientation.WEST);
        // The panel registers itself on both filter widgets; its buttonPressed override tells the
        // checkbox apart by source because super also receives button events.
        this.customerSearch.getElement().addSearchTextFieldListener(this);
        this.customerNoSearch.getElement().addButtonListener(this);
        addToView(this.filterTitle);
        addToView(this.customerSearch);
        addToView(this.customerNoSearch);
    }
    
    /**
     * Returns seven columns whose order must match the cell indices used by TableRowImpl.Layout:
     * article, amount, expiry, price, labels, store, delete. Each column gets the same minimum,
     * preferred and maximum width, computed from the preferred widths of the widgets placed in it
     * plus cell padding.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40, 40, 40));
        
        // Amount column holds the quantity combo and the remark button: for a cell padding of 4, a
        // combo of 60, a button of 20 and an inner padding of 2, the width is 8 + 60 + 20 + 2 =
        // 90.
        int tw = 2 * this.table.getCellPadding() + InputComboBox2.getPreferredWidth(this, 3);
        tw += EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + this.table.getInnerCellPadding();
        columns.add(new TableColumnInfo(Words.CheckinAmount, null, null, null, "", tw, tw, tw));
        
        // Expiry column fits a date chooser plus padding on both sides.
        tw = DateChooser.getPreferredWidth(this, true) + 2 * this.table.getCellPadding();
        columns.add(new TableColumnInfo(Words.ExpiryDate, null, null, null, "", tw, tw, tw));
        
        // Price column fits the price combo box, the per-unit label next to it (sized as a unit
        // field), padding on both sides and the inner gap between the two widgets.
        tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
        tw += 2 * this.table.getCellPadding();
        tw += InputComboBox.getPreferredUnitWidth(this);
        tw += this.table.getInnerCellPadding();
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", tw, tw, tw));
        
        columns.add(new TableColumnInfo(Words.Labels, null, null, null, "", 75, 75, 75));
        
        columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30, 30, 30));
        
        // Last column holds only the row's delete button plus padding on both sides.
        tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        
        // DynamicWidth of Column 0 and 5
        columns.get(0).setxExpand(0.5);
        // Every column except 0 and 5 keeps its fixed width; columns 0 and 5 take equal halves of
        // any extra width.
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.5);
        columns.get(6).setxExpand(0.0);
        
        return columns;
    }
    
    /**
     * New rows request focus when they are added, so the user can start typing into the article
     * search at once.
     */
    @Override
    public void configTable(final Table2 table) {
        table.setRequestFocusOnAdd(true);
    }
    
    /**
     * Builds a new check-in with a fresh client id, an empty quantity, the infinity expiry date,
     * one label to print and a zero price in the system currency, then inserts its node as the
     * first child of the stockCheckins list.
     */
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        ManualStockCheckinComplete c = new ManualStockCheckinComplete();
        c.setClientOId(ADTO.getNextId());
        c.setAmount(new StoreQuantityComplete());
        c.setExpiryDate(CalendarUtil.getInfinityDate());
        c.setLabelPrintCount(1);
        // When rows already exist, the new check-in takes the store position of the row at the
        // last index of the table, which may be null if that row has none yet.
        if (this.table.getModel().getNode().getChildCount() > 0) {
            TableRowImpl ra = (TableRowImpl) this.table.getRowAt(this.table.getRowCount() - 1);
            StorePositionLight sp = ra.getStorePosition();
            c.setStorePosition(sp);
        }
        // The system settings come from the affix node registered for SystemSettingsComplete;
        // their currency becomes the currency of the new price.
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        PriceComplete p = new PriceComplete();
        p.setClientOId(p.getNextId());
        p.setCurrency(s.getCurrency());
        p.setPrice(0d);
        c.setPrice(p);
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
        // Index 0 puts the new check-in first among the group's stockCheckins children.
        this.table.getModel().getNode().addChild(n, 0);
    }
    
    @Override
    public void childRemoved() {
        this.editor.revalidate();
    }
    
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        TableRowImpl p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        for (Table2RowPanel l : this.table.getRows()) {
            TableRowImpl p = (TableRowImpl) l;
            p.validateRow(validationObjects);
        }
        if (this.editor.getModel().isAddRow()) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.AllPositionWith0AmountWillBeDeleted));
        }
        return validationObjects;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.filterTitle.setEnabled(isEnabled);
        this.customerSearch.setEnabled(isEnabled);
        this.customerNoSearch.setEnabled(isEnabled);
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.filterTitle.kill();
        this.customerNoSearch.kill();
        this.customerSearch.kill();
        this.filterTitle = null;
        this.customerNoSearch = null;
        this.customerSearch = null;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.customerSearch);
        CheckedListAdder.addToList(focusList, this.customerNoSearch);
        CheckedListAdder.addToList(focusList, this.table);
        return focusList;
    }
    
    @Override
    public void setNode(Node node) {
        super.setNode(node);
        this.table.getModel().setNode(node.getChildNamed(StockCheckinGroupComplete_.stockCheckins));
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        if (source == this.customerNoSearch.getElement()) {
            this.currentCustomerName = this.customerNoSearch.getElement().isChecked();
            updateRowHints();
        }
    }
    
    @Override
    public void requestFocusInWindowNow() {
    }
    
    @Override
    public void switchState(Button.ButtonState newState) {
    }
    
    /**
     * Re-applies the customer filter to every row's article search; called after either filter
     * widget changes.
     */
    private void updateRowHints() {
        for (Table2RowPanel i : this.table.getRows()) {
            TableRowImpl p = (TableRowImpl) i;
            p.updateHints();
        }
    }
    
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        if (n.getValue() == null) {
            this.currentCustomer = null;
        } else {
            this.currentCustomer = (CustomerReference) n.getValue();
        }
        updateRowHints();
    }
    
    @Override
    public void layoutContainer(Container parent) {
        this.filterTitle.setLocation(this.horizontalBorder, this.verticalBorder);
        this.filterTitle.setSize(this.filterTitle.getPreferredSize());
        
        this.customerSearch.setLocation(this.horizontalBorder, this.filterTitle.getY() + this.filterTitle.getHeight() + this.inner_verticalBorder);
        this.customerSearch.setSize(180, (int) this.customerSearch.getPreferredSize().getHeight());
        
        // The checkbox is bottom-aligned with the search field: a search at y 30 with height 40
        // and a checkbox of preferred height 20 puts the checkbox at y 50.
        this.customerNoSearch.setLocation(this.customerSearch.getX() + this.customerSearch.getWidth() + this.horizontalBorder,
                (int) (this.customerSearch.getY() + this.customerSearch.getHeight() - this.customerNoSearch.getPreferredSize().getHeight()));
        this.customerNoSearch.setSize(this.customerNoSearch.getPreferredSize());
        
        this.table.setLocation(0, this.customerSearch.getY() + this.customerSearch.getHeight() + this.verticalBorder);
        this.table.setSize(parent.getWidth(), 299);
    }
    
    @Override
    public Dimension calculateContainerPreferredSize() {
        int h = this.verticalBorder;
        h += this.filterTitle.getPreferredSize().getHeight();
        h += this.inner_verticalBorder;
        h += this.customerSearch.getPreferredSize().getHeight();
        h += this.verticalBorder;
        h += 300;
        return new Dimension(0, h);
    }
    
    /**
     * One row per ManualStockCheckinComplete node. In add mode the article is searchable and the
     * widgets bind to the check-in's own price and expiry fields; in correction mode the article
     * is a text label and the widgets bind into the charge. It listens to the article search, the
     * delete button, the store position search and the group's checkinDate node.
     */
    class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener, StorePositionSearchBoxListener, NodeListener {
    
        // The panel this row belongs to, for the row's loaders.
    
        final ArticleDetailsPanel panel = ArticleDetailsPanel.this;

        
        private static final long serialVersionUID = 1L;
        
        /**
         * A TextLabel in correction mode or a SearchTextField2 in add mode; every use checks its
         * type with instanceof.
         */
        private Component articleSearch;
        
        /**
         * Article info button bound to the article node in add mode and to the charge node in
         * correction mode.
         */
        private ArticleInfoButton infoButton;
        
        /**
         * An InputComboBox2 when the quantity may be edited, or a QuantityRenderer in correction
         * mode without the CORRECT right; only the combo box receives unit lists.
         */
        private Component quantity;
        
        private StockTransactionRemarkButton<?> remark;
        
        private InputComboBox price;
        
        private TextLabel perUnit;
        
        private DateChooser expiry;
        
        private StorePositionSearchBox position;
        
        private DeleteButton deleteButton;
        
        private TextField labels;
        
        /**
         * An empty DTONode in add mode, or the charge's packingQuantities node in correction mode.
         */
        private Node packNode;
        
        /**
         * Builds and binds all widgets for the row's mode, registers the row as listener, sets the
         * layout, applies the search hints, initialises the row when an article is already set and
         * finally adds the widgets.
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            if (!ArticleDetailsPanel.this.editor.getModel().isAddRow()) {
                // Correction mode shows the article as fixed text built from the group and the
                // check-in.
                this.articleSearch = new TextLabel(createCheckinText(m.getNode(), ArticleDetailsPanel.this.editor.getModel().getNode()));
                if (ArticleDetailsPanel.this.editable) {
                    // Amount and unit are bound as separate child nodes of the check-in's amount
                    // quantity.
                    this.quantity = new InputComboBox2(m.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.amount), m.getNode()
                            .getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
                } else {
                    this.quantity = new QuantityRenderer(m.getNode().getChildNamed(ManualStockCheckinComplete_.amount));
                }
            } else {
                // Add mode: the article search is bound to the check-in's article node, and a
                // selection comes back to this row through newValueSelected.
                this.articleSearch = SearchTextField2Factory.getBasicArticleCustomerSearchField(false,
                        m.getNode().getChildNamed(ManualStockCheckinComplete_.article));
                ((SearchTextField2) this.articleSearch).addSearchTextFieldListener(this);
                // Seven-slot array of extra search fields; only slot 6 is set here, while
                // setSearchHints also fills slots 1 and 2.
                Object[] searchFields = new Object[7];
                Boolean canMoveAny = false;
                // Scans the current user's modules for the grouped check-in module and, inside it,
                // for the any-article field right; finding it sets canMoveAny to null.
                for (ModuleAccessRightComplete module : ArticleDetailsPanel.this.currentUser.getModules()) {
                    if (module.getModule().getInvokingName().equals(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED.getIdentifier())) {
                        for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                            if (fieldAccessRight.getField().getName().equals(GroupCheckInAccess.CHECKIN_ANY_ARTICLE.getName())) {
                                canMoveAny = null;
                            }
                        }
                    }
                }
                // Slot 6 is null when that right was found and Boolean.TRUE when it was not.
                if (canMoveAny == null) {
                    searchFields[6] = null;
                } else {
                    searchFields[6] = true;
                }
                ((SearchTextField2) this.articleSearch).setAdditionalSearchField(searchFields);
                this.quantity = new InputComboBox2(m.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.amount), m.getNode()
                        .getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
            }
            
            // The row listens to the group's check-in date so valueChanged can recompute the unit
            // choices when the date changes; kill removes this listener again.
            ArticleDetailsPanel.this.editor.getModel().getNode().getChildNamed(StockCheckinGroupLight_.checkinDate).addNodeListener(this);
            
            if (ArticleDetailsPanel.this.editor.getModel().isAddRow()) {
                // Add mode binds expiry, price, currency and price unit directly on the check-in.
                this.infoButton = new ArticleInfoButton(m.getNode().getChildNamed(ManualStockCheckinComplete_.article), ArticleDetailsPanel.this.editor
                        .getModel().getNode().getChildNamed(StockCheckinGroupLight_.checkinDate), 20735, "");
                this.remark = new StockTransactionRemarkButton<>(m.getNode().getChildNamed(ManualStockCheckinComplete_.remark),
                        ManualStockCheckinRemarkComplete.class);
                this.expiry = new DateChooser(m.getNode().getChildNamed(ManualStockCheckinComplete_.expiryDate));
                this.price = new InputComboBox(m.getNode().getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.price), m.getNode()
                        .getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.currency), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                this.perUnit = new TextLabel(m.getNode().getChildNamed(ManualStockCheckinComplete_.priceUnit),
                        ConverterRegistry.getConverter(PerUnitConverter.class));
                
                this.packNode = (Node) new DTONode();
            } else {
                // Correction mode binds the same widgets to the matching fields of the check-in's
                // charge, and the info button also gets the correction text built from the group
                // and this check-in.
                this.infoButton = new ArticleInfoButton(m.getNode().getChildNamed(ManualStockCheckinComplete_.charge), ArticleDetailsPanel.this.editor
                        .getModel().getNode().getChildNamed(StockCheckinGroupLight_.checkinDate), 715, TransactionToolkit.getCheckinCorrectionText(
                        (StockCheckinGroupComplete) ArticleDetailsPanel.this.editor.getModel().getNode().getValue(),
                        (ManualStockCheckinComplete) model.getNode().getValue()));
                this.remark = new StockTransactionRemarkButton<>(m.getNode().getChildNamed(ManualStockCheckinComplete_.remark),
                        ManualStockCheckinRemarkComplete.class);
                this.expiry = new DateChooser(m.getNode().getChildNamed(ManualStockCheckinComplete_.charge, ArticleChargeComplete_.expiryDate));
                this.price = new InputComboBox(m.getNode().getChildNamed(ManualStockCheckinComplete_.charge, ArticleChargeComplete_.price, PriceComplete_.price),
                        m.getNode().getChildNamed(ManualStockCheckinComplete_.charge, ArticleChargeComplete_.price, PriceComplete_.currency),
                        InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                this.perUnit = new TextLabel(m.getNode().getChildNamed(ManualStockCheckinComplete_.charge, ArticleChargeComplete_.priceUnit),
                        ConverterRegistry.getConverter(PerUnitConverter.class));
                this.packNode = model.getNode().getChildNamed(ManualStockCheckinComplete_.charge, ArticleChargeComplete_.packingQuantities);
            }
            // Number of labels to print, entered as an integer.
            this.labels = new TextField(model.getNode().getChildNamed(ManualStockCheckinComplete_.labelPrintCount), TextFieldType.INT);
            
            // The store position search only offers positions suited to check-in.
            this.position = new StorePositionSearchBox();
            this.position.setFilter(TransactionType.CHECK_IN);
            // When the settings turn on store entry type restriction for manual transactions (a
            // null setting counts as off) and the user lacks the any-store right, only stores of
            // entry type IN are offered.
            if (Boolean.TRUE.equals(ArticleDetailsPanel.this.settings.getUseStoreEntryTypeRestrictionForManualTransactions())
                    && !ArticleDetailsPanel.this.provider.isWritable(GroupCheckInAccess.CHECKIN_TO_ANY_STORE)) {
                this.position.setStoreFilter(StoreEntryTypeE.IN);
            }
            this.position.setNode(m.getNode().getChildNamed(ManualStockCheckinComplete_.storePosition));
            this.position.addSearchListener(this);
            
            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);
            setLayout(new Layout());
            
            // Hints are applied before initialisation; an article already present, as in
            // correction rows or copied entries, runs the same path as a user selection, with a
            // null source.
            setSearchHints();
            if (m.getNode().getChildNamed(ManualStockCheckinComplete_.article).getValue() != null) {
                newValueSelected(null, m.getNode().getChildNamed(ManualStockCheckinComplete_.article));
            }
            
            // Adding order follows the visual order of the columns; positions come from Layout.
            add(this.articleSearch);
            add(this.infoButton);
            add(this.quantity);
            add(this.remark);
            add(this.expiry);
            add(this.price);
            add(this.perUnit);
            add(this.position);
            add(this.deleteButton);
            add(this.labels);
        }
        
        /**
         * The text is the charge's article as "number - name"; when any correction of the group
         * references this check-in, it is prefixed with the lower-cased Corrected word in
         * parentheses, for example "(corrected) 1001 - Salt". A check-in without a charge or
         * without a charge article gives Words.NullReturn.
         */
        private String createCheckinText(Node<ManualStockCheckinComplete> checkinNode, Node<StockCheckinGroupComplete> group) {
            StockCheckinGroupComplete checkinGroup = group.getValue();
            ManualStockCheckinComplete checkin = checkinNode.getValue();
            boolean wasCorrected = false;
            for (ManualStockCheckinCorrectionComplete correction : checkinGroup.getStockCheckinCorrections()) {
                if (correction.getReferencedTransaction().equals(checkin)) {
                    wasCorrected = true;
                }
            }
            String text = "";
            if (checkin.getCharge() != null && checkin.getCharge().getBasicArticle() != null) {
                BasicArticleLight artL = checkin.getCharge().getBasicArticle();
                text = artL.getNumber() + " - " + artL.getName();
                if (wasCorrected) {
                    text = "(" + WordsToolkit.toLowerCase(Words.Corrected) + ") " + text;
                }
            } else {
                text = Words.NullReturn;
            }
            return text;
        }
        
        /**
         * Current value of the store position node, which is null when no position has been chosen
         * yet.
         */
        public StorePositionLight getStorePosition() {
            return (StorePositionLight) this.position.getNode().getValue();
        }
        
        @Override
        public void requestFocusInWindowNow() {
            if (this.articleSearch instanceof Focusable) {
                ((Focusable) this.articleSearch).requestFocusInWindowNow();
            }
        }
        
        /**
         * Public entry used by the panel when the customer filter changes.
         */
        public void updateHints() {
            setSearchHints();
        }
        
        /**
         * Builds the seven-slot hint array: slot 1 the filter customer, slot 2 the checkbox state,
         * slot 6 from the any-article right as in the constructor. Only a SearchTextField2
         * receives it, so correction rows are left unchanged.
         */
        private void setSearchHints() {
            Object[] searchFields = new Object[7];
            searchFields[1] = ArticleDetailsPanel.this.currentCustomer;
            searchFields[2] = ArticleDetailsPanel.this.currentCustomerName;
            Boolean canMoveAny = false;
            for (ModuleAccessRightComplete module : ArticleDetailsPanel.this.currentUser.getModules()) {
                if (module.getModule().getInvokingName().equals(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED.getIdentifier())) {
                    for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                        if (fieldAccessRight.getField().getName().equals(GroupCheckInAccess.CHECKIN_ANY_ARTICLE.getName())) {
                            canMoveAny = null;
                        }
                    }
                }
            }
            if (canMoveAny == null) {
                searchFields[6] = null;
            } else {
                searchFields[6] = true;
            }
            if (this.articleSearch instanceof SearchTextField2) {
                ((SearchTextField2) this.articleSearch).setAdditionalSearchField(searchFields);
            }
        }
        
        /**
         * Appends FATAL results to rets. In add mode an article whose expiry date is still
         * required per UnitToolkit fails; in correction mode a row with neither an article nor a
         * charge article fails and marks the search invalid, otherwise the same expiry check
         * applies. Add mode also requires a store position.
         */
        public void validateRow(List<ScreenValidationObject> rets) {
            if (ArticleDetailsPanel.this.editor.getModel().isAddRow()) {
                BasicArticleLight article = (BasicArticleLight) this.model.getNode().getChildNamed(ManualStockCheckinComplete_.article).getValue();
                Date expiryDate = (Date) this.model.getNode().getChildNamed(ManualStockCheckinComplete_.expiryDate).getValue();
                if (article != null && UnitToolkit.checkSelfLifeDateIsSet(article, expiryDate)) {
                    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureArticleNeedsExpiryDateEntry, new Object[] { article
                            .getNumber() + "-" + article.getName() })));
                }
            } else {
                // A correction row counts as having an article when either the check-in's own
                // article or the charge's basic article is set.
                if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.article).getValue() == null) {
                    if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.charge, ArticleChargeComplete_.basicArticle).getValue() == null) {
                        if (this.articleSearch instanceof SearchTextField2) {
                            ((SearchTextField2) this.articleSearch).setInvalid();
                        }
                        rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureArticleIsSetForEachEntry));
                    }
                } else {
                    BasicArticleLight article = (BasicArticleLight) this.model.getNode().getChildNamed(ManualStockCheckinComplete_.article).getValue();
                    Date expiryDate = (Date) this.model.getNode().getChildNamed(ManualStockCheckinComplete_.expiryDate).getValue();
                    if (article != null && UnitToolkit.checkSelfLifeDateIsSet(article, expiryDate)) {
                        rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureArticleNeedsExpiryDateEntry, new Object[] { article
                                .getNumber() + "-" + article.getName() })));
                    }
                }
            }
            if (ArticleDetailsPanel.this.editor.getModel().isAddRow()) {
                if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.storePosition).getValue() == null) {
                    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStorePositionIsSet));
                    // The position search is marked invalid next to the message so the user can
                    // see which row is missing it.
                    this.position.setInValid();
                }
            }
        }
        
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            if (this.articleSearch instanceof Focusable) {
                CheckedListAdder.addToList(focusList, (Focusable) this.articleSearch);
            }
            if (this.quantity instanceof Focusable) {
                CheckedListAdder.addToList(focusList, (Focusable) this.quantity);
            }
            focusList.addAll(this.remark.getFocusComponents());
            focusList.addAll(this.expiry.getFocusComponents());
            focusList.addAll(this.price.getFocusComponents());
            focusList.addAll(this.labels.getFocusComponents());
            focusList.addAll(this.position.getFocusComponents());
            focusList.addAll(this.deleteButton.getFocusComponents());
            return focusList;
        }
        
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    // Column 0 gives the article number, not the name.
                    if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.article).getValue() != null) {
                        return this.model.getNode().getChildNamed(ManualStockCheckinComplete_.article, BasicArticleLight_.number).getValue();
                    } else {
                        return null;
                    }
                case 1:
                    if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount).getValue() != null) {
                        return this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.amount).getValue();
                    } else {
                        return null;
                    }
                case 2:
                    // The price node itself is checked before its value, as well as the value.
                    if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.price) != null
                            && this.model.getNode().getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.price).getValue() != null) {
                        return this.model.getNode().getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.price).getValue();
                    } else {
                        return null;
                    }
                case 3:
                // Columns 3 and 5 both return the expiry-date node itself, not its value.
                case 5:
                    if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.expiryDate).getValue() != null) {
                        return this.model.getNode().getChildNamed(ManualStockCheckinComplete_.expiryDate);
                    } else {
                        return null;
                    }
                default:
                    break;
            }
            return null;
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            boolean itemSelected = isEnabled;
            if (this.articleSearch instanceof SearchTextField2) {
                itemSelected = itemSelected && ((SearchTextField2) this.articleSearch).isItemSelected();
            }
            this.articleSearch.setEnabled(isEnabled && ArticleDetailsPanel.this.isAdd);
            this.infoButton.setEnabled(itemSelected);
            // Quantity is enabled in add mode or, in correction mode, with the CORRECT right.
            this.quantity.setEnabled(itemSelected && (ArticleDetailsPanel.this.isAdd || ArticleDetailsPanel.this.editable));
            this.remark.setEnabled(itemSelected && ArticleDetailsPanel.this.isAdd);
            this.price.setEnabled(itemSelected && ArticleDetailsPanel.this.isAdd);
            this.perUnit.setEnabled(itemSelected && ArticleDetailsPanel.this.isAdd);
            this.expiry.setEnabled(itemSelected && ArticleDetailsPanel.this.isAdd);
            this.position.setEnabled(itemSelected && ArticleDetailsPanel.this.isAdd);
            this.deleteButton.setEnabled(isEnabled && ArticleDetailsPanel.this.isAdd);
            this.labels.setEnabled(isEnabled && ArticleDetailsPanel.this.isAdd);
            // The editor's focus cycle is rebuilt because the set of enabled widgets has changed.
            ArticleDetailsPanel.this.editor.createFocusCycle();
        }
        
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            if (this.articleSearch instanceof Killable) {
                ((Killable) this.articleSearch).kill();
            }
            if (this.quantity instanceof Killable) {
                ((Killable) this.quantity).kill();
            }
            // Removing the listener from the group's date node keeps later date changes from
            // reaching this row after its widgets are set to null.
            ArticleDetailsPanel.this.editor.getModel().getNode().getChildNamed(StockCheckinGroupLight_.checkinDate).removeNodeListener(this);
            this.infoButton.kill();
            this.remark.kill();
            this.price.kill();
            this.expiry.kill();
            this.position.kill();
            this.deleteButton.kill();
            this.perUnit.kill();
            this.labels.kill();
            this.articleSearch = null;
            this.quantity = null;
            this.remark = null;
            this.price = null;
            this.expiry = null;
            this.position = null;
            this.deleteButton = null;
            this.perUnit = null;
            this.labels = null;
        }
        
        @Override
        public void selectionChanged(SearchComboBox store, SearchTextField2 position) {
            StorePositionLight storePosition = (StorePositionLight) position.getNode().getValue();
            if (storePosition != null) {
                this.position.getNode().setValue(storePosition, 0);
                BasicArticleComplete article = (BasicArticleComplete) this.model.getNode().getChildNamed(ManualStockCheckinComplete_.article)
                        .getValue(BasicArticleComplete.class);
                ArticleChargeComplete charge = null;
                if (getModel().getNode().getChildNamed(ManualStockCheckinComplete_.charge).getValue() != null) {
                    ArticleChargeReference reference = new ArticleChargeReference(((ArticleChargeLight) getModel().getNode()
                            .getChildNamed(ManualStockCheckinComplete_.charge).getValue()).getId());
                    try {
                        // The charge is loaded through the order service on the calling thread; a
                        // ServiceException leaves it null, so units are then derived from the
                        // article.
                        charge = ServiceManagerRegistry.getService(OrderServiceManager.class).getArticleCharge(reference).getValue();
                    } catch (ServiceException e) {
                        // Silently ignore. Charge will stay null.
                    }
                }
                updateQuantitySelectionUnits(article, charge, storePosition);
            }
        }
        
        @Override
        public void newValueSelected(SearchTextField2 source, Node articleNode) {
            if (articleNode.getValue(BasicArticleComplete.class) == null) {
                setEnabled(false);
                // loads the complete article in the background before the row gets initialised
                ThreadSafeExecutable run = new ArticleDetailsPanelTableRowImplClosure(this, this, articleNode);
                ThreadSafeLoader.run(run);
            } else {
                initRow(articleNode);
            }
        }
        
        /**
         * Recomputes unit choices from the current store position and the freshly loaded charge,
         * if any; valueChanged uses it when the check-in date changes.
         */
        final void validatePackingTable(BasicArticleComplete articleComplete) {
            StorePositionLight storePositionLight = (StorePositionLight) this.position.getNode().getValue();
            ArticleChargeComplete charge = null;
            if (getModel().getNode().getChildNamed(ManualStockCheckinComplete_.charge).getValue() != null) {
                ArticleChargeReference reference = new ArticleChargeReference(((ArticleChargeLight) getModel().getNode()
                        .getChildNamed(ManualStockCheckinComplete_.charge).getValue()).getId());
                try {
                    charge = ServiceManagerRegistry.getService(OrderServiceManager.class).getArticleCharge(reference).getValue();
                } catch (ServiceException e) {
                    // Silently ignore. Charge will stay null.
                }
            }
            updateQuantitySelectionUnits(articleComplete, charge, storePositionLight);
        }
        
        /**
         * Fills defaults for a selected article: loads the charge, makes sure amount and unit
         * exist, sets expiry and price unit, picks a store position and unit, sets the gross price
         * and rebuilds the unit list, then enables the row. The node must hold a complete article,
         * since its fields are read without a null check.
         */
        final void initRow(Node node) {
            BasicArticleComplete articleComplete = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);
            ArticleChargeComplete charge = null;
            if (getModel().getNode().getChildNamed(ManualStockCheckinComplete_.charge).getValue() != null) {
                ArticleChargeReference reference = new ArticleChargeReference(((ArticleChargeLight) getModel().getNode()
                        .getChildNamed(ManualStockCheckinComplete_.charge).getValue()).getId());
                try {
                    charge = ServiceManagerRegistry.getService(OrderServiceManager.class).getArticleCharge(reference).getValue();
                } catch (ServiceException e) {
                    // Silently ignore. Charge will stay null.
                }
            }
            
            // A missing quantity gets a new one with amount 0 in the article's float store unit;
            // the quantity widget is rebound afterwards because the amount node now has new child
            // nodes.
            if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount).getValue() == null) {
                StoreQuantityComplete quantity = new StoreQuantityComplete();
                quantity.setAmount(0L);
                quantity.setUnit(articleComplete.getFloatStoreUnit());
                this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount).setValue(quantity, 0);
                this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount).updateNode();
                if (this.quantity instanceof Nodable) {
                    ((Nodable) this.quantity).setNode(this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount));
                }
            }
            // Fills a missing unit or a missing amount separately when the quantity object already
            // exists.
            if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.unit).getValue() == null) {
                this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.unit).setValue(articleComplete.getFloatStoreUnit(),
                        0);
            }
            if (this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.amount).getValue() == null) {
                this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.amount).setValue(Double.valueOf(0), 0);
            }
            
            // The expiry date is computed from the article relative to now and overwrites any date
            // already entered, along with the price unit.
            Date exp = UnitToolkit.getExpiryDate(articleComplete, new Timestamp(System.currentTimeMillis()));
            this.model.getNode().getChildNamed(ManualStockCheckinComplete_.expiryDate).setValue(exp, 0);
            this.model.getNode().getChildNamed(ManualStockCheckinComplete_.priceUnit).setValue(articleComplete.getPriceUnit(), 0);
            
            StorePositionLight storePositionLight = null;
            Node storePosition = this.model.getNode().getChildNamed(ManualStockCheckinComplete_.storePosition);
            // A correction row keeps its existing position. Otherwise the first store condition of
            // the article, if any, sets the position; in add mode the unit then becomes the main
            // store unit for a main-store position and the float store unit for any other or no
            // position.
            if (storePosition.getValue() != null && !ArticleDetailsPanel.this.isAdd) {
                storePositionLight = (StorePositionLight) storePosition.getValue();
            } else {
                // For an add row whose article lists a condition at a main-store position first,
                // that position is chosen and the amount unit switches to the article's main store
                // unit.
                if (!articleComplete.getStoreConditions().isEmpty()) {
                    storePosition.setValue(articleComplete.getStoreConditions().get(0).getPosition(), 0);
                    if (this.position != null) {
                        this.position.setNode(storePosition);
                    }
                }
                if (this.position != null) {
                    storePositionLight = ((StorePositionLight) this.position.getNode().getValue());
                    if (ArticleDetailsPanel.this.isAdd) {
                        if (storePositionLight != null && storePositionLight.getStore().getMainStore()) {
                            this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.unit)
                                    .setValue(articleComplete.getMainStoreUnit(), 0);
                        } else {
                            this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.unit)
                                    .setValue(articleComplete.getFloatStoreUnit(), 0);
                        }
                    }
                }
            }
            
            // The gross price of the article at the current time overwrites the row's price and
            // currency.
            PriceComplete brutto = ArticlePriceCalculationToolkit.getBruttoPrice(articleComplete, new Timestamp(System.currentTimeMillis()), null, false);
            this.model.getNode().getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.price).setValue(brutto.getPrice(), 0);
            this.model.getNode().getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.currency).setValue(brutto.getCurrency(), 0);
            
            // Units are rebuilt only after position and unit are settled, because both feed the
            // list and the auto-selection.
            updateQuantitySelectionUnits(articleComplete, charge, storePositionLight);
            
            setEnabled(true);
            
        }
        
        private void updateQuantitySelectionUnits(BasicArticleComplete articleComplete, ArticleChargeComplete charge, StorePositionLight storePosition) {
            // The check-in date is taken from the group node and is used only when a position is
            // known but no charge is.
            Date date = (Date) ArticleDetailsPanel.this.editor.getModel().getNode().getChildNamed(StockCheckinGroupComplete_.checkinDate).getValue();
            UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
            
            // Only an editable quantity combo box gets a unit list; a QuantityRenderer is left as
            // is.
            if (this.quantity instanceof InputComboBox2) {
                List<UnitComplete> list;
                // With a position, the possible check-in units come from the charge if one was
                // loaded, otherwise from the article at the check-in date; both use the position's
                // store, the user and the settings.
                if (storePosition != null) {
                    if (charge != null) {
                        list = StoreToolkit.getPossibleUnits(charge, TransactionType.CHECK_IN, currentUser, null, storePosition.getStore(),
                                ArticleDetailsPanel.this.settings);
                    } else {
                        list = StoreToolkit.getPossibleUnits(articleComplete, null, new Timestamp(date.getTime()), TransactionType.CHECK_IN, currentUser, null,
                                storePosition.getStore(), ArticleDetailsPanel.this.settings);
                    }
                } else {
                    // Without a position, the list holds every unit reachable from each unit of
                    // the article's packing quantities valid now.
                    list = new ArrayList<UnitComplete>();
                    List<? extends IPackagingQuantity> conversion = articleComplete.getPackingQuantitiesVariant(new Timestamp(System.currentTimeMillis()))
                            .getConversion();
                    for (IPackagingQuantity currentConversion : conversion) {
                        UnitComplete unit = (UnitComplete) currentConversion.getUnit();
                        list.addAll(UnitConversionToolkit.getAllUnits(unit));
                    }
                }
                // The list is turned into a view node for the combo box, and the box is rebound to
                // the amount node so the new units apply to the current value.
                ViewNode unitList = UnitConversionToolkitNodeBased.getUnitList(list);
                ((InputComboBox2) this.quantity).setPossibleUnits(unitList);
                ((InputComboBox2) this.quantity).setNode(this.model.getNode().getChildNamed(ManualStockCheckinComplete_.amount));
                // Only in add mode does UnitSelectionUtil pick a unit from the list for the
                // article.
                if (ArticleDetailsPanel.this.isAdd) {
                    UnitSelectionUtil.selectUnit(list, (InputComboBox2) this.quantity, articleComplete);
                }
            }
        }
        
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.deleteButton) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
            }
        }
        
        @Override
        public void valueChanged(Node<?> node) {
            BasicArticleComplete article = (BasicArticleComplete) this.model.getNode().getChildNamed(ManualStockCheckinComplete_.article)
                    .getValue(BasicArticleComplete.class);
            if (article != null) {
                validatePackingTable(article);
            }
        }
        
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }
        
        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }
        
        @Override
        public void childrenAdded(Node<?> source, Node<?>[] nodes) {
        }
        
        @Override
        public boolean isSwingOnly() {
            return true;
        }
        
        private class Layout extends DefaultLayout {
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Rows always use the default row height; the width of 0 leaves the width to the
                // table.
                return new Dimension(0, getDefaultRowHeight());
            }
            
            @Override
            public void layoutContainer(Container parent) {
                // Column 0 holds the article search followed by the info button: with a width of
                // 300, a cell padding of 4, an inner padding of 2 and a button of 20, the search
                // gets 300 − (8 + 2 + 20) = 270.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.articleSearch.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.articleSearch.getPreferredSize().getHeight()) / 2d));
                double dif = 2 * TableRowImpl.this.getCellPadding() + getInnerCellPadding() + TableRowImpl.this.infoButton.getPreferredSize().getWidth();
                TableRowImpl.this.articleSearch.setSize((int) (w - dif), (int) TableRowImpl.this.articleSearch.getPreferredSize().getHeight());
                TableRowImpl.this.infoButton.setLocation(
                        TableRowImpl.this.articleSearch.getX() + TableRowImpl.this.articleSearch.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());
                // currentX moves to the start of the next column after each cell.
                currentX += w;
                
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.quantity.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2d));
                // Column 1 shares its width between the quantity widget and the remark button,
                // which keeps its preferred size.
                TableRowImpl.this.quantity.setSize((int) (w - (2 * TableRowImpl.this.getCellPadding() + getInnerCellPadding() + TableRowImpl.this.remark
                        .getPreferredSize().getWidth())), (int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
                TableRowImpl.this.remark.setLocation(TableRowImpl.this.quantity.getX() + TableRowImpl.this.quantity.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.remark.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.remark.setSize(TableRowImpl.this.remark.getPreferredSize());
                currentX += w;
                
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.expiry.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.expiry.getPreferredSize().getHeight()) / 2d));
                // The expiry chooser fills column 2 minus padding on both sides.
                TableRowImpl.this.expiry.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.expiry.getPreferredSize().getHeight());
                currentX += w;
                
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.price.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2d));
                // Column 3 shares its width between the price combo box and the per-unit label.
                TableRowImpl.this.price.setSize((int) (w - (2 * TableRowImpl.this.getCellPadding() + getInnerCellPadding() + TableRowImpl.this.perUnit.getPreferredSize().getWidth())),
                        (int) TableRowImpl.this.price.getPreferredSize().getHeight());
                TableRowImpl.this.perUnit
                        .setLocation(TableRowImpl.this.price.getX() + TableRowImpl.this.price.getWidth() + getInnerCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.perUnit.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.perUnit.setSize(TableRowImpl.this.perUnit.getPreferredSize());
                currentX += w;
                
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.labels.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.labels.getPreferredSize().getHeight()) / 2d));
                // Column 4 holds the label count field; column 5 holds the store position search.
                TableRowImpl.this.labels.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.labels.getPreferredSize().getHeight());
                currentX += w;
                
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
                TableRowImpl.this.position.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.position.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.position.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.position.getPreferredSize().getHeight());
                currentX += w;
                
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
                // Column 6 starts the row's control area, which is recorded before the delete
                // button is placed in it.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.deleteButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
            }
        }
        
    }
    
}
