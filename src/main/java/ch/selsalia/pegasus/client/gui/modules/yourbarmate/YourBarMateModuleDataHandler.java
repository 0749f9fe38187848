/*
 * Serves the order-import overview table, whose rows hold light order-import values, while editing
 * and committing use the complete order import. Every operation is wrapped in a
 * ThreadSafeExecutable and handed to ThreadSafeLoader, which runs loadData and hands the returned
 * node to the RemoteLoader named by getInvoker. Only reloadDataBeforeOpening contacts the server:
 * it swaps the row node's light value for the complete import fetched through the YourBarMate
 * service manager. Update and create hand back the node they were given, and master data is an
 * empty node.
 */
package ch.selsalia.pegasus.client.gui.modules.yourbarmate;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.YourBarMateServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class YourBarMateModuleDataHandler extends DefaultDataHandler<YourBarMateOrderImportLight, YourBarMateOrderImportComplete> {

    public YourBarMateModuleDataHandler(long id, ScreenTableView tableView) {
	super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
	// No remote validation message is offered for this module.
	return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
	// The refresh message is shown before the load is queued, so the user sees it while the server
	// call runs in the background.
	showMessage(progressListener, Words.RefreshData);
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The node still holds the light value here; the service's get returns a node whose value
		// is the complete import with its items.
		YourBarMateOrderImportLight group = (YourBarMateOrderImportLight) node.getValue(YourBarMateOrderImportLight.class);
		YourBarMateOrderImportComplete ngroup = ServiceManagerRegistry
			.getService(YourBarMateServiceManager.class).get(group).getValue();
		// Old values are cleared before the complete import is set with 0L as the second argument,
		// and updateNode then propagates the change to whatever observes this same node instance.
		node.removeExistingValues();
		node.setValue(ngroup, 0L);
		node.updateNode();
		return node;

	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// The reloaded node is delivered to the caller's listener, not to the handler's own model.
		return listener;
	    }

	    @Override
	    public long getID() {
		return 0L;
	    }
	};
	ThreadSafeLoader.run(run);
	// Returns true at once, before the background load has finished.
	return true;
    }

    @Override
    public void updateData(final Node<YourBarMateOrderImportLight> node, final RemoteLoader model, final ProgressListener l) {
	// Nothing is sent to the server; the given node is passed back unchanged to the model.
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
		// The current time is used as the id, so calls made in different milliseconds get
		// different ids.
		return System.currentTimeMillis();
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public Node<YourBarMateOrderImportComplete> createEmptyNode() {
	// No blank node is built, so this module offers no creation of a new order import from an
	// empty node.
	return null;
    }

    @Override
    public void createNewData(final Node<YourBarMateOrderImportComplete> node, final RemoteLoader model, boolean sameNode, final ProgressListener l) {
	// Like updateData, creation only returns the given node to the model without any remote call.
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
		return System.currentTimeMillis();
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// With a load maximum of 0 there is no master data to load, and an empty node is returned
		// as the result.
		YourBarMateModuleDataHandler.this.setCurrentLoadMaximum(0);
		return new Node<>();

	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// The result goes to the handler's own model field, not to the loader passed into this
		// method.
		return YourBarMateModuleDataHandler.this.model;
	    }

	    @Override
	    public long getID() {
		return id;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public Node<YourBarMateOrderImportComplete> resetData(Node<YourBarMateOrderImportComplete> node) {
	// Resetting is not supported and yields null.
	return null;
    }

    @Override
    public Class<YourBarMateOrderImportComplete> getCommittingClass() {
	// Committed values are complete imports, although the table rows hold the light type.
	return YourBarMateOrderImportComplete.class;
    }

    /**
     * Left empty, so no remote validation is performed however validateAll is set.
     */
    @Override
    public void doRemoteValidation(Node<YourBarMateOrderImportLight> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {

    }

}
