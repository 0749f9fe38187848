/*
 * Handles loading, creating, saving and reopening three-way matches for the table-based module,
 * running each server round trip inside a ThreadSafeExecutable handed to ThreadSafeLoader.
 * Creating and saving both pass the order search dates through PeriodComplete, then call
 * validateOrderReviewState, which sets an approval state on each order of the match before the
 * match itself is sent. Saving first fetches the stored match so that orders it held can be
 * gathered by getAllAffectedOrders and passed to validateOrderReviewState. After each remote call
 * that returns a match, the node's values are replaced with the returned DTO and the node is
 * refreshed.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Data handler for three-way matches: table rows carry ThreeWayMatchReference values, while
 * editing and committing work on ThreeWayMatchComplete.
 */
public class ThreeWayMatchModuleDataHandler extends DefaultDataHandler<ThreeWayMatchReference, ThreeWayMatchComplete> {

    /**
     * Passes the id and the table view straight to DefaultDataHandler; no state of its own is set
     * up here.
     */
    public ThreeWayMatchModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    /**
     * dont do remote validation
     */
    @Override
    public String getRemoteValidationText() {
        return null;
    }

    /**
     * updates the order review states and saves the three way match
     */
    @Override
    public void updateData(final Node<ThreeWayMatchReference> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                showMessage(l, "Load validation data");
                // The node is expected to hold a complete match; its DTO is edited in place below,
                // so the save sends these changes.
                ThreeWayMatchComplete d = node.getValue(ThreeWayMatchComplete.class);
                // The search dates go through PeriodComplete and whatever start and end it returns
                // are written back.
                PeriodComplete p = new PeriodComplete(d.getOrderSearchStartDate(), d.getOrderSearchEndDate());
                d.setOrderSearchStartDate(p.getStartDate());
                d.setOrderSearchEndDate(p.getEndDate());

                ThreeWayMatchToolkit.updateSupplierVolume(d);

                // The stored version is fetched before the save, because after updateThreeWayMatch
                // the orders it held could no longer be gathered.
                ThreeWayMatchComplete old = ServiceManagerRegistry
                        .getService(ThreeWayMatchServiceManager.class).getThreeWayMatchComplete(d).getValue();
                List<PurchaseOrderReference> allOrders = getAllAffectedOrders(old);

                // Runs before the save because it sets review states on the order DTOs inside d
                // and may force invoices to ACCEPT, and those changes must be part of what is
                // saved.
                validateOrderReviewState(d, l, allOrders);
                showMessage(l, "Save data");
                ThreeWayMatchComplete dto = ServiceManagerRegistry
                        .getService(ThreeWayMatchServiceManager.class).updateThreeWayMatch(d).getValue();
                // The node's old value is dropped and the server's returned DTO is stored at key
                // 0, so the view shows the saved state.
                node.removeExistingValues();
                node.setValue(dto, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Gives each save a new ID taken from the current time, unlike createNewData,
                // which always uses 0.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Walks suppliers, then entries, then orders, and builds a new reference from each order's id;
     * a match with no suppliers or entries gives an empty list. Two entries that hold the same
     * order add two references.
     */
    private List<PurchaseOrderReference> getAllAffectedOrders(ThreeWayMatchComplete match) {
        List<PurchaseOrderReference> orders = new ArrayList<PurchaseOrderReference>();
        for (TWMSupplierComplete i : match.getSuppliers()) {
            for (TWMEntryComplete e : i.getEntries()) {
                for (TWMOrderComplete o : e.getOrders()) {
                    orders.add(new PurchaseOrderReference(o.getOrder().getId()));
                }
            }
        }
        return orders;
    }

    /**
     * Sets the review state of every order of the match (approved if its entry is accepted) and sends the
     * approved, not approved and no longer referenced orders to the server.
     */
    private void validateOrderReviewState(ThreeWayMatchComplete d, final ProgressListener l,
            List<PurchaseOrderReference> allOldOrders) throws ClientSaveOnServerException {
        showMessage(l, "Update Order Review States");

        List<PurchaseOrderReference> approvedOrders = new ArrayList<PurchaseOrderReference>();
        List<PurchaseOrderReference> notApprovedOrders = new ArrayList<PurchaseOrderReference>();
        // Filled only from the references still left in allOldOrders after the loop, and sent as
        // the third list.
        List<PurchaseOrderReference> noCheckedOrders = new ArrayList<PurchaseOrderReference>();

        for (TWMSupplierComplete i : d.getSuppliers()) {
            for (TWMEntryComplete e : i.getEntries()) {
                // In the first two cases the invoice is also set to ACCEPT, so a completed
                // supplier never leaves an entry unaccepted.
                boolean isChecked = i.getState() == TWMSupplierStateE.COMPLETED || e.getInvoice().getAcceptAnyway();
                if (isChecked) {
                    if (e.getInvoice().getState() != TWMInvoiceStateE.ACCEPT) {
                        e.getInvoice().setState(TWMInvoiceStateE.ACCEPT);
                    }
                } else {
                    // A manual ACCEPT is honoured even though neither the supplier state nor
                    // accept-anyway calls for it.
                    if (e.getInvoice().getState() == TWMInvoiceStateE.ACCEPT) {
                        isChecked = true;
                    }
                }
                // Each order gets both a state on its DTO and a reference in one of the two lists,
                // so the saved match and the separate state update agree.
                for (TWMOrderComplete o : e.getOrders()) {
                    if (isChecked) {
                        o.getOrder().setReviewState(OrderReviewStateE.APPROVED);
                        approvedOrders.add(new PurchaseOrderReference(o.getOrder().getId()));
                    } else {
                        o.getOrder().setReviewState(OrderReviewStateE.NOT_APPROVED);
                        notApprovedOrders.add(new PurchaseOrderReference(o.getOrder().getId()));
                    }
                    allOldOrders.remove(o.getOrder());
                }
            }
        }

        noCheckedOrders.addAll(allOldOrders);
        // A single call sends all three groups, each wrapped in a ListWrapper; empty lists are
        // still sent.
        ServiceManagerRegistry.getService(ThreeWayMatchServiceManager.class)
                .updateOrderStates(new ListWrapper(approvedOrders), new ListWrapper(notApprovedOrders),
                new ListWrapper(noCheckedOrders));
    }

    /**
     * create an empty node
     */
    @Override
    public Node<ThreeWayMatchComplete> createEmptyNode() {
        ThreeWayMatchComplete d = new ThreeWayMatchComplete();
        // A fresh client-side id from ADTO, since the match has no server id yet.
        d.setClientOId(ADTO.getNextId());
        // Both ends are the current time, so a new match starts as a period covering only today.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
        d.setPeriod(p);
        // The search dates and purchase bounds get new Date and Timestamp objects built from the
        // period's millis, so changing one of them later does not change the period's own dates.
        d.setOrderSearchStartDate(new Date(p.getStartDate().getTime()));
        d.setOrderSearchEndDate(new Date(p.getEndDate().getTime()));
        d.setPurchaseStartBounds(new Timestamp(p.getStartDate().getTime()));
        d.setPurchaseEndBounds(new Timestamp(p.getEndDate().getTime()));
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    /**
     * create new 3WM
     */
    @Override
    public void createNewData(final Node<ThreeWayMatchComplete> node, final RemoteLoader model, boolean sameNode,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                ThreeWayMatchComplete d = node.getValue(ThreeWayMatchComplete.class);

                PeriodComplete p = new PeriodComplete(d.getOrderSearchStartDate(), d.getOrderSearchEndDate());
                d.setOrderSearchStartDate(p.getStartDate());
                d.setOrderSearchEndDate(p.getEndDate());

                // Creating requires an uploaded file; a null one would throw here. It is tagged
                // IMPORT before upload.
                PegasusFileComplete r = d.getUploadedFile();
                r.setCategory(FileCategoryE.IMPORT);
                // Uploads with no transfer listeners and stores the file object returned by the
                // upload in place of the local one.
                PegasusFileComplete nr = FileTransferUtil.upload(r, new FileTransferListener[] {});
                d.setUploadedFile(nr);

                // For a new match the orders come from d itself, as there is no stored version to
                // compare against.
                List<PurchaseOrderReference> allOrders = ThreeWayMatchModuleDataHandler.this.getAllAffectedOrders(d);
                validateOrderReviewState(d, l, allOrders);

                showMessage(l, Words.SaveData);
                // if no location is set, use the current location
                if (d.getEligibleLocations().isEmpty()) {
                    d.getEligibleLocations().add(
                            ServiceManagerRegistry.getService(UserServiceManager.class)
                                    .getCurrentLocation().getValue());
                }
                ThreeWayMatchComplete dto = ServiceManagerRegistry
                        .getService(ThreeWayMatchServiceManager.class).createThreeWayMatch(d).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * load all necessary master data
     */
    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Ten matches the ten showNextMessage calls below, so progress reaches its maximum
                // on the last step.
                setCurrentLoadMaximum(10);
                showNextMessage(progressListener);
                // Each result in this block is discarded; the calls run only for their side
                // effects, and a later step runs only after the one before it returns.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();
                showNextMessage(progressListener);

                StaticEnumServiceManager.getThreeWayStates();
                showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);
                UnitToolkit.loadUnits();

                showNextMessage(progressListener);
                StaticEnumServiceManager.getOrderStates();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getAllLocationsCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CostCenterComplete.class);

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllOrderPricingStates();

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllTWMInvoiceStates();

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllTWMInvoiceReviewStates();

                // An empty node is returned, as this step loads no match data.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return ThreeWayMatchModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * reloads the complete three way match before opening it
     */
    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        showMessage(progressListener, "Refresh Three Way Match");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Rows of the overview hold only ThreeWayMatchLight, so the complete match is
                // fetched by its id.
                ThreeWayMatchLight twm = (ThreeWayMatchLight) node.getValue(ThreeWayMatchLight.class);
                ThreeWayMatchComplete comp = ServiceManagerRegistry
                        .getService(ThreeWayMatchServiceManager.class).getThreeWayMatchComplete(
                        new ThreeWayMatchReference(twm.getId())).getValue();

                // Matches saved without search dates fall back to their period's dates, so the
                // editor always has both dates to show.
                if (comp.getOrderSearchStartDate() == null) {
                    comp.setOrderSearchStartDate(comp.getPeriod().getStartDate());
                }
                if (comp.getOrderSearchEndDate() == null) {
                    comp.setOrderSearchEndDate(comp.getPeriod().getEndDate());
                }

                // States are recomputed on the fetched DTO before it is placed in the node.
                ThreeWayMatchToolkit.updateTWMStates(comp);
                node.removeExistingValues();
                node.setValue(comp, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0L;
            }

        };
        ThreadSafeLoader.run(run);
        // Returns true as soon as the run is passed to ThreadSafeLoader.run.
        return true;
    }

    /**
     * reset to an empty node
     */
    @Override
    public Node<ThreeWayMatchComplete> resetData(Node<ThreeWayMatchComplete> node) {
        // The passed node is ignored; a new empty match with today's dates is returned.
        return createEmptyNode();
    }

    /**
     * committing class
     */
    @Override
    public Class<ThreeWayMatchComplete> getCommittingClass() {
        // The class of the value that is committed from the node.
        return ThreeWayMatchComplete.class;
    }

    /**
     * no remote validation
     */
    @Override
    public void doRemoteValidation(Node<ThreeWayMatchReference> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {
    }

}
