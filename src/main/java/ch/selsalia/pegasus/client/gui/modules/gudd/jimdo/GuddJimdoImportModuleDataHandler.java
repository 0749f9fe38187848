/*
 * Loads, saves and refreshes order-import records for the module's table by wrapping each step in
 * a ThreadSafeExecutable and passing it to ThreadSafeLoader.run, with the executable naming the
 * RemoteLoader that receives the resulting node. The table holds light DTOs, and a row's node is
 * refilled with the complete DTO from JimdoServiceManager before opening and after saving. New
 * records are made only on the client: createEmptyNode builds them, and createNewData hands the
 * node back without any server call. Remote validation does no server work here.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.jimdo;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class GuddJimdoImportModuleDataHandler extends
        DefaultDataHandler<JimdoOrderImportLight, JimdoOrderImportComplete> {

    public GuddJimdoImportModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return Words.CheckCustomerCode;
    }

    @Override
    public void updateData(final Node<JimdoOrderImportLight> node, final RemoteLoader model,
            ProgressListener l) {
        // The node is committed into the complete DTO first, so the value read back is the edited
        // state that gets sent to the server.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                node.commit(JimdoOrderImportComplete.class);
                JimdoOrderImportComplete oldDTO =
                        (JimdoOrderImportComplete) node.getValue();
                JimdoOrderImportComplete dto = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class)
                        .update(oldDTO).getValue();
                // Old values are cleared before the server's returned DTO is stored, so the node
                // then holds only the saved version, and updateNode is called after it is set.
                node.removeExistingValues();
                node.setValue(dto, 0l);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0l;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(final Node<JimdoOrderImportComplete> node, final RemoteLoader model,
                              boolean sameNode, ProgressListener l) {
        // No server call happens; the node is handed back unchanged to the invoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0l;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader,
            final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // One progress step is announced, shown before the cached location load.
                GuddJimdoImportModuleDataHandler.this.setCurrentLoadMaximum(1);
                showNextMessage(progressListener);
                // The returned locations are not used here; only the call itself matters in this
                // step.
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .getAllLocationsCached();
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Unlike the other methods, the invoker is the handler's own model and the id is
                // the one passed in rather than 0.
                return GuddJimdoImportModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<JimdoOrderImportComplete> resetData(Node<JimdoOrderImportComplete> comp) {
        // The passed node is ignored; a reset always yields a fresh empty record.
        return createEmptyNode();
    }

    @Override
    public Node<JimdoOrderImportComplete> createEmptyNode() {
        JimdoOrderImportComplete newOne = new JimdoOrderImportComplete();
        // Each unsaved record gets a new client-side id from ADTO.getNextId, and validity starts
        // false.
        newOne.setClientOId(ADTO.getNextId());
        newOne.setValidity(false);
        Node<JimdoOrderImportComplete> n =
                INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
        INodeCreator.getDefaultImpl().initUpdate(n);
        return n;
    }

    @Override
    public Class<JimdoOrderImportComplete> getCommittingClass() {
        return JimdoOrderImportComplete.class;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            ProgressListener progressListener) {
        // The refresh message is shown before the executable is handed to ThreadSafeLoader.
        super.showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The table row holds the light DTO; the server returns the complete DTO for it,
                // which replaces all values on the node.
                JimdoOrderImportLight fil = (JimdoOrderImportLight) node
                        .getValue(JimdoOrderImportLight.class);
                JimdoOrderImportComplete c = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class).get(fil).getValue();
                node.removeExistingValues();
                node.setValue(c, 0l);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0l;
            }
        };
        ThreadSafeLoader.run(run);
        // Returns true unconditionally; the reloaded node goes through the executable, which names
        // the listener as its invoker.
        return true;
    }

    @Override
    public void doRemoteValidation(final Node<JimdoOrderImportLight> node, final RemoteLoader listener, ProgressListener l, final boolean validateAll) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Returns no node, so this validation performs no server check.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0l;
            }
        };
        ThreadSafeLoader.run(run);
    }
}
