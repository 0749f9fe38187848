/*
 * Connects the change-notification overview screen to the server. Each data operation wraps its
 * service calls in a ThreadSafeExecutable and starts it with ThreadSafeLoader, and the
 * RemoteLoader returned by getInvoker receives the resulting node. Updating, creating and
 * reloading all follow the same path: read the DTO from the node, send it to
 * ChangeNotificationServiceManager, clear the node's values, set the returned DTO as the node's
 * value and call updateNode. Loading master data only triggers the static enum lookups for
 * notification states and types. Empty and reset nodes are built locally from a new
 * ChangeNotificationComplete without any service call.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotificationmanager;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic arguments bind list rows to ChangeNotificationReference nodes and the editor to
 * ChangeNotificationComplete nodes, as the signatures of updateData and createNewData show.
 */
public class ChangeNotificationManagerModuleDataHandler extends
        DefaultDataHandler<ChangeNotificationReference, ChangeNotificationComplete> {

    /**
     * @param id
     *            id
     * @param screenTableView
     *            screenTableView
     */
    public ChangeNotificationManagerModuleDataHandler(final long id, final ScreenTableView screenTableView) {
        // The id and the table view are handed to DefaultDataHandler; this class declares no
        // fields of its own.
        super(id, screenTableView);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#getRemoteValidationText()
     */
    @Override
    public String getRemoteValidationText() {
        return null;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#updateData(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    public void updateData(final Node<ChangeNotificationReference> node, final RemoteLoader model,
            final ProgressListener l) {
        // The server call is only packaged here and is started by ThreadSafeLoader.run below, so
        // updateData returns without waiting for the update to finish.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("rawtypes")
            @Override
            public Node loadData() throws Exception {
                // The node is read as the light DTO, so only the data carried by
                // ChangeNotificationLight is sent to updateChangeNotification.
                ChangeNotificationLight d = node.getValue(ChangeNotificationLight.class);
                ChangeNotificationLight dto = ServiceManagerRegistry.getService(ChangeNotificationServiceManager.class)
                        .updateChangeNotification(d).getValue();
                // The old values are removed before the server's copy is set, so the node holds
                // only the returned DTO and no earlier children; updateNode then refreshes the
                // node after the swap.
                node.removeExistingValues();
                node.setValue(dto, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The resulting node is reported to the loader the caller passed in.
                return model;
            }

            @Override
            public long getID() {
                // A fresh timestamp gives every update run its own ID, whereas creation and reload
                // runs use 0 and master data loading uses the module id.
                return System.currentTimeMillis();
            }
        };

        ThreadSafeLoader.run(run);

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#doRemoteValidation(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener, boolean)
     */
    @Override
    public void doRemoteValidation(final Node<ChangeNotificationReference> node, final RemoteLoader listener,
            final ProgressListener l, final boolean validateAll) {

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#createEmptyNode()
     */
    @Override
    public Node<ChangeNotificationComplete> createEmptyNode() {
        // ADTO.getNextId gives the unsaved DTO a client-side id, so two empty nodes created one
        // after another can still be told apart.
        ChangeNotificationComplete d = new ChangeNotificationComplete();
        d.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#createNewData(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader, boolean, ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    public void createNewData(final Node<ChangeNotificationComplete> node, final RemoteLoader model,
            final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("rawtypes")
            @Override
            public Node loadData() throws Exception {
                // The commit must come first so that pending edits in the node are written into
                // the ChangeNotificationComplete that getValue returns next; in the reverse order
                // the user's input would not be sent.
                node.commit(ChangeNotificationComplete.class);
                ChangeNotificationComplete notification = node.getValue(ChangeNotificationComplete.class);
                // The creating user is looked up in two steps: the logged-in UserComplete supplies
                // the id, and a UserReference built from that id fetches the UserLight that
                // setCreationUser takes.
                UserComplete loggedInUser = ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getLoggedInUser().getValue();
                UserLight userLight = ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getUserLight(new UserReference(loggedInUser.getId())).getValue();
                notification.setCreationUser(userLight);
                LocationComplete currentLocation = ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentLocation().getValue();
                // The new notification is made eligible for exactly one location, the user's
                // current one, and this one-element list replaces any eligible locations already
                // on the DTO.
                List<LocationComplete> locations = new ArrayList<LocationComplete>();
                locations.add(currentLocation);
                notification.setEligibleLocations(locations);
                // The DTO returned by the server, not the local one, becomes the node's value, so
                // fields filled in by the server appear in the editor.
                ChangeNotificationComplete dto = ServiceManagerRegistry.getService(ChangeNotificationServiceManager.class)
                        .createManualChangeNotification(notification).getValue();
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
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#loadMasterData(long,
     *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("rawtypes")
            @Override
            public Node loadData() throws Exception {
                // Two progress steps are announced, one message before states load and one before
                // types load, which matches the maximum of 2.
                setCurrentLoadMaximum(2);
                showNextMessage(progressListener);

                // The return values are discarded, so these calls are made only for their loading
                // effect.
                StaticEnumServiceManager.getAllChangeNotificationStates();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllChangeNotificationTypes();

                // An empty Node is returned because loading master data produces no row to hand
                // back.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#reloadDataBeforeOpening(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // The refresh message is shown on the calling thread before the background reload is
        // scheduled.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node loadData() throws Exception {
                // Only the id is taken from the row's light DTO. The full
                // ChangeNotificationComplete is fetched by reference and replaces the node's
                // value, so the node holds complete data before the detail view opens.
                ChangeNotificationLight notification = (ChangeNotificationLight) node
                        .getValue(ChangeNotificationLight.class);
                ChangeNotificationComplete refreshedNotification = ServiceManagerRegistry.getService(
                        ChangeNotificationServiceManager.class).getChangeNotificationComplete(
                        new ChangeNotificationReference(notification.getId())).getValue();
                node.removeExistingValues();
                node.setValue(refreshedNotification, 0L);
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
        // True is returned right after the reload is scheduled, without waiting for it to finish.
        return true;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#resetData(ch.selsalia.pegasus.client.node.impls.Node)
     */
    @Override
    public Node<ChangeNotificationComplete> resetData(final Node<ChangeNotificationComplete> node) {
        // The node passed in is not used; reset always returns a node over a brand-new DTO, built
        // with the first flag set to true, unlike createEmptyNode.
        ChangeNotificationComplete n = new ChangeNotificationComplete();
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#getCommittingClass()
     */
    @Override
    public Class<ChangeNotificationComplete> getCommittingClass() {
        return ChangeNotificationComplete.class;
    }

}
