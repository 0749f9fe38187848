/*
 * Runs an inventory count for one store. Article charge batches found by a paged search fill an
 * upper table, and counted quantities are gathered in a lower table. setRowAttributes builds the
 * tables through init and then stores the store. startDataDownload then steps remoteObjectLoaded
 * through a short state sequence that installs the search algorithm, fills the category filter and
 * starts the first search. Each filter edit goes through getSearchConfig, which remembers filter
 * values in fields and rebuilds the whole search configuration. Saving sends the lower table's
 * transactions to StoreServiceManager one at a time on a background loader and can produce an
 * Excel receipt. revalidateTables keeps an upper row blocked while its charge and position are
 * already counted below.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew;

import ch.selsalia.pegasus.client.converter.ArticleCategoryConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils.IInventoryCountImportUtil;
import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils.InventoryCountImportUtil;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.ArticleMiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tooltip.impls.PackagingQuantityFormulaCoverter;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleChargeBatchSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;
import ch.selsalia.utils.StyledWorkbook;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Sheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The screen listens to its own category combos (ItemListener), to popups it opens
 * (InnerPopUpListener2) and to the add-all button (ButtonListener). It also serves the
 * IInventoryCountImportUtil callbacks that place imported counts into the lower table.
 */
public class InventoryCBSubModuleNEW extends SubModuleScreenInsert<StoreLight> implements ItemListener, InnerPopUpListener2, ButtonListener, IInventoryCountImportUtil {

    private static final long serialVersionUID = 1L;

    /**
     * Records failures while building, opening or uploading the Excel files; those failures are
     * logged rather than shown to the user.
     */
    private final Logger log = LoggerFactory.getLogger(InventoryCBSubModuleNEW.class);

    /**
     * doSaveDocument sets currentState to this value after showing the threshold warning, so the
     * following remoteObjectLoaded(null) matches no branch and simply re-enables the screen.
     */
    protected static final int STATE_INVALID = 0;

    /**
     * Set by startDataDownload; remoteObjectLoaded answers it by calling startDownloadInner, which
     * moves the screen on to state 5.
     */
    private static final int STATE_LOADING_STORE = 16;

    private static final int STATE_LOADING_STORE2 = 31;

    /**
     * A value of warnState, not of currentState: after the warning has been shown once, the next
     * save skips the warning check.
     */
    private static final int STATE_WARNING = 63;

    /**
     * Stored in warnState once a save gets past the warning check, so a later save can show the
     * warning again.
     */
    private static final int STATE_NO_WARNING = 121;

    /**
     * Holds the search results; its rows are TableRowImplNEW built with the flag true and ordered
     * by the comparator set in init.
     */
    protected PageableTable2 upperTable;

    /**
     * Holds the counted rows; its root node is replaced with an empty ViewNode on load and after a
     * saveDocument popup closes.
     */
    protected PageableTable2 lowerTable;

    /**
     * Assigned in setRowAttributes after init. It must be set before any search runs, because
     * getSearchConfig reads its id-bearing inventory in progress and passes it as the current
     * store.
     */
    protected StoreLight storeDTO;

    /**
     * Stays null until remoteObjectLoaded reaches state 5. Both tables return it from
     * getSearchAlgorithm, and checkForDuplicationsInLower adds imported nodes to it through
     * getAlgorithm.
     */
    private SearchAlgorithm searcher;

    /**
     * Created in the upper table's fillFilterChain. Its selected type decides which article fields
     * getSearchConfig fills from the typed text.
     */
    protected ArticleMiniComboBox miniCombo;

    /**
     * Only read and written through setStockCheckin and getStockCheckin; no other method of this
     * class touches it.
     */
    private ArticleChargeBatchComplete currentStockCheckin;

    /**
     * Gets one tuple of number and message from addToNotOkList for each duplicate that
     * checkForDuplicationsInLower finds; this class never clears it.
     */
    List<Tuple<Integer, String>> notOkList = new ArrayList<>();

    /**
     * The filter ids below are registered in the upper table's fillFilterChain and come back as
     * the id argument of filterValueChanged, where getSearchConfig dispatches on them.
     */
    protected static final String FILTER_ARTICLE_ID = "Article";

    protected static final String FILTER_POSITION_ID = "Position";

    protected static final String FILTER_CUSTOMER_ID = "Customer";

    protected static final String FILTER_MAINCAT = "MainCat";

    protected static final String FILTER_MAINGROUP = "MainGroup";

    protected static final String FILTER_SUBGROUP = "SubGroup";

    protected static final String FILTER_BONDED = "Bonded";

    protected static final String FILTER_DELETED = "Deleted";

    protected static final String FILTER_INUSE = "Inuse";

    /**
     * Id of the sort-by combo; its value is one of the three Words sort labels, which
     * getSearchConfig maps onto sortRow.
     */
    protected static final String FILTER_ORDER_FIELD = "orderField";

    /**
     * Each filter event reports only the one filter that changed, so the current value of every
     * filter is kept in these fields and reused each time the configuration is rebuilt. A blank
     * article or position text is stored as null.
     */
    protected String currentArticle;

    protected String currentPosition;

    protected CustomerReference customer;

    /**
     * The three category levels depend on each other: clearing the category also clears the group
     * and subgroup, and clearing the group clears the subgroup.
     */
    protected ArticleCategoryReference mainCat;

    protected ArticleCategoryReference mainGroup;

    protected ArticleCategoryReference subGroup;

    /**
     * Stays null until the deleted filter reports a DeletedStateE. While it is null the
     * configuration's deleted flag is left untouched, and fc9 works the same way for the in-use
     * flag.
     */
    protected DeletedStateE fc8;

    protected InUseStateE fc9;

    /**
     * Sort codes stored in sortRow and mapped onto the configuration's sort column; the default,
     * ART_NO, sorts by article number.
     */
    protected static final int ART_NO = 1;

    protected static final int CUSTOMER_ART_NO = 2;

    protected static final int NAME = 3;

    protected int sortRow = ART_NO;

    /**
     * Null places no bonded restriction (state ALL); false and true come from NOT_BONDED and
     * ONLY_BONDED.
     */
    protected Boolean isBonded;

    /**
     * The filter combos are created in fillFilterChain and released in kill; the three category
     * combos also report to itemStateChanged.
     */
    private ComboBox mainCatCombo;

    private ComboBox mainGroupCombo;

    private ComboBox subGroupCombo;

    private ComboBox bonded;

    private ComboBox deleted;

    private ComboBox inUse;

    private ComboBox sortBy;

    /**
     * Its only action, in buttonPressed, moves every upper row that is not blocked into the lower
     * table.
     */
    private TextButton addAll;

    /**
     * Starts at 0, which counts as "not yet warned". doSaveDocument raises the warning while this
     * is not STATE_WARNING, so the first save shows the warning and the second one goes through.
     */
    private int warnState;

    /**
     * Only sets transparency; the tables and filters are built later when setRowAttributes calls
     * init.
     */
    public InventoryCBSubModuleNEW() {
        setOpaque(false);
    }

    /**
     * isKilled makes a second call return at once. Every child component is killed and set to
     * null, which is why setEnabled and remoteObjectLoaded check upperTable for null before using
     * the tables.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (upperTable != null) {
            upperTable.kill();
        }
        upperTable = null;
        if (lowerTable != null) {
            lowerTable.kill();
        }
        lowerTable = null;
        searcher = null;
        if (miniCombo != null) {
            miniCombo.kill();
        }
        miniCombo = null;
        if (mainCatCombo != null) {
            mainCatCombo.kill();
        }
        mainCatCombo = null;
        if (mainGroupCombo != null) {
            mainGroupCombo.kill();
        }
        mainGroupCombo = null;
        if (subGroupCombo != null) {
            subGroupCombo.kill();
        }
        subGroupCombo = null;
        if (bonded != null) {
            bonded.kill();
        }
        bonded = null;
        if (deleted != null) {
            deleted.kill();
        }
        deleted = null;
        if (inUse != null) {
            inUse.kill();
        }
        inUse = null;
        if (sortBy != null) {
            sortBy.kill();
        }
        sortBy = null;
        if (addAll != null) {
            addAll.kill();
        }
        addAll = null;
    }

    /**
     * Check if this is a charge based inventory count Screen or StoreCount Screen
     *
     * @return true
     */
    public boolean isChargeBased() {
        // The result decides whether getTableHeaders adds the Charge column. It is also passed as
        // the charge-based flag to StoreServiceManager.correct and to InventoryCountImportUtil.
        return true;
    }

