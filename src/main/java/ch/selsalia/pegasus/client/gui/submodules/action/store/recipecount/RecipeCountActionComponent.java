/*
 * A popup that records counted recipe quantities for a store's inventory. insertElements builds a
 * count table and an "Import from Excel" button. An import reads the rows in a ThreadSafeLoader
 * job, looks each recipe up by its number and inserts a count node into the table's node. getJob
 * commits the table's nodes, stamps each count with the store, the current user and a time, and
 * sends the list to the store service for the store's inventory in progress. countTable and
 * importFromExcel are created in insertElements, so the layout, the focus list, the import and the
 * save job all depend on insertElements having run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.recipecount;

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
import ch.selsalia.pegasus.client.gui.utils.tables.InventoryRecipeCountTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRecipeCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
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

public class RecipeCountActionComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Source of the store copied into every count, both on import and again on save; its code also
     * serves as the popup's title value.
     */
    Node<StoreLight> storeNode;
    InventoryRecipeCountTable countTable;
    private TextButton importFromExcel;

    public RecipeCountActionComponent(Node<StoreLight> dto) {
        super(false, false, false, false, null);
        this.storeNode = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
    }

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

        // Layout reads countTable and importFromExcel, so both are created below before any layout
        // pass can use them.
        getViewContainer().setLayout(new Layout());

        createComponents();
        this.countTable = new InventoryRecipeCountTable(this.popup);
        this.importFromExcel = new TextButton("Import from Excel");
        // The listener ignores the source and click coordinates; each click starts importFile.
        this.importFromExcel.addButtonListener((source, x, y) -> importFile());
        getViewContainer().add(this.countTable);
        getViewContainer().add(this.importFromExcel);
    }

    private void importFile() {
        // The component stays disabled while a file is chosen and read, and is re-enabled on every
        // exit: cancel, successful load, or error.
        setEnabled(false);

        File file = FileChooserUtil.loadFile();

        if (file != null) {
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    // The whole file is read into rows before any row is processed; an exception
                    // here reaches errorOccurred.
                    List<ExcelRow> rows = ExcelToolkit.readRows(file);

                    // Rows go straight into the table model's root node; the raw Node type lets
                    // count nodes be added as its children.
                    Node node = RecipeCountActionComponent.this.countTable.getModel().getNode();
                    for (ExcelRow row : rows) {
                        InventoryRecipeCountComplete counting = new InventoryRecipeCountComplete();
                        // Each new count takes the next id from ADTO.getNextId as its client OId.
                        counting.setClientOId(ADTO.getNextId());
                        counting.setStore(RecipeCountActionComponent.this.storeNode.getValue());
                        // column 0: recipe number, column 2: counted quantity
                        Integer pNumber = ExcelToolkit.readAsInteger(row, 0);
                        Double pCount = ExcelToolkit.readAsDouble(row, 2);
                        RecipeSearchConfiguration pSearch = new RecipeSearchConfiguration();
                        // The recipe number is the only criterion; the name is set to null.
                        pSearch.setNumber(pNumber);
                        pSearch.setName(null);
                        SearchResult<RecipeComplete> result = ServiceManagerRegistry
                                .getService(SearchServiceManager.class)
                                .search(pSearch);
                        RecipeComplete recipe = result.getSingleResult();
                        // A row whose number gives no single result is skipped silently, so
                        // unknown numbers leave no entry in the table.
                        if (recipe == null) {
                            continue;
                        }
                        counting.setRecipe(recipe);
                        // The counted amount takes the unit of the current variant's yield; for
                        // example, count 12 for a recipe whose yield is in litres becomes 12
                        // litres.
                        counting.setCountQuantity(
                                new QuantityComplete(pCount, recipe.getCurrentVariant().getYield().getUnit()));

                        // Index 0 puts each row on top, so importing rows A, B, C shows C, B, A
                        // above any counts already present.
                        node.addChild(INodeCreator.getDefaultImpl().getNode4DTO(counting, true, false), 0);
                    }

                    // The empty ViewNode only signals completion; remoteObjectLoaded ignores it
                    // and just re-enables the component.
                    return new ViewNode("");
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {

                            RecipeCountActionComponent.this.setEnabled(true);

                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            RecipeCountActionComponent.this.setEnabled(true);

                            InnerPopupFactory.showErrorDialog(exception, RecipeCountActionComponent.this);

                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }

            };

            ThreadSafeLoader.run(run);
        } else {
            // Cancelling the chooser re-enables the component and reports NoFileSelected as an
            // error.
            setEnabled(true);
            InnerPopupFactory.showErrorDialog(Words.NoFileSelected, RecipeCountActionComponent.this);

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
        // The preview button is enabled only after the base class has taken the popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back from the popup; saving is done by the job from getJob.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // Inherited components fill the top down to y. The table takes the width minus 4 and
            // the remaining height, less the button and two borders. For example, with a height of
            // 600, y 40, a button 25 high and a border of 5, the table is 525 high and the button
            // sits at 570.
            int y = layoutInheritedComponents(parent);

            RecipeCountActionComponent.this.countTable.setLocation(0, y);
            RecipeCountActionComponent.this.countTable.setSize(parent.getWidth() - 4,
                    (int) (parent.getHeight() - (y
                            + RecipeCountActionComponent.this.importFromExcel.getPreferredSize().getHeight()
                            + RecipeCountActionComponent.this.border * 2)));
            RecipeCountActionComponent.this.importFromExcel.setLocation(RecipeCountActionComponent.this.border,
                    RecipeCountActionComponent.this.countTable.getY()
                            + RecipeCountActionComponent.this.countTable.getHeight()
                            + RecipeCountActionComponent.this.border);
            RecipeCountActionComponent.this.importFromExcel
                    .setSize(RecipeCountActionComponent.this.importFromExcel.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The preferred width is fixed at 250, and the preferred height counts only the
            // inherited components, so the table and button add nothing to it.
            int w = 250;
            return new Dimension(w, h);
        }
    };

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                Node node = RecipeCountActionComponent.this.countTable.getModel().getNode();

                // The root node is committed first, and each child is committed below before its
                // value is read.
                node.commitThis();

                UserComplete currentUser = ServiceManagerRegistry
                        .getService(UserServiceManager.class).getCurrentUser();

                List<InventoryRecipeCountComplete> counts = new ArrayList<>();

                // The fail-safe child iterator walks every row; rows with no value or no recipe
                // are dropped.
                Iterator<Node<InventoryRecipeCountComplete>> it = node.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<InventoryRecipeCountComplete> next = it.next();
                    next.commitThis();
                    InventoryRecipeCountComplete value = next.getValue();

                    if (value != null && value.getRecipe() != null) {
                        // The store, the current user and a fresh timestamp are set at save time
                        // on every kept row, including rows that were not imported, and each row
                        // takes its own timestamp.
                        value.setStore(RecipeCountActionComponent.this.storeNode.getValue());
                        value.setCountUser(currentUser);
                        value.setCountTime(new Timestamp(System.currentTimeMillis()));

                        counts.add(value);
                    }
                }

                // All kept counts go to the store's inventory in progress in one call, wrapped in
                // a ListWrapper; an empty list is still sent.
                InventoryReference inventoryInProgress = RecipeCountActionComponent.this.storeNode.getValue()
                        .getInventoryInProgress();

                ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .countRecipes(inventoryInProgress, new ListWrapper<InventoryRecipeCountComplete>(counts));

                // The Boolean node set to true is the success result passed to the invoker.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component itself acts as the RemoteLoader, so it receives this job's result
                // or error.
                return RecipeCountActionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // Returns a new node built from the store value with flags false and true, not storeNode
        // itself.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.storeNode.getValue(), false, true);
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        // No batch job is offered; callers receive null.
        return null;
    }
}
