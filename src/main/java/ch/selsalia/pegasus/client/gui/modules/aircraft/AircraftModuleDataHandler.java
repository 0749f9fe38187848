/*
 * Connects the aircraft screen to the remote aircraft and master-data services. Updates, creates
 * and pre-open reloads each wrap their server call in a ThreadSafeExecutable run by
 * ThreadSafeLoader. After the call returns, each one replaces the node's values with the DTO the
 * server sent back, then calls updateNode so listeners see the change. loadMasterData fetches the
 * cached lookup data in five progress steps, and resetData builds a blank row that keeps only the
 * customer and aircraft type.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class AircraftModuleDataHandler extends DefaultDataHandler<AircraftReference, AircraftLight> {

    /**
     * The id is passed unchanged to DefaultDataHandler, and AircraftModule supplies its loadingId
     * here.
     */
    public AircraftModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // Returning null means this handler supplies no remote-validation text.
        return null;
    }

    @Override
    public void updateData(final Node<AircraftReference> node, final RemoteLoader model, final ProgressListener l) {
        // The server call comes before removeExistingValues, so if updateAircraft throws, the node
        // keeps its old values.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                AircraftLight d = node.getValue(AircraftLight.class);
                AircraftLight dto = ServiceManagerRegistry.getService(
                        AircraftServiceManager.class).updateAircraft(d).getValue();
                // empty node with old data.
                node.removeExistingValues();
                // set new ResultDTO.
                node.setValue(dto, 0);
                // refresh the Node. this will fire Events if needed. (treeNodeChanged for tree etc.)
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The load result is reported to the RemoteLoader passed into updateData.
                return model;
            }

            @Override
            public long getID() {
                // Uses the current time, so two updates get the same id only if they start within
                // the same millisecond.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public Node<AircraftLight> createEmptyNode() {
        AircraftLight d = new AircraftLight();
        // The unsaved DTO gets a client-side id from ADTO.getNextId.
        d.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<AircraftLight> node, final RemoteLoader model, final boolean sameNode,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Follows the same order as updateData, but calls createAircraft: the node's
                // values are replaced only after the server returns the created DTO.
                AircraftLight d = node.getValue(AircraftLight.class);
                AircraftLight dto = ServiceManagerRegistry.getService(
                        AircraftServiceManager.class).createAircraft(d).getValue();
                // empty node with old data.
                node.removeExistingValues();
                // set new ResultDTO.
                node.setValue(dto, 0);
                // refresh the Node. this will fire Events if needed. (treeNodeChanged for tree etc.)
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Uses a fixed id of 0, as reloadDataBeforeOpening does.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 5 matches the five showNextMessage calls, one before each of the
                // fetches below.
                setCurrentLoadMaximum(5);
                showNextMessage(progressListener);
                // The return values are discarded. These steps matter only for what the cached
                // getters keep, not for the empty node returned.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(AircraftTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(GalleyEquipmentSystemComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getTrolleyScanSettingsCached();
                return new Node<>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Reports under the id given by the caller, not under a generated one.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // The progress message is shown before the executable is handed to ThreadSafeLoader.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the current row is used. Both server calls below look the
                // aircraft up again by that id.
                AircraftLight air = (AircraftLight) node.getValue(AircraftLight.class);
                AircraftLight nair = ServiceManagerRegistry.getService(
                        AircraftServiceManager.class).getAircraftLight(new AircraftReference(air.getId())).getValue();
                List<String> galleyNames = ServiceManagerRegistry.getService(
                        AircraftServiceManager.class).getGalleys(new AircraftReference(air.getId())).getList();
                // The galley names are wrapped in a node named "usedGalleys" and registered as an
                // affix, the same mechanism AircraftModule uses to read
                // TrolleyScanSettingsComplete.
                Node<List<String>> galleyNodes = INodeCreator.getDefaultImpl().createNodes(galleyNames, false, false);
                galleyNodes.setName("usedGalleys");

                // The affix is registered before the row's values are replaced, so it is in place
                // by the time updateNode fires events.
                NodeToolkit.addAffix(galleyNodes);
                // empty node with old data.
                node.removeExistingValues();
                // set new ResultDTO.
                node.setValue(nair, 0);
                // refresh the Node. this will fire Events if needed. (treeNodeChanged for tree etc.)
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        // Returns true whatever the outcome of the load. Any failure surfaces through the
        // executable, not through this return value.
        return true;
    }

    @Override
    public void doRemoteValidation(Node<AircraftReference> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {
        // nothing to do for now
    }

    @Override
    public Node<AircraftLight> resetData(Node<AircraftLight> node) {
        // Keeps only the customer and aircraft type of the current row. Number, description,
        // matriculation and every other field start empty on the new DTO.
        CustomerLight cID = node.getValue(AircraftLight.class).getCustomer();
        AircraftTypeComplete aircraftCode = node.getValue(AircraftLight.class).getType();
        AircraftLight n = new AircraftLight();
        n.setCustomer(cID);
        n.setType(aircraftCode);
        // Unlike createEmptyNode, no client id is assigned here, and the first flag passed to
        // getNode4DTO is true instead of false.
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<AircraftLight> getCommittingClass() {
        // Identifies AircraftLight as the DTO class this handler commits.
        return AircraftLight.class;
    }

}
