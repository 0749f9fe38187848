/*
 * Lets a user record product counts for one store in a table, then sends them to the store service
 * as a batch. Rows can be typed in or appended from an Excel file. The import runs through
 * ThreadSafeLoader and looks up each row's product by its number. The table model's node is the
 * shared state: import adds children to it, and the save job from getJob reads them back. The save
 * job stamps each row with the store, the current user and the time, then sends the rows with a
 * product against the store's inventory in progress. insertElements must run before importFile or
 * getJob, since both use countTable.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.productcount;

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
import ch.selsalia.pegasus.client.gui.utils.tables.InventoryProductCountTable;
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
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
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

public class ProductCountActionComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Store whose counts are recorded; it supplies the title code, the store set on every row and
     * the inventory the counts go to.
     */
    Node<StoreLight> storeNode;

    /**
     * Each child of this table's model node is one InventoryProductCountComplete row.
     */
    InventoryProductCountTable countTable;

    private TextButton importFromExcel;

    public ProductCountActionComponent(Node<StoreLight> dto) {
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

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Focus order is the table first, then the import button.
        CheckedListAdder.addToList(focusList, countTable);
        CheckedListAdder.addToList(focusList, importFromExcel);
        return focusList;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {

        // The layout reads countTable and importFromExcel, so both are created below before the
        // container is laid out.
        getViewContainer().setLayout(new Layout());
        createComponents();
        countTable = new InventoryProductCountTable(popup);

        importFromExcel = new TextButton("Import from Excel");
        importFromExcel.addButtonListener((source, x, y) -> {
            importFile();
        });

        getViewContainer().add(countTable);
        getViewContainer().add(importFromExcel);
    }

    /**
     * The component stays disabled from file choice until loading ends, and every path (no file,
     * success, error) turns it back on.
     */
    private void importFile() {
        this.setEnabled(false);
        File file = FileChooserUtil.loadFile();
        // A null file is treated as no choice and reported to the user instead of starting a load.
        if (file != null) {
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    // Reading and product lookups happen inside loadData, which is handed to
                    // ThreadSafeLoader rather than run inline.
                    List<ExcelRow> rows = ExcelToolkit.readRows(file);
                    Node node = countTable.getModel().getNode();
                    // column 0 holds the product number, column 2 the counted amount
                    for (ExcelRow row : rows) {
                        InventoryProductCountComplete counting = new InventoryProductCountComplete();
                        // Each imported row gets a fresh client id so new, unsaved rows stay
                        // distinct.
                        counting.setClientOId(ADTO.getNextId());
                        counting.setStore(storeNode.getValue());
                        Integer pNumber = ExcelToolkit.readAsInteger(row, 0);
                        // For example, a row with 1234 in column 0 and 7 in column 2 yields a
                        // count of 7 for the product numbered 1234.
                        Integer pCount = ExcelToolkit.readAsInteger(row, 2);
                        counting.setCounted(pCount);

                        ProductSearchConfiguration pSearch = new ProductSearchConfiguration();
                        pSearch.setNumber(pNumber);
                        // The name is cleared so the search matches on the product number alone.
                        pSearch.setName(null);

                        SearchResult<ProductComplete> result =
                                ServiceManagerRegistry.getService(SearchServiceManager.class).search((ADtoSearchConfiguration) pSearch);
                        ProductComplete product = result.getSingleResult();
                        counting.setProduct(product);
                        // Rows are added even when the lookup gives no product; the save job later
                        // skips such rows.
                        node.addChild(INodeCreator.getDefaultImpl().getNode4DTO(counting, true, false), 0L);
                    }
                    // This return value is only a completion signal; the invoker ignores it and
                    // just re-enables the component.
                    return new ViewNode("");
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            setEnabled(true);
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            setEnabled(true);
                            // Load failures re-enable the component and show the exception in an
                            // error dialog over it.
                            InnerPopupFactory.showErrorDialog(exception, ProductCountActionComponent.this);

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
            this.setEnabled(true);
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
        return storeNode.getValue().getCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The popup gets a preview button in addition to its usual controls.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    /**
     * Stacks the table under the inherited header components and puts the import button below the
     * table.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            int y = layoutInheritedComponents(parent);

            countTable.setLocation(0, y);
            // The table takes the width minus 4 and the rest of the height. With a height of 500,
            // y = 40, a button height of 24 and a border of 5, it is 500 - (40 + 24 + 10) = 426
            // high, and the button sits at y = 40 + 426 + 5 = 471.
            countTable.setSize(parent.getWidth() - 4, (int) (parent.getHeight() - (y + importFromExcel.getPreferredSize().getHeight() + 2 * border)));
            importFromExcel.setLocation(border, countTable.getY() + countTable.getHeight() + border);
            importFromExcel.setSize(importFromExcel.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height counts only the inherited components, and the width is fixed at
            // 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(ProductCountActionComponent.this) {

            @Override
            public Node<?> loadData() throws Exception {
                Node node = countTable.getModel().getNode();
                UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
                List<InventoryProductCountComplete> counts = new ArrayList<>();
                // Rows are read through the fail-safe child iterator of the table model's node.
                Iterator<Node<InventoryProductCountComplete>> it = node.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<InventoryProductCountComplete> next = it.next();
                    // Each row node is committed before its value is read, so the value sent is
                    // the committed one.
                    next.commitThis();
                    InventoryProductCountComplete value = next.getValue();
                    // Rows without a value or without a product are dropped, such as imported
                    // numbers that matched nothing.
                    if (value != null && value.getProduct() != null) {
                        value.setStore(storeNode.getValue());
                        // Every row in one save gets the same user, while each gets its own
                        // timestamp.
                        value.setCountUser(currentUser);
                        value.setCountTime(new Timestamp(System.currentTimeMillis()));
                        counts.add(value);
                    }
                }
                InventoryReference inventoryInProgress = storeNode.getValue().getInventoryInProgress();
                // The counts are booked against the store's inventory in progress, not against the
                // store directly.
                ServiceManagerRegistry.getService(StoreServiceManager.class).countProducts(inventoryInProgress, new ListWrapper(counts));

                Node<Boolean> b = new Node<Boolean>();
                // A true Boolean node is what the invoker receives after the service call returns.
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ProductCountActionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // Each call wraps the current store value in a new node instead of returning storeNode
        // itself.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.storeNode.getValue(), false, true);
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
