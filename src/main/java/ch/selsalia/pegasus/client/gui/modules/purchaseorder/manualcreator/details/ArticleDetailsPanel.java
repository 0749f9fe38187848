/*
 * Provides the article-entry panel of the manual purchase-order creator: the user searches an
 * article, sets a quantity and unit, picks a supplier condition in a cheapest-supplier table and
 * adds it. Each added article becomes one position node that is listed twice: under the article
 * list shown in the lower table, and under the position list of a purchase order node for its
 * supplier in the order list. A matching order is reused, or a new one is created. A row's
 * supplier combo moves the position between order nodes through switchSuppliers. The delete button
 * removes the position from every order and drops orders left empty. Selecting a search result
 * sets isLoading and starts a BasicArticleLoader that gets this panel as its RemoteLoader.
 * remoteObjectLoaded fills the quantity and supplier controls, and addArticle refuses to proceed
 * until then.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.SupplierConditionOrderCostsConverter;
import ch.selsalia.pegasus.client.converter.SupplierConditionPreviewOrderCostsConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.ManualOrderCreatorDataHandler;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.ManualPurchaseOrderCreatorModule;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.OrderBreadCrumpPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.EnterListener;
import ch.selsalia.pegasus.client.gui.utils.Enterable;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBoxConfiguration;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.CheapestSupplierTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.BasicArticleSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.RoundingToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Split view with search and filter controls on top and a Table2 of added positions below. It
 * reacts to search selections, the Add button, Enter in the quantity field and changes of the
 * quantity value and unit nodes.
 */
public class ArticleDetailsPanel extends SplitView implements SearchTextField2Listener, RemoteLoader, ButtonListener, NodeListener, EnterListener {

    private static final long serialVersionUID = 1L;

    /**
     * True when the company's solar type flag is TRUE or the settings are NoPro. When this is
     * true, or the company is FPB, the customer-owned and halal filters are never created, so both
     * stay null.
     */
    private final boolean isSolarCompany;

    private Table2 table;

    private SystemSettingsComplete settings;

    private SystemViewSettingsComplete viewSettings;

    /**
     * Pixel gap read from the attribute loader in the constructor. Layout uses it between
     * controls, and verticalBorder serves the same role for vertical gaps.
     */
    private int horizontalBorder;

    /**
     * Set by block() and cleared by unblock(). While true, a row's supplier combo only records the
     * new condition in currentSupplier and moves no position between order nodes.
     */
    private boolean isBlocked;

    private int verticalBorder;

    /**
     * Small combo that chooses which article field the search matches. The constructor hands it to
     * the search field's remote algorithm.
     */
    private MiniComboBox articleSearchConfiguration;

    private TitledItem<SearchTextField2> articleSearch;

    private InfoButton articleInfo;

    private TitledItem<InputComboBox2> quantity;

    private TextButton add;

    /**
     * Created only for companies that are neither FPB nor solar, otherwise null. Every use below
     * checks for null, and the same holds for halalOrder.
     */
    private TitledItem<ComboBox> customerOwnedOnly;

    private TitledItem<ComboBox> halalOrder;

    private CheapestSupplierTable supplier;

    /**
     * Container that gets revalidated when the table reports a removed row.
     */
    private Container aaParent;

    /**
     * Parent of the purchase order nodes. Each child has a position list reached through
     * getPositionField, and getOrderNode4Supplier searches and extends it.
     */
    protected Node orderList;

    /**
     * Parent of the position nodes shown in the table. insertArticle appends here, and resetData
     * clears it.
     */
    private Node articleList;

    /**
     * Article most recently fully loaded by remoteObjectLoaded. ensureCheapestSupplier reads it to
     * pick the supplier.
     */
    private BasicArticleComplete artC;

    /**
     * Raised by newValueSelected and lowered at the end of remoteObjectLoaded. While it is raised,
     * addArticle shows an error instead of inserting.
     */
    private boolean isLoading;

    /**
     * Set to true by the constructor. It is passed to UnitConversionToolkit.getPossibleUnits when
     * building persisted preview rows.
     */
    private boolean allUnitsAllowed = false;

    private UserComplete currentUser;

    /**
     * Currency accessor handed to ArticleToolkit.getCheapestSupplier. setAccessor replaces it.
     */
    private CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();

    /**
     * Wires the creator module's second split list as the order list and its first split list as
     * the article list.
     */
    public ArticleDetailsPanel(ManualPurchaseOrderCreatorModule creator, RDProvider provider) {
        this(creator, creator.getSplitView2List(), creator.getSplitView1List(), provider);
    }

