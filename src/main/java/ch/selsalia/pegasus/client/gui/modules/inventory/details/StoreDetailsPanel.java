/*
 * Shows and edits the list of stores that belong to one inventory, as a table of rows plus a
 * store-type filter, an "add all" button and a "print all worksheets" button. The panel reads the
 * inventory state from the editor's node and listens for changes to it. Each state change updates
 * the table's add button and every row's controls. Each row binds a store search box to its store
 * node and offers worksheet and remaining-charges print popups. Depending on state and rights, a
 * row also gets a delete button or a lock toggle. Bulk loading and lock toggling run on
 * ThreadSafeLoader closures while the editor is disabled. Validation rejects duplicate stores and
 * a mix of partly and non-partly stores.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StoreTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.PrintAllWorksheetsPopup;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.PrintRemainsPopupInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.print.store.inventory.PrintInventoryWorksheetComponent;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.LockButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.PrintInventoryWorksheetButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.PrintRemainingChargesButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextButton;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StoreDetailsPanel extends TableDetailsPanel<InventoryLight> implements NodeListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;
    /**
     * Whether this panel edits a row that is still being added; this drops the Options column and
     * the print buttons from every row.
     */
    private boolean isAddRow;
    /**
     * Current inventory state, set in setNode and refreshed in valueChanged; rows read it when
     * they are built and when they are re-enabled.
     */
    private InventoryStateE inventoryState;
    /**
     * Delete right on the inventory's stores, read once at construction; rows without it get no
     * delete or lock button at all.
     */
    private boolean isDeletable;
    /**
     * Store-type filter for "add all"; its first entry is Words.All, which means no type
     * restriction.
     */
    private RDComboBox storeType;
    private RDTextButton addAll;
    private TextButton printAllWorkSheets;

    /**
     * Instantiates a new store details panel.
     * 
     * @param editor
     *            the row editor
     * @param provider
     *            the provider
     * @param isAddRow
     *            whether this is an add row
     */
    public StoreDetailsPanel(final RowEditor<InventoryLight> editor, final RDProvider provider, final boolean isAddRow) {
        // The third argument is passed to the TableDetailsPanel constructor as true.
        super(editor, provider, true);
        this.isAddRow = isAddRow;
        this.isDeletable = provider.isDeletable(InventoryComplete_.stores);
        setTitleText(Words.Stores);
        storeType = new RDComboBox(provider, ConverterRegistry.getConverter(StoreTypeConverter.class));
        storeType.setOverrideName(InventoryComplete_.stores);
        // The combo and the add-all button are not bound to any node; they only hold transient UI
        // choices.
        storeType.setNode(null);
        // Words.All must stay the first, identity-compared entry, because buttonPressed tests the
        // selection against it with != rather than equals.
        storeType.addItem(Words.All);
        storeType.addItem(StoreTypeE.CIRCULATION);
        storeType.addItem(StoreTypeE.CONSUMPTION);
        storeType.addItem(StoreTypeE.NORMAL);
        storeType.addItem(StoreTypeE.WASTE_WITH_CONSUMPTION);
        storeType.addItem(StoreTypeE.WASTE_WITHOUT_CONSUMPTION);
        addAll = new RDTextButton(provider);
        addAll.setOverrideName(InventoryComplete_.stores);
        addAll.setNode(null);
        addAll.setText(Words.AddAll);
        addAll.addButtonListener(this);
        printAllWorkSheets = new TextButton(Words.PrintAllWorksheets);
        printAllWorkSheets.addButtonListener(this);
        addToView(storeType);
        addToView(addAll);
        addToView(printAllWorkSheets);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        // Column 0 shows the store, column 1 (only outside add rows) holds the print buttons and
        // block time, and the last column is sized exactly for the delete button. For example,
        // padding 4 and a button width of 24 give tw = 2 * 4 + 24 = 32 pixels.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Code, null, null, null, "", 40, 40, 40));
        if (!isAddRow) {
            columns.add(new TableColumnInfo(Words.Options, null, null, null, "", 200, 200, 200));
        }
        int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the store column stretches. In an add row there are just two columns, so index 1 is
        // the delete column, and index 2 is only touched when three columns exist.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0d);
        if (!isAddRow) {
            columns.get(2).setxExpand(0d);
        }
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setProvider(provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        // A fresh store entry gets a new client-side id, is wrapped in a node, and is appended to
        // the stores node; the table shows the new row from that child, with focus requested via
        // configTable.
        InventoryStoreComplete s = new InventoryStoreComplete();
        s.setClientOId(ADTO.getNextId());
        Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(s, true, false);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    @Override
    public void childRemoved() {

    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        Table2RowPanel rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, table);
        CheckedListAdder.addToList(focusList, storeType);
        CheckedListAdder.addToList(focusList, addAll);
        CheckedListAdder.addToList(focusList, printAllWorkSheets);
        return focusList;
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        super.buttonPressed(source, x, y);
        // Add all builds a search for every non-deleted store, narrowed to the chosen type unless
        // All is selected, with no result cap. The editor stays disabled behind a loading
        // animation while the closure runs on the loader thread.
        if (source == addAll.getEditor()) {
            StoreSearchConfiguration sc = new StoreSearchConfiguration();
            sc.setIsDeleted(false);
            if (storeType.getSelectedItem() != Words.All) {
                sc.setStoreType((StoreTypeE) storeType.getSelectedItem());
            }
            sc.setNumResults(Integer.MAX_VALUE);
            editor.setEnabled(false);
            editor.showCommittingAnimation(Words.LoadStores);
            ThreadSafeExecutable run = new StoreDetailsPanelClosure(this, this, sc);
            ThreadSafeLoader.run(run);

        } else if (this.printAllWorkSheets == source) {
            // The print-all popup is given the whole inventory node. Report types are loaded only
            // after the popup is shown.
            InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(this, true, true, StoreAccess.PRINT_INVENTORY_WORKSHEET_NEW.getDisplayName());
            PrintAllWorksheetsPopup r = new PrintAllWorksheetsPopup(editor.getModel().getNode());
            pop.setView(r);
            pop.showPopUpWithinScreenMiddle(DtoSmartExternOpenTool.preferredSmartScreenPopupSize.width,
                    DtoSmartExternOpenTool.preferredSmartScreenPopupSize.height, this, this);
            r.loadReportTypes();

        }
    }

    /**
     * Copies the chosen store's partly flag onto the inventory. A null flag is stored as false,
     * and a null store leaves the inventory untouched.
     */
    private void setPartlyFlag(final StoreLight store) {
        if (store != null) {
            editor.getModel().getNode().getChildNamed(InventoryLight_.partly).setValue(Boolean.TRUE.equals(store.getPartlyStore()), 0L);
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Checks only run while the table is writable; a read-only table always yields an empty
        // list.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (table.isWritable()) {
            boolean isValid = true;
            boolean partlyValid = true;
            // Holds the partly flag of the first selected store whose flag is non-null. Stores
            // with a null flag are skipped until such a value is seen; after that, a null flag
            // counts as different. So true, null, true passes, but true, true, null fails.
            Boolean partly = null;

            List<StoreLight> s = new ArrayList<StoreLight>();
            for (Table2RowPanel p : table.getRows()) {
                TableRowImpl pp = (TableRowImpl) p;
                StoreLight l = pp.getSelectedStore();
                if (l != null) {
                    // Duplicates are found through StoreLight equality. Empty rows (no selected
                    // store) are ignored for both checks.
                    if (!s.contains(l)) {
                        s.add(l);
                    } else {
                        isValid = false;
                    }
                    if (partly == null) {
                        partly = l.getPartlyStore();
                    } else if (!partly.equals(l.getPartlyStore())) {
                        partlyValid = false;
                    }
                }
            }
            if (!isValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDuplicatedStore));
            }
            if (!partlyValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Mixed Partly/noPartly Inventories are not allowed"));
            }
            // An empty store list is fatal only for a PLANNED inventory; in any other state, zero
            // stores passes.
            if (s.size() == 0) {
                switch (inventoryState) {
                    case PLANNED:
                        validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtleastOneStore));
                        break;
                    default:
                        break;
                }
            }
        }
        return validationObjects;
    }

    @Override
    public void requestFocusInWindowNow() {
        table.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Enabling follows the inventory state. An APPROVED inventory locks the table and
        // print-all. Adding rows, the type filter and add-all also need PLANNED. Add-all is
        // further gated by the filter's own enabled state, and print-all is off for an unsaved
        // inventory.
        InventoryStateE e = (InventoryStateE) editor.getModel().getNode().getChildNamed(InventoryLight_.state).getValue();
        table.setEnabled(isEnabled && (e != InventoryStateE.APPROVED));
        if (table.getAddButton() != null) {
            table.getAddButton().setEnabled(isEnabled && (e == InventoryStateE.PLANNED));
        }
        storeType.setEnabled(table.isEnabled() && (e == InventoryStateE.PLANNED));
        addAll.setEnabled(storeType.isEnabled() && (e == InventoryStateE.PLANNED));
        printAllWorkSheets.setEnabled(isEnabled && (e != InventoryStateE.APPROVED) && !editor.getModel().isAddRow());
    }

    @Override
    public void kill() {
        // kill may be called more than once; only the first call releases anything.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Detaches from the state node that setNode registered on. Any failure reaching it, such
        // as an already detached node, is swallowed so teardown can continue.
        try {
            if (editor.getModel().getNode().getChildNamed(InventoryLight_.state) != null) {
                editor.getModel().getNode().getChildNamed(InventoryLight_.state).removeNodeListener(this);
            }
        } catch (Exception e) {

        }
        storeType.kill();
        storeType = null;
        addAll.kill();
        addAll = null;
        printAllWorkSheets.kill();
        printAllWorkSheets = null;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        try {
            // A missing or unreadable state is treated as null. A null state is then defaulted to
            // PLANNED and written back to the node, so later switches and the rows always see a
            // value.
            inventoryState = node.getChildNamed(InventoryLight_.state).getValue();
        } catch (Exception e) {
            inventoryState = null;
        }
        try {
            if (inventoryState == null) {
                inventoryState = InventoryStateE.PLANNED;
                node.getChildNamed(InventoryLight_.state).setValue(inventoryState, System.currentTimeMillis());
            }
        } catch (Exception e) {
            inventoryState = InventoryStateE.PLANNED;
        }
        // The add-row button is on only in PLANNED. STARTED and COUNTED turn it off, and any other
        // state leaves it as it was.
        switch (inventoryState) {
            case STARTED:
                table.enableAddButton(false);
                break;
            case COUNTED:
                table.enableAddButton(false);
                break;
            case PLANNED:
                table.enableAddButton(true);
                break;
            default:
                break;
        }
        // Registers for state changes before binding the table to the stores child, so
        // valueChanged keeps the add button and rows in step.
        node.getChildNamed(InventoryLight_.state).addNodeListener(this);
        table.getModel().setNode(node.getChildNamed(InventoryComplete_.stores));
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public void layoutContainer(final Container parent) {
        // The table fills the top. The bottom keeps room for three vertical borders, the filter
        // row and the print-all button. For example, height 250, border 5, button 25 and combo 24
        // leave 250 - (15 + 25 + 24) = 186 for the table.
        table.setLocation(0, 0);
        table.setSize(parent.getWidth(),
                (int) (parent.getHeight() - (3 * verticalBorder + printAllWorkSheets.getPreferredSize().getHeight() + storeType.getPreferredSize()
                        .getHeight())));
        storeType.setLocation(horizontalBorder, table.getY() + table.getHeight() + verticalBorder);
        // The filter has a fixed width of 150 pixels; add-all sits to its right on the same line,
        // and print-all on the line below.
        storeType.setSize(150, (int) storeType.getPreferredSize().getHeight());
        addAll.setLocation(storeType.getX() + storeType.getWidth() + horizontalBorder, storeType.getY());
        addAll.setSize(addAll.getPreferredSize());
        printAllWorkSheets.setLocation(horizontalBorder, addAll.getY() + addAll.getHeight() + verticalBorder);
        printAllWorkSheets.setSize(printAllWorkSheets.getPreferredSize());
    }

    @Override
    public Dimension calculateContainerPreferredSize() {
        // Asks for a fixed height of 250 pixels and leaves the width at 0.
        return new Dimension(0, 250);
    }

    /**
     * One table row for one store entry. It keeps its store search box, its optional print and
     * delete/lock buttons, and a label with the entry's block time. It reads the enclosing panel's
     * isAddRow, isDeletable and inventoryState.
     */
    class TableRowImpl extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {
        // The panel this row belongs to, for the row's loaders.
        final StoreDetailsPanel panel = StoreDetailsPanel.this;


        private static final long serialVersionUID = 1L;
        private RDSearchComboBox storeSearch;
        Button delete;
        private Button workSheet;
        private Button remaining;
        private TextLabel infoText;
        /**
         * Records which popup a print button opened: 1 for the worksheet, 2 for remaining charges.
         */
        private int currentPopup;
        private final boolean canPrintSheet;
        private final boolean canPrintRemains;
        /**
         * True once the inventory is STARTED or COUNTED, which freezes the store choice. Other
         * states keep the previous value, initially false.
         */
        private boolean isInventory;

        /**
         * Instantiates a new table row impl.
         * 
         * @param m
         *            the row model
         */
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            // Print rights are checked once per row through the provider.
            canPrintRemains = provider.isWritable(InventoryAccess.REMAIN_ARTICLES);
            canPrintSheet = provider.isWritable(InventoryAccess.SHEET);
            setLayout(new RowLayout());
            storeSearch = new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.STORESEARCH);
            // Picking a store in any row copies that store's partly flag onto the inventory, so
            // the last pick wins.
            storeSearch.addSearchTextFieldListener(new SearchTextField2Listener() {
                @Override
                public void newValueSelected(final SearchTextField2 source, final Node<?> n) throws ClientServerCallException {
                    setPartlyFlag(n.getValue(StoreLight.class));
                }
            });

            storeSearch.setNode(m.getNode().getChildNamed(InventoryStoreComplete_.store));
            if (!isAddRow) {

                if (canPrintSheet) {
                    workSheet = new PrintInventoryWorksheetButton();
                    workSheet.addButtonListener(this);
                    workSheet.setProgress(1f);
                    add(workSheet);
                }
                if (canPrintRemains) {
                    remaining = new PrintRemainingChargesButton();
                    remaining.addButtonListener(this);
                    remaining.setProgress(1f);
                    add(remaining);
                }
                if (isDeletable) {
                    // The delete control depends on state. COUNTED and PLANNED get a plain delete
                    // button, STARTED gets a lock button mirroring the store's blockedByInventory
                    // flag, and any other state gets none.
                    switch (inventoryState) {
                        case COUNTED:
                            delete = new DeleteButton();
                            delete.addButtonListener(this);
                            add(delete);
                            break;
                        case PLANNED:
                            delete = new DeleteButton();
                            delete.addButtonListener(this);
                            add(delete);
                            break;
                        case STARTED:
                            delete = new LockButton();
                            StoreLight store = (StoreLight) m.getNode().getChildNamed(InventoryStoreComplete_.store).getValue(StoreLight.class);
                            // Only the lock button variant listens on blockedByInventory. This
                            // keeps the cast in listener.valueChanged valid, and kill removes this
                            // listener again.
                            m.getNode().getChildNamed(InventoryStoreComplete_.store).getChildNamed(StoreLight_.blockedByInventory)
                                    .addNodeListener(listener);
                            ((LockButton) delete).setChecked(store.getBlockedByInventory());
                            delete.addButtonListener(this);
                            add(delete);
                            break;
                        default:
                            break;

                    }

                }

            } else if (isDeletable) {
                delete = new DeleteButton();
                delete.addButtonListener(this);
                add(delete);
            }
            infoText = new TextLabel(m.getNode().getChildNamed(InventoryStoreComplete_.blockTime), ConverterRegistry.getConverter(DateTimeConverter.class));
            infoText.setProgress(1f);
            add(storeSearch);
            add(infoText);
            // Runs after the delete control is created, because it sets that control's enabled
            // state.
            ensureInventoryState();

        }

        public StoreLight getSelectedStore() {
            // Returns the bound store only when the search box has a selection, otherwise null;
            // validation relies on this to skip empty rows.
            if (this.storeSearch.isItemSelected()) {
                return (StoreLight) this.storeSearch.getNode().getValue();
            } else {
                return null;
            }
        }

        protected void ensureInventoryState() {
            switch (inventoryState) {
                case STARTED:
                    isInventory = true;
                    break;
                case COUNTED:
                    isInventory = true;
                    break;
                case PLANNED:
                    isInventory = false;
                    break;
                default:
                    break;

            }
            // The delete control is disabled only for COUNTED; every other state leaves it enabled
            // here.
            boolean isClosed = inventoryState != InventoryStateE.COUNTED;

            if (delete != null) {
                delete.setEnabled(isClosed);
            }
            storeSearch.setEnabled(!isInventory);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // Unhooks the blockedByInventory listener; for rows that never registered it, the call
            // or the lookup may fail and is ignored.
            try {
                model.getNode().getChildNamed(InventoryStoreComplete_.store).getChildNamed(StoreLight_.blockedByInventory)
                        .removeNodeListener(listener);
            } catch (Exception e) {

            }
            storeSearch.kill();
            if (!isAddRow) {
                if (workSheet != null) {
                    workSheet.kill();
                }
                if (remaining != null) {
                    remaining.kill();
                }

            }
            if (delete != null) {
                delete.kill();
            }

            infoText.kill();
            infoText = null;
            storeSearch = null;
            delete = null;

            workSheet = null;
            remaining = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, storeSearch);
            if (!isAddRow) {
                if (workSheet != null) {
                    CheckedListAdder.addToList(focusList, workSheet);
                }
                if (remaining != null) {
                    CheckedListAdder.addToList(focusList, remaining);
                }
            }
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            storeSearch.requestFocusInWindowNow();
        }

        @Override
        public Object getObject4Column(final int column) {
            // Column 0 yields the search box text, column 1 an empty string, and any other column
            // null.
            switch (column) {
                case 0:
                    return storeSearch.getText();
                case 1:
                    return "";
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // The store search stays disabled after the inventory has started, even when the row
            // is enabled, and delete stays off for COUNTED.
            storeSearch.setEnabled(isEnabled && !isInventory);
            if (!isAddRow) {
                if (workSheet != null) {
                    workSheet.setEnabled(isEnabled);
                }
                if (remaining != null) {
                    remaining.setEnabled(isEnabled);
                }
            }
            boolean isClosed = inventoryState != InventoryStateE.COUNTED;
            if (delete != null) {
                delete.setEnabled(isEnabled && isClosed);
            }
            infoText.setEnabled(isEnabled);
        }

        /**
         * Keeps the lock button's checked state in sync with the store's blockedByInventory value.
         * It is registered only in the STARTED branch, where delete is a LockButton.
         */
        private NodeListener listener = new NodeListener() {

            public void valueChanged(final Node<?> n) {
                ((LockButton) delete).setChecked(((Boolean) n.getValue()));
            }

            public void childAdded(final Node<?> source, final Node<?> child) {
            }

            public void childRemoved(final Node<?> source, final Node<?> child) {
            }

            public void childrenAdded(final Node<?> source, final Node<?>... children) {
            }

            @Override
            public boolean isSwingOnly() {
                return false;
            }

        };

        /**
         * Shows the wait cursor and disables the editor, then hands the lock toggle to a closure
         * that runs on the loader thread.
         */
        private void toggleStoreState() {
            CursorController.showCursor(editor, true);
            editor.setEnabled(false);
            ThreadSafeExecutable run = new StoreDetailsPanelTableRowImplClosure3(this, this);
            ThreadSafeLoader.run(run);
        }

        private String getPopupText() {
            // A true partly flag picks the partly wording; a missing node, a null value or false
            // picks the standard text.
            Node<Boolean> i = editor.getModel().getNode().getChildNamed(InventoryLight_.partly);
            if ((i != null) && (i.getValue() != null) && i.getValue()) {
                return Words.StyledCloseCurrentInventoryStorePartly;
            }
            return Words.StyledCloseCurrentInventoryStore;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {

            if (source == delete) {
                if (source instanceof DeleteButton) {
                    // A plain delete button removes the row's node from its parent, stamped with
                    // the current time.
                    model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
                } else {
                    StoreLight store = (StoreLight) model.getNode().getChildNamed(InventoryStoreComplete_.store).getValue(StoreLight.class);
                    StoreLight s = store;
                    String t = "";
                    // For a lock button, a blocked store asks for confirmation first, and the
                    // toggle runs only when the popup closes with non-null arguments. An unblocked
                    // store toggles at once.
                    if (s.getBlockedByInventory()) {
                        t = getPopupText();
                        InnerPopupFactory.showDesicionPopup(Words.CloseCurrentInventory, t, source, new InnerPopUpListener2() {

                            @Override
                            public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                                if (xargs == null) {
                                    return;
                                }
                                toggleStoreState();
                            }
                        }, 250, -1);
                    } else {
                        toggleStoreState();
                    }
                }
            } else if (source == workSheet) {
                // Both print buttons do nothing until a store is selected.
                if (!storeSearch.isItemSelected()) {
                    return;
                }
                currentPopup = 1;
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(workSheet, true, true, Words.PrintInventoryWorksheet);
                // The worksheet component gets the row's "store" child node, and its report types
                // load after the popup opens at the click point.
                PrintInventoryWorksheetComponent p = new PrintInventoryWorksheetComponent(model.getNode().getChildNamed(
                        new String[] { "store" }));
                popUp.setView(p);
                popUp.showPopUp(x, y, DtoSmartExternOpenTool.preferredSmartScreenPopupSize.width,
                        DtoSmartExternOpenTool.preferredSmartScreenPopupSize.height, this, workSheet);
                p.loadReportTypes();
            } else if (source == remaining) {
                if (!storeSearch.isItemSelected()) {
                    return;
                }
                currentPopup = 2;
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(remaining, true, true, Words.PrintRemainingCharges);
                // The remaining-charges popup gets the row node and the editor's inventory value,
                // cast to InventoryReference.
                popUp.setView(new PrintRemainsPopupInsert(model.getNode(), (InventoryReference) editor.getModel().getNode().getValue()));
                popUp.showPopUp(x, y, DtoSmartExternOpenTool.preferredSmartScreenPopupSize.width,
                        DtoSmartExternOpenTool.preferredSmartScreenPopupSize.height, this, remaining);
            }
        }

        private class RowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Lays out the row across the table's column widths. The store box fills column 0
                // minus padding on both sides, and every control is vertically centred.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                storeSearch.setLocation(getCellPadding(), (int) ((parent.getHeight() - storeSearch.getPreferredSize().getHeight()) / 2));
                storeSearch.setSize(w - 2 * getCellPadding(), (int) storeSearch.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                if (!isAddRow) {
                    int cw = currentX + getCellPadding();
                    // iw collects the width used by whichever print buttons exist, with their
                    // paddings, and the block-time label takes the rest of column 1. For example,
                    // width 200, padding 4, inner padding 2 and two 24-pixel buttons give iw = 28
                    // + 26 = 54, so the label is 200 - 58 = 142 wide.
                    int iw = 0;
                    if (workSheet != null) {
                        workSheet.setLocation(currentX + getCellPadding(),
                                (int) ((parent.getHeight() - workSheet.getPreferredSize().getHeight()) / 2));
                        workSheet.setSize((int) workSheet.getPreferredSize().getWidth(), (int) workSheet.getPreferredSize().getHeight());
                        cw = workSheet.getX() + workSheet.getWidth();
                        iw += getCellPadding() + workSheet.getWidth();
                    }
                    if (remaining != null) {
                        remaining.setLocation(cw + getInnerCellPadding(),
                                (int) ((parent.getHeight() - remaining.getPreferredSize().getHeight()) / 2));
                        remaining.setSize((int) remaining.getPreferredSize().getWidth(), (int) remaining.getPreferredSize().getHeight());
                        cw = remaining.getX() + remaining.getWidth();
                        iw += getInnerCellPadding() + remaining.getWidth();
                    }
                    infoText.setLocation(cw + getInnerCellPadding(), (int) ((parent.getHeight() - storeSearch.getPreferredSize().getHeight()) / 2));
                    infoText.setSize(w - (iw + getCellPadding()), (int) infoText.getPreferredSize().getHeight());
                }
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(2);
                // Tells the base row panel where the control column starts before the delete
                // control is placed inside it.
                setControlsX(currentX);
                if (delete != null) {
                    delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
                    delete.setSize(delete.getPreferredSize());
                }
            }
        }

        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
            // Closing either print popup changes nothing in the row.
            if (xargs == null) {
                return;
            }

        }
    }

    @Override
    public void valueChanged(final Node<?> node) {
        // Takes the new state from the state node, updates the add button, and re-applies each
        // row's state rules. Every row is a TableRowImpl, because generateView creates only that
        // type.
        inventoryState = (InventoryStateE) node.getValue();
        switch (inventoryState) {
            case STARTED:
                table.enableAddButton(false);
                break;
            case COUNTED:
                table.enableAddButton(false);
                break;
            case PLANNED:
                table.enableAddButton(true);
                break;
            default:
                break;

        }
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            pp.ensureInventoryState();
        }
    }

    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {

    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {

    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... children) {

    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

    }

    public void resetTable() {
        // Gives the model its current stores node again, so the model's node-setting path reruns
        // with the same data.
        table.getModel().setNode(table.getModel().getNode());
    }

    @Override
    public boolean isSwingOnly() {
        // Unlike the row's lock listener, which returns false, this panel's state listener reports
        // true for isSwingOnly.
        return true;
    }

}
