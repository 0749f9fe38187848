/*
 * Lets a user move article charge batches from one store to other store positions by building a
 * list of movements in two tables. The upper table shows batches found by an article-charge-batch
 * search that its filter chain drives. Batches are placed in the lower table, either through
 * addToLowerTable or by importing a spreadsheet, and there they get a target position, quantity,
 * remark and customs documents. revalidateTables blocks upper rows whose charge and position
 * already appear below. setRowAttributes must run first, because it sets the store and calls init,
 * which builds both tables. A save turns the valid lower rows into ManualStockMovementComplete
 * objects on a background loader, and currentState then tells remoteObjectLoaded how to continue.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.movementnew;

import ch.selsalia.pegasus.client.gui.modules.stock.StockModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.DefaultFootablePanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.ArticleMiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ImportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleChargeBatchSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StorePositionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the filter values (fc1, selectedStorePosition, fc3, fc4, customer) between searches, so
 * each filter change only replaces its own value and the next search configuration is rebuilt from
 * all of them together.
 */
public class MovementCBSubModuleNEW extends SubModuleScreenInsert<StoreLight> implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    protected PageableTable2 lowerTable;

    protected PageableTable2 upperTable;

    /**
     * Built in a field initializer, so the current user must already be known to
     * UserServiceManager when the screen is constructed; moveWhileInventory below reads it, which
     * only works because this field is declared and initialized first.
     */
    private final RDProvider provider = new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), StoreAccess.MODULE_STORE);

    /**
     * Set by startDataDownload; remoteObjectLoaded answers it by calling startDownloadInner, which
     * switches the state to 5.
     */
    private static final int STATE_LOADING_STORE = 12;

    /**
     * These ids register the filter fields in fillFilterChain and are matched again in
     * getSearchConfig, so both places must use the same constant.
     */
    protected static final String FILTER_ARTICLE_ID = "Article";

    protected static final String FILTER_POSITION_ID = "Position";

    protected static final String FILTER_DELETED = "Deleted";

    protected static final String FILTER_INUSE = "Inuse";

    protected static final String FILTER_CUSTOMER = "Customer";

    /**
     * Set by the background save when it meets a row that fails isValidRow; remoteObjectLoaded
     * then clears the upper table and searches again.
     */
    protected static final int STATE_INVALID = 0;

    /**
     * Read by getSearchConfig to decide whether counted articles are hidden, and passed to every
     * move call during a save.
     */
    protected boolean moveWhileInventory = this.provider.isWritable(StoreAccess.CAN_MOVE_CHARGE_WHEN_INVENTORY_IS_ACTIVE);

    /**
     * First search criteria
     */
    protected ArticleMiniComboBox miniCombo;

    /**
     * The first filter criteria
     */
    protected String fc1;

    /**
     * The second filter criteria
     */
    protected String fc2;

    /**
     * The selected (from ComboBox) StorePosition.
     */
    protected StorePositionLight selectedStorePosition;

    /**
     * Controls whether to return deleted or not deleted entries on search
     */
    protected DeletedStateE fc3;

    /**
     * Controls whether to return used or unused entries on search
     */
    protected InUseStateE fc4;

    /**
     * Set by the customer filter; any value that is not a CustomerReference, including null,
     * clears it so the search has no customer restriction.
     */
    protected CustomerReference customer;

    /**
     * The store we are actually working with
     */
    protected StoreLight storeDTO;

    private StockModuleDataHandler dataHandler;

    private ComboBox deleted;

    private ComboBox inUse;

    private TitledItem<TextButton> importButton;

    /**
     * Picks the branch taken in remoteObjectLoaded: 12 while loading the store, 5 for the first
     * search, 7 after saveDocument, 11 after saveAndBackDocument, and STATE_INVALID after a
     * rejected save.
     */
    private int currentState;

    /**
     * Stays null until remoteObjectLoaded handles state 5. Both tables return this field from
     * getSearchAlgorithm, so no search can run before the initial download.
     */
    private SearchAlgorithm<?> searcher;

    /**
     * Only makes the panel transparent; the tables and filters are built later by init, through
     * setRowAttributes.
     */
    public MovementCBSubModuleNEW() {
        this.setOpaque(false);
    }

    /**
     * Returns whether moving "in Inventory" is possible(true) or not (false)
     */
    public boolean isMoveWhileInventory() {
        return this.moveWhileInventory;
    }

    /**
     * Returns true here, so in this class the charge-based branches in init, getColumns and the
     * save are the ones taken.
     */
    public boolean isChargeBased() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return StoreAccess.TOOL_STORE_MOVEMENT_CB.getDisplayName();
    }

    public String getPanelTitle() {
        return Words.ArticleCharges;
    }

    @Override
    public void stopAnimationsImmediately() {
        // do nothing
    }

    /**
     * Returns early on a second call. Every field except importButton is dereferenced without a
     * null check, so init must have run, and the upper filter chain must have created miniCombo,
     * deleted and inUse, before kill is called.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.lowerTable.kill();
        this.lowerTable = null;
        this.upperTable.kill();
        this.upperTable = null;
        if (this.importButton != null) {
            this.importButton.kill();
        }
        this.importButton = null;
        this.miniCombo.kill();
        this.miniCombo = null;
        this.deleted.kill();
        this.deleted = null;
        this.inUse.kill();
        this.inUse = null;
    }

    /**
     * Passes the state on to both tables and to the import button, which exists only in
     * charge-based mode; init must have built both tables before this is called.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.lowerTable.setEnabled(isEnabled);
        this.upperTable.setEnabled(isEnabled);
        if (this.importButton != null) {
            this.importButton.setEnabled(isEnabled);
        }
    }

    /**
     * Stores the changed filter value named by id and then builds a fresh configuration from all
     * stored filters. For example, id FILTER_DELETED with ONLY_DELETED sets fc3, and the result
     * has isDeleted true while still carrying the article text and position from earlier calls.
     */
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchConfig(String id, Object value) {
        ArticleChargeBatchSearchConfiguration c = new ArticleChargeBatchSearchConfiguration();
        // Unhiding counted articles only happens when the user may move during inventory;
        // otherwise the configuration keeps its own default.
        if (this.moveWhileInventory) {
            c.setHideCountedArticles(false);
        }

        if (MovementCBSubModuleNEW.FILTER_ARTICLE_ID.equals(id)) {
            this.fc1 = (String) value;
        } else if (MovementCBSubModuleNEW.FILTER_POSITION_ID.equals(id)) {
            this.selectedStorePosition = (StorePositionLight) value;
        } else if (MovementCBSubModuleNEW.FILTER_DELETED.equals(id)) {
            // A value of the wrong type leaves the earlier deleted or in-use selection in place
            // instead of clearing it.
            if (value instanceof DeletedStateE) {
                this.fc3 = (DeletedStateE) value;
            }
        } else if (MovementCBSubModuleNEW.FILTER_INUSE.equals(id)) {
            if (value instanceof InUseStateE) {
                this.fc4 = (InUseStateE) value;
            }
        } else if (MovementCBSubModuleNEW.FILTER_CUSTOMER.equals(id)) {
            if (value instanceof CustomerReference) {
                this.customer = (CustomerReference) value;
            } else {
                this.customer = null;
            }
        }

        // Blank or whitespace-only article text becomes null, so it adds no name or number
        // criterion.
        if (this.fc1 != null && this.fc1.trim().isEmpty()) {
            this.fc1 = null;
        }
        if (this.fc2 != null && this.fc2.trim().isEmpty()) {
            this.fc2 = null;
        }
        String articleText = this.fc1;
        Integer articleNumber = null;
        // Integer.valueOf throws NumberFormatException for null as well as for non-numeric text,
        // so "1234" gives 1234, while "screw" or null give no article number.
        try {
            articleNumber = Integer.valueOf(articleText);
        } catch (NumberFormatException e) {
            articleNumber = null;
        }
        // The mini combo decides which fields get the text. ALL fills the name, number and
        // customer article number together, so "1234" matches by any of them, while ARTICLE_NUMBER
        // with "screw" sets nothing because the parsed number is null.
        switch (this.miniCombo.getSelectedType()) {
            case ALL:
                c.setArticleName(articleText);
                c.setArticleNumber(articleNumber);
                c.setCustomerArticleNumber(articleText);
                break;
            case ARTICLE_NAME:
                c.setArticleName(articleText);
                break;
            case ARTICLE_NUMBER:
                c.setArticleNumber(articleNumber);
                break;
            case CUSTOMER_NUMBER:
                c.setCustomerArticleNumber(articleText);
                break;
            default:
                break;
        }
        c.setStorePosition(this.selectedStorePosition);
        c.setCurrentStore(this.storeDTO);
        c.setCustomer(this.customer);

        UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();

        // Starts as false and becomes null once the current user has a store-module field right
        // named MOVE_ANY_ARTICLE; null then removes the only-articles-with-transactions
        // restriction below, and false keeps it at true.
        Boolean canMoveAny = false;
        for (ModuleAccessRightComplete module : currentUser.getModules()) {
            if (module.getModule().getInvokingName().equals(StoreAccess.MODULE_STORE.getIdentifier())) {
                for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                    if (fieldAccessRight.getField().getName().equals(StoreAccess.MOVE_ANY_ARTICLE.getName())) {
                        canMoveAny = null;
                    }
                }
            }
        }
        if (canMoveAny == null) {
            c.setOnlyArticleWithTransactionsAllowed(null);
        } else {
            c.setOnlyArticleWithTransactionsAllowed(true);
        }
        // Before any deleted or in-use choice is made, fc3 and fc4 are null and the configuration
        // keeps its defaults for these two criteria.
        if (this.fc3 != null) {
            switch (this.fc3) {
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

        if (this.fc4 != null) {
            switch (this.fc4) {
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
        // Results are ordered by store position, and 30 are requested per search.
        c.setSortColumn(ArticleChargeBatchSearchConfiguration.ARTICLE_CHARGE_BATCH_COLUMN.STORE_POSITION);
        c.setNumResults(30);
        return c;
    }

    /**
     * Builds the lower table first, so getColumns can read its cell padding, then the upper table
     * with its filter chain, the Layout and the loading animation. It ends disabled until
     * remoteObjectLoaded reaches state 5.
     */
    private void init(final FakeSmartScreenTableRow<StoreLight> rmodel) {
        // init table
        this.lowerTable = new PageableTable2("", false) {

            private static final long serialVersionUID = 1L;

            private Button box;

            @Override
            public SearchAlgorithm getSearchAlgorithm() {
                return MovementCBSubModuleNEW.this.searcher;
            }

            @Override
            public void fillFilterChain() {
                // do nothing
            }

            @Override
            public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
                return MovementCBSubModuleNEW.this.getSearchConfig(id, value);
            }

            @Override
            public void buttonPressed(Button source, int x, int y) {

            }

            @Override
            public String isPageSwitchReady() {
                return super.isPageSwitchReady();
            }
        };
        this.lowerTable.setTitleText(this.getPanelTitle());

        // Rows of both tables are TableRowImplNEW2 instances built with this screen; false marks
        // rows of the lower table and true rows of the upper table.
        this.lowerTable.setModel(new Table2Model(this.getColumns(), (model1) -> new TableRowImplNEW2(model1, MovementCBSubModuleNEW.this, false)));
        this.lowerTable.getModel().setNode(new ViewNode(""));
        // Marks column 1 as the sorted column and then turns user sorting off, so the search order
        // by store position is what shows.
        this.lowerTable.initSortedColumn(1, true);
        this.lowerTable.setSortable(false);
        if (this.isChargeBased()) {
            this.lowerTable.setFooterPanel(new DefaultFootablePanel());

            // The caption names the spreadsheet columns that processFile reads: A article number,
            // C charge number, F store code and G position code.
            this.importButton = new TitledItem<TextButton>(new TextButton(Words.Import), Words.ColumnAArticleNumberCChargeNumberFStoreCodeGPositionCode, TitledItem.TitledItemOrientation.EAST);
            this.lowerTable.getFootablePanel().setLayout(new FlowLayout(FlowLayout.LEADING));
            this.lowerTable.getFootablePanel().add(this.importButton);
            // Clicks arrive in this screen's buttonPressed, which opens the import popup.
            this.importButton.getElement().addButtonListener(this);

        }
        this.add(this.lowerTable);

        // top table

        // init table
        this.upperTable = new PageableTable2("", true) {

            private static final long serialVersionUID = 1L;

            @Override
            public SearchAlgorithm getSearchAlgorithm() {
                return MovementCBSubModuleNEW.this.searcher;
            }

            // Newly found batches that are already in the lower table get blocked right away.
            @Override
            public void newResultsFound() {
                MovementCBSubModuleNEW.this.revalidateTables();
            }

            // Creates miniCombo, the deleted and in-use combos that getSearchConfig and kill rely
            // on. Values are offered in the order ALL, NOT_DELETED, ONLY_DELETED and ALL,
            // NOT_USED, ONLY_USED.
            @Override
            public void fillFilterChain() {
                this.filterChain.setDefault_searchFieldWidth(200);
                MovementCBSubModuleNEW.this.miniCombo = new ArticleMiniComboBox(true, false);
                this.filterChain.addConfigurableSearchField(MovementCBSubModuleNEW.FILTER_ARTICLE_ID, Words.Article, "", MovementCBSubModuleNEW.this.miniCombo);
                if (MovementCBSubModuleNEW.this.isChargeBased()) {
                    SearchTextField2<StorePositionLight> ret = this.filterChain.addStorePositionSearch(MovementCBSubModuleNEW.FILTER_POSITION_ID, Words.Position, true);
                    // Hands the current store to the position search, so storeDTO has to be set
                    // before this runs; setRowAttributes assigns it before calling init.
                    ret.setAdditionalSearchField(MovementCBSubModuleNEW.this.storeDTO);
                } else {
                    this.filterChain.addSeachField(MovementCBSubModuleNEW.FILTER_POSITION_ID, Words.Position);
                }
                this.filterChain.addCustomerSearchField(MovementCBSubModuleNEW.FILTER_CUSTOMER);
                MovementCBSubModuleNEW.this.deleted = new ComboBox();
                MovementCBSubModuleNEW.this.deleted.addItem(DeletedStateE.ALL);
                MovementCBSubModuleNEW.this.deleted.addItem(DeletedStateE.NOT_DELETED);
                MovementCBSubModuleNEW.this.deleted.addItem(DeletedStateE.ONLY_DELETED);
                MovementCBSubModuleNEW.this.inUse = new ComboBox();
                MovementCBSubModuleNEW.this.inUse.addItem(InUseStateE.ALL);
                MovementCBSubModuleNEW.this.inUse.addItem(InUseStateE.NOT_USED);
                MovementCBSubModuleNEW.this.inUse.addItem(InUseStateE.ONLY_USED);
                this.filterChain.addSelectionCombo(MovementCBSubModuleNEW.FILTER_DELETED, Words.Deleted, MovementCBSubModuleNEW.this.deleted);
                this.filterChain.addSelectionCombo(MovementCBSubModuleNEW.FILTER_INUSE, Words.InUse, MovementCBSubModuleNEW.this.inUse);
            }

            @Override
            public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
                return MovementCBSubModuleNEW.this.getSearchConfig(id, value);
            }

            @Override
            public String isPageSwitchReady() {
                List<Table2RowPanel> rows = MovementCBSubModuleNEW.this.lowerTable.getRows();

                for (Table2RowPanel p : rows) {
                    TableRowImplNEW2 trinew = (TableRowImplNEW2) p;
                }
                return super.isPageSwitchReady();
            }

        };
        this.upperTable.setTitleText(this.getPanelTitle());
        // Installed only after the lower table is added; Layout positions both tables relative to
        // the title bar.
        this.setLayout(new Layout());
        this.upperTable.setModel(new Table2Model(this.getColumns(), (model) -> new TableRowImplNEW2(model, MovementCBSubModuleNEW.this, true)));
        this.upperTable.initSortedColumn(1, true);
        this.upperTable.setSortable(false);
        // Stays visible until remoteObjectLoaded handles state 5, or until errorOccurred.
        this.upperTable.showLoadingAnimation(Words.LoadArtiles);
        this.add(this.upperTable);
        this.setEnabled(false);
    }

    /**
     * Assumes importButton exists, which holds in charge-based mode. It disables the screen and
     * shows the import animation; processFile re-enables both when it finishes.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        if (source == this.importButton.getElement()) {
            this.setEnabled(false);
            this.lowerTable.showLoadingAnimation(Words.Import);
            this.showFileChooser();
        }
    }

    /**
     * The anonymous ImportPopupInsert overrides processFile, which gets the file to import and
     * adds one lower-table row per matching batch of the current store.
     */
    private void showFileChooser() {
        new ImportPopupInsert(this.lowerTable, this) {

            private static final long serialVersionUID = 1L;

            @Override
            public void processFile(File file) {

                List<ScreenValidationObject> warnings = new ArrayList<>();

                // Caches store code, then position name, then position, so later rows naming the
                // same store and position skip the two remote searches; only positions that were
                // found are cached, so a failed lookup is repeated for each row that names it.
                Map<String, Map<String, StorePositionLight>> positionIndex = new HashMap<String, Map<String, StorePositionLight>>();
                // Zero-based spreadsheet column indices: 0 is column A, 2 is C, 5 is F and 6 is G.
                int artNoColumnIndex = 0;
                int chargeColumnIndex = 2;
                int storeColumnIndex = 5;
                int storePositionColumnIndex = 6;

                try {
                    List<ExcelRow> rows = ExcelToolkit.readRows(file);
                    for (ExcelRow r : rows) {
                        Integer chargeNo = null;
                        Integer articleNo = null;
                        String articleName = null;
                        articleNo = ExcelToolkit.readAsInteger(r, artNoColumnIndex);
                        chargeNo = ExcelToolkit.readAsInteger(r, chargeColumnIndex);
                        String targetStore = ExcelToolkit.readAsString(r, storeColumnIndex);
                        String targetStorePosition = ExcelToolkit.readAsString(r, storePositionColumnIndex);
                        StorePositionLight targetStorePositionDTO = null;
                        StoreLight targetStoreDTO = null;
                        // A target position is resolved only when a store code is given; rows
                        // without one still add their batches, with a null receiving position.
                        if (targetStore != null && !targetStore.isEmpty()) {
                            if (positionIndex.containsKey(targetStore) && positionIndex.get(targetStore).containsKey(targetStorePosition)) {
                                targetStorePositionDTO = positionIndex.get(targetStore).get(targetStorePosition);
                            }
                            // lookup in DB
                            if (targetStorePositionDTO == null) {
                                try {
                                    StoreSearchConfiguration sc = new StoreSearchConfiguration();
                                    sc.setCode(targetStore);
                                    SearchResultIterator<StoreLight> storeSI = new SearchResultIterator(sc);
                                    targetStoreDTO = storeSI.hasNext() ? storeSI.next() : null;
                                    if (targetStoreDTO != null) {
                                        StorePositionSearchConfiguration c = new StorePositionSearchConfiguration();
                                        c.setPositionName(targetStorePosition);
                                        c.setStore(new StoreReference(targetStoreDTO.getId()));
                                        SearchResultIterator<StorePositionLight> spSI = new SearchResultIterator(c);
                                        targetStorePositionDTO = spSI.hasNext() ? spSI.next() : null;
                                        if (targetStorePositionDTO != null) {
                                            Map<String, StorePositionLight> stores = positionIndex.get(targetStore);
                                            if (stores == null) {
                                                stores = new HashMap<String, StorePositionLight>();
                                                positionIndex.put(targetStore, stores);
                                            }
                                            stores.put(targetStorePosition, targetStorePositionDTO);
                                        }
                                    }
                                } catch (ServiceException e) {
                                    InnerPopupFactory.showErrorDialog("Unable to import Data: " + e.getMessage(), MovementCBSubModuleNEW.this);
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Every charge with this number is loaded in full, and only batches whose
                        // position belongs to the screen's store become rows; rows without a
                        // charge number add nothing.
                        if (chargeNo != null) {
                            // do lookup for charges with this number and add them to the lower table
                            ArticleChargeSearchConfiguration c = new ArticleChargeSearchConfiguration();
                            c.setNumber(chargeNo);
                            try {
                                SearchResultIterator<ArticleChargeLight> charges = new SearchResultIterator<ArticleChargeLight>(c);
                                for (ArticleChargeLight charge : charges) {
                                    ArticleChargeComplete chargeComplete = ServiceManagerRegistry.getService(StoreServiceManager.class).getCharge(new ArticleChargeReference(charge.getId())).getValue();
                                    // add the row
                                    for (ArticleChargeBatchComplete b : chargeComplete.getBatches()) {
                                        if (b.getPosition().getStore().equals(MovementCBSubModuleNEW.this.storeDTO)) {
                                            // Creates the batch node and makes sure it has the
                                            // four permanent children that the row and the save
                                            // read by name: recStore, recRemark, orderQuant and
                                            // customsDocs.
                                            Node<ArticleChargeBatchComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(b, true, true);
                                            Node<StorePositionLight> pN = n.getChildNamed("recStore");
                                            if (pN == null) {
                                                pN = new DTOProxyNode<StorePositionLight>();
                                                pN.setPermanent(true);
                                                pN.setName("recStore");
                                                n.addChild(pN, 0L);
                                            }
                                            // The receiving position is set even when it is null,
                                            // replacing whatever the node held before.
                                            pN.setValue(targetStorePositionDTO, 0L);
                                            Node<ManualStockMovementRemarkComplete> remarkNode = n.getChildNamed("recRemark");
                                            if (remarkNode == null) {
                                                remarkNode = new DTOProxyNode<ManualStockMovementRemarkComplete>();
                                                remarkNode.setPermanent(true);
                                                remarkNode.setName("recRemark");
                                                n.addChild(remarkNode, 0L);
                                            }
                                            Node<StoreQuantityComplete> storeQuant = n.getChildNamed("orderQuant");
                                            if (storeQuant == null) {
                                                storeQuant = new EmbeddedDTONode<StoreQuantityComplete>();
                                                storeQuant.setPermanent(true);
                                                storeQuant.setName("orderQuant");
                                                n.addChild(storeQuant, 0L);
                                            }
                                            // The quantity to move defaults to the whole batch
                                            // quantity; a batch holding 40 is proposed as a
                                            // movement of 40.
                                            StoreQuantityComplete q = new StoreQuantityComplete(b.getQuantity());
                                            storeQuant.setValue(q, 0L);
                                            storeQuant.updateNode();
                                            Node<?> customDocs = n.getChildNamed("customsDocs");
                                            if (customDocs == null) {
                                                customDocs = new ListNode<List<CustomsDocumentComplete>, CustomsDocumentComplete>();
                                                customDocs.setPermanent(true);
                                                customDocs.setName("customsDocs");
                                                n.addChild(customDocs, 0L);
                                            }
                                            // Added straight to the model's root node instead of
                                            // through addToLowerTable, so revalidateTables does
                                            // not run for imported rows here.
                                            MovementCBSubModuleNEW.this.lowerTable.getModel().getNode().addChild(n, 0L);
                                        }
                                    }
                                }
                            } catch (ServiceException e) {
                                // A failure for one charge is reported and the remaining
                                // spreadsheet rows are still processed.
                                InnerPopupFactory.showErrorDialog("Unable to import Data: " + e.getMessage(), MovementCBSubModuleNEW.this);
                                warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.unableToAddArticle, articleNo, articleName)));
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (ExcelToolkitException e) {
                    // An unreadable file aborts the rest of the import; rows that were already
                    // added stay in the lower table.
                    InnerPopupFactory.showErrorDialog("Unable to import Data: " + e.getMessage(), MovementCBSubModuleNEW.this);
                    e.printStackTrace();
                }
                // Reached after a normal finish and after a caught spreadsheet or service error,
                // which ends the state set by buttonPressed.
                MovementCBSubModuleNEW.this.lowerTable.hideLoadingAnimation();
                MovementCBSubModuleNEW.this.setEnabled(true);
            }
        };
    }

    /**
     * Used for both tables. Fixed widths come from the preferred widths of the cell components
     * plus lowerTable cell padding, so the lower table must already exist. Name and ReceivingStore
     * share the spare width 0.7 to 0.3, and the Charge column appears only in charge-based mode.
     */
    protected List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        int tw = TableColumnInfo.numberColumnWidth;
        headers.add(new TableColumnInfo(0.0, 0.0, Words.NoNumber, null, null, null, "", tw, tw, tw));
        tw = TableColumnInfo.numberColumnWithExpandWidth;
        headers.add(new TableColumnInfo(0.0, 0.0, Words.CustomerArticleNumber, null, null, null, "", tw, tw, tw));
        headers.add(new TableColumnInfo(0.7, 0.0, Words.Name, null, null, null, "", 50, 50, 50));
        tw = TableColumnInfo.numberColumnWidth;
        headers.add(new TableColumnInfo(0.0, 0.0, Words.Position, null, null, null, "", tw, tw, tw));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.InUse, null, null, null, "", 45, 45, 45));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.Deleted, null, null, null, "", 45, 45, 45));

        if (this.isChargeBased()) {
            headers.add(new TableColumnInfo(0.0, 0.0, Words.Charge, null, null, null, "", tw, tw, tw));
        }
        // The date chooser width plus padding on both sides, used for both the latest-inventory
        // and the stock column.
        tw = DateChooser.getPreferredWidth(this, false) + 2 * this.lowerTable.getCellPadding();
        headers.add(new TableColumnInfo(0.0, 0.0, Words.LatestInventory, null, null, null, "", tw, tw, tw));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.Stock, null, null, null, "", tw, tw, tw));
        tw = ArrowConnectorIcon.getPreferredWidth() + this.lowerTable.getCellPadding() * 2;
        headers.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The quantity cell holds an input combo sized for 11 characters, two info buttons and a
        // remark button, with padding on both sides and between the three parts.
        tw = InputComboBox2.getPreferredWidth(this, 11) + 2 * this.lowerTable.getCellPadding() + 2 * InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + RemarkButton.getPreferredWidth() + 3 * this.lowerTable.getInnerCellPadding();
        headers.add(new TableColumnInfo(0.0, 0.0, Words.Quantity, null, null, null, "", tw, tw, tw));
        headers.add(new TableColumnInfo(0.3, 0.0, Words.ReceivingStore, null, null, null, "", 50, 50, 50));
        tw = this.lowerTable.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        headers.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null, null, null, "", tw, tw, tw));
        return headers;
    }

    /**
     * Drives the screen's flow after loads and saves. Loading goes 12, then startDownloadInner
     * sets 5, which installs the searcher, searches and enables. A save with 7 clears the upper
     * table and searches again, and 11 cancels the document. STATE_INVALID re-searches and enables
     * without hiding the animation.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (this.currentState == 11) {
            this.upperTable.hideLoadingAnimation();
            cancelDocument();
        } else if (this.currentState == STATE_LOADING_STORE) {
            this.startDownloadInner(node);
        } else if (this.currentState == 5) {
            this.upperTable.getModel().setNode(new ViewNode(""));
            // The only place searcher is assigned, so both tables can search only after this first
            // pass.
            this.searcher = this.getSearchAlgorithm();
            this.upperTable.invokeDefaultSearch();
            this.upperTable.hideLoadingAnimation();
            this.setEnabled(true);
        } else if (this.currentState == 7) {
            this.upperTable.getModel().setNode(new ViewNode(""));
            this.upperTable.invokeDefaultSearch();
            this.upperTable.hideLoadingAnimation();
            this.setEnabled(true);
        } else if (this.currentState == STATE_INVALID) {
            this.upperTable.getModel().setNode(new ViewNode(""));
            this.upperTable.invokeDefaultSearch();
            this.setEnabled(true);
        }
    }

    /**
     * Hides the animation and re-enables the screen before the default handling; currentState
     * keeps its value.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        this.upperTable.hideLoadingAnimation();
        this.setEnabled(true);
        super.errorOccurred(exception);
    }

    public SearchAlgorithm<?> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleChargeBatchSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    /**
     * The state is set before doSave, so the completion in remoteObjectLoaded hides the animation
     * and cancels the document.
     */
    @Override
    public void saveAndBackDocument() {
        this.upperTable.showLoadingAnimation(Words.SaveData);
        this.currentState = 11;
        this.doSave();
    }

    @Override
    public void saveDocument() {
        this.upperTable.showLoadingAnimation(Words.SaveData);
        // State 7 makes the completion refresh the upper table and re-enable the screen, keeping
        // this screen open.
        this.currentState = 7;
        this.doSave();
    }

    /**
     * Collects the non-null results of each lower row's validateRow; an empty list lets doSave go
     * on.
     */
    public List<ScreenValidationObject> validateMovements() {
        List<ScreenValidationObject> result = new ArrayList<>();
        for (Table2RowPanel row : this.lowerTable.getRows()) {
            TableRowImplNEW2 implRow = (TableRowImplNEW2) row;
            ScreenValidationObject validation = implRow.validateRow();
            if (validation != null) {
                result.add(validation);
            }
        }
        return result;
    }

    /**
     * Validation runs on the calling thread. On failure, an error dialog lists the problems, the
     * screen is re-enabled and no background work starts.
     */
    private void doSave() {
        this.setEnabled(false);
        /*
         * validate Movements
         */
        List<ScreenValidationObject> validateMovements = this.validateMovements();
        if (!validateMovements.isEmpty()) {
            InnerPopupFactory.showErrorDialog(validateMovements, "Unable to save Movements", MovementCBSubModuleNEW.this);
            this.setEnabled(true);
            this.upperTable.hideLoadingAnimation();
            return;
        }
        // The body runs through ThreadSafeLoader with this screen as the invoker, so its outcome
        // returns to remoteObjectLoaded or errorOccurred.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<ManualStockMovementComplete> transactions = new ArrayList<>();
                List<Table2RowPanel> rows2 = MovementCBSubModuleNEW.this.lowerTable.getModel().getTable().getRows();
                // A copy is walked because sent rows are removed from the table after the loop.
                List<Table2RowPanel> rows = new ArrayList<>();
                rows.addAll(rows2);
                ArrayList<Table2RowPanel> removeAfter = new ArrayList<Table2RowPanel>();
                int noOrigin = 0;
                for (Table2RowPanel tableRowPanel : rows) {
                    TableRowImplNEW2 row = (TableRowImplNEW2) tableRowPanel;

                    Node<?> n = row.getModel().getNode();
                    // One row failing isValidRow ends the whole save with STATE_INVALID: nothing
                    // is sent to the server and no row is removed.
                    if (row.isValidRow()) {
                        Node<StorePositionComplete> recStore = n.getChildNamed("recStore");
                        Node recRemark = n.getChildNamed("recRemark");
                        Node<StoreQuantityComplete> orderQuant = n.getChildNamed("orderQuant");
                        // A missing quantity becomes an empty StoreQuantityComplete, so the commit
                        // and the movement amount have a value.
                        if (orderQuant.getValue() == null) {
                            orderQuant.setValue(new StoreQuantityComplete(), 0L);
                        }
                        // The child nodes are committed before their values are read into the
                        // movement.
                        orderQuant.commit();
                        recRemark.commit();
                        recStore.commit();
                        ManualStockMovementComplete sTransaction = new ManualStockMovementComplete();
                        sTransaction.setAmount(orderQuant.getValue());
                        if (MovementCBSubModuleNEW.this.isChargeBased()) {
                            // The charge depends on the node's value: a light charge is used as it
                            // is, a batch gives its charge, and any other value is read as an
                            // ArticleChargeReference and loaded from the store service.
                            if (n.getValue() instanceof ArticleChargeLight) {
                                sTransaction.setCharge(n.getValue(ArticleChargeLight.class));
                            } else if (n.getValue() instanceof ArticleChargeBatchComplete) {
                                sTransaction.setCharge(((ArticleChargeBatchComplete) n.getValue()).getCharge());
                            } else {
                                ArticleChargeReference r = (ArticleChargeReference) n.getValue();
                                ArticleChargeComplete rc = ServiceManagerRegistry.getService(StoreServiceManager.class).getCharge(r).getValue();
                                sTransaction.setCharge(rc);
                            }
                        } else {
                            // item based mode: take the charge of the first batch
                            Node<ArticleChargeComplete> charge = n.getChildNamed("batches").getChildAt(0).getChildNamed("charge");
                            sTransaction.setCharge((ArticleChargeLight) charge.getValue());
                        }
                        sTransaction.setDestinationPosition((StorePositionLight) recStore.getValue());

                        // The origin comes from the position of the first batch when the node has
                        // batches; otherwise the fallback below supplies it.
                        if (MovementCBSubModuleNEW.this.isChargeBased()) {
                            Node batches = n.getChildNamed("batches");
                            if (batches != null) {
                                Node firstBatch = batches.getChildAt(0);
                                if (firstBatch != null) {
                                    Node position = firstBatch.getChildNamed("position");
                                    if (position != null) {
                                        sTransaction.setOriginPosition((StorePositionLight) position.getValue());
                                    }
                                }
                            }
                        } // else will be done a little later

                        // The customs document list is committed first, so the movement carries
                        // the current entries.
                        row.getModel().getNode().getChildNamed("customsDocs").commitThis();
                        List<CustomsDocumentComplete> docs = (List<CustomsDocumentComplete>) row.getModel().getNode().getChildNamed("customsDocs").getValue();
                        sTransaction.setCustomsDocs(docs);
                        // Fallback origin: the node's own position child, named "position" in
                        // charge-based mode and "storePosition" otherwise; if that child is also
                        // missing, the origin stays null.
                        if (sTransaction.getOriginPosition() == null) {
                            Node storePos = null;
                            if (MovementCBSubModuleNEW.this.isChargeBased()) {
                                storePos = n.getChildNamed("position");
                            } else {
                                storePos = n.getChildNamed("storePosition");
                            }
                            if (storePos != null) {
                                sTransaction.setOriginPosition((StorePositionLight) storePos.getValue());
                            }
                        }
                        sTransaction.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
                        // Movements with no origin position are not sent; their row stays in the
                        // table and the failure is reported after the other movements.
                        if (sTransaction.getOriginPosition() != null) {
                            transactions.add(sTransaction);
                            // The node's children are cleared once the movement holds its values.
                            n.removeAllChilds();
                            removeAfter.add(row);
                        } else {
                            noOrigin++;
                        }
                    } else {
                        MovementCBSubModuleNEW.this.currentState = STATE_INVALID;
                        return null;
                    }
                }
                /*
                 * remove all moved rows
                 */
                for (Table2RowPanel tableRowPanel : removeAfter) {
                    MovementCBSubModuleNEW.this.lowerTable.getModel().getTable().removeRow(tableRowPanel, false);
                }
                /*
                 * finally move it
                 */
                List<Exception> errors = new ArrayList<Exception>();
                // Each movement is sent on its own, and a failed call does not stop the rest; with
                // three movements where the second fails, the first and third are moved and one
                // error is collected.
                for (ManualStockMovementComplete smc : transactions) {
                    try {
                        ServiceManagerRegistry.getService(StoreServiceManager.class).move(smc, isChargeBased(), moveWhileInventory);
                    } catch (ClientServerCallException e) {
                        errors.add(e);
                    }
                }
                // Adds one summary error, for example "Unable to determine the origin position of
                // 2 movement(s)" when two rows had no origin.
                if (noOrigin > 0) {
                    errors.add(new Exception("Unable to determine the origin position of " + noOrigin + " movement(s)"));
                }
                // Any collected error is thrown as one ClientExceptionCollection; otherwise the
                // result is null and remoteObjectLoaded handles the current state.
                if (!errors.isEmpty()) {
                    throw new ClientExceptionCollection("Errors on saving Store Movement", errors);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MovementCBSubModuleNEW.this;
            }

            @Override
            public long getID() {
                return 0l;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Splits the height below the title bar into two halves. With height 630 and title bar ending
     * at y 100, each half is (630 - 100 - 30) / 2 = 250: the upper table sits at 110 with height
     * 250, and the lower table at 370 with height 240.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = MovementCBSubModuleNEW.this.layoutTitle(parent);
            y = MovementCBSubModuleNEW.this.layoutTitleBar(y, parent.getWidth());
            MovementCBSubModuleNEW.this.upperTable.setLocation(0, y + 10);
            MovementCBSubModuleNEW.this.upperTable.setSize(parent.getWidth(), (parent.getHeight() - y - 30) / 2);
            MovementCBSubModuleNEW.this.lowerTable.setLocation(0, MovementCBSubModuleNEW.this.upperTable.getY() + MovementCBSubModuleNEW.this.upperTable.getHeight() + 10);
            MovementCBSubModuleNEW.this.lowerTable.setSize(parent.getWidth(), (parent.getHeight() - y - 30) / 2 - 10);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

    /**
     * Only the upper table's focus components join the focus cycle; lower-table components are not
     * included.
     */
    protected void createFocusCycle() {
        List<Component> components = new ArrayList<>();
        components.addAll(this.upperTable.getFocusComponents());
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
    }

    @Override
    public void escapeKeyPressed() {
        // do nothing
    }

    @Override
    public void saveKeyPressed() {
        // do nothing
    }

    @Override
    public void screenSet() {
        // do nothing
    }

    /**
     * Loads nothing remotely: it sets the store-loading state and calls remoteObjectLoaded
     * directly with a null node, which goes on through startDownloadInner.
     */
    @Override
    public void startDataDownload() {
        this.currentState = STATE_LOADING_STORE;
        this.remoteObjectLoaded(null);
    }

    /**
     * Switches to state 5 and re-enters remoteObjectLoaded, which installs the searcher and runs
     * the first search.
     */
    public void startDownloadInner(Node n) {
        this.currentState = 5;
        this.remoteObjectLoaded(n);
    }

    /**
     * A null transfer is ignored and leaves the screen without tables. storeDTO is assigned before
     * init, because the position search field built during init takes the store.
     */
    @Override
    public void setRowAttributes(RowTransferObject<StoreLight> transfer) {
        if (transfer != null) {
            FakeSmartScreenTableRow<StoreLight> rowM = transfer.getFakeRow();
            setRow(rowM);
            this.storeDTO = transfer.getDto();
            this.dataHandler = (StockModuleDataHandler) transfer.getDatahandler();
            this.init(rowM);
        }
    }

    /**
     * Adds the row's node under the lower root, then blocks the upper rows with the same charge
     * and position.
     */
    public void addToLowerTable(Table2RowModel model) {
        this.lowerTable.getModel().getNode().addChild(model.getNode(), 0L);
        this.revalidateTables();
    }

    /**
     * Removes the row, then unblocks upper rows whose charge and position no longer appear in the
     * lower table.
     */
    public void removeFromLowerTable(TableRowImplNEW2 tableRowImplNEW2) {
        this.lowerTable.removeRow(tableRowImplNEW2, true);
        this.revalidateTables();
    }

    /**
     * Keys batches by charge id and position id. For example, a lower row with charge 17 at
     * position 4 blocks the upper row with charge 17 at position 4, but not charge 17 at position
     * 5. Upper rows whose value is not a batch keep their blocked state.
     */
    public void revalidateTables() {
        Set<Tuple<Long, Long>> used = new HashSet<Tuple<Long, Long>>();

        List<Table2RowPanel> usedRows = this.lowerTable.getModel().getTable().getRows();
        for (Table2RowPanel tableRowPanel : usedRows) {
            ADTO adto = (ADTO) tableRowPanel.getModel().getNode().getValue();
            if (adto instanceof ArticleChargeBatchComplete) {
                used.add(new Tuple<Long, Long>(((ArticleChargeBatchComplete) adto).getCharge().getId(), ((ArticleChargeBatchComplete) adto).getPosition().getId()));
            }
        }
        List<Table2RowPanel> rows = this.upperTable.getModel().getTable().getRows();
        for (Table2RowPanel tableRowPanel : rows) {
            ADTO adto = (ADTO) tableRowPanel.getModel().getNode().getValue();
            if (adto instanceof ArticleChargeBatchComplete) {
                if (used.contains(new Tuple<Long, Long>(((ArticleChargeBatchComplete) adto).getCharge().getId(), ((ArticleChargeBatchComplete) adto).getPosition().getId()))) {
                    ((TableRowImplNEW2) tableRowPanel).setBlocked(true);
                } else {
                    ((TableRowImplNEW2) tableRowPanel).setBlocked(false);
                }
            }
        }
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Returns the definition of TOOL_STORE_MOVEMENT_CB, matching the title.
        return StoreAccess.getSubModuleDefinition(StoreAccess.TOOL_STORE_MOVEMENT_CB);
    }

}
