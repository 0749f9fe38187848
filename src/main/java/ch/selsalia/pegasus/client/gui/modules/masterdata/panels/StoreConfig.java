/*
 * Runs the store master-data screen: the table of all stores, a details form for the selected
 * store, checks over every row, and saving. loadData fetches every store in the background as a
 * light record, fills in missing default positions one server call at a time, and turns the list
 * into the table's node tree. Selecting a row hands its node to StoreConfigPanel, which fetches
 * the full store when only the light one is present and then binds each form item to a child of
 * that node. validateInsert checks every row of masterDataTable before saving. saveIt then walks
 * the same rows, chooses create, delete, restore or update for each store, and writes each server
 * answer back through updateNode.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StoreEntryTypeConverter;
import ch.selsalia.pegasus.client.converter.StoreTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.gui.utils.tables.StorePositionEditTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Uses the inherited masterDataTable and panel fields as its shared state: the table's root node
 * holds one child node per store row, and panel is the details form currently shown.
 */
public class StoreConfig extends DTODataInsert<StoreComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * @param module the module to set
     */
    public StoreConfig(MasterDataModule module) {
        super(module);
    }

    /**
     * Adds nothing here; every editable component of this screen lives in the StoreConfigPanel
     * returned by getDetails.
     */
    @Override
    public void insertElements() {

    }

    /**
     * Builds a new form on each call. Because StoreConfigPanel is an inner class, it reads
     * masterDataTable for its padding and calls StoreConfig.this.setEnabled when loading ends.
     */
    @Override
    public DetailsPanel getDetails() {
        return new StoreConfigPanel();
    }

    /**
     * Writes a server answer back into a table row. A null answer leaves the node and the panel
     * untouched.
     */
    @Override
    protected void updateNode(Node node, ADTO answer) {
        if (answer != null) {
            // Old values are removed before the new one is set, so a row that held a StoreLight
            // then holds only the returned DTO.
            node.removeExistingValues();
            node.setValue(answer, 0L);
            node.updateNode();
            // The id is assigned after the node has been rebuilt, on the same default-position
            // object the answer carries. Only a position whose client id is still null gets a new
            // one from StorePositionLight.getNextId.
            if (answer instanceof StoreComplete &&
                    ((StoreComplete) answer).getDefaultStorePosition() != null &&
                    ((StoreComplete) answer).getDefaultStorePosition().getClientOId() == null) {
                ((StoreComplete) answer).getDefaultStorePosition().setClientOId(StorePositionLight.getNextId());
            }
            // The form is rebound only when it shows no node or this very node. Saving many rows
            // therefore never swaps the form over to a row the user isn't viewing.
            if (panel != null && (panel.getNode() == null || panel.getNode().equals(node))) {
                panel.setNode(node);
            }
        }
    }

    @Override
    public Class<? extends StoreComplete> getMasterDataClass() {
        return StoreComplete.class;
    }

    /**
     * The client id comes from ADTO.getNextId while the server id stays null. saveIt uses that
     * null id to send this row to createStore instead of updateStore.
     */
    @Override
    public StoreComplete getNewObject() {
        StoreComplete store = new StoreComplete();
        store.setClientOId(ADTO.getNextId());
        return store;
    }

    @Override
    public String getInsertName() {
        return "Stores";
    }

    /**
     * super.loadData runs first, then the store list is fetched off the calling thread. The result
     * node goes to this screen as its RemoteLoader through getInvoker.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return StoreConfig.this;
            }

            @Override
            public long getID() {
                // Every loader in this class, including the panel's, returns 0 as its ID.
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // get these here, to download them asynchronous
                ((MasterDataServiceManager) ServiceManagerRegistry.getService(MasterDataServiceManager.class))
                        .getAllCached(CostCenterComplete.class);
                StaticEnumServiceManager.getAllStoreTypes();
                StaticEnumServiceManager.getAllStoreRequisitionTypes();
                ((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class))
                        .getAllLocationsCached();
                StoreSearchConfiguration config = new StoreSearchConfiguration();
                // Integer.MAX_VALUE puts no practical cap on the number of results, and the store
                // type is cleared rather than left at the configuration's default.
                config.setNumResults(Integer.MAX_VALUE);
                config.setStoreType(null);
                // The cast to ADtoSearchConfiguration picks that overload of search on the search
                // service.
                SearchResult<StoreLight> stores = ((SearchServiceManager) ServiceManagerRegistry
                        .getService(SearchServiceManager.class)).search((ADtoSearchConfiguration) config);
                // For each store whose search result carries only a default-position id, the
                // position is fetched by id, one server call per such store. It is then linked
                // back to its store, so the position object points at the StoreLight it belongs
                // to.
                for (StoreLight store : stores.getResults()) {
                    if (store.getDefaultStorePosition() == null
                            && store.getDefaultStorePositionId() != null) {
                        OptionalWrapper<StorePositionLight> positionForId = ((StoreServiceManager) ServiceManagerRegistry
                                .getService(StoreServiceManager.class)).getPositionForId(store
                                        .getDefaultStorePositionId());
                        store.setDefaultStorePosition(positionForId.getValue());
                        store.getDefaultStorePosition().setStore(store);
                    }
                }
                return INodeCreator.getDefaultImpl().createNodes(stores.getResults(), false);
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * super.saveIt runs first. Then every table row is sent to the server in a background task,
     * and failures are collected instead of stopping the loop.
     */
    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return StoreConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                List<Exception> errors = new ArrayList<>();
                // Each child of the table model's root node is one store row, in table order.
                Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
                while (it.hasNext()) {
                    Node node = it.next();
                    // A row holds a StoreComplete once it has been opened in the form or created
                    // through getNewObject. Rows that were never opened hold only the StoreLight
                    // from loadData and go to the second branch, which has no insert case because
                    // new rows are always StoreComplete.
                    if (node.getValue(StoreComplete.class) != null) {
                        // The node is committed before its value is read, so the DTO sent below is
                        // the one the node holds after the commit.
                        node.commitThis(StoreComplete.class);
                        StoreComplete store = (StoreComplete) node.getValue(StoreComplete.class);
                        try {
                            // The choice follows the stored values. A null id means create. A
                            // deleted flag of true with no delete user means delete. A flag of
                            // false with a delete user means restore. Everything else is sent as
                            // an update, including a store still flagged deleted that already has
                            // a delete user.
                            if (store.getId() == null) { // insert
                                store = ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                                        .createStore(store).getValue();
                            } else if (store.getIsDeleted() && store.getDeleteUser() == null) { // Delete
                                store = ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                                        .deleteStore(store).getValue();
                            } else if (!store.getIsDeleted() && store.getDeleteUser() != null) {  // Undelete
                                store = ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                                        .restoreStore(store).getValue();
                            } else { //Update
                                store = ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                                        .updateStore(store).getValue();
                            }
                            // The server's copy replaces the row's values. Since updateNode
                            // ignores null, a call whose result value is null leaves the row as it
                            // was.
                            updateNode(node, store);
                        } catch (Exception e) {
                            // The exception is only stored, so one store failing does not keep the
                            // remaining rows from being saved.
                            errors.add(e);
                        }
                    } else if (node.getValue(StoreLight.class) != null) {
                        node.commitThis(StoreLight.class);
                        StoreLight store = (StoreLight) node.getValue(StoreLight.class);
                        try {
                            // A light row can only be deleted, restored or updated. The conditions
                            // are the same as in the full-store branch above.
                            if (store.getIsDeleted() && store.getDeleteUser() == null) { // Delete
                                store = ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                                        .deleteStore(store).getValue();
                            } else if (!store.getIsDeleted() && store.getDeleteUser() != null) {  // Undelete
                                store = ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                                        .restoreStore(store).getValue();
                            } else { //Update
                                store = ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                                        .updateStore(store).getValue();
                            }
                            updateNode(node, store);
                        } catch (Exception e) {
                            errors.add(e);
                        }
                    }
                }
                // After every row has been tried, all collected failures are thrown together as
                // one ClientExceptionCollection. When none failed, the task returns null instead
                // of a node.
                if (!errors.isEmpty()) {
                    throw new ClientExceptionCollection("<b>Error on updating Stores", errors);
                }
                return null;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * The details form for one store. Each field wraps an editor in a TitledItem and is bound to a
     * child of the row node in remoteObjectLoaded. The panel is its own RemoteLoader, so the
     * full-store fetch it starts reports back to it.
     */
    private class StoreConfigPanel extends DetailsPanel implements RemoteLoader {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;

        private TitledItem<TextField> name;

        private TitledItem<ComboBox> consumption;

        private TitledItem<ComboBox> costCenter;

        private TitledItem<MultiLocationComboBox> locations;

        private TitledItem<CheckBox> isAutoCheckoutStore;

        private TitledItem<TextField> notificationEMail;

        private TitledItem<CheckBox> excludeFromStock;

        private TitledItem<CheckBox> mainStore;

        private TitledItem<CheckBox> autoReceiveStore;

        private TitledItem<CheckBox> ignoreBarcodeRestrictions;

        private TitledItem<CheckBox> offlineInventory;

        private TitledItem<CheckBox> partlyStore;

        private TitledItem<CheckBox> excludeFromKonterProbe;

        private TitledItem<CheckBox> autoReceiveFromPurchaseRedirect;

        private CustomerSearchTable customerTable;

        private TitledItem<ComboBox> type;

        private TitledItem<CheckBox> requisitionAllowed;

        private StorePositionEditTable positions;

        private TitledItem<TextField> storeGroup;

        /**
         * The row node currently shown. setNode sets it, the background loader reads it, and
         * remoteObjectLoaded replaces it with the loaded node.
         */
        private Node<?> node;

        public StoreConfigPanel() {
            super();
            // The background color is read from the look-and-feel attribute
            // inner_panel_background_color.
            this.setBackground(AttributesConverter.getColor4String(((LafLoader.getLafLoader()
                    .getAttribute("inner_panel_background_color")))));
            // Text fields and combo boxes take their titles above (NORTH), and check boxes take
            // theirs to the right (EAST).
            code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItemOrientation.NORTH);
            name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItemOrientation.NORTH);
            // Each combo box gets its possible values from NodeToolkit.getAffixList and its
            // converter from ConverterRegistry. remoteObjectLoaded refreshes those values after
            // binding.
            consumption = new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit.getAffixList(StoreTypeE.class),
                    (StoreTypeConverter) ConverterRegistry.getConverter(StoreTypeConverter.class)),
                    Words.StoreType, TitledItemOrientation.NORTH);
            // Only the cost-center combo box is built with the extra true argument.
            costCenter = new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit.getAffixList(CostCenterComplete.class),
                    (CostCenterConverter) ConverterRegistry.getConverter(CostCenterConverter.class), true),
                    Words.Department, TitledItemOrientation.NORTH);
            storeGroup = new TitledItem<TextField>(new TextField(null), Words.RequisitionDeliverSortName, TitledItemOrientation.NORTH);
            notificationEMail = new TitledItem<TextField>(new TextField(null), Words.NotificationEmail2,
                    TitledItemOrientation.NORTH);
            locations = new TitledItem<>(new MultiLocationComboBox(null), Words.Locations,
                    TitledItemOrientation.NORTH);
            type = new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit.getAffixList(StoreEntryTypeE.class),
                    (StoreEntryTypeConverter) ConverterRegistry.getConverter(StoreEntryTypeConverter.class)),
                    Words.StoreReqisitionType, TitledItemOrientation.NORTH);
            offlineInventory = new TitledItem<CheckBox>(new CheckBox(), Words.OfflineInventory,
                    TitledItemOrientation.EAST);
            partlyStore = new TitledItem<CheckBox>(new CheckBox(), Words.PartlyStore, TitledItemOrientation.EAST);
            excludeFromKonterProbe = new TitledItem<CheckBox>(new CheckBox(), Words.ExcludeFromKonterProbe,
                    TitledItemOrientation.EAST);
            autoReceiveFromPurchaseRedirect = new TitledItem<CheckBox>(new CheckBox(),
                    Words.AutoReceiveFromPurchaseRedirect, TitledItemOrientation.EAST);
            isAutoCheckoutStore = new TitledItem<CheckBox>(new CheckBox(), Words.AutoCheckoutStore,
                    TitledItemOrientation.EAST);
            excludeFromStock = new TitledItem<CheckBox>(new CheckBox(), Words.ExcludeFromStock,
                    TitledItemOrientation.EAST);
            mainStore = new TitledItem<CheckBox>(new CheckBox(), Words.MainStore, TitledItemOrientation.EAST);
            requisitionAllowed = new TitledItem<CheckBox>(new CheckBox(), Words.RequisitionAllowed,
                    TitledItemOrientation.EAST);
            autoReceiveStore = new TitledItem<CheckBox>(new CheckBox(), Words.AutoReceiveWithBarcodeReader,
                    TitledItemOrientation.EAST);
            ignoreBarcodeRestrictions = new TitledItem<CheckBox>(new CheckBox(), Words.IgnoreBarcodeRestrictions,
                    TitledItemOrientation.EAST);
            positions = new StorePositionEditTable();
            customerTable = new CustomerSearchTable(Words.Name);

            // Positions come from the custom Layout, not from the add order. Keyboard focus order
            // comes from getFocusComponents.
            this.setLayout(new Layout());
            this.add(code);
            this.add(name);
            this.add(notificationEMail);
            this.add(consumption);
            this.add(costCenter);
            this.add(positions);
            this.add(type);
            this.add(locations);
            this.add(isAutoCheckoutStore);
            this.add(excludeFromStock);
            this.add(mainStore);
            this.add(customerTable);
            this.add(requisitionAllowed);
            this.add(storeGroup);
            this.add(autoReceiveStore);
            this.add(ignoreBarcodeRestrictions);
            this.add(offlineInventory);
            this.add(partlyStore);
            this.add(excludeFromKonterProbe);
            this.add(autoReceiveFromPurchaseRedirect);

        }

        /**
         * Places every child at fixed pixel positions in rows from top to bottom. Each row's y is
         * the previous row's bottom plus the table's cell padding, except the gaps of 10 noted
         * below. The two tables share whatever height remains.
         */
        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Top row: code, name and storeGroup, each 200 wide, separated by the cell
                // padding.
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                name.setLocation(code.getX() + code.getWidth() + masterDataTable.getCellPadding(), code.getY());
                name.setSize(200, (int) name.getPreferredSize().getHeight());

                storeGroup.setLocation(name.getX() + name.getWidth() + masterDataTable.getCellPadding(), code.getY());
                storeGroup.setSize(200, (int) storeGroup.getPreferredSize().getHeight());

                // Second row: the 250-wide notification e-mail field alone.
                notificationEMail.setLocation(masterDataTable.getCellPadding(),
                        name.getY() + name.getHeight() + masterDataTable.getCellPadding());
                notificationEMail.setSize(250, (int) notificationEMail.getPreferredSize().getHeight());

                // Third row: the 250-wide cost center, with the locations box to its right at its
                // preferred size.
                costCenter.setLocation(masterDataTable.getCellPadding(),
                        notificationEMail.getY() + notificationEMail.getHeight() + masterDataTable.getCellPadding());
                costCenter.setSize(250, (int) costCenter.getPreferredSize().getHeight());
                locations.setLocation(costCenter.getX() + costCenter.getWidth() + masterDataTable.getCellPadding(),
                        costCenter.getY());
                locations.setSize(locations.getPreferredSize());

                consumption.setLocation(code.getX(),
                        locations.getY() + locations.getHeight() + masterDataTable.getCellPadding());
                consumption.setSize(200, (int) consumption.getPreferredSize().getHeight());
                // Fourth row: consumption and type, 200 wide each, with a fixed 10-pixel gap
                // instead of the cell padding.
                type.setLocation(consumption.getX() + consumption.getWidth() + 10,
                        consumption.getY());
                type.setSize(200, (int) type.getPreferredSize().getHeight());

                isAutoCheckoutStore.setLocation(masterDataTable.getCellPadding(),
                        type.getY() + type.getHeight() + masterDataTable.getCellPadding());
                isAutoCheckoutStore.setSize(200, (int) isAutoCheckoutStore.getPreferredSize().getHeight());
                // With padding p, the auto-checkout box spans p to p+200, and this box starts 40
                // pixels inside it, at p+160. mainStore then starts at p+200 plus this box's width
                // minus 10.
                excludeFromStock.setLocation(isAutoCheckoutStore.getX() + isAutoCheckoutStore.getWidth() - 40,
                        isAutoCheckoutStore.getY());
                excludeFromStock.setSize(excludeFromStock.getPreferredSize());
                mainStore.setLocation(isAutoCheckoutStore.getX() + isAutoCheckoutStore.getWidth() +
                        excludeFromStock.getWidth() - 10, excludeFromStock.getY());
                mainStore.setSize(mainStore.getPreferredSize());
                // autoReceiveStore, requisitionAllowed and ignoreBarcodeRestrictions follow left
                // to right, 10 pixels apart, on the same y as excludeFromStock.
                autoReceiveStore.setLocation(mainStore.getX() + mainStore.getWidth() + 10,
                        excludeFromStock.getY());
                autoReceiveStore.setSize(autoReceiveStore.getPreferredSize());
                requisitionAllowed.setLocation(autoReceiveStore.getX() + autoReceiveStore.getWidth() + 10,
                        excludeFromStock.getY());
                requisitionAllowed.setSize(requisitionAllowed.getPreferredSize());
                ignoreBarcodeRestrictions.setLocation(requisitionAllowed.getX() + requisitionAllowed.getWidth() +
                        10, excludeFromStock.getY());
                ignoreBarcodeRestrictions.setSize(ignoreBarcodeRestrictions.getPreferredSize());

                // The second check-box row sits 10 pixels lower. Its boxes reuse the x of
                // isAutoCheckoutStore, excludeFromStock, mainStore and requisitionAllowed, so the
                // two rows line up in columns.
                offlineInventory.setLocation(isAutoCheckoutStore.getX(),
                        isAutoCheckoutStore.getY() + isAutoCheckoutStore.getHeight() + 10);
                offlineInventory.setSize(offlineInventory.getPreferredSize());
                partlyStore.setLocation(excludeFromStock.getX(), offlineInventory.getY());
                partlyStore.setSize(partlyStore.getPreferredSize());
                excludeFromKonterProbe.setLocation(mainStore.getX(), offlineInventory.getY());
                excludeFromKonterProbe.setSize(excludeFromKonterProbe.getPreferredSize());
                autoReceiveFromPurchaseRedirect.setLocation(requisitionAllowed.getX(), offlineInventory.getY());
                autoReceiveFromPurchaseRedirect.setSize(autoReceiveFromPurchaseRedirect.getPreferredSize());

                positions.setLocation(isAutoCheckoutStore.getX(),
                        offlineInventory.getY() + offlineInventory.getHeight() + masterDataTable.getCellPadding());
                // The two tables share the width with three gaps of x each: left margin, middle
                // and right. For example, with width 1000 and x 5, each table is (1000-15)/2 = 492
                // by integer division. The height runs to the bottom less the padding.
                positions.setSize((parent.getWidth() - 3 * positions.getX()) / 2,
                        parent.getHeight() - (positions.getY() + masterDataTable.getCellPadding()));

                // The customer table starts one gap right of the positions table and copies its
                // size. In the example above it starts at 502 and ends at 994.
                customerTable.setLocation(positions.getX() + positions.getWidth() + positions.getX(), positions.getY());
                customerTable.setSize(positions.getSize());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a zero preferred size. Layout sets only child positions, and the panel's
                // own size comes from its container.
                return new Dimension();
            }

        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Component> getFocusComponents() {
            // Starts from an empty list and adds the code components first, so focus begins at
            // the code field.
            List<Component> focusList = new ArrayList<>();
            // The order follows the form row by row, then the two tables last. locations comes
            // before costCenter even though it sits to its right.
            focusList.addAll(code.getFocusComponents());
            focusList.addAll(name.getFocusComponents());
            CheckedListAdder.addToList(focusList, storeGroup);
            CheckedListAdder.addToList(focusList, notificationEMail);
            focusList.addAll(locations.getFocusComponents());
            focusList.addAll(costCenter.getFocusComponents());
            focusList.addAll(consumption.getFocusComponents());
            focusList.addAll(type.getFocusComponents());
            CheckedListAdder.addToList(focusList, isAutoCheckoutStore);
            focusList.addAll(excludeFromStock.getFocusComponents());
            focusList.addAll(mainStore.getFocusComponents());
            focusList.addAll(autoReceiveStore.getFocusComponents());
            CheckedListAdder.addToList(focusList, requisitionAllowed);
            CheckedListAdder.addToList(focusList, ignoreBarcodeRestrictions);
            CheckedListAdder.addToList(focusList, offlineInventory);
            CheckedListAdder.addToList(focusList, partlyStore);
            CheckedListAdder.addToList(focusList, excludeFromKonterProbe);
            CheckedListAdder.addToList(focusList, autoReceiveFromPurchaseRedirect);
            focusList.addAll(positions.getFocusComponents());
            focusList.addAll(customerTable.getFocusComponents());
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus goes to the code field, the first entry in getFocusComponents.
            code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            // Hands the same pane to the child items listed here.
            code.setVisibleContainer(pane);
            name.setVisibleContainer(pane);
            storeGroup.setVisibleContainer(pane);
            consumption.setVisibleContainer(pane);
            positions.setVisibleContainer(pane);
            costCenter.setVisibleContainer(pane);
            type.setVisibleContainer(pane);
            isAutoCheckoutStore.setVisibleContainer(pane);
            excludeFromStock.setVisibleContainer(pane);
            mainStore.setVisibleContainer(pane);
            autoReceiveStore.setVisibleContainer(pane);
            customerTable.setVisibleContainer(pane);
            requisitionAllowed.setVisibleContainer(pane);
            notificationEMail.setVisibleContainer(pane);
            ignoreBarcodeRestrictions.setVisibleContainer(pane);
            offlineInventory.setVisibleContainer(pane);
            partlyStore.setVisibleContainer(pane);
            excludeFromKonterProbe.setVisibleContainer(pane);
            autoReceiveFromPurchaseRedirect.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The early return makes a second kill do nothing.
            if (this.isKilled()) {
                return;
            }
            // The superclass is killed first, then every child item, and then the fields are
            // nulled. After this the panel must not be reused, because any method that touches a
            // field would hit null.
            super.kill();

            code.kill();
            name.kill();
            storeGroup.kill();
            notificationEMail.kill();
            consumption.kill();
            positions.kill();
            costCenter.kill();
            type.kill();
            isAutoCheckoutStore.kill();
            locations.kill();
            customerTable.kill();
            excludeFromStock.kill();
            mainStore.kill();
            requisitionAllowed.kill();
            autoReceiveStore.kill();
            ignoreBarcodeRestrictions.kill();
            offlineInventory.kill();
            partlyStore.kill();
            excludeFromKonterProbe.kill();
            autoReceiveFromPurchaseRedirect.kill();

            code = null;
            name = null;
            storeGroup = null;
            notificationEMail = null;
            consumption = null;
            positions = null;
            costCenter = null;
            type = null;
            locations = null;
            isAutoCheckoutStore = null;
            customerTable = null;
            excludeFromStock = null;
            mainStore = null;
            requisitionAllowed = null;
            autoReceiveStore = null;
            ignoreBarcodeRestrictions = null;
            offlineInventory = null;
            partlyStore = null;
            excludeFromKonterProbe = null;
            autoReceiveFromPurchaseRedirect = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enabled;
            // Until a node is set, the form stays disabled whatever is asked. For example,
            // setEnabled(true) before any row is selected disables every item.
            if (isNodeSet()) {
                enabled = isEnabled;
            } else {
                enabled = false;
            }
            super.setEnabled(enabled);

            code.setEnabled(enabled);
            name.setEnabled(enabled);
            storeGroup.setEnabled(enabled);
            notificationEMail.setEnabled(enabled);
            consumption.setEnabled(enabled);
            positions.setEnabled(enabled);
            costCenter.setEnabled(enabled);
            type.setEnabled(enabled);
            locations.setEnabled(enabled);
            isAutoCheckoutStore.setEnabled(enabled);
            customerTable.setEnabled(enabled);
            excludeFromStock.setEnabled(enabled);
            mainStore.setEnabled(enabled);
            requisitionAllowed.setEnabled(enabled);
            autoReceiveStore.setEnabled(enabled);
            ignoreBarcodeRestrictions.setEnabled(enabled);
            offlineInventory.setEnabled(enabled);
            partlyStore.setEnabled(enabled);
            excludeFromKonterProbe.setEnabled(enabled);
            autoReceiveFromPurchaseRedirect.setEnabled(enabled);

        }

        @SuppressWarnings("unchecked")
        @Override
        public Converter getConverter() {
            // The panel's converter is the registered StringConverter.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        /** {@inheritDoc} */
        @Override
        @SuppressWarnings("unchecked")
        public void setNode(Node<?> node) {
            // Both the superclass and this.node keep the node. A row that already holds a
            // StoreComplete is bound at once; any other row first shows the loading state and
            // fetches the full store in the background.
            super.setNode(node);
            this.node = node;

            if (this.node.getValue(StoreComplete.class) == null) {
                editPanel.setLoading(true);
                startAnimation(Words.LoadData);
                ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                    @Override
                    public RemoteLoader getInvoker() {
                        return StoreConfigPanel.this;
                    }

                    @Override
                    public long getID() {
                        return 0;
                    }

                    @Override
                    public Node<?> loadData() throws Exception {
                        // The light store is read from this.node when the task runs, not from the
                        // method argument.
                        StoreLight store = (StoreLight) StoreConfigPanel.this.node.getValue(StoreLight.class);
                        try {
                            StoreComplete storeC = ((StoreServiceManager) ServiceManagerRegistry
                                    .getService(StoreServiceManager.class)).getStoreByReference(store).getValue();
                            // Unlike loadData, the default position is found among the positions
                            // already loaded with the full store, so no further server call is
                            // made. If two positions match the id, the last one wins.
                            if (storeC.getDefaultStorePosition() == null && storeC.getDefaultStorePositionId() != null) {
                                for (StorePositionComplete position : storeC.getPositions()) {
                                    if (position.getId().equals(storeC.getDefaultStorePositionId())) {
                                        storeC.setDefaultStorePosition(position);
                                    }
                                }
                            }
                            // The full store goes into the same node object the table row uses.
                            // That is why saveIt later finds a StoreComplete on this row and takes
                            // the full-store branch.
                            Node loadedNode = StoreConfigPanel.this.node;
                            loadedNode.removeExistingValues();
                            loadedNode.setValue(storeC, 0L);
                            loadedNode.updateNode();
                            return loadedNode;
                        } catch (ClientGetFromServerException e) {
                            // This failure is handed back as an error node named Error rather than
                            // thrown. Other exceptions leave loadData as thrown.
                            ViewNode<ClientGetFromServerException> errorNode = new ViewNode<ClientGetFromServerException>(
                                    "Error");
                            errorNode.setValue(e, 0L);
                            return errorNode;
                        }
                    }
                };
                ThreadSafeLoader.run(run);
            } else {
                remoteObjectLoaded(node);
            }
        }

        @Override
        public DtoField getAttributeName() {
            // The attribute is the store code field from the metamodel.
            return StoreLight_.code;
        }

        @Override
        public void remoteObjectLoaded(Node<?> node) {
            // On an error value, the dialog is shown, loading is cleared, and the form and screen
            // are enabled again. It then returns without binding any field.
            if (node != null && node.getValue() instanceof ClientServerCallException) {
                InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
                editPanel.setLoading(false);
                stopAnimation();
                this.setEnabled(true);
                StoreConfig.this.setEnabled(true);
                return;
            }
            this.node = node;
            // Each item is bound to the child node for its metamodel field. Fields from
            // StoreComplete_ need the full store that setNode ensured.
            code.getElement().setNode(node.getChildNamed(StoreLight_.code));
            name.getElement().setNode(node.getChildNamed(StoreLight_.name));
            consumption.getElement().setNode(node.getChildNamed(StoreLight_.storeType));
            // The possible values are refreshed after binding, so each list is rebuilt from
            // NodeToolkit.getAffixList.
            consumption.getElement().refreshPossibleValues(NodeToolkit.getAffixList(StoreTypeE.class));

            type.getElement().setNode(node.getChildNamed(StoreLight_.storeEntryType));
            type.getElement().refreshPossibleValues(NodeToolkit.getAffixList(StoreEntryTypeE.class));

            positions.getModel().setNode(node.getChildNamed(StoreComplete_.positions));
            costCenter.getElement().setNode(node.getChildNamed(StoreLight_.consumptionCostCenter));
            costCenter.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
            locations.getElement().setNode(node.getChildNamed(StoreComplete_.eligibleLocations));
            isAutoCheckoutStore.getElement().setNode(node.getChildNamed(StoreLight_.autoCheckoutStore));

            customerTable.getModel().setNode(node.getChildNamed(StoreComplete_.autoCheckoutCustomers));
            excludeFromStock.getElement().setNode(node.getChildNamed(StoreComplete_.excludeFromStock));

            notificationEMail.getElement().setNode(node.getChildNamed(StoreComplete_.defaultMailAddress));
            requisitionAllowed.getElement().setNode(node.getChildNamed(StoreLight_.requisitionAllowed));
            storeGroup.getElement().setNode(node.getChildNamed(StoreLight_.storeGroup));
            autoReceiveStore.getElement().setNode(node.getChildNamed(StoreLight_.autoReceiveStore));
            ignoreBarcodeRestrictions.getElement().setNode(node.getChildNamed(StoreComplete_.ignoreBarcodeRestrictions));
            autoReceiveFromPurchaseRedirect.getElement().setNode(node
                    .getChildNamed(StoreLight_.autoReceiveFromPurchaseRedirect));
            mainStore.getElement().setNode(node.getChildNamed(StoreComplete_.mainStore));
            offlineInventory.getElement().setNode(node.getChildNamed(StoreLight_.offlineInventory));
            partlyStore.getElement().setNode(node.getChildNamed(StoreLight_.partlyStore));
            excludeFromKonterProbe.getElement().setNode(node.getChildNamed(StoreComplete_.excludeFromKonterProbe));

            // The positions table also receives the whole store node, unchecked-cast to
            // Node<StoreLight>.
            positions.setStoreNode((Node<StoreLight>) node);
            // Loading is cleared and the form is enabled only after every field is bound.
            // setEnabled can then let the form through because a node is set.
            editPanel.setLoading(false);
            stopAnimation();
            this.setEnabled(true);
            StoreConfig.this.setEnabled(true);
        }

        @Override
        public void errorOccurred(ClientException exception) {
            // The dialog is shown over the outer screen, not over this panel.
            InnerPopupFactory.showErrorDialog(exception, StoreConfig.this);
        }

    }

    /**
     * Builds FATAL validation entries for the whole table. Full-store rows are checked for a
     * default position and empty customer entries; every row is checked for a missing or repeated
     * code and name. A missing code or name is reported once at the end, while a repeat is
     * reported at each repeat. For example, codes A, A and null give "Code A is not unique." plus
     * "Ensure all Codes are set".
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        Set<String> names = new HashSet<String>();
        boolean nameSet = true;
        boolean codeSet = true;
        while (it.hasNext()) {
            Node node = (Node) it.next();
            if (node.getValue(StoreComplete.class) != null) {
                // A default position counts only if it is set and equal to one of the store's own
                // positions. This catches a default that was removed from the positions list.
                Node dsp = node.getChildNamed(StoreComplete_.defaultStorePosition);
                boolean hasDefaultPosition = true;
                if (dsp.getValue() == null) {
                    hasDefaultPosition = false;
                } else {
                    Iterator<Node> it2 = node.getChildNamed(StoreComplete_.positions).getChilds();
                    boolean found = false;
                    while (it2.hasNext() && !found) {
                        Node pos = it2.next();
                        if (pos.getValue().equals(dsp.getValue())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        hasDefaultPosition = false;
                    }
                }
                if (!hasDefaultPosition) {
                    // The same message is added once for each store that fails, not once overall.
                    validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                            "Ensure all Stores have a Default Position"));
                }

                // A customer row whose value is null means an entry was added without choosing a
                // customer. Only one message is added per store, because the loop stops at the
                // first empty entry.
                Iterator<Node> it2 = node.getChildNamed(StoreComplete_.autoCheckoutCustomers).getChilds();
                boolean found = false;
                while (it2.hasNext() && !found) {
                    Node pos = it2.next();
                    if (pos.getValue() == null) {
                        found = true;
                    }
                }
                if (found) {
                    validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                            "No Customer selected! Ensure all entries have a Customer set"));
                }
            }

            // Codes are compared by exact string equality in a HashSet. Codes that differ only in
            // case or spacing count as distinct.
            if (node.getChildNamed(StoreComplete_.code).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(node.getChildNamed(StoreComplete_.code).getValue())) {
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        "Code " + node.getChildNamed(StoreComplete_.code).getValue() + " is not unique."));
            } else {
                // Only the first occurrence of a code is stored, so a third copy is reported again
                // as not unique.
                codes.add((String) node.getChildNamed(StoreComplete_.code).getValue());
            }
            // Names follow the same rules as codes.
            if (node.getChildNamed(StoreComplete_.name).getValue() == null) {
                nameSet = false;
            } else if (names.contains(node.getChildNamed(StoreComplete_.name).getValue())) {
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        "Name " + node.getChildNamed(StoreComplete_.name).getValue() + " is not unique."));
            } else {
                names.add((String) node.getChildNamed(StoreComplete_.name).getValue());
            }
        }
        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        if (!nameSet) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Names are set"));
        }
        return validationObjects;
    }

}
