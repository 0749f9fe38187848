/*
 * Lets the user enter recipe count transactions for one store, then saves them to the server. Rows
 * come in through the table or through an Excel import. importFile reads each sheet row on a
 * background loader, looks up its recipe and puts a transaction at the front of the table's model
 * node. getJob later commits every row, stamps it with date, user, inventory and store position,
 * and sends each one on its own. Failures are gathered and thrown as one HTML list. insertElements
 * must run before import or save, because both use countTable.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.recipechargecount;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.tables.InventoryRecipeChargeCountTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecipeChargeCountActionComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * This is the store whose default store position and inventory in progress go onto every
     * transaction. Its code is the popup title value.
     */
    Node<StoreLight> storeNode;

    /**
     * The children of this table's model node are the transactions that both the import and the
     * save walk over.
     */
    InventoryRecipeChargeCountTable countTable;

    private TextButton importFromExcel;

    /**
     * The constructor only keeps the store node. The table and button are built later, in
     * insertElements.
     */
    public RecipeChargeCountActionComponent(Node<StoreLight> dto) {
        super(false, false, false, false, null);
        storeNode = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
    }

    /**
     * Focus order is the table first, then the import button.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.countTable);
        CheckedListAdder.addToList(focusList, this.importFromExcel);
        return focusList;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The layout is installed before any child is added. It places the table and the button
        // once they exist.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();

        this.countTable = new InventoryRecipeChargeCountTable(this.popup);
        this.importFromExcel = new TextButton("Import from Excel");
        // The listener ignores the source and coordinates and just starts an import.
        this.importFromExcel.addButtonListener((source, x, y) -> importFile());
        this.getViewContainer().add(this.countTable);
        this.getViewContainer().add(this.importFromExcel);
    }

    private void importFile() {
        // Input stays disabled during an import. Every path turns it back on: load success, load
        // error, or no file chosen.
        setEnabled(false);
        File file = FileChooserUtil.loadFile();
        if (file != null) {

            // can be long running
            ThreadSafeExecutable run = new ThreadSafeExecutable() {
                @Override
                public Node<?> loadData() throws Exception {
                    List<ExcelRow> rows = ExcelToolkit.readRows(file);

                    // Rows are added straight into the table's live model, so imported lines show
                    // up as table entries.
                    Node<Node<RecipeCountTransactionComplete>> node = countTable.getModel().getNode();
                    for (ExcelRow row : rows) {
                        RecipeCountTransactionComplete counting = new RecipeCountTransactionComplete();
                        counting.setClientOId(ADTO.getNextId());
                        counting.setOriginStore(storeNode.getValue().getDefaultStorePosition());

                        // Column 0 holds the recipe number and column 2 the count. Column 1 is
                        // never read.
                        Integer pNumber = ExcelToolkit.readAsInteger(row, 0);
                        Integer pCount = ExcelToolkit.readAsInteger(row, 2);

                        // The count becomes a long quantity with no unit at first. The unit is
                        // filled in once the recipe is known.
                        counting.setQuantity(new StoreQuantityComplete((long) pCount, null));
                        RecipeSearchConfiguration pSearch = new RecipeSearchConfiguration();
                        // The search is by number only; the name criterion is cleared.
                        pSearch.setNumber(pNumber);
                        pSearch.setName(null);
                        SearchResult<RecipeComplete> result = ServiceManagerRegistry.getService(SearchServiceManager.class)
                                .search(pSearch);

                        RecipeComplete recipe = result.getSingleResult();
                        if (recipe == null) {
                            continue;
                        }

                        counting.setRecipe(recipe);
                        // The unit is taken from the yield of the recipe's current variant. For
                        // example, a row (101, …, 12) becomes a count of 12 in recipe 101's yield
                        // unit.
                        counting.getQuantity().setUnit(recipe.getCurrentVariant().getYield().getUnit());

                        // Index 0 puts each new row at the front. A sheet of rows A, B, C
                        // therefore ends up listed C, B, A.
                        node.addChild(
                                INodeCreator.getDefaultImpl().getNode4DTO(counting, true, false), 0l);
                    }
                    // The returned node carries no data. The invoker below only re-enables the
                    // view or shows the error.
                    return new ViewNode<RecipeChargeCountActionComponent>("");
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            RecipeChargeCountActionComponent.this.setEnabled(true);
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            RecipeChargeCountActionComponent.this.setEnabled(true);
                            InnerPopupFactory.showErrorDialog(exception, RecipeChargeCountActionComponent.this);
                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }

            };

            ThreadSafeLoader.run(run);
        }
        else {
            // When no file is chosen, the view is re-enabled at once and an error is shown, with
            // no background work.
            setEnabled(true);
            InnerPopupFactory.showErrorDialog(Words.NoFileSelected, this);
        }
    }

    @Override
    protected String getProgressText() {
        return Words.SaveData;
    }

    @Override
    public String getTitleString() {
        return Words.Store;
    }

    @Override
    public String getTitleValue() {
        return this.storeNode.getValue().getCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled every time the popup is attached.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is handed back to the popup; saving is done by getJob.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The table fills the area below the inherited header, minus the button height and two
            // borders. For example, with height 500, y 40, button 25 and border 10, the table
            // height is 500 − (40 + 25 + 20) = 415 and the button sits at 40 + 415 + 10 = 465.
            int y = RecipeChargeCountActionComponent.this.layoutInheritedComponents(parent);
            RecipeChargeCountActionComponent.this.countTable.setLocation(0, y);
            RecipeChargeCountActionComponent.this.countTable.setSize(parent.getWidth() - 4,
                    (int) (parent.getHeight() - (y + RecipeChargeCountActionComponent.this.importFromExcel.getPreferredSize().getHeight() + RecipeChargeCountActionComponent.this.border * 2)));
            RecipeChargeCountActionComponent.this.importFromExcel.setLocation(RecipeChargeCountActionComponent.this.border,
                    RecipeChargeCountActionComponent.this.countTable.getY() + RecipeChargeCountActionComponent.this.countTable.getHeight()
                            + RecipeChargeCountActionComponent.this.border);
            RecipeChargeCountActionComponent.this.importFromExcel
                    .setSize(RecipeChargeCountActionComponent.this.importFromExcel.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred size counts only the inherited components' height, with a fixed width
            // of 250. The table takes whatever space is left.
            int h = RecipeChargeCountActionComponent.this.getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        // This is the save job, built with this component. Its result and errors come back through
        // this component as the RemoteLoader.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                Node<Node<RecipeCountTransactionComplete>> node = RecipeChargeCountActionComponent.this.countTable
                        .getModel().getNode();
                List<String> warnings = new ArrayList<>();
                InventoryReference inventoryInProgress = RecipeChargeCountActionComponent.this.storeNode.getValue()
                        .getInventoryInProgress();
                UserComplete currentUser = ServiceManagerRegistry
                        .getService(UserServiceManager.class).getCurrentUser();
                // The fail-safe iterator is used to walk the children while each one is committed
                // inside the loop.
                Iterator<Node<RecipeCountTransactionComplete>> it = (Iterator) node.getFailSafeChildIterator();
                for (; it.hasNext();) {
                    Node<RecipeCountTransactionComplete> next = it.next();
                    // Each row is committed before its value is read, so edits still pending in
                    // the table are included.
                    next.commitThis();
                    RecipeCountTransactionComplete transaction = next.getValue();
                    if (transaction == null)
                        continue;
                    // Rows with no recipe are skipped without any warning.
                    if (transaction.getRecipe() != null) {
                        // Each transaction gets its own timestamp at send time, plus the current
                        // user, the inventory in progress and the store's default position.
                        transaction.setTransactionDate(new Timestamp(System.currentTimeMillis()));
                        transaction.setInventory(inventoryInProgress);
                        transaction.setMobileAppCount(false);
                        transaction.setUser(currentUser);
                        transaction.setOriginStore(RecipeChargeCountActionComponent.this.storeNode.getValue()
                                .getDefaultStorePosition());

                        // Each transaction is sent on its own. A failure is recorded and the loop
                        // goes on, so one bad row does not block the others.
                        try {
                            ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                                    .countRecipePositionBased(transaction);
                        }
                        catch (Exception e) {
                            warnings.add(e.getMessage());
                        }
                    }
                }
                // Only after every row has been tried are the failures raised as one exception.
                // Its text is a list with one item per failed message, which ends in the invoker's
                // error handling.
                if (!warnings.isEmpty()) {
                    String text = "<ul>";
                    for (String warning : warnings) {
                        text += ("<li>" + warning + "</li>") + "<br/>";
                    }
                    throw new ClientServerCallException(text);
                }
                // On success the job returns a Boolean node set to true.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0l);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return RecipeChargeCountActionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // This wraps the store value in a new node instead of returning storeNode itself.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.storeNode.getValue(), false, true);
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        // No batch job is offered for this tool.
        return null;
    }
}