    /**
     * Order matters here. The settings must be read before isSolarCompany and the filter combos
     * depend on them, and updateSearchState needs articleSearch to exist. The table model must be
     * set before setArticleListNode, because that method calls table.getModel().
     */
    public ArticleDetailsPanel(Container aParent, Node orderList, Node articleList, RDProvider provider) {
        this.orderList = orderList;
        this.aaParent = aParent;
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        // Boolean.TRUE.equals treats a null solar type as false, so only an explicit TRUE or a
        // NoPro setup counts as solar.
        this.isSolarCompany = Boolean.TRUE.equals(this.settings.getCompany()
                .getSolarCompanyType()) || CompanyUtil.isNoPro(this.settings);
        this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
                .getCurrentUser();
        this.viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
                .getValue();
        this.allUnitsAllowed = true;
        // The two filter combos exist only outside FPB and solar companies. When they are absent,
        // updateSearchState and createOrderNode fall back to null filter values.
        if (!CompanyUtil.isFPB(this.settings) && !this.isSolarCompany) {
            this.customerOwnedOnly = new TitledItem<ComboBox>(
                    ComboBoxFactory.getCustomerOwned(Boolean.TRUE.equals(this.settings.getAllowMixedOrdersWithCustomerOwnedArticles())),
                    Words.CustomerOwnedOnly, TitledItem.TitledItemOrientation.NORTH);
            // A state change of 1 is ItemEvent.SELECTED. A selection change also fires a
            // DESELECTED event for the old item, so this check makes the search filters get pushed
            // once per change instead of twice.
            this.customerOwnedOnly.getElement().addItemListener(e -> {
                if (e.getStateChange() == 1) {
                    updateSearchState();
                }
            });
            // Reads the UseHalalOnlyOrders view setting, where null counts as false. The inverted
            // flag goes to ComboBoxFactory.getHalal. The initial selection becomes All when the
            // setting is not TRUE and NotHalalOnly when it is.
            boolean withAll = Boolean.TRUE.equals(this.viewSettings.getUseHalalOnlyOrders());
            this.halalOrder = new TitledItem<ComboBox>(ComboBoxFactory.getHalal(!withAll), Words.HalalOrder,
                    TitledItem.TitledItemOrientation.NORTH);
            if (!withAll) {
                this.halalOrder.getElement().setSelectedItem(Words.All);
            } else {
                this.halalOrder.getElement().setSelectedItem(Words.NotHalalOnly);
            }
            this.halalOrder.getElement().addItemListener(e -> {
                if (e.getStateChange() == 1) {
                    updateSearchState();
                }
            });
        }
        // Both borders come from string attributes converted to int. They are read once, so later
        // attribute changes do not move the controls.
        this.horizontalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                .getAttribute("table_details_horizontal_border"));
        this.verticalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                .getAttribute("table_details_vertical_border"));
        // Fills the search-type combo with five choices and selects ALL, using pictures from a
        // configuration seeded with ALL. The search algorithm is cast to
        // BasicArticleSearchFieldRemoteSearchAlgorithm, so the factory must return that type here.
        MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(BasicArticleSearchTypeE.ALL);
        this.articleSearchConfiguration = new MiniComboBox();
        this.articleSearchConfiguration.setVisible(true);
        this.articleSearchConfiguration.addItem(BasicArticleSearchTypeE.ALL,
                mcbc.getPicture(BasicArticleSearchTypeE.ALL));
        this.articleSearchConfiguration
                .addItem(BasicArticleSearchTypeE.ARTICLE_NAME,
                        mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NAME));
        this.articleSearchConfiguration
                .addItem(BasicArticleSearchTypeE.ARTICLE_NUMBER,
                        mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NUMBER));
        this.articleSearchConfiguration
                .addItem(BasicArticleSearchTypeE.SUPPLIER_NUMBER,
                        mcbc.getPicture(BasicArticleSearchTypeE.SUPPLIER_NUMBER));
        this.articleSearchConfiguration
                .addItem(BasicArticleSearchTypeE.CUSTOMER_NUMBER,
                        mcbc.getPicture(BasicArticleSearchTypeE.CUSTOMER_NUMBER));
        this.articleSearchConfiguration.setSelectedItem(BasicArticleSearchTypeE.ALL);
        this.articleSearch = new TitledItem<SearchTextField2>(
                SearchTextField2Factory.getBasicArticleSearchField(true, new DTOProxyNode(), false, false), Words.Article,
                TitledItem.TitledItemOrientation.NORTH);
        ((BasicArticleSearchFieldRemoteSearchAlgorithm) this.articleSearch.getElement()
                .getSearchAlgorithm()).setMiniComboBox(this.articleSearchConfiguration);
        // With this false, the field does not keep its current value.
        this.articleSearch.getElement().setKeepCurrentValue(false);
        // Starts the quantity input on an empty DTONode and an empty unit proxy.
        // remoteObjectLoaded later replaces them with a node built from a StoreQuantityComplete in
        // the article's main store unit.
        this.quantity = new TitledItem<InputComboBox2>(
                new InputComboBox2(new DTONode(),
                        new DTOProxyNode<UnitComplete>(),
                        InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), Words.Quantity, TitledItem.TitledItemOrientation.NORTH);

        this.supplier = new CheapestSupplierTable();
        this.articleInfo = new InfoButton();

        this.add = new TextButton(Words.Add);
        this.add.addButtonListener(this);

        // Pushes the initial filter selections into the search field before any search can run.
        updateSearchState();

        // Table of added positions. It scrolls down on each add, and the handler revalidates
        // aaParent when a row is removed, so the surrounding layout follows the shrinking table.
        this.table = new Table2(false, "", false, false);
        this.table.setScrollDownOnAdd(true);
        this.table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                ArticleDetailsPanel.this.aaParent.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
            }

        });
        // Builds six columns: article, calculated quantity, stock, quantity, supplier and delete.
        // All three numeric width arguments of each column are equal, so each column has one fixed
        // width value. TableRowImpl.InnerLayout places its cells in exactly this column order.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Article), null, null, null,
                "",
                40,
                40,
                40));
        // Width of the three quantity-like columns: cell padding on both sides plus the
        // InputComboBox2 preferred width. For example, a padding of 4 and a preferred width of 120
        // give 2*4+120 = 128.
        int tw1 = 2 * this.table.getCellPadding() + InputComboBox2.getPreferredWidth(this, 3);
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Calc), null, null, null,
                "",
                tw1,
                tw1,
                tw1));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Stock), null, null, null,
                "",
                tw1,
                tw1,
                tw1));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Quantity), null, null, null,
                "",
                tw1,
                tw1,
                tw1));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Supplier), null, null, null,
                "",
                30,
                30,
                30));
        // Width of the delete column: cell padding on both sides plus a small DeleteButton's
        // preferred width.
        int tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null,
                "",
                tw,
                tw,
                tw));
        // Only the article and supplier columns expand, each by 0.5, so extra table width is
        // shared equally between them and the other four keep their fixed width.
        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0.5);
        columns.get(5).setxExpand(0);
        // Each row model of the table gets a TableRowImpl, which decides between the preview and
        // editable layouts from the row's node value.
        this.table.setModel(new Table2Model(columns, model -> {
            return new TableRowImpl(model);
        }));
        // Binds the table to the article list, so every position insertArticle adds there becomes
        // a row.
        setArticleListNode(articleList);

        setLayout(new Layout());

        // Everything that needs a chosen article starts disabled. setEnabled enables these
        // controls only once the search field reports a selected item.
        this.articleInfo.setEnabled(false);
        this.quantity.setEnabled(false);
        this.supplier.setEnabled(false);
        this.add.setEnabled(false);

        // Search selections reach newValueSelected, and Enter in the quantity field reaches
        // enterPressed, which runs the same path as the Add button.
        this.articleSearch.getElement().addSearchTextFieldListener(this);
        this.quantity.getElement().addEnterListener(this);

        // At this point nothing is selected, so the focus cycle covers only the search-type combo
        // and the search field. remoteObjectLoaded rebuilds it later.
        createFocusCycle();

        this.table.setSortable(false);

        // The table is added first. The filter combos are added only when the constructor created
        // them.
        add(this.table);
        add(this.articleSearchConfiguration);
        add(this.articleInfo);
        add(this.articleSearch);
        add(this.quantity);
        add(this.supplier);
        add(this.add);
        if (this.customerOwnedOnly != null) {
            add(this.customerOwnedOnly);
        }
        if (this.halalOrder != null) {
            add(this.halalOrder);
        }
    }

    /**
     * Builds the 8-slot filter array for the search field. Only slot 1 (customer-owned) and slot 7
     * (halal) are set: null means no filter, true keeps only matching articles and false excludes
     * them. For example, selecting HalalOnly gives o[7]=true. A selected item equal to none of the
     * checked words leaves its slot at the array default, null.
     */
    private void updateSearchState() {
        Object[] o = new Object[8];
        if (this.halalOrder != null) {
            if (this.halalOrder.getElement().getSelectedItem().equals(Words.All)) {
                o[7] = null;
            } else if (this.halalOrder.getElement().getSelectedItem().equals(Words.HalalOnly)) {
                o[7] = true;
            } else if (this.halalOrder.getElement().getSelectedItem().equals(Words.NotHalalOnly)) {
                o[7] = false;
            }
        } else {
            o[7] = null;
        }
        if (this.customerOwnedOnly != null) {
            if (this.customerOwnedOnly.getElement().getSelectedItem().equals(Words.All)) {
                o[1] = null;
            } else if (this.customerOwnedOnly.getElement().getSelectedItem()
                    .equals(Words.CustomerOwned)) {
                o[1] = true;
            } else if (this.customerOwnedOnly.getElement().getSelectedItem()
                    .equals(Words.NotCustomerOwned)) {
                o[1] = false;
            }
        } else {
            o[1] = null;
        }
        this.articleSearch.getElement().setAdditionalSearchField(o);
    }

    /**
     * Returns false in this class.
     */
    protected boolean isPreview() {
        return false;
    }

    /**
     * Rebuilds the custom focus order from getFocusComponents. It has to be called again after a
     * selection, because that list grows once an item is selected.
     */
    private void createFocusCycle() {
        List<Component> a = getFocusComponents();
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(a, this);
    }

    /**
     * The search controls and filters follow isEnabled directly. Info, quantity, supplier and Add
     * are enabled only when the panel is enabled and the search field has a selected item, so
     * re-enabling after an insert keeps them off until a new article is chosen.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);

        this.articleSearchConfiguration.setEnabled(isEnabled);
        this.articleSearch.setEnabled(isEnabled);
        this.articleInfo.setEnabled(this.articleSearch.getElement().isItemSelected() && isEnabled);
        this.quantity.setEnabled(this.articleSearch.getElement().isItemSelected() && isEnabled);
        this.supplier.setEnabled(this.articleSearch.getElement().isItemSelected() && isEnabled);
        this.add.setEnabled(this.articleSearch.getElement().isItemSelected() && isEnabled);
        if (this.customerOwnedOnly != null) {
            this.customerOwnedOnly.setEnabled(isEnabled);
        }
        if (this.halalOrder != null) {
            this.halalOrder.setEnabled(isEnabled);
        }
        this.table.setEnabled(isEnabled);
    }

    public void block() {
        this.isBlocked = true;
    }

    public void unblock() {
        this.isBlocked = false;
    }

    /**
     * The isKilled guard makes a second call return at once. Children are killed and then nulled.
     * remoteObjectLoaded and ensureCheapestSupplier check supplier and quantity for null, so a
     * load that finishes after kill does nothing.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.articleSearchConfiguration.kill();
        this.articleSearch.kill();
        this.articleInfo.kill();
        this.quantity.kill();
        this.supplier.kill();
        this.add.kill();
        this.table.kill();
        if (this.customerOwnedOnly != null) {
            this.customerOwnedOnly.kill();
        }
        if (this.halalOrder != null) {
            this.halalOrder.kill();
        }

        this.articleSearchConfiguration = null;
        this.articleSearch = null;
        this.articleInfo = null;
        this.quantity = null;
        this.supplier = null;
        this.add = null;
        this.table = null;
        this.halalOrder = null;
        this.customerOwnedOnly = null;
    }

    /**
     * The quantity, supplier and Add controls join the focus cycle only while the search field has
     * a selected item, matching what setEnabled enables.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.articleSearchConfiguration);
        CheckedListAdder.addToList(a, this.articleSearch);
        if (this.articleSearch.getElement().isItemSelected()) {
            CheckedListAdder.addToList(a, this.quantity);
            CheckedListAdder.addToList(a, this.supplier);
            CheckedListAdder.addToList(a, this.add);
        }
        return a;
    }

    /**
     * Runs only when a supplier row is selected. It needs the search node to hold a
     * BasicArticleComplete and isLoading to be false; otherwise it shows an error and adds
     * nothing. The quantity node's value is read as a long and widened to double, and no
     * calculated or stock quantity is given and nothing is normalized.
     */
    private void addArticle() {
        if (this.supplier != null && this.supplier.getModel().getSelectedNode() != null) {
            if (this.articleSearch.getElement().getNode().getValue(BasicArticleComplete.class) == null || this.isLoading) {
                InnerPopupFactory.showErrorDialog("Please wait till selected Article is completely loaded. Press Add again.", this.add);
                return;
            } else {
                @SuppressWarnings("unchecked")
                Node<SupplierConditionComplete> scNode = this.supplier.getModel().getSelectedNode();
                SupplierConditionComplete supplierCondition = scNode.getValue();
                insertArticle((BasicArticleComplete) this.articleSearch.getElement().getNode().getValue(BasicArticleComplete.class), supplierCondition,
                        TransactionToolkit.getLongValue(this.quantity.getElement().getValueNode())
                                .longValue(),
                        (UnitComplete) this.quantity.getElement().getUnitNode().getValue(),
                        null, null, false);
            }
        }
    }

    /**
     * Same as the full overload with a null department, so any new order gets no cost center.
     */
    public void insertArticle(BasicArticleComplete article, SupplierConditionComplete supplierCondition, double orderAmount,
            UnitComplete orderUnit, QuantityComplete calculatedQuantity, QuantityComplete stockQuantity, boolean normalize) {
        insertArticle(article, null, supplierCondition, orderAmount, orderUnit, calculatedQuantity, stockQuantity, normalize);
    }

    /**
     * Turns one article, supplier condition and amount into a position node. It files the node
     * under a matching or new order and appends it to the article list. If supplierCondition is
     * null, or the unit check returns 11, it shows an error and changes nothing.
     */
    public void insertArticle(BasicArticleComplete article, CostCenterComplete department, SupplierConditionComplete supplierCondition,
            double orderAmount,
            UnitComplete orderUnit, QuantityComplete calculatedQuantity,
            QuantityComplete stockQuantity, boolean normalize) {
        if (supplierCondition == null) {
            InnerPopupFactory.showErrorDialog("Article "
                    + article.getNumber() + " - " + article.getName() + " has no supplier defined",
                    this);
            return;
        }
        // With normalize set, the quantity goes through normalizeQuantity at the current time. If
        // the result is zero, its unit becomes the article's main store unit.
        QuantityComplete qc = new QuantityComplete(Double.valueOf(orderAmount), orderUnit);
        if (normalize) {
            qc = UnitConversionToolkit.normalizeQuantity(qc, article,
                    new Timestamp(System.currentTimeMillis()));
            if (qc.getQuantity()
                    .doubleValue() == 0.0D) {
                qc.setUnit(article.getMainStoreUnit());
            }
        }
        StoreQuantityComplete quantity = new StoreQuantityComplete();
        // The amount is rounded with the UP strategy and then cut to a long, because
        // StoreQuantityComplete holds a whole amount.
        Double nd = RoundingToolkit.round(qc.getQuantity(), RoundingStrategyE.UP);
        quantity.setAmount(nd.longValue());
        quantity.setUnit(qc.getUnit());
        // Gives the store quantity its own client id.
        quantity.setClientOId(quantity.getNextId());

        // Checks the chosen unit against the article's main store unit for this condition at the
        // current time. Only the result 11 stops the insert, with the dialog naming the unit and
        // article; every other result proceeds.
        int i = UnitConversionToolkit.isUnitContaining(quantity.getUnit(), article.getMainStoreUnit(), article,
                supplierCondition, new Timestamp(System.currentTimeMillis()));
        switch (i) {
        case 11:
            InnerPopupFactory.showErrorDialog("Selected Unit ("
                    + quantity.getUnit()
                            .getShortName()
                    + ") is not convertible within Article's Packaging Table ("
                    + article.getNumber()
                    + " - "
                    + article.getName()
                    + "). Please delete current Article and readd it.",
                    this);
            return;
        default:

            // The same copySupplierCondition object is used for the position DTO, the order lookup
            // and the row's supplier child. The row and its order therefore refer to one condition
            // instance.
            final SupplierConditionComplete copySupplierCondition = CopyTemplateToolkit.copySupplierCondition(supplierCondition);

            // Passes active=false, so createPositionNode skips its packing-quantity branch and
            // uses the rounded quantity as is.
            Node nArticle = createPositionNode(
                    article, quantity,
                    copySupplierCondition, new Timestamp(System.currentTimeMillis()), false);

            // Attaches calcQty and stockQty children even when the quantities are null. The row
            // renderers read these children by name.
            nArticle = setNodeValue(nArticle, "calcQty", article, calculatedQuantity);
            nArticle = setNodeValue(nArticle, "stockQty", article, stockQuantity);

            // Reuses an order for the same supplier and compatible tax zone if one exists,
            // otherwise creates one and appends it to orderList.
            Node order = getOrderNode4Supplier(copySupplierCondition, department);

            // The order gets a proxy of the position node, and the node itself goes into the
            // article list. removeReferenceNode later finds the proxy by comparing node values.
            order.getChildNamed(getPositionField())
                    .addChild(new DTOProxyNode(nArticle), System.currentTimeMillis());
            // The child named supplier is what TableRowImpl reads as currentSupplier and binds its
            // supplier combo to.
            Node supplier = new DTOProxyNode<SupplierConditionComplete>(copySupplierCondition);
            supplier.setName("supplier");
            nArticle.addChild(supplier, 0);
            this.articleList.addChild(nArticle, System.currentTimeMillis());
            // Re-enabling drops the article-dependent controls back to disabled, since the search
            // field's current value is not kept. Focus returns to the search field for the next
            // article.
            setEnabled(true);
            this.articleSearch.getElement().requestFocusOnSearchField();
            revalidate();
        }
    }

    /**
     * Gets or creates the child of that name at time 0, then stores the quantity as its value. A
     * null quantity is stored too, which overwrites any earlier value. When non-null, the quantity
     * is first run through convertUnit with its own unit as both source and target. The same node
     * comes back for chaining.
     */
    private Node setNodeValue(Node node, String name, BasicArticleComplete article, QuantityComplete quantity) {
        Node n = node.getChildNamed(name);
        if (n == null) {
            n = new Node();
            n.setName(name);
            node.addChild(n, 0);
        }
        if (quantity != null) {
            quantity.setQuantity(UnitConversionToolkit.convertUnit(quantity.getUnit(), quantity.getUnit(),
                    quantity.getQuantity()
                            .doubleValue(),
                    article, new Timestamp(System.currentTimeMillis())));
            quantity.setUnit(quantity.getUnit());
        }
        n.setValue(quantity, 0);
        return node;
    }

    /**
     * Field naming an order's position list. Every order traversal in this class goes through it.
     */
    public DtoField<?> getPositionField() {
        return PurchaseOrderComplete_.orderPositions;
    }

    /**
     * Builds a position DTO with label count 0, UNCHECKED review state, the article's price unit
     * and the given condition. It is wrapped through the default INodeCreator. The packing branch
     * applies only when active is true, UsePackingQuantity is TRUE and the packing list is
     * non-empty. There the amount is converted to the base unit and passed to convertBestUnit, and
     * a null from that makes this method return null.
     */
    public Node createPositionNode(BasicArticleComplete article,
            StoreQuantityComplete q,
            final SupplierConditionComplete copySupplierCondition,
            Timestamp validity, boolean active) {
        PurchaseOrderPositionComplete npos = new PurchaseOrderPositionComplete();
        npos.setClientOId(ADTO.getNextId());
        npos.setArticle(article);
        npos.setArticleLabelCount(0);
        if (active && copySupplierCondition.getUsePackingQuantity() != null && copySupplierCondition.getUsePackingQuantity()
                && copySupplierCondition.getPackingQuantities() != null
                && !copySupplierCondition.getPackingQuantities()
                        .isEmpty()) {
            double v = UnitConversionToolkit.convertUnit(q.getUnit(), article.getBaseUnit(),
                    q.getAmount()
                            .longValue(),
                    article,
                    validity);

            StoreQuantityComplete qNew = convertBestUnit(
                    v,
                    article.getBaseUnit(),
                    article,
                    copySupplierCondition,
                    validity);

            if (qNew == null) {
                return null;
            } else {
                npos.setQuantity(qNew);
            }
        } else {
            npos.setQuantity(q);
        }
        npos.setPriceUnit(article.getPriceUnit());
        npos.setReviewState(OrderReviewStateE.UNCHECKED);
        npos.setSupplierCondition(copySupplierCondition);
        // For NoPro companies, the position's target store is the store in the NoPro exchange
        // settings, when those settings exist.
        boolean isNoPro = CompanyUtil.isNoPro(ArticleDetailsPanel.this.settings);
        if (isNoPro) {
            NoProExchangeSettingsComplete noProSettings = NodeToolkit
                    .getAffixClass(NoProExchangeSettingsComplete.class)
                    .getValue();
            if (noProSettings != null) {
                npos.setTargetStore(new StoreReference(noProSettings.getNoProStore()
                        .getId()));
            }
        }
        // The supplier price is the first step price when the condition has step prices. Otherwise
        // it is zero in the supplier's payment currency.
        if (copySupplierCondition.getStepPrice()
                .getSteps()
                .size() > 0) {
            npos.setSupplierPrice(copySupplierCondition.getStepPrice()
                    .getSteps()
                    .get(0)
                    .getPrice());
        } else {
            npos.setSupplierPrice(new PriceComplete(copySupplierCondition.getSupplier()
                    .getPaymentCurrency(),
                    Double.valueOf(0.0)));
        }

        return INodeCreator.getDefaultImpl().getNode4DTO(npos, true, false);
    }

    /**
     * Only the Add button is handled, and it follows the same path as Enter in the quantity field.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.add) {
            addArticle();
        }
    }

    /**
     * Returns the first order in orderList whose supplier equals the condition's supplier and
     * whose tax zone fits. When the order's useTaxZone is TRUE, its tax zone must equal the
     * condition's category zone, and both null also counts as equal. Otherwise the condition must
     * have no category zone. For example, an order without tax zone and a condition with zone Z do
     * not match, so a second order for the same supplier is created.
     */
    protected Node getOrderNode4Supplier(SupplierConditionComplete supplierCondition, CostCenterComplete department) {
        Iterator<Node> it = this.orderList.getChilds();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<PurchaseOrderComplete> order = it.next();
            if (order.getChildNamed(PurchaseOrderComplete_.supplier)
                    .getValue().equals(supplierCondition.getSupplier())) {
                Boolean orderTaxZone = order.getChildNamed(PurchaseOrderComplete_.useTaxZone)
                        .getValue();
                TaxZoneComplete orderUseTaxZone = order.getChildNamed(PurchaseOrderComplete_.taxZone)
                        .getValue();
                TaxZoneComplete newTaxZone = supplierCondition.getCategoryTaxZone();
                if (Boolean.TRUE.equals(orderTaxZone)) {
                    if (orderUseTaxZone == null) {
                        if (newTaxZone == null) {
                            return order;
                        }
                    } else {
                        if (orderUseTaxZone.equals(newTaxZone)) {
                            return order;
                        }
                    }
                } else {
                    if (newTaxZone == null) {
                        return order;
                    }
                }
            }
        }
        /*
         * if no order for the suppliercondition is here, create one!
         */
        long oneDay = 24L * 3600L * 1000L;
        // oneDay is 24*3600*1000 = 86,400,000 ms, so the new order's delivery date is one day
        // after now. The order is appended to orderList before it is returned.
        Node n = createOrderNode(supplierCondition, department, oneDay);

        this.orderList.addChild(n, System.currentTimeMillis());
        return n;
    }

    /**
     * Fills a new order with supplier defaults (remark if not blank, delivery window), PLACED and
     * UNCHECKED state, the current user's default location, the department as cost center, and the
     * send-order-sheet flag.
     */
    protected Node createOrderNode(SupplierConditionComplete supplierCondition, CostCenterComplete department, long oneDay) {
        PurchaseOrderComplete o = new PurchaseOrderComplete();
        if (!StringUtil.isBlank(supplierCondition.getSupplier()
                .getDefaultOrderRemark())) {
            o.setRemark(supplierCondition.getSupplier()
                    .getDefaultOrderRemark());
        }

        o.setClientOId(ADTO.getNextId());
        o.setSupplier(supplierCondition.getSupplier());
        // useTaxZone is true exactly when the condition has a category tax zone. This matches the
        // rule in getOrderNode4Supplier, so later positions with the same supplier and zone land
        // in this order.
        o.setUseTaxZone(supplierCondition.getCategoryTaxZone() != null);
        o.setTaxZone(supplierCondition.getCategoryTaxZone());
        o.setOrderDeliveryWindow(supplierCondition.getSupplier()
                .getDefaultDeliveryWindow());
        o.setState(OrderStateE.PLACED);
        o.setReviewState(OrderReviewStateE.UNCHECKED);
        o.getEligibleLocations()
                .add(this.currentUser.getDefaultLocation());
        o.setOrderDate(new Date(System.currentTimeMillis()));
        o.setDeliveryDate(new Date(System.currentTimeMillis() + oneDay));
        o.setCostCenter(department);
        o.setSendOrderSheetRequest(true);
        // The customer-owned flag is true only when the filter shows CustomerOwned, false for any
        // other selection, and null when the filter does not exist.
        if (this.customerOwnedOnly != null) {
            o.setCustomerOwnedOnly(this.customerOwnedOnly.getElement()
                    .getSelectedItem() == Words.CustomerOwned);
        } else {
            o.setCustomerOwnedOnly(null);
        }

        // Maps the halal filter to true for HalalOnly, false for NotHalalOnly, and null for All,
        // for any other item, or when the filter is absent.
        if (this.halalOrder != null) {
            if (this.halalOrder.getElement().getSelectedItem().equals(Words.HalalOnly)) {
                o.setHalalOrder(true);
            } else if (this.halalOrder.getElement().getSelectedItem().equals(Words.NotHalalOnly)) {
                o.setHalalOrder(false);
            } else {
                o.setHalalOrder(null);
            }
        } else {
            o.setHalalOrder(null);
        }
        return INodeCreator.getDefaultImpl().getNode4DTO(o, false, false);
    }

    /**
     * Marks loading and starts a BasicArticleLoader for the selected light article, giving this
     * panel as the RemoteLoader. A selection with a null value only disables the article-dependent
     * controls.
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        this.isLoading = true;
        if (n.getValue() != null) {
            if (n != null) {
                new BasicArticleLoader((BasicArticleReference) n.getValue(BasicArticleLight.class), this, n, this);
            } else {
                remoteObjectLoaded(n);
            }
        } else {
            this.articleInfo.setEnabled(false);
            this.quantity.setEnabled(false);
            this.supplier.setEnabled(false);
            this.add.setEnabled(false);
        }

    }

    /**
     * Lists the article's supplier conditions valid at this moment, with start and end inclusive,
     * whose CanBeOrdered flag and supplier UseForOrder flag are both TRUE. Each condition is
     * wrapped in a DTO node and a proxy under a fresh ViewNode.
     */
    private Node getSupplierList(BasicArticleComplete ac) {
        ViewNode n = new ViewNode("");
        for (SupplierConditionBaseComplete base : ac.getSuppliers()) {
            Timestamp validity = new Timestamp(System.currentTimeMillis());
            for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                for (SupplierConditionComplete sc : category.getConditions()) {
                    if (sc.getValidity()
                            .getStartDate()
                            .getTime() <= validity.getTime()
                            && sc.getValidity()
                                    .getEndDate()
                                    .getTime() >= validity.getTime()) {
                        if (Boolean.TRUE.equals(sc.getCanBeOrdered()) && Boolean.TRUE.equals(sc.getSupplier()
                                .getUseForOrder())) {
                            Node nn = INodeCreator.getDefaultImpl().getNode4DTO(sc, true, false);
                            ProxyNode nnn = new DTOProxyNode(nn);
                            n.addChild(nnn, 0L);
                        }
                    }
                }
            }
        }
        return n;
    }

    /**
     * Needs a BasicArticleComplete on the node. With only a light article it starts another load
     * and returns, and with neither it just returns. It also returns when the panel was killed,
     * since supplier is then null.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.artC = node.getValue(BasicArticleComplete.class);
        if (this.artC == null) {
            if (node.getValue(BasicArticleLight.class) != null) {
                BasicArticleLight artL = node.getValue(BasicArticleLight.class);
                new BasicArticleLoader(artL, this, node, this);
                return;
            }
            return;
        }
        if (this.supplier == null) {
            return;
        }
        this.supplier.setArticle(this.artC);

        this.articleInfo.installStringViewer(ArticleToolkit
                .getArticleInfoPopupString(this.artC, new Timestamp(System.currentTimeMillis()), 373065, false));
        // If the quantity field already has focus, the typed amount is kept and its text is later
        // selected. Otherwise the amount starts at 0 and focus moves into the field.
        Long amount = Long.valueOf(0L);
        boolean hasFocusAlready = false;
        if (this.quantity.getElement().getTextField()
                .getTextField().hasFocus()) {
            hasFocusAlready = true;
            amount = (Long) this.quantity.getElement().getValueNode()
                    .getValue();
        }
        // The new quantity node uses the article's main store unit. setNode replaces the value and
        // unit nodes, which is why the node listeners are added again further down.
        StoreQuantityComplete q = new StoreQuantityComplete();
        q.setClientOId(q.getNextId());
        q.setAmount(amount);
        q.setUnit(this.artC.getMainStoreUnit());
        this.quantity.getElement().setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));

        // Clears the supplier table's selection before its rows are replaced by the conditions
        // valid now.
        this.supplier.getModel().selectRow(null, false, false, 3);

        this.supplier.getModel().setNode(getSupplierList(this.artC));
        // Any later change of the amount or unit reaches valueChanged, which picks the cheapest
        // supplier again.
        this.quantity.getElement().getValueNode().addNodeListener(this);
        this.quantity.getElement().getUnitNode().addNodeListener(this);
        // The cheapest supplier is selected first, so the purchase units offered depend on that
        // condition, the current user and the settings.
        SupplierConditionComplete supplierConditionComplete = ensureCheapestSupplier();
        List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(this.artC, supplierConditionComplete, new Timestamp(System
                .currentTimeMillis()), TransactionType.PURCHASE, this.currentUser, null, null, this.settings);
        this.quantity.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits));
        setEnabled(true);
        createFocusCycle();
        if (hasFocusAlready) {
            this.quantity.getElement().getTextField().setTextSelected();
        } else {
            this.quantity.getElement().requestFocusInWindowNow();
        }
        // isLoading drops only after all controls are set, so addArticle cannot run on a
        // half-filled panel.
        this.isLoading = false;
        this.supplier.resortTable();
    }

    /**
     * Asks ArticleToolkit for the cheapest condition for the loaded article at the current amount
     * and unit, using freshly read settings. It then selects every supplier row whose value equals
     * that condition. If there is none, it shows an error. It returns null without doing anything
     * when quantity is null, which is the case after kill.
     */
    private SupplierConditionComplete ensureCheapestSupplier() {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        if (this.quantity != null) {
            SupplierConditionComplete cheapestSupplier = ArticleToolkit.getCheapestSupplier(this.artC,
                    this.quantity.getElement().getUnitNode(),
                    this.quantity.getElement().getValueNode(),
                    false,
                    null,
                    settings,
                    this,
                    this.accessor,
                    new Timestamp(System.currentTimeMillis()));
            if (cheapestSupplier != null) {
                for (Table2RowPanel r : ArticleDetailsPanel.this.supplier.getRows()) {
                    if (r.getModel()
                            .getNode()
                            .getValue()
                            .equals(cheapestSupplier)) {
                        r.setSelected(3);
                    }
                }
            } else {
                InnerPopupFactory.showErrorDialog("Unable to find Supplier for Article " + (this.artC != null ? this.artC.getName() : ""),
                        this);
            }
            return cheapestSupplier;
        }
        return null;
    }

    /**
     * Rebinds the table to a new article list, so its rows follow the new node's children.
     */
    public void setArticleListNode(Node articleListNode) {
        this.articleList = articleListNode;
        this.table.getModel()
                .setNode(this.articleList);
    }

    /**
     * Replaces the order list that getOrderNode4Supplier and removeReferenceNode search.
     */
    public void setOrderListNode(Node<List<PurchaseOrderPreviewComplete>> orderList) {
        this.orderList = orderList;
    }

    /**
     * Places all controls by absolute position. preferredLayoutSize returns null, so this layout
     * gives no preferred size of its own.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

        /**
         * The search field's width is the panel width minus borders, the info button, the quantity
         * input, a fixed 350 and the Add button, capped at 450. For example, width 1600, border
         * 10, info 30, quantity 200 and Add 80 give 1600-55-30-200-350-80 = 885, which is capped
         * to 450.
         */
        @Override
        public void layoutContainer(Container parent) {
            int aw = parent.getWidth() - (5 * ArticleDetailsPanel.this.horizontalBorder + 5);
            aw -= ArticleDetailsPanel.this.articleInfo.getPreferredSize()
                    .getWidth();
            aw -= ArticleDetailsPanel.this.quantity.getPreferredSize()
                    .getWidth();
            aw -= 350;
            aw -= ArticleDetailsPanel.this.add.getPreferredSize()
                    .getWidth();
            if (aw > 450) {
                aw = 450;
            }

            // The 25x25 search-type combo sits at the left border, aligned near the bottom of the
            // search field, and the search field starts right after it.
            ArticleDetailsPanel.this.articleSearchConfiguration
                    .setLocation(ArticleDetailsPanel.this.horizontalBorder,
                            (int) (ArticleDetailsPanel.this.verticalBorder + ArticleDetailsPanel.this.articleSearch.getPreferredSize()
                                    .getHeight() - 23.0));
            ArticleDetailsPanel.this.articleSearchConfiguration
                    .setSize(25, 25);
            ArticleDetailsPanel.this.articleSearch.setLocation(
                    ArticleDetailsPanel.this.articleSearchConfiguration.getX() + ArticleDetailsPanel.this.articleSearchConfiguration
                            .getWidth(),
                    ArticleDetailsPanel.this.verticalBorder);

            ArticleDetailsPanel.this.articleSearch.setSize(aw,
                    (int) ArticleDetailsPanel.this.articleSearch.getPreferredSize()
                            .getHeight());

            int cy = ArticleDetailsPanel.this.articleSearch.getY() + ArticleDetailsPanel.this.articleSearch
                    .getHeight();

            // The filters stack under the search field, each 200 wide and separated by
            // verticalBorder. cy tracks the bottom of the last placed control, so the halal filter
            // moves up when the customer-owned filter is absent.
            if (ArticleDetailsPanel.this.customerOwnedOnly != null) {
                ArticleDetailsPanel.this.customerOwnedOnly
                        .setLocation(ArticleDetailsPanel.this.articleSearch.getX(),
                                ArticleDetailsPanel.this.articleSearch.getY() + ArticleDetailsPanel.this.articleSearch
                                        .getHeight()
                                        + ArticleDetailsPanel.this.verticalBorder);
                ArticleDetailsPanel.this.customerOwnedOnly
                        .setSize(200,
                                (int) ArticleDetailsPanel.this.customerOwnedOnly.getPreferredSize()
                                        .getHeight());
                cy = ArticleDetailsPanel.this.customerOwnedOnly.getY() + ArticleDetailsPanel.this.customerOwnedOnly.getHeight();
            }

            if (ArticleDetailsPanel.this.halalOrder != null) {
                ArticleDetailsPanel.this.halalOrder.setLocation(ArticleDetailsPanel.this.articleSearch.getX(),
                        cy + ArticleDetailsPanel.this.verticalBorder);
                ArticleDetailsPanel.this.halalOrder.setSize(200,
                        (int) ArticleDetailsPanel.this.halalOrder.getPreferredSize()
                                .getHeight());
            }

            // The info button sits 5 px right of the search field, bottom-aligned 3 px above its
            // lower edge. Quantity and the supplier table follow to the right at the top border.
            ArticleDetailsPanel.this.articleInfo
                    .setLocation(ArticleDetailsPanel.this.articleSearch.getX() + ArticleDetailsPanel.this.articleSearch.getWidth() + 5,
                            (int) (ArticleDetailsPanel.this.articleSearch.getY() + ArticleDetailsPanel.this.articleSearch.getHeight()
                                    - (ArticleDetailsPanel.this.articleInfo.getPreferredSize()
                                            .getHeight() + 3)));
            ArticleDetailsPanel.this.articleInfo.setSize(ArticleDetailsPanel.this.articleInfo.getPreferredSize());

            ArticleDetailsPanel.this.quantity
                    .setLocation(ArticleDetailsPanel.this.articleInfo.getX() + ArticleDetailsPanel.this.articleInfo.getWidth()
                            + ArticleDetailsPanel.this.horizontalBorder, ArticleDetailsPanel.this.verticalBorder);
            ArticleDetailsPanel.this.quantity.setSize(ArticleDetailsPanel.this.quantity.getPreferredSize());

            ArticleDetailsPanel.this.supplier
                    .setLocation(ArticleDetailsPanel.this.quantity.getX() + ArticleDetailsPanel.this.quantity.getWidth()
                            + ArticleDetailsPanel.this.horizontalBorder, ArticleDetailsPanel.this.verticalBorder);
            // The supplier table is 143 high and stretches to leave room for the Add button and
            // two borders on the right. Add sits bottom-aligned beside it, and the position table
            // fills everything below Add with a 2 px margin.
            ArticleDetailsPanel.this.supplier.setSize((int) (parent.getWidth()
                    - (ArticleDetailsPanel.this.supplier.getX() + ArticleDetailsPanel.this.add.getPreferredSize()
                            .getWidth() + 2 * ArticleDetailsPanel.this.horizontalBorder)),
                    143);

            ArticleDetailsPanel.this.add
                    .setLocation(ArticleDetailsPanel.this.supplier.getX() + ArticleDetailsPanel.this.supplier.getWidth()
                            + ArticleDetailsPanel.this.horizontalBorder,
                            (int) (ArticleDetailsPanel.this.supplier.getY() + ArticleDetailsPanel.this.supplier.getHeight()
                                    - ArticleDetailsPanel.this.add.getPreferredSize()
                                            .getHeight()));
            ArticleDetailsPanel.this.add.setSize(ArticleDetailsPanel.this.add.getPreferredSize());

            ArticleDetailsPanel.this.table
                    .setLocation(2, ArticleDetailsPanel.this.add.getY() + ArticleDetailsPanel.this.add.getHeight()
                            + ArticleDetailsPanel.this.verticalBorder);
            ArticleDetailsPanel.this.table
                    .setSize(parent.getWidth() - 4, parent.getHeight()
                            - (ArticleDetailsPanel.this.table.getY() + 2));
        }

    }

    /**
     * Removes the position from its current order, and from any other order holding it, through
     * removeReferenceNode, looking the order up with a null department. With a non-null
     * newSupplier, it files a proxy of the position under that supplier's matching or new order.
     * It also stores a copy of the new condition in the position's supplierCondition child. A null
     * newSupplier, as the delete button passes, only removes.
     */
    public void switchSuppliers(Node node, SupplierConditionComplete oldSupplier, SupplierConditionComplete newSupplier,
            Boolean newUseTaxZone, TaxZoneComplete newTaxZone) {
        Node oldOne = getOrderNode4Supplier(oldSupplier, null);
        Node newOne = null;
        Node currentNode = node;
        removeReferenceNode(oldOne, currentNode);
        if (newSupplier != null) {
            newOne = getOrderNode4Supplier(newSupplier, null);
        }
        if (newOne != null) {
            newOne.getChildNamed(getPositionField())
                    .addChild(new DTOProxyNode(currentNode), 0);
            SupplierConditionComplete newSupplierCondition = CopyTemplateToolkit.copySupplierCondition(newSupplier);
            node.getChildNamed(PurchaseOrderPositionComplete_.supplierCondition)
                    .setValue(newSupplierCondition, 0L);
        }
    }

    /**
     * Removes every position entry whose value equals the position's value, first from the given
     * order and then from each order in orderList. The fail-safe iterators allow removal during
     * the walk. The set records each order touched once, and those left without positions are
     * removed from their parent.
     */
    private void removeReferenceNode(Node order, Node position) {
        Set<Node> foundOrders = new HashSet<Node>();
        @SuppressWarnings("unchecked")
        Iterator<Node> it = order.getChildNamed(getPositionField())
                .getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = it.next();
            if (n.getValue()
                    .equals(position.getValue())) {
                order.getChildNamed(getPositionField())
                        .removeChild(n, System.currentTimeMillis());
                foundOrders.add(order);
            }
        }
        it = this.orderList.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = it.next();
            @SuppressWarnings("unchecked")
            Iterator<Node> it2 = n.getChildNamed(getPositionField())
                    .getFailSafeChildIterator();
            while (it2.hasNext()) {
                Node nn = it2.next();
                if (nn.getValue()
                        .equals(position.getValue())) {
                    n.getChildNamed(getPositionField())
                            .removeChild(nn, System.currentTimeMillis());
                    foundOrders.add(n);
                }
            }
        }
        for (Node o : foundOrders) {
            if (o.getChildNamed(getPositionField())
                    .getChildCount() == 0) {
                // drop orders that no longer hold any position
                o.getParent()
                        .removeChild(o, System.currentTimeMillis());
            }
        }
    }

    /**
     * Builds the choices for a row's supplier combo, limited to conditions valid at this moment.
     * The condition that the row's current condition originated from is replaced by that current
     * condition itself, and it is listed even if its order flags are not TRUE. Other conditions
     * need CanBeOrdered and UseForOrder TRUE. Each choice gets a currentArticle child pointing at
     * the article node, added only if the child does not exist yet.
     */
    private Node getSupplierList(Node article, Node currentSupplierCondition) {
        SupplierConditionComplete selectedCondition = currentSupplierCondition != null
                ? (SupplierConditionComplete) currentSupplierCondition.getValue()
                : null;
        ViewNode nn = new ViewNode("");
        Timestamp validity = new Timestamp(System.currentTimeMillis());
        Iterator<Node> it = article.getChildNamed(BasicArticleComplete_.suppliers)
                .getChilds();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<SupplierConditionBaseComplete> n = it.next();
            for (SupplierConditionCategoryComplete category : n.getValue()
                    .getSupplierConditionCategory()) {
                for (SupplierConditionComplete condition : category.getConditions()) {
                    if (condition.getValidity()
                            .getStartDate()
                            .getTime() <= validity.getTime()
                            && condition.getValidity()
                                    .getEndDate()
                                    .getTime() >= validity.getTime()) {
                        if (selectedCondition != null && condition.equals(selectedCondition.getOriginCondition())) {
                            DTOProxyNode<SupplierConditionComplete> child = new DTOProxyNode(selectedCondition);
                            /*
                             * adds the currentArticle-hook
                             */
                            Node<?> currentArticle = child.getChildNamed("currentArticle");
                            if (currentArticle == null) {
                                currentArticle = new DTOProxyNode(article);
                                currentArticle.setName("currentArticle");
                                child.addChild(currentArticle, 0);
                            }
                            nn.addChild(child, 0);
                        } else if (Boolean.TRUE.equals(condition.getCanBeOrdered()) && Boolean.TRUE.equals(condition.getSupplier()
                                .getUseForOrder())) {
                            DTOProxyNode<SupplierConditionComplete> child = new DTOProxyNode(condition);
                            /*
                             * adds the currentArticle-hook
                             */
                            Node<?> currentArticle = child.getChildNamed("currentArticle");
                            if (currentArticle == null) {
                                currentArticle = new DTOProxyNode(article);
                                currentArticle.setName("currentArticle");
                                child.addChild(currentArticle, 0);
                            }
                            nn.addChild(child, 0);
                        }
                    }
                }
            }
        }
        return nn;
    }

    /**
     * One table row per position. A PurchaseOrderPositionPreviewComplete with a non-null id gets a
     * text label for its supplier and quantity renderers without nodes. Any other position gets an
     * editable supplier combo plus calc and stock renderers bound to the calcQty and stockQty
     * children.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, ItemListener {

        private static final long serialVersionUID = 1L;

        private TextLabel aName;

        private QuantityRenderer calc;

        private QuantityRenderer onStock;

        private InputComboBox2 aQuantity;

        private Component aSupplier;

        private DeleteButton delete;

        private InfoButton info;

        /**
         * The condition this row's position is filed under. It is the old supplier in
         * switchSuppliers, and itemStateChanged updates it after each selection.
         */
        private SupplierConditionComplete currentSupplier;

        @SuppressWarnings("unchecked")
        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            boolean isPersistedPreview = false;
            if (m.getNode()
                    .getValue() instanceof PurchaseOrderPositionPreviewComplete) {
                PurchaseOrderPositionPreviewComplete preview = (PurchaseOrderPositionPreviewComplete) m.getNode()
                        .getValue();
                if (preview.getId() != null) {
                    isPersistedPreview = true;
                }

            }
            // Persisted preview rows read article, quantity and supplier condition through the
            // preview metamodel fields. Units come from all units of the article at the current
            // time, as allowed by allUnitsAllowed.
            if (isPersistedPreview) {
                this.aName = new TextLabel(m.getNode()
                        .getChildNamed(PurchaseOrderPositionPreviewComplete_.article),
                        ConverterRegistry.getConverter(BasicArticleConverter.class));
                this.aQuantity = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
                this.info = new InfoButton();
                this.currentSupplier = (SupplierConditionComplete) m.getNode()
                        .getChildNamed(PurchaseOrderPositionPreviewComplete_.supplierCondition)
                        .getValue();
                this.info.installStringViewer(ArticleToolkit
                        .getArticleInfoPopupString((BasicArticleComplete) m.getNode()
                                .getChildNamed("article")
                                .getValue(BasicArticleComplete.class),
                                new Timestamp(System.currentTimeMillis()),
                                373065, false));
                BasicArticleComplete ac = (BasicArticleComplete) model.getNode()
                        .getChildNamed(PurchaseOrderPositionPreviewComplete_.article)
                        .getValue(BasicArticleComplete.class);
                List<UnitComplete> list = UnitConversionToolkit.getPossibleUnits(ac, new Timestamp(System.currentTimeMillis()),
                        allUnitsAllowed, settings);
                this.aQuantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
                this.aQuantity.setNode(m.getNode()
                        .getChildNamed(PurchaseOrderPositionPreviewComplete_.quantity,
                                StoreQuantityComplete_.amount),
                        m.getNode()
                                .getChildNamed(PurchaseOrderPositionPreviewComplete_.quantity,
                                        StoreQuantityComplete_.unit));
                this.aSupplier = new TextLabel(m.getNode()
                        .getChildNamed(PurchaseOrderPositionPreviewComplete_.supplierCondition),
                        ConverterRegistry.getConverter(SupplierConditionPreviewOrderCostsConverter.class));
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
                setLayout(new InnerLayout());

                this.calc = new QuantityRenderer(null);
                this.onStock = new QuantityRenderer(null);

                add(this.aName);
                add(this.info);
                add(this.aQuantity);
                add(this.aSupplier);
                add(this.delete);
                add(this.calc);
                add(this.onStock);
            } else {
                this.aName = new TextLabel(m.getNode().getChildNamed("article"),
                        ConverterRegistry.getConverter(BasicArticleConverter.class));
                this.aQuantity = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
                this.currentSupplier = (SupplierConditionComplete) m.getNode().getChildNamed("supplier")
                        .getValue();
                this.info = new InfoButton();
                this.info.installStringViewer(ArticleToolkit
                        .getArticleInfoPopupString((BasicArticleComplete) m.getNode()
                                .getChildNamed("article")
                                .getValue(BasicArticleComplete.class),
                                new Timestamp(System.currentTimeMillis()),
                                373065, false));
                // When the row's condition uses packing quantities, only the units of those
                // packing quantities are offered. Otherwise the purchase units for the article,
                // the condition and the current user apply.
                if (this.currentSupplier != null && Boolean.TRUE.equals(this.currentSupplier.getUsePackingQuantity())) {
                    List<UnitComplete> list = UnitConversionToolkit
                            .getPossibleUnits(
                                    this.currentSupplier
                                            .getPackingQuantities());

                    this.aQuantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
                } else {
                    BasicArticleComplete ac = (BasicArticleComplete) model.getNode()
                            .getChildNamed("article")
                            .getValue(BasicArticleComplete.class);
                    List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(ac, this.currentSupplier, new Timestamp(System
                            .currentTimeMillis()), TransactionType.PURCHASE, currentUser, null, null, settings);
                    this.aQuantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits));
                }
                // Binds the quantity input to the position's quantity-amount and quantity-unit
                // child nodes, so edits go straight into the position.
                this.aQuantity.setNode(m.getNode().getChildNamed("quantity-amount"),
                        m.getNode().getChildNamed("quantity-unit"));
                this.aSupplier = new ComboBox(m.getNode().getChildNamed("supplier"),
                        getSupplierList(m.getNode().getChildNamed("article"),
                                m.getNode().getChildNamed("supplier")),
                        ConverterRegistry.getConverter(SupplierConditionOrderCostsConverter.class));
                // Only editable rows listen to their supplier combo. Preview rows show the
                // supplier as a label and cannot switch it.
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
                ((ComboBox) this.aSupplier).addItemListener(this);
                setLayout(new InnerLayout());

                this.calc = new QuantityRenderer(m.getNode().getChildNamed("calcQty"));
                this.onStock = new QuantityRenderer(m.getNode().getChildNamed("stockQty"));

                add(this.aName);
                add(this.info);
                add(this.aQuantity);
                add(this.aSupplier);
                add(this.delete);
                add(this.calc);
                add(this.onStock);
            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Removal from all orders runs first, while the node still has its value and parent.
            // Then the position node is removed from its parent, the article list, which removes
            // the row.
            if (source == this.delete) {
                switchSuppliers(this.model.getNode(), this.currentSupplier, null, null, null);
                this.model.getNode().getParent()
                        .removeChild(this.model.getNode(), 0L);
            }
        }

        /**
         * Reacts only to selections. Unless blocked, it moves the position to the new condition's
         * order and records the condition. While blocked, it only records it.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (!ArticleDetailsPanel.this.isBlocked) {
                    Node n = (Node) e.getItem();
                    SupplierConditionComplete newCondition = (SupplierConditionComplete) n.getValue();
                    switchSuppliers(this.model.getNode(), this.currentSupplier, newCondition,
                            newCondition.getCategoryTaxZone() != null, newCondition.getCategoryTaxZone());
                    this.currentSupplier = newCondition;
                } else if (ArticleDetailsPanel.this.isBlocked) {
                    Node n = (Node) e.getItem();
                    SupplierConditionComplete newCondition = (SupplierConditionComplete) n.getValue();
                    this.currentSupplier = newCondition;
                }
            }
        }

        /**
         * Only the quantity input and, when it is Focusable, the supplier component take part in
         * the row's focus order.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.aQuantity);
            if (this.aSupplier instanceof Focusable) {
                CheckedListAdder.addToList(a, (Focusable) this.aSupplier);
            }
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        /**
         * Toggles name, quantity, supplier, delete and info. The calc and stock renderers are not
         * changed.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            this.aName.setEnabled(isEnabled);
            this.aQuantity.setEnabled(isEnabled);
            this.aSupplier.setEnabled(isEnabled);
            this.delete.setEnabled(isEnabled);
            this.info.setEnabled(isEnabled);
        }

        /**
         * The isKilled guard makes repeated calls do nothing. The supplier component is killed
         * only when it is Killable, and the child references are nulled afterwards.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.aName.kill();
            this.aQuantity.kill();
            if (this.aSupplier instanceof Killable) {
                ((Killable) this.aSupplier).kill();
            }
            this.delete.kill();
            this.info.kill();
            this.aName = null;
            this.aQuantity = null;
            this.aSupplier = null;
            this.delete = null;
            this.info = null;
        }

        /**
         * The preferred height is the row default and the width is 0, so the table sets the width.
         * layoutContainer walks columns 0 to 5 left to right, accumulating currentX and insetting
         * each cell by the padding.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int w = TableRowImpl.this.model.getParentModel()
                        .getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.aName.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.aName.getPreferredSize()
                                .getHeight()));
                // The name shares column 0 with the info button. With width 300, padding 4, inner
                // padding 2 and a 20 px info button, the name gets 300-(8+2+20) = 270 px, and the
                // info button starts 2 px after it, vertically centred.
                TableRowImpl.this.aName.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding()
                                + TableRowImpl.this.getInnerCellPadding() + TableRowImpl.this.info
                                        .getPreferredSize()
                                        .getWidth())),
                        (int) TableRowImpl.this.aName.getPreferredSize()
                                .getHeight());
                TableRowImpl.this.info.setLocation(
                        TableRowImpl.this.aName.getX() + TableRowImpl.this.aName.getWidth() + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.info.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.info.setSize(TableRowImpl.this.info.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel()
                        .getColumnWidth(1);
                TableRowImpl.this.calc.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.calc.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.calc.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.calc.getPreferredSize()
                                .getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel()
                        .getColumnWidth(2);
                TableRowImpl.this.onStock.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.onStock.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.onStock.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.onStock.getPreferredSize()
                                .getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel()
                        .getColumnWidth(3);
                TableRowImpl.this.aQuantity.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.aQuantity.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.aQuantity.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.aQuantity.getPreferredSize()
                                .getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel()
                        .getColumnWidth(4);
                TableRowImpl.this.aSupplier.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.aSupplier.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.aSupplier.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.aSupplier.getPreferredSize()
                                .getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel()
                        .getColumnWidth(5);
                // The controls area starts at column 5, where the delete button is placed.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.delete.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.delete.getPreferredSize()
                                .getHeight());
            }
        }
    }

    /**
     * Clears only the table's node, which is the article list. Order nodes in orderList are not
     * touched here.
     */
    @Override
    public void resetData() {
        this.table.getModel()
                .getNode()
                .removeAllChilds();
    }

    /**
     * Fired for the quantity value and unit nodes registered in remoteObjectLoaded, so each amount
     * or unit change selects the cheapest supplier again.
     */
    @Override
    public void valueChanged(Node<?> node) {
        ensureCheapestSupplier();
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

    /**
     * Enter in the quantity field adds the article just like the Add button.
     */
    @Override
    public void enterPressed(Enterable source) {
        addArticle();
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

    public CurrencyVariantAccessor getAccessor() {
        return this.accessor;
    }

    public void setAccessor(final CurrencyVariantAccessor accessor) {
        this.accessor = accessor;
    }

    /**
     * Hands order creation to the breadcrumb panel's data handler. The cast requires that handler
     * to be a ManualOrderCreatorDataHandler.
     */
    public void createOrders(TextButton button, Node node, OrderBreadCrumpPanel orderBreadCrumpPanel,
            LoadingAnimation anim, boolean send, boolean printRec, boolean printOrder) {
        ((ManualOrderCreatorDataHandler) orderBreadCrumpPanel.getDataHandler())
                .createOrders(button, node, orderBreadCrumpPanel, anim,
                send,
                printRec,
                printOrder);
    }

    /**
     * Converts an amount into a purchasable quantity for the given supplier condition. It returns
     * null after showing an error dialog when the amount is zero or does not meet a mandatory
     * minimum order amount. In the minimum-amount path, the unit in the result is the minimum-order
     * unit. In the packing-quantity path, it is taken from the packing quantity at the final index
     * reached.
     */
    public StoreQuantityComplete convertBestUnit(final double sourceAmount,
            UnitComplete unit,
            final BasicArticleComplete article,
            final SupplierConditionComplete scc,
            Timestamp validity) {
        // flag becomes true once a packing unit gives a whole-number amount, count indexes the
        // packing quantity being tried, and value holds the last converted amount.
        boolean flag = false;
        int count = 0;
        double value = 0.0;
        // Only exactly zero is rejected here. Any non-zero amount goes on to the mandatory-minimum
        // or packing checks.
        if (sourceAmount == 0.0) {
            InnerPopupFactory.showErrorDialog("Selected value > 0.", this);
            return null;
        } else {
            // With a mandatory minimum, the amount is converted into the minimum-order unit and
            // must reach the minimum. For example, a minimum of 10 with a converted 2.0 is
            // rejected.
            if (scc.getMinOrderAmountIsMandatory()) {
                value = UnitConversionToolkit.convertUnit(unit, scc.getMinOrderAmountUnit(), sourceAmount, article, scc, validity);
                if (value < scc.getMinOrderAmount()) {
                    InnerPopupFactory.showErrorDialog("Selected MinOrderAmount/MinOrderAmountUnit (" + scc.getMinOrderAmount() + " "
                            + scc.getMinOrderAmountUnit() + ") is not reached (" + value + " " + scc.getMinOrderAmountUnit()
                            + "). Please change value.",
                            this);
                    return null;
                }

                // The converted amount must also be whole. For example, 12.5 is rejected while
                // 12.0 returns 12 in the minimum-order unit.
                long l = (long) value;
                double v = value - (long) value;
                if (value - (long) value != 0.0) {
                    InnerPopupFactory.showErrorDialog("Selected MinOrderAmount/MinOrderAmountUnit (" + value + " "
                            + scc.getMinOrderAmountUnit() + ") is not " + "whole-number. Please change value.", this);
                    return null;
                }
                return new StoreQuantityComplete(Long.valueOf((long) value), scc.getMinOrderAmountUnit());
            } else {
                // Sorts the condition's packing quantities in place by their natural order, then
                // tries them in that order. The first unit giving a whole-number amount wins, and
                // the loop also stops at a null entry. For example, conversions of 2.5 and then
                // 5.0 stop with count 1 and value 5.
                Collections.sort(scc.getPackingQuantities());
                while (flag == false && count < scc.getPackingQuantities().size() && scc.getPackingQuantities()
                        .get(count) != null) {
                    value = UnitConversionToolkit.convertUnit(unit,
                            scc.getPackingQuantities()
                                    .get(count)
                                    .getUnit(),
                            sourceAmount, article, scc,
                            validity);
                    if (value - (long) value == 0.0) {
                        flag = true;
                    } else {
                        count++;
                    }
                }
                // No packing unit produced a whole amount, including the case of an empty list, so
                // an error is shown and null returned.
                if (!flag) {
                    InnerPopupFactory.showErrorDialog("Selected value (" + sourceAmount + ") is not convertible into a "
                            + "whole-number packing quantity. Please change value.", this);
                    return null;
                }
            }
            // The amount is truncated to a long. This is exact here because only a whole-number
            // value gets this far.
            return new StoreQuantityComplete(Long.valueOf((long) value), scc.getPackingQuantities()
                    .get(count)
                    .getUnit());
        }
    }
}