    /**
     * Used as the upper table's title text in init.
     */
    public String getPanelTitle() {
        return Words.ArticleCharges;
    }

    /**
     * Only the upper table joins the focus cycle. The cycle is rebuilt after each search result
     * and after each remote load so that it follows the rows currently shown.
     */
    protected void createFocusCycle() {
        List<Component> focusables = new ArrayList<>();
        CheckedListAdder.addToList(focusables, upperTable);
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusables, this);
    }

    @Override
    public void stopAnimationsImmediately() {
    }

    public void setStockCheckin(ArticleChargeBatchComplete s) {
        this.currentStockCheckin = s;
    }

    public ArticleChargeBatchComplete getStockCheckin() {
        return this.currentStockCheckin;
    }

    @Override
    public String getScreenTitle() {
        // Uses the same StoreAccess entry that getSubModuleDefinition returns.
        return StoreAccess.TOOL_STORE_INVENTORY_CB.getDisplayName();
    }

    /**
     * Builds both tables, the upper filter chain, the row comparator and the layout, and leaves
     * the screen disabled. storeDTO is not set yet when this runs, so nothing here may read it.
     */
    public void init() {

        this.upperTable = new PageableTable2("", true) {
            private static final long serialVersionUID = 1L;

            @Override
            public SearchAlgorithm getSearchAlgorithm() {
                return searcher;
            }

            @Override
            public void newResultsFound() {
                revalidateTables();
                InventoryCBSubModuleNEW.this.createFocusCycle();
            }

            @Override
            public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
                // Every filter edit returns a completely rebuilt configuration, because
                // getSearchConfig combines the changed value with all the remembered ones.
                ASearchConfiguration<? extends ADTO, ? extends Enum<?>> c = getSearchConfig(id, value);

                return c;
            }

            @Override
            public void fillFilterChain() {
                // The combo fields are assigned here and not in init, so they stay null until the
                // table fills its filter chain. The category combos begin with only the "All"
                // entry.
                filterChain.setDefault_searchFieldWidth(200);
                InventoryCBSubModuleNEW.this.miniCombo = new ArticleMiniComboBox(true, false);
                filterChain.addConfigurableSearchField(FILTER_ARTICLE_ID, Words.Article, "", miniCombo);
                filterChain.addSeachField(FILTER_POSITION_ID, Words.StorePosition);
                filterChain.addCustomerSearchField(FILTER_CUSTOMER_ID);
                // The main categories are loaded in remoteObjectLoaded (state 5). The group and
                // subgroup lists are filled by itemStateChanged from the selected node's
                // "subCategories" child.
                InventoryCBSubModuleNEW.this.mainCatCombo = new ComboBox(null, null,
                        ConverterRegistry.getConverter(ArticleCategoryConverter2.class));
                mainCatCombo.addItem(Words.All);
                InventoryCBSubModuleNEW.this.mainGroupCombo = new ComboBox(null, null,
                        ConverterRegistry.getConverter(ArticleCategoryConverter2.class));
                mainGroupCombo.addItem(Words.All);
                InventoryCBSubModuleNEW.this.subGroupCombo = new ComboBox(null, null,
                        ConverterRegistry.getConverter(ArticleCategoryConverter2.class));
                subGroupCombo.addItem(Words.All);
                filterChain.addSelectionCombo(FILTER_MAINCAT, Words.Category, mainCatCombo);
                filterChain.addSelectionCombo(FILTER_MAINGROUP, Words.MainGroup, mainGroupCombo);
                filterChain.addSelectionCombo(FILTER_SUBGROUP, Words.SubGroup, subGroupCombo);
                // These listeners drive the category cascade; the bonded, deleted, in-use and sort
                // combos have no item listener here and act only through the filter chain.
                mainCatCombo.addItemListener(InventoryCBSubModuleNEW.this);
                mainGroupCombo.addItemListener(InventoryCBSubModuleNEW.this);
                subGroupCombo.addItemListener(InventoryCBSubModuleNEW.this);
                // Each state combo lists ALL first. getSearchConfig turns ALL into a null flag and
                // the other two states into false or true.
                InventoryCBSubModuleNEW.this.bonded = new ComboBox();
                bonded.addItem(BondedStateE.ALL);
                bonded.addItem(BondedStateE.NOT_BONDED);
                bonded.addItem(BondedStateE.ONLY_BONDED);
                InventoryCBSubModuleNEW.this.deleted = new ComboBox();
                deleted.addItem(DeletedStateE.ALL);
                deleted.addItem(DeletedStateE.NOT_DELETED);
                deleted.addItem(DeletedStateE.ONLY_DELETED);
                InventoryCBSubModuleNEW.this.inUse = new ComboBox();
                inUse.addItem(InUseStateE.ALL);
                inUse.addItem(InUseStateE.NOT_USED);
                inUse.addItem(InUseStateE.ONLY_USED);
                // The sort entries are plain Words strings. The comparator and getSearchConfig
                // compare them with equals, so the labels must stay identical in all three places.
                InventoryCBSubModuleNEW.this.sortBy = new ComboBox();
                sortBy.addItem(Words.ArticleNumber);
                sortBy.addItem(Words.CustomerArticleNumber);
                sortBy.addItem(Words.ArticleName);
                filterChain.addSelectionCombo(FILTER_BONDED, "Bonded", bonded);
                filterChain.addSelectionCombo(FILTER_DELETED, Words.Deleted, deleted);
                filterChain.addSelectionCombo(FILTER_INUSE, Words.InUse, inUse);
                filterChain.addSelectionCombo(FILTER_ORDER_FIELD, Words.SortBy, sortBy);

            }

            @Override
            public String isPageSwitchReady() {
                for (Table2RowPanel panel : upperTable.getRows()) {
                    TableRowImplNEW trinew = (TableRowImplNEW) panel;
                }
                return super.isPageSwitchReady();
            }

        };
        // Positions whose names start with "[" sort before all others: "[A]" against "B1" gives
        // -1. Other names compare lexicographically, so "A10" comes before "A2". When positions
        // tie, the sort-by combo picks the tie-breaker.
        this.upperTable.setComparator((n1, n2) -> {
            TableRowImplNEW item1 = (TableRowImplNEW) n1;
            TableRowImplNEW item2 = (TableRowImplNEW) n2;
            int i = 0;
            if (item1.getPositionName().startsWith("[")) {
                if (item2.getPositionName().startsWith("[")) {
                    i = 0;
                } else {
                    i = -1;
                }
            } else if (item2.getPositionName().startsWith("[")) {
                i = 1;
            } else {
                i = item1.getPositionName().compareTo(item2.getPositionName());
            }
            if (i == 0) {
                if (sortBy.getSelectedItem().equals(Words.ArticleName)) {
                    i = item1.getArticleName().compareTo(item2.getArticleName());
                } else if (sortBy.getSelectedItem().equals(Words.ArticleNumber)) {
                    i = item1.getArticleNumber().compareTo(item2.getArticleNumber());
                } else if (sortBy.getSelectedItem().equals(Words.CustomerArticleNumber)) {
                    // A blank customer article number counts as missing. Two rows that both lack
                    // one fall back to article number, and a row without one is placed before a
                    // row that has one: (null, "X5") returns -1 and ("X5", null) returns 1.
                    String c1 = item1.getArticleCustomerNumber();
                    String c2 = item2.getArticleCustomerNumber();
                    if (c1 != null) {
                        if (c1.trim().isEmpty()) {
                            c1 = null;
                        }
                    }
                    if (c2 != null) {
                        if (c2.trim().isEmpty()) {
                            c2 = null;
                        }
                    }
                    if (c1 != null && c2 != null) {
                        i = c1.compareTo(c2);
                    } else if (c1 == null) {
                        if (c2 == null) {
                            i = item1.getArticleNumber().compareTo(item2.getArticleNumber());
                        } else {
                            return -1;
                        }
                    } else if (c2 == null) {
                        if (c1 == null) {
                            i = item1.getArticleNumber().compareTo(item2.getArticleNumber());
                        } else {
                            return 1;
                        }
                    }
                } else {
                    // Reached when the sort combo holds none of the three labels; the rows then
                    // order by article name.
                    i = item1.getArticleName().compareTo(item2.getArticleName());
                }

            }
            return i;
        });
        this.upperTable.setTitleText(getPanelTitle());
        this.upperTable.setSortDirection(true);
        // The row factory builds a TableRowImplNEW with the flag true for upper rows; the lower
        // table's model passes false.
        this.upperTable.setModel(new Table2Model(getTableHeaders(), model -> new TableRowImplNEW(model, this, true)));
        this.upperTable.setSortable(false);
        // The loading animation stays up until remoteObjectLoaded hides it or the first search
        // finishes.
        this.upperTable.showLoadingAnimation(Words.LoadArticles);
        this.addAll = new TextButton(Words.AddAll);
        this.addAll.addButtonListener(this);
        // The button belongs to this container, not to a table; Layout places it between the two
        // tables.
        add(addAll);

        // The lower table has an empty filter chain. Its rows come only from the addToLower and
        // addToLowerTable methods, from checkForDuplicationsInLower and from the AddBatchPanelNEW
        // footer.
        this.lowerTable = new PageableTable2("", false) {
            @Override
            public SearchAlgorithm getSearchAlgorithm() {
                return searcher;
            }

            @Override
            public void newResultsFound() {
                InventoryCBSubModuleNEW.this.createFocusCycle();
            }

            @Override
            public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
                return getSearchConfig(id, value);
            }

            @Override
            public void fillFilterChain() {
            }

            @Override
            public String isPageSwitchReady() {
                for (Table2RowPanel panel : lowerTable.getRows()) {
                    TableRowImplNEW trinew = (TableRowImplNEW) panel;
                }
                return super.isPageSwitchReady();
            }
        };
        this.lowerTable.setTitleText(Words.CountedCharges);
        this.lowerTable.setType(3);
        this.lowerTable.setModel(new Table2Model(getTableHeaders(), model -> new TableRowImplNEW(model, this, false)));
        lowerTable.setFooterPanel(new AddBatchPanelNEW(this));
        lowerTable.setSortable(false);
        // An empty root is set so that rows can be added before the store is loaded.
        // remoteObjectLoaded hands this root to the footer panel in state 5.
        lowerTable.getModel().setNode(new ViewNode(""));
        // The screen stays disabled until remoteObjectLoaded finishes state 5 or re-enables it on
        // an unhandled state.
        setLayout(new Layout());
        setEnabled(false);
        add(upperTable);
        add(lowerTable);
    }

    /**
     * Builds the column list for both tables. Optional columns depend on a system setting and on
     * isChargeBased, and several widths are computed from component sizes and cell padding.
     */
    public List<TableColumnInfo> getTableHeaders() {
        List<TableColumnInfo> headers = new ArrayList<>();
        // The Image column is added only when getShowImageOnInventoryWorkTools is Boolean.TRUE; a
        // null setting counts as off.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        int tw = TableColumnInfo.numberColumnWidth;
        headers.add(new TableColumnInfo(0, 0, Words.NoNumber, null, null, null, "", tw, tw, tw));
        tw = TableColumnInfo.numberColumnWithExpandWidth;
        headers.add(new TableColumnInfo(0, 0, Words.CustomerArticleNumber, null, null, null, "", tw, tw, tw));
        headers.add(new TableColumnInfo(1, 0, Words.Name, null, null, null, "", 70, 70, 70));
        if (Boolean.TRUE.equals(settings.getShowImageOnInventoryWorkTools())) {
            headers.add(new TableColumnInfo(0, 0, Words.Image, null, null, null, "", 70, 70, 70));
        }
        tw = TableColumnInfo.numberColumnWidth;
        headers.add(new TableColumnInfo(0, 0, Words.Position, null, null, null, "", 150, 150, 150));
        headers.add(new TableColumnInfo(0, 0, Words.InUse, null, null, null, "", 45, 45, 45));
        headers.add(new TableColumnInfo(0, 0, Words.Deleted, null, null, null, "", 45, 45, 45));
        if (isChargeBased()) {
            headers.add(new TableColumnInfo(0, 0, Words.Charge, null, null, null, "", tw, tw, tw));
        }
        // Reads upperTable's padding, so upperTable must already be assigned when this is called.
        // init satisfies this because both models are built after the upper table exists. The
        // latest-inventory and stock columns share the date chooser width plus padding on both
        // sides.
        tw = DateChooser.getPreferredWidth(this, false) + 2 * upperTable.getCellPadding();
        headers.add(new TableColumnInfo(0, 0, Words.LatestInventory, null, null, null, "", tw, tw, tw));
        headers.add(new TableColumnInfo(0, 0, Words.Stock, null, null, null, "", tw, tw, tw));
        tw = 2 * upperTable.getCellPadding() + ArrowConnectorIcon.getPreferredWidth();
        headers.add(new TableColumnInfo(0, 0, Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The count column holds an input combo sized for 11 characters, a remark button and an
        // info button. Example: cell padding 4, combo 120, inner padding 2, remark 20 and info 20
        // give 8 + 120 + 4 + 20 + 20 = 172.
        tw = 2 * upperTable.getCellPadding() + InputComboBox2.getPreferredWidth(this, 11) + 2 * upperTable.getInnerCellPadding()
                + RemarkButton.getPreferredWidth() + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        headers.add(new TableColumnInfo(0, 0, Words.Count, null, null, null, "", tw, tw, tw));
        // Checkbox column width: with cell padding 4 and a checkbox 16 wide, the result is 2 * 4 +
        // 16 = 24.
        tw = 2 * upperTable.getCellPadding() + CheckBox.getPreferredWidth();
        headers.add(new TableColumnInfo(0, 0, Words.EmptyString, null, null, null, "", tw, tw, tw));
        return headers;
    }

    /**
     * First updates the single remembered filter named by id. It then builds a fresh
     * ArticleChargeBatchSearchConfiguration from all remembered filters, the store, the user's
     * location and the inventory in progress.
     */
    protected ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchConfig(String id, Object value) {
        if (FILTER_ARTICLE_ID.equals(id)) {
            currentArticle = (String) value;
            if (currentArticle != null) {
                if (currentArticle.trim().isEmpty()) {
                    currentArticle = null;
                }
            }
        } else if (FILTER_POSITION_ID.equals(id)) {
            currentPosition = (String) value;
            if (currentPosition != null) {
                if (currentPosition.trim().isEmpty()) {
                    currentPosition = null;
                }
            }
        } else if (FILTER_CUSTOMER_ID.equals(id)) {
            // A customer value arrives either as a Node that wraps the reference or as a
            // CustomerLight, which is cast to CustomerReference. Any other value, including null,
            // clears the customer filter.
            if (value instanceof Node) {
                customer = (CustomerReference) ((Node) value).getValue();
            } else if (value instanceof CustomerLight) {
                customer = (CustomerReference) value;
            } else {
                customer = null;
            }
        } else if (FILTER_MAINCAT.equals(id)) {
            // Choosing "All" reports a String rather than a Node, so it falls into the else branch
            // and clears this level and every level below it.
            if (value instanceof Node) {
                mainCat = (ArticleCategoryReference) ((Node) value).getValue();
            } else {
                mainCat = null;
                mainGroup = null;
                subGroup = null;
            }
        } else if (FILTER_MAINGROUP.equals(id)) {
            if (value instanceof Node) {
                mainGroup = (ArticleCategoryReference) ((Node) value).getValue();
            } else {
                mainGroup = null;
                subGroup = null;
            }
        } else if (FILTER_SUBGROUP.equals(id)) {
            if (value instanceof Node) {
                subGroup = (ArticleCategoryReference) ((Node) value).getValue();
            } else {
                subGroup = null;
            }
        } else if (FILTER_BONDED.equals(id)) {
            // The bonded value may be the enum itself or a Node wrapping it. Anything else, such
            // as null, is treated as ALL and clears isBonded.
            BondedStateE state = BondedStateE.ALL;
            if (value instanceof BondedStateE) {
                state = (BondedStateE) value;
            } else if (value instanceof Node) {
                if (((Node) value).getValue() instanceof BondedStateE) {
                    state = ((BondedStateE) ((Node) value).getValue());
                }
            }
            switch (state) {
            case ALL:
                isBonded = null;
                break;
            case NOT_BONDED:
                isBonded = false;
                break;
            case ONLY_BONDED:
                isBonded = true;
                break;
            default:
                break;
            }
        } else if (FILTER_DELETED.equals(id)) {
            // A value that is not the expected enum leaves the previous deleted or in-use choice
            // unchanged.
            if (value instanceof DeletedStateE) {
                fc8 = (DeletedStateE) value;
            }
        } else if (FILTER_INUSE.equals(id)) {
            if (value instanceof InUseStateE) {
                fc9 = (InUseStateE) value;
            }
        } else if (FILTER_ORDER_FIELD.equals(id)) {
            // The sort choice is matched by its display string; an unknown string keeps the
            // previous sortRow.
            if (value instanceof String) {
                if (Words.ArticleNumber.equals(value)) {
                    this.sortRow = ART_NO;
                } else if (Words.ArticleName.equals(value)) {
                    this.sortRow = NAME;
                } else if (Words.CustomerArticleNumber.equals(value)) {
                    this.sortRow = CUSTOMER_ART_NO;
                }
            }
        }
        ArticleChargeBatchSearchConfiguration c = new ArticleChargeBatchSearchConfiguration();
        // The article text is also tried as a number: "1234" gives 1234, while "Bolt" or null
        // throw NumberFormatException and give null.
        String t = this.currentArticle;
        Integer ti = null;
        try {
            ti = Integer.valueOf(t);
        } catch (NumberFormatException e) {
            ti = null;
        }
        // With type ALL the same text fills number, name and customer number: "1234" sets number
        // 1234, name "1234" and customer number "1234". With ARTICLE_NUMBER and text "Bolt", the
        // number is set to null.
        switch (miniCombo.getSelectedType()) {
        case ALL:
            c.setArticleNumber(ti);
            c.setArticleName(t);
            c.setCustomerArticleNumber(t);
            break;
        case ARTICLE_NAME:
            c.setArticleName(t);
            break;
        case ARTICLE_NUMBER:
            c.setArticleNumber(ti);
            break;
        case CUSTOMER_NUMBER:
            c.setCustomerArticleNumber(t);
            break;
        default:
            break;
        }
        // These values are copied as they are, nulls included, on every rebuild.
        c.setCurrentStore(this.storeDTO);
        c.setStorePositionName(currentPosition);
        c.setCustomer(customer);
        c.setMainCategory(mainCat);
        c.setMainGroup(mainGroup);
        c.setSubGroup(subGroup);
        c.setBonded(isBonded);
        // Adds the current user's current location to the configuration's location list.
        c.getLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class)
                .getCurrentLocation().getValue());
        // When the store has an inventory in progress, the search is limited to it through a new
        // InventoryReference carrying only its id.
        if (this.storeDTO.getInventoryInProgress() != null) {
            c.setInventory(new InventoryReference(this.storeDTO.getInventoryInProgress().getId()));
        }
        // ALL, or any unlisted state, sets the deleted flag to null; NOT_DELETED sets false and
        // ONLY_DELETED sets true. The in-use block below follows the same pattern.
        if (this.fc8 != null) {
            switch (this.fc8) {
            case ALL:
                c.setIsDeleted(null);
                break;
            case NOT_DELETED:
                c.setIsDeleted(false);
                break;
            case ONLY_DELETED:
                c.setIsDeleted(true);
                break;
            default:
                c.setIsDeleted(null);
                break;
            }
        }

        if (this.fc9 != null) {
            switch (this.fc9) {
            case ALL:
                c.setInUse(null);
                break;
            case NOT_USED:
                c.setInUse(false);
                break;
            case ONLY_USED:
                c.setInUse(true);
                break;
            default:
                c.setInUse(null);
                break;
            }
        }

        // Sorting is always ascending; the column comes from sortRow, and a search asks for 30
        // results.
        c.setSortDirection(SortDirection.ASCENDING);
        switch (this.sortRow) {
        case ART_NO:
            c.setSortColumn(ArticleChargeBatchSearchConfiguration.ARTICLE_CHARGE_BATCH_COLUMN.NUMBER);
            break;
        case CUSTOMER_ART_NO:
            c.setSortColumn(ArticleChargeBatchSearchConfiguration.ARTICLE_CHARGE_BATCH_COLUMN.CUSTOMER_ARTICLE_NO);
            break;
        case NAME:
            c.setSortColumn(ArticleChargeBatchSearchConfiguration.ARTICLE_CHARGE_BATCH_COLUMN.NAME);
            break;
        default:
            break;
        }
        c.setNumResults(30);
        return c;
    }

    /**
     * Acts on currentState. STATE_LOADING_STORE (set by startDataDownload) calls
     * startDownloadInner, which switches to state 5 and calls this method again. States 11 and 7,
     * set by the two save methods, go through TransactionToolkit.ensureErrorPopup, whose return
     * value says whether the result was handled. In every unhandled case the loading animations
     * are hidden and the screen is re-enabled.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        boolean handled = false;
        if (currentState == 5) {
            if (upperTable != null) {
                upperTable.getModel().setNode(new ViewNode(""));
                // The search algorithm is installed only here, and the footer panel receives the
                // store and the lower root before any search runs.
                searcher = getSearchAlgorithm();
                ((AddBatchPanelNEW) lowerTable.getFootablePanel()).setCurrentStore(storeDTO);
                ((AddBatchPanelNEW) lowerTable.getFootablePanel()).setBatchesNode(lowerTable.getModel().getNode());
                // refreshPossibleValues replaces the combo's items, so "All" is added back and
                // selected. The chain is blind meanwhile, so itemStateChanged ignores the
                // selection events this causes.
                upperTable.getFilterChain().setBlind(true);
                mainCatCombo.refreshPossibleValues(NodeToolkit.getAffixList(ArticleCategoryComplete.class));
                mainCatCombo.addItem(Words.All);
                mainCatCombo.setSelectedItem(Words.All);
                upperTable.getFilterChain().setBlind(false);
                // Starts the first search with the default filters and enables the screen.
                upperTable.invokeDefaultSearch();
                setEnabled(true);
                handled = true;
            }
        } else if (currentState == STATE_LOADING_STORE) {
            // Reached from startDataDownload. The nested call handles state 5, then this outer
            // call finds handled false and runs the block below.
            startDownloadInner(node);
        } else if (this.currentState == 11) {
            // Reached after saveAndBackDocument. The result node carries the map returned by the
            // correction calls, or is null when there was nothing to save.
            handled = TransactionToolkit.ensureErrorPopup(node, "Unable to save inventory data:", this, this);
        } else if (this.currentState == 7) {
            handled = TransactionToolkit.ensureErrorPopup(node, "Unable to save inventory data:", this, this);
        } else {
            handled = false;
        }
        // Catches every state not handled above, including STATE_INVALID after the save warning,
        // so the user can continue.
        if (!handled) {
            if (this.upperTable != null) {
                this.upperTable.hideLoadingAnimation();
            }
            if (this.lowerTable != null) {
                this.lowerTable.hideLoadingAnimation();
            }
            setEnabled(true);
        }
        this.createFocusCycle();
    }

    /**
     * Re-enables the screen before delegating, because the saves and loads disable it first.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        setEnabled(true);
        super.errorOccurred(exception);
    }

    /**
     * Subclasses can override this to supply another search algorithm for both tables.
     */
    protected SearchAlgorithm getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleChargeBatchSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    /**
     * State 11 makes popUpClosed call cancelDocument once the result popup closes.
     */
    @Override
    public void saveAndBackDocument() {
        this.currentState = 11;
        this.upperTable.showLoadingAnimation(Words.SaveData);
        doSaveDocument();
    }

    /**
     * State 7 makes popUpClosed reset the lower table and search again. The add-all button stays
     * disabled until setEnabled(true) runs.
     */
    @Override
    public void saveDocument() {
        this.currentState = 7;
        this.upperTable.showLoadingAnimation("Correcting Stock");
        this.addAll.setEnabled(false);
        doSaveDocument();
    }

    /**
     * Collects the transaction of every lower row. Each of the four known transaction types gets
     * the current user and a copy of the inventory reference; other types are added unchanged. The
     * screen is disabled for the whole save.
     */
    private void doSaveDocument() {
        setEnabled(false);
        InventoryReference id = this.storeDTO.getInventoryInProgress();
        if (id != null) {
            id = new InventoryReference(id.getId());
        }
        List<IStockInventoryComplete> list = new ArrayList<>();
        List<ScreenValidationObject> warnings = new ArrayList<>();
        boolean warning = false;
        for (Table2RowPanel p : this.lowerTable.getRows()) {
            TableRowImplNEW rowPanel = (TableRowImplNEW) p;
            // A row whose isWarningRow returns false triggers the threshold warning unless
            // warnState already equals STATE_WARNING. A second save after the warning therefore
            // goes through with the same rows.
            if (!(rowPanel.isWarningRow())) {
                if (this.warnState != STATE_WARNING) {
                    warning = true;
                    warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, "New Value exceeds Inventory Threshold"));
                }
            }
            IStockInventoryComplete scc = rowPanel.getTransaction();
            if (scc instanceof StockInventoryComplete) {
                scc.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentUser());
                scc.setInventory(id);
            } else if (scc instanceof InventoryCheckinComplete) {
                scc.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentUser());
                scc.setInventory(id);
            } else if (scc instanceof CirculationStockCheckinComplete) {
                scc.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentUser());
                scc.setInventory(id);
            } else if (scc instanceof CirculationStockCheckoutComplete) {
                scc.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentUser());
                scc.setInventory(id);
            }
            list.add(scc);
        }
        // The first warned save stops here with nothing sent. STATE_INVALID routes
        // remoteObjectLoaded(null) to its fallback, which hides the animations and re-enables the
        // screen while the lower rows stay in place.
        if (warning) {
            InnerPopupFactory.showWarningDialog(warnings, "", this);
            warnState = STATE_WARNING;
            this.currentState = STATE_INVALID;
            remoteObjectLoaded(null);
            return;
        }
        warnState = STATE_NO_WARNING;
        try {
            // The rows were already turned into transactions in list, so the lower table is reset
            // before sending; any failure of the reset is ignored.
            this.lowerTable.resetTable();
        } catch (Exception e1) {
        }
        // With an empty list nothing is sent. remoteObjectLoaded(null) then runs under state 7 or
        // 11 and reaches ensureErrorPopup with a null node.
        if (list.size() > 0) {
            // Runs the corrections on a background loader; getInvoker names this screen as the
            // RemoteLoader that receives the returned node.
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    // Sends each correction in its own call, so a failing entry does not stop the
                    // rest. Progress reads, for example, "Processing 3 of 10". Null entries are
                    // skipped, as are entries already present as keys of the accumulated result
                    // map.
                    int count = 1;
                    int max = list.size();
                    List<IStockInventoryComplete> notCorrectedList = new ArrayList<>();
                    List<IStockInventoryComplete> correctedList = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    Map<IStockInventoryComplete, String> result = new HashMap<>();
                    for (IStockInventoryComplete correction : list) {
                        try {
                            // A failure while updating the progress text is ignored so that it
                            // cannot stop the save.
                            upperTable.updateLoadingAnimation("Processing " + count + " of " + max);
                        } catch (Exception e) {
                        }
                        if (correction != null) {
                            if (!(result.keySet().contains(correction))) {
                                try {
                                    Map<IStockInventoryComplete, String> partialResult = ServiceManagerRegistry
                                            .getService(StoreServiceManager.class)
                                            .correct(Collections.singletonList(correction), isChargeBased(), false);
                                    result.putAll(partialResult);
                                    correctedList.add(correction);
                                } catch (ClientServerCallException e) {
                                    notCorrectedList.add(correction);
                                    errors.add(e.getMessage());
                                    // A failed stock inventory entry is also reported through
                                    // logInventoryException with its inventory, article, amount
                                    // and store position. Other transaction types are only
                                    // collected with their error message.
                                    if (correction instanceof StockInventoryComplete) {
                                        ServiceManagerRegistry
                                                .getService(StoreServiceManager.class)
                                                .logInventoryException(correction.getInventory(),
                                                        correction.getArticle(), correction.getAmount(),
                                                        ((StockInventoryComplete) correction).getStorePosition());
                                    }
                                }
                            }
                        }
                        count++;
                    }
                    // A receipt is offered only when getReturnInventoryCountReceipt is
                    // Boolean.TRUE; the corrections are done whether or not it is shown.
                    SystemSettingsComplete settings = NodeToolkit
                            .getAffixClass(SystemSettingsComplete.class).getValue();
                    if (Boolean.TRUE.equals(settings.getReturnInventoryCountReceipt())) {
                        showErrorAndDownloadExcel(correctedList, notCorrectedList, errors);
                    }
                    // Wraps the merged result map in a ViewNode, which comes back to
                    // remoteObjectLoaded under state 7 or 11.
                    ViewNode resultNode = new ViewNode("");
                    resultNode.setValue(result, 0l);
                    return resultNode;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return InventoryCBSubModuleNEW.this;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else {
            remoteObjectLoaded(null);
        }
    }

    /**
     * Shows a summary: two messages when no errors occurred, two fatal entries otherwise. The
     * Receipt action builds the workbook, opens it with the desktop application, uploads it as an
     * IMPORT file and registers it as the count receipt of the inventory in progress.
     */
    private void showErrorAndDownloadExcel(List<IStockInventoryComplete> list,
            List<IStockInventoryComplete> notCorrectedList, List<String> errors) {

        List<ScreenValidationObject> validations = new ArrayList<>();
        if (errors.isEmpty()) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, "All entries have been saved successfully."));
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, "An Inventory Count Receipt will be generated."));
        } else {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Some entries have not been saved due to errors."));
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Be sure to check the generated Inventory Count Receipt"));
        }
        InnerPopupFactory.showDialog(validations, "Save Inventory", Words.Receipt, "", (source, xargs) -> {
            try {
                // The store and inventory are read from storeDTO when the action runs. The final
                // argument is true when any correction failed.
                File pegFile = createInventoryCountReceipt(list, notCorrectedList, errors);
                Desktop.getDesktop().open(pegFile);

                PegasusFileComplete r = new PegasusFileComplete();
                r.setCategory(FileCategoryE.IMPORT);
                r.setLocalFile(pegFile);
                PegasusFileComplete uploaded = FileTransferUtil.upload(r);

                InventoryReference iRef = storeDTO.getInventoryInProgress();
                ServiceManagerRegistry
                        .getService(InventoryReportServiceManager.class).addInventoryCountReceipt(iRef, uploaded,
                        new StoreReference(storeDTO.getId()), !errors.isEmpty());

            } catch (IOException | ExcelToolkitException e) {
                // IOException and ExcelToolkitException come from building or opening the file;
                // any other exception, including from the upload or registration, is logged as an
                // upload failure.
                log.error("Unable to preview Excel", e);
            } catch (Exception e) {
                log.error("Unable to upload Excel", e);
            }
        }, this, PopupType.NORMAL);
    }

    /**
     * Writes four sheets into a temporary .xlsx file: saved entries, entries that were not saved,
     * error messages and an info sheet. Each sheet has its header on row 0 and its data from row
     * 1.
     */
    private File createInventoryCountReceipt(List<IStockInventoryComplete> list,
            List<IStockInventoryComplete> notCorrectedList, List<String> errors)
            throws IOException, ExcelToolkitException {
        File tempFile = File.createTempFile("CATIT_Inventory_Count_Receipt", ".xlsx");
        StyledWorkbook fastWorkbook = ExcelToolkit.createFastWorkbook();
        Sheet savedSheet = ExcelToolkit.insertSheet(fastWorkbook, Words.SavedSheet);
        Sheet notSavedSheet = ExcelToolkit.insertSheet(fastWorkbook, Words.NotSavedSheet);
        Sheet errorsSheet = ExcelToolkit.insertSheet(fastWorkbook, Words.ErrorsSheet);
        Sheet infoSheet = ExcelToolkit.insertSheet(fastWorkbook, Words.Info);
        writeHeader(fastWorkbook, savedSheet);
        writeRows(list, fastWorkbook, savedSheet, 1);
        writeHeader(fastWorkbook, notSavedSheet);
        writeRows(notCorrectedList, fastWorkbook, notSavedSheet, 1);
        writeErrors(errors, fastWorkbook, errorsSheet);
        writeInfo(fastWorkbook, infoSheet);
        ExcelToolkit.writeWorkBook(tempFile, fastWorkbook);
        return tempFile;
    }

    /**
     * Writes into the sheet it is given, which is the Info sheet when called from
     * createInventoryCountReceipt: a header on row 0, the current user name on row 1 and the
     * current time on row 2.
     */
    private void writeInfo(StyledWorkbook fastWorkbook, Sheet errorsSheet) {
        ExcelRow headerRow = new ExcelRow();
        headerRow.addCell(Words.Config);
        headerRow.addCell(Words.Value);
        headerRow.writeRow(fastWorkbook, errorsSheet, true, 0);

        ExcelRow userRow = new ExcelRow();
        userRow.addCell(Words.User);
        userRow.addCell(ServiceManagerRegistry.getService(UserServiceManager.class)
                .getCurrentUser().getUserName());
        userRow.writeRow(fastWorkbook, errorsSheet, false, 1);

        ExcelRow timeStampRow = new ExcelRow();
        timeStampRow.addCell(Words.Timestamp);
        timeStampRow.addCell(new Timestamp(System.currentTimeMillis()));
        timeStampRow.writeRow(fastWorkbook, errorsSheet, false, 2);

    }

    /**
     * One message per row below the header; three errors fill rows 1 to 3.
     */
    private void writeErrors(List<String> errors, StyledWorkbook fastWorkbook, Sheet errorsSheet) {
        ExcelRow headerRow = new ExcelRow();
        headerRow.addCell(Words.Message);
        headerRow.writeRow(fastWorkbook, errorsSheet, true, 0);
        int i = 1;
        for (String error : errors) {
            ExcelRow row = new ExcelRow();
            row.addCell(error);
            row.writeRow(fastWorkbook, errorsSheet, false, i++);
        }

    }

    /**
     * Ten columns. writeRows must add its cells in exactly this order for the values to line up
     * under the right headings.
     */
    private void writeHeader(StyledWorkbook fastWorkbook, Sheet saved) {
        ExcelRow header = new ExcelRow();
        header.addCell(Words.NoNumber);
        header.addCell(Words.CustomerNo2);
        header.addCell(Words.Name);
        header.addCell(Words.Conversion);
        header.addCell(Words.Uom);
        header.addCell(Words.Amount);
        header.addCell(Words.Counted);
        header.addCell(Words.Store);
        header.addCell(Words.Position);
        header.addCell(Words.Charge);
        header.writeRow(fastWorkbook, saved, true, 0);
    }

    /**
     * Starts at row i and advances only for entries it writes. Only StockInventoryComplete and
     * InventoryCheckinComplete are written; other transaction types are skipped. The Conversion
     * and Amount columns are left empty, and the counted amount goes under Counted.
     */
    private void writeRows(List<IStockInventoryComplete> list, StyledWorkbook fastWorkbook, Sheet saved, int i) {
        PackagingQuantityFormulaCoverter converter = ConverterRegistry.getConverter(PackagingQuantityFormulaCoverter.class);
        for (IStockInventoryComplete entry : list) {
            if (entry instanceof StockInventoryComplete) {
                StockInventoryComplete stockInv = (StockInventoryComplete) entry;
                // A stock inventory entry takes article, charge and position data from its charge
                // and store position.
                Integer number = stockInv.getCharge().getBasicArticle().getNumber();
                String customerArticleNumber = stockInv.getCharge().getBasicArticle().getCustomerArticleNumber();
                String name = stockInv.getCharge().getBasicArticle().getName();
                String store = stockInv.getStorePosition().getStore().getCode();
                String position = stockInv.getStorePosition().getName();
                Integer chargeNo = stockInv.getCharge().getNumber();
                StoreQuantityComplete amount = stockInv.getAmount();
                ExcelRow articleRow = new ExcelRow();
                articleRow.addCell(number);
                articleRow.addCell(customerArticleNumber);
                articleRow.addCell(name);
                articleRow.addCell(Words.EmptyString);
                articleRow.addCell(amount.getUnit().getShortName());
                articleRow.addCell(Words.EmptyString);
                articleRow.addCell(amount.getAmount());
                articleRow.addCell(store);
                articleRow.addCell(position);
                articleRow.addCell(chargeNo);
                articleRow.writeRow(fastWorkbook, saved, false, i++);
            } else if (entry instanceof InventoryCheckinComplete) {
                InventoryCheckinComplete checkinInv = (InventoryCheckinComplete) entry;

                // A check-in entry takes the article directly from the transaction instead of from
                // a charge.
                BasicArticleLight article = checkinInv.getArticle();
                Integer number = article.getNumber();
                String customerArticleNumber = article.getCustomerArticleNumber();
                String name = article.getName();
                String store = checkinInv.getStorePosition().getStore().getCode();
                String position = checkinInv.getStorePosition().getName();
                StoreQuantityComplete amount = checkinInv.getAmount();
                ExcelRow articleRow = new ExcelRow();
                articleRow.addCell(number);
                articleRow.addCell(customerArticleNumber);
                articleRow.addCell(name);
                articleRow.addCell(Words.EmptyString);
                articleRow.addCell(amount.getUnit().getShortName());
                articleRow.addCell(Words.EmptyString);
                articleRow.addCell(amount.getAmount());
                articleRow.addCell(store);
                articleRow.addCell(position);
                // A check-in without a charge writes an empty Charge cell.
                articleRow.addCell(((InventoryCheckinComplete) entry).getCharge() == null ? "" : ((InventoryCheckinComplete) entry).getCharge().getNumber());
                articleRow.writeRow(fastWorkbook, saved, false, i++);
            }
        }
    }

    /**
     * The import itself runs in InventoryCBSubModuleNEWClosure4 on a background loader; this
     * screen is passed to it as the receiver of the callbacks below.
     */
    public void importInventoryCountData(final File file) {
        ThreadSafeExecutable run = new InventoryCBSubModuleNEWClosure4(this, file);
        ThreadSafeLoader.run(run);
    }

    /**
     * Hides the lower table's animation and shows the validation errors. The dialog's action
     * builds an Excel file of the rejected rows with InventoryCountImportUtil and opens it.
     */
    void showErrorsAndDownloadExcel(List<ScreenValidationObject> validations, List<ExcelRow> excelRows) {
        this.lowerTable.hideLoadingAnimation();
        InnerPopupFactory.showErrorDialog(validations, "Import Inventory", "Unable to import", (source, xargs) -> {
            try {
                File pegFile = new InventoryCountImportUtil(this, isChargeBased()).createExcelWithErrors(excelRows);
                Desktop.getDesktop().open(pegFile);
            } catch (IOException e) {
                log.error("Unable to generate Excel File", e);
            }

        }, this);
    }

    /**
     * Percent shown as a truncated int: current 37 and max 200 give 0.185 * 100 = 18.5, shown as
     * "Importing 18%". With max 0, a current of 0 gives NaN, which casts to 0, and a positive
     * current gives Infinity, which casts to 2147483647.
     */
    @Override
    public void showLoadingAnimation(int current, int max) {
        this.upperTable.updateLoadingAnimation("Importing " + (int) (((double) current / (double) max) * 100) + "%");
    }

    /**
     * Delegates to the StorePositionContentComplete overload of addToLowerTable, which returns
     * false for a duplicate article and position.
     */
    @Override
    public boolean addToLower(StorePositionContentComplete content, QuantityComplete quantityComplete) {
        return addToLowerTable(content, quantityComplete);
    }

    /**
     * Scans the lower rows for an entry already counted for chargeNumber at scc's store position.
     * Charge batch rows compare their charge number, and check-in rows compare their article
     * number, with chargeNumber. Each match adds an "Already counted" entry to notOkList. Returns
     * true only when no match was found and scc was added.
     */
    @Override
    public boolean checkForDuplicationsInLower(int chargeNumber, InventoryCheckinComplete scc) {
        String already_counted = "Already counted";
        boolean alreadyCounted = false;
        boolean doRemove = true;
        // A fail-safe iterator is used over the root's children; every child is cast to DTONode.
        Iterator it = this.lowerTable.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Object element = it.next();
            Object value = ((DTONode) element).getValue();
            if (value instanceof ArticleChargeBatchComplete) {
                boolean sameNumber = ((ArticleChargeBatchComplete) value).getCharge().getNumber()
                        .equals(chargeNumber);
                boolean samePosition = ((ArticleChargeBatchComplete) value).getPosition().getId()
                        .equals(scc.getStorePosition().getId());
                if (sameNumber && samePosition) {
                    this.addToNotOkList(chargeNumber, already_counted);
                    alreadyCounted = true;
                    doRemove = false;
                    continue;
                }
            }
            if (value instanceof InventoryCheckinComplete) {
                boolean sameNumber = ((InventoryCheckinComplete) value).getArticle().getNumber()
                        .equals(chargeNumber);
                boolean samePosition = ((InventoryCheckinComplete) value).getStorePosition().getId()
                        .equals(scc.getStorePosition().getId());
                if (sameNumber && samePosition) {
                    this.addToNotOkList(chargeNumber, already_counted);
                    alreadyCounted = true;
                    doRemove = false;
                }
            }
        }
        // A new node is marked as manually added and also registered with the search algorithm.
        // getAlgorithm returns null before state 5, so this path needs a finished load.
        if (!alreadyCounted) {
            Node<?> node = INodeCreator.getDefaultImpl().getNode4DTO(scc, true, false);
            node.setManuallyAdded(true);
            this.lowerTable.getModel().getNode().addChild(node, 0l);
            getAlgorithm().addNodeToAll(node);
        }
        return doRemove;
    }

    private void addToNotOkList(Integer article, String message) {
        this.notOkList.add(new Tuple<>(article, message));
    }

    @Override
    public void openErrorDialog(String message) {
        InnerPopupFactory.showErrorDialog(message, this);
    }

    @Override
    public String getDuplicationText() {
        return "Already added to counted list";
    }

    /**
     * Stacks the title, the title bar, the upper table, the add-all button and the lower table.
     * The two tables split the remaining height evenly, and the button and its gaps come out of
     * the lower table's half.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutTitle(parent);
            y = layoutTitleBar(y, parent.getWidth());
            upperTable.setLocation(0, y + 10);
            // Example: parent height 800 and y 100 give (800 - 100 - 30) / 2 = 335 for the upper
            // table at y 110. A button 25 high sits at 455, and the lower table starts at 490 with
            // height 335 - 25 - 10 = 300, ending at 790.
            upperTable.setSize(parent.getWidth(), (parent.getHeight() - y - 30) / 2);
            addAll.setLocation(parent.getWidth() - addAll.getPreferredSize().width,
                    upperTable.getY() + upperTable.getSize().height + 10);
            addAll.setSize(addAll.getPreferredSize());
            lowerTable.setLocation(0, addAll.getY() + addAll.getHeight() + 10);
            lowerTable.setSize(parent.getWidth(),
                    (parent.getHeight() - y - 30) / 2 - addAll.getHeight() - 10);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

    @Override
    public void escapeKeyPressed() {
    }

    @Override
    public void saveKeyPressed() {
    }

    @Override
    public void screenSet() {
    }

    /**
     * Entry point of the load: it sets STATE_LOADING_STORE and routes through remoteObjectLoaded,
     * which continues with startDownloadInner.
     */
    @Override
    public void startDataDownload() {
        this.currentState = STATE_LOADING_STORE;
        remoteObjectLoaded(null);
    }

    /**
     * The node is passed on unchanged; the state 5 branch does not read it.
     */
    public void startDownloadInner(Node n) {
        this.currentState = 5;
        remoteObjectLoaded(n);
    }

    /**
     * upperTable is null before init and after kill. Whenever it is set, addAll and lowerTable
     * also exist, because init creates all three before its own setEnabled(false).
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (upperTable != null) {
            upperTable.setEnabled(isEnabled);
            addAll.setEnabled(isEnabled);
            lowerTable.setEnabled(isEnabled);
        }
    }

    public StoreLight getStore() {
        return this.storeDTO;
    }

    public SearchAlgorithm getAlgorithm() {
        return searcher;
    }

    /**
     * Builds the category cascade. Events that arrive while the chain is blind are ignored, and
     * the chain is blinded during its own combo changes so that refilling a combo does not
     * re-enter this method. Only SELECTED events change anything.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (this.upperTable.getFilterChain().isBlind()) {
            return;
        }
        this.upperTable.getFilterChain().setBlind(true);
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // A selected category refills the group list from its "subCategories" child and
            // selects "All". Choosing "All" empties the group list down to "All". In both cases
            // the subgroup list is reset to "All".
            if (e.getSource() == this.mainCatCombo) {
                if (this.mainCatCombo.getSelectedItem() instanceof Node) {
                    this.mainGroupCombo.refreshPossibleValues(
                            ((Node) this.mainCatCombo.getSelectedItem()).getChildNamed(new String[] { "subCategories" }));
                    this.mainGroupCombo.addItem(Words.All);
                    this.mainGroupCombo.setSelectedItem(Words.All);
                } else {
                    this.mainGroupCombo.removeAllItems();
                    this.mainGroupCombo.addItem(Words.All);
                }
                this.subGroupCombo.removeAllItems();
                this.subGroupCombo.addItem(Words.All);
            } else if (e.getSource() == this.mainGroupCombo) {
                // A selected group refills the subgroup list the same way; a group change does not
                // touch the category combo.
                if (this.mainGroupCombo.getSelectedItem() instanceof Node) {
                    this.subGroupCombo.refreshPossibleValues(((Node) this.mainGroupCombo.getSelectedItem())
                            .getChildNamed(new String[] { "subCategories" }));
                    this.subGroupCombo.addItem(Words.All);
                    this.subGroupCombo.setSelectedItem(Words.All);
                } else {
                    this.subGroupCombo.removeAllItems();
                    this.subGroupCombo.addItem(Words.All);
                }
            }
        }
        this.upperTable.getFilterChain().setBlind(false);
    }

    /**
     * After a saveDocument popup (state 7) the lower table gets a fresh empty root, which is also
     * handed to the footer; the animations are hidden and a new search runs. After
     * saveAndBackDocument (state 11) the document is cancelled. Other states do nothing.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        if (this.currentState == 7) {
            this.lowerTable.getModel().setNode(new ViewNode(""));
            ((AddBatchPanelNEW) this.lowerTable.getFootablePanel())
                    .setBatchesNode(this.lowerTable.getModel().getNode());
            this.lowerTable.hideLoadingAnimation();
            this.upperTable.hideLoadingAnimation();
            this.upperTable.invokeDefaultSearch();
            setEnabled(true);
        } else if (this.currentState == 11) {
            this.lowerTable.hideLoadingAnimation();
            cancelDocument();
        }
    }

    /**
     * Order matters: init needs the row set first, and storeDTO is assigned only after init, so
     * nothing in init may read the store.
     */
    @Override
    public void setRowAttributes(RowTransferObject<StoreLight> o) {
        setRow(o.getFakeRow());
        init();
        storeDTO = o.getDto();
    }

    /**
     * The add-all button is the only registered source. Unblocked rows are collected first, so the
     * upper table's row list is not being walked while rows are moved to the lower table.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        List<Table2RowPanel> panels = new ArrayList<>();
        for (Table2RowPanel row : this.upperTable.getRows()) {
            if (!((TableRowImplNEW) row).isBlocked()) {
                panels.add(row);
            }
        }
        for (Table2RowPanel row : panels) {
            ((TableRowImplNEW) row).removeAndAddToLowerTable();
        }
    }

    /**
     * Adds the row's node to the lower table unless a lower row already holds an equal node. The
     * counted quantity is stored in a "count" child, which is created as an EmbeddedDTONode when
     * absent; its quantity and unit children are then set. The blocked flags are always
     * recomputed.
     */
    @SuppressWarnings("unchecked")
    public void addToLowerTable(Table2RowModel model, QuantityComplete quantityComplete) {
        boolean isNew = true;
        for (Table2RowPanel row : this.lowerTable.getRows()) {
            if (row.getModel().getNode().equals(model.getNode())) {
                isNew = false;
            }
        }
        if (isNew) {

            Node<QuantityComplete> countedNode = (Node<QuantityComplete>) model.getNode().getChildNamed("count");
            if (countedNode == null) {
                countedNode = (Node) new EmbeddedDTONode();
                countedNode.setName("count");
                model.getNode().addChild(countedNode, 0l);
            }
            countedNode.setValue(quantityComplete, 0l);
            countedNode.getChildNamed(QuantityComplete_.quantity).setValue(quantityComplete.getQuantity(), 0l);
            countedNode.getChildNamed(QuantityComplete_.unit).setValue(quantityComplete.getUnit(), 0l);
            this.lowerTable.getModel().getNode().addChild(model.getNode(), 0l);
        }
        revalidateTables();
    }

    /**
     * Rejects content whose article number and store position id match an existing content or
     * check-in row, returning false. Otherwise it adds a new node with the counted quantity as a
     * child named "count" and returns true.
     */
    @SuppressWarnings("unchecked")
    public boolean addToLowerTable(StorePositionContentComplete content, QuantityComplete quantityComplete) {
        Iterator it = this.lowerTable.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Object element = it.next();
            Object value = ((DTONode) element).getValue();
            if (value instanceof StorePositionContentComplete) {
                boolean sameNumber = ((StorePositionContentComplete) value).getArticle().getNumber()
                        .equals(content.getArticle().getNumber());
                boolean samePosition = ((StorePositionContentComplete) value).getStorePosition().getId()
                        .equals(content.getStorePosition().getId());
                if (sameNumber && samePosition) {
                    return false;
                }
            }
            if (value instanceof InventoryCheckinComplete) {
                boolean sameNumber = ((InventoryCheckinComplete) value).getArticle().getNumber()
                        .equals(content.getArticle().getNumber());
                boolean samePosition = ((InventoryCheckinComplete) value).getStorePosition().getId()
                        .equals(content.getStorePosition().getId());
                if (sameNumber && samePosition) {
                    return false;
                }
            }
        }

        Node<StorePositionContentComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(content, false, false);
        Node<QuantityComplete> countedQuantity = INodeCreator.getDefaultImpl().getNode4DTO(quantityComplete, false,
                false);

        countedQuantity.setName("count");
        node.addChild(countedQuantity, 0l);
        this.lowerTable.getModel().getNode().addChild(node, 0l);
        revalidateTables();
        return true;
    }

    /**
     * Same duplicate rule keyed on charge number and position id. A matching charge batch row, or
     * a check-in row with the same charge at the same position, makes it return false without
     * adding anything.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean addToLower(ArticleChargeBatchComplete content, QuantityComplete quantityComplete) {
        Iterator it = this.lowerTable.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Object element = it.next();
            Object value = ((DTONode) element).getValue();
            if (value instanceof ArticleChargeBatchComplete) {
                boolean sameNumber = ((ArticleChargeBatchComplete) value).getCharge().getNumber()
                        .equals(content.getCharge().getNumber());
                boolean samePosition = ((ArticleChargeBatchComplete) value).getPosition().getId()
                        .equals(content.getPosition().getId());
                if (sameNumber && samePosition) {
                    return false;
                }
            }
            if (value instanceof InventoryCheckinComplete) {
                boolean sameNumber = ((InventoryCheckinComplete) value).getCharge().getNumber()
                        .equals(content.getCharge().getNumber());
                boolean samePosition = ((InventoryCheckinComplete) value).getStorePosition().getId()
                        .equals(content.getPosition().getId());
                if (sameNumber && samePosition) {
                    return false;
                }
            }
        }
        Node<ArticleChargeBatchComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(content, false, false);
        Node<QuantityComplete> countedQuantity = INodeCreator.getDefaultImpl().getNode4DTO(quantityComplete, false,
                false);

        countedQuantity.setName("count");
        node.addChild(countedQuantity, 0l);
        this.lowerTable.getModel().getNode().addChild(node, 0l);
        revalidateTables();
        return true;
    }

    /**
     * Recomputing after the removal unblocks the matching upper row, so that its charge can be
     * counted again.
     */
    public void removeFromLowerTable(TableRowImplNEW tableRowImplNEW) {
        this.lowerTable.removeRow(tableRowImplNEW, true);
        revalidateTables();
    }

    /**
     * Collects (charge id, position id) pairs from the lower table's charge batch rows, then
     * blocks each upper charge batch row whose pair is present and unblocks the rest. Example: if
     * the lower table holds charge 42 at position 7, the upper row for charge 42 at position 7 is
     * blocked while charge 42 at position 8 stays free. Rows of other types keep their flag.
     */
    @SuppressWarnings("unchecked")
    public void revalidateTables() {
        Set<Tuple<Long, Long>> used = new HashSet<>();
        List<Table2RowPanel> usedRows = new ArrayList<>(lowerTable.getModel().getTable().getRows());
        for (Table2RowPanel tableRowPanel : usedRows) {
            ADTO adto = (ADTO) tableRowPanel.getModel().getNode().getValue();
            if (adto instanceof ArticleChargeBatchComplete) {
                used.add(new Tuple<>(((ArticleChargeBatchComplete) adto).getCharge().getId(),
                        ((ArticleChargeBatchComplete) adto).getPosition().getId()));
            }
        }
        // Both row lists are copied before they are walked.
        List<Table2RowPanel> rows = new ArrayList<>(upperTable.getModel().getTable().getRows());
        for (Table2RowPanel tableRowPanel : rows) {
            ADTO adto = (ADTO) tableRowPanel.getModel().getNode().getValue();
            if (adto instanceof ArticleChargeBatchComplete) {
                if (used.contains(new Tuple<>(((ArticleChargeBatchComplete) adto).getCharge().getId(),
                        ((ArticleChargeBatchComplete) adto).getPosition().getId()))) {
                    ((TableRowImplNEW) tableRowPanel).setBlocked(true);
                } else {
                    ((TableRowImplNEW) tableRowPanel).setBlocked(false);
                }
            }
        }
    }

    /**
     * Uses the same StoreAccess entry as getScreenTitle.
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.TOOL_STORE_INVENTORY_CB);
    }

}
