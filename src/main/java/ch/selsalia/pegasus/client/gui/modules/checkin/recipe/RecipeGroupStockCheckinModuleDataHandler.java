/*
 * Loads, creates and updates grouped recipe stock check-ins for the check-in module through
 * WeeklyPlanServiceManager. Each remote operation is wrapped in a ThreadSafeExecutable and handed
 * to ThreadSafeLoader, and its loadData replaces the node's value with the group the server
 * returns, then refreshes the node. Before create and update, every check-in and correction is
 * linked back to its group. loadMasterData preloads the cached reference data the editors use and
 * reports progress step by step.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.recipe;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;

public class RecipeGroupStockCheckinModuleDataHandler
	extends
	DefaultDataHandler<RecipeStockCheckinGroupLight, RecipeStockCheckinGroupComplete> {

    public RecipeGroupStockCheckinModuleDataHandler(long id, ScreenTableView tableView) {
	super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
	return null;
    }

    /**
     * Fetches the complete group for the selected light row by its id, so the editor works on full
     * data, and always returns true.
     */
    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
	    final ProgressListener progressListener) {
	showMessage(progressListener, Words.RefreshData);
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		RecipeStockCheckinGroupLight group = (RecipeStockCheckinGroupLight) node
			.getValue(RecipeStockCheckinGroupLight.class);
		RecipeStockCheckinGroupComplete ngroup = ServiceManagerRegistry
			.getService(WeeklyPlanServiceManager.class).getRecipeCheckinGroup(new RecipeStockCheckinGroupReference(group.getId())).getValue();
		// Existing values are removed before the server result is set at index 0, so the node
		// holds only the fresh complete group.
		node.removeExistingValues();
		node.setValue(ngroup, 0);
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
	return true;

    }

    @Override
    public void updateData(Node<RecipeStockCheckinGroupLight> node, RemoteLoader model,
	    ProgressListener progressListener) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		RecipeStockCheckinGroupComplete g = node
			.getValue(RecipeStockCheckinGroupComplete.class);
		// Sets each check-in's and correction's group reference to g itself, so transactions added
		// in the editor point to the group being sent.
		g.getStockCheckins().forEach(transaction -> transaction.setRecipeCheckinGroup(g));
		g.getStockCheckinCorrections().forEach(transaction -> transaction.setRecipeCheckinGroup(g));
		RecipeStockCheckinGroupComplete gn = ServiceManagerRegistry
			.getService(WeeklyPlanServiceManager.class).updateRecipeCheckinGroup(g).getValue();
		node.removeExistingValues();
		node.setValue(gn, 0);
		node.updateNode();
		return node;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return model;
	    }

	    @Override
	    public long getID() {
		// The loader ID is the current time in milliseconds, while the other loaders here use 0 or
		// the given id.
		return System.currentTimeMillis();
	    }

	};
	ThreadSafeLoader.run(run);

    }

    @Override
    public Node<RecipeStockCheckinGroupComplete> createEmptyNode() {
	// A new group gets the next client-side id from ADTO, because it has no server id yet.
	RecipeStockCheckinGroupComplete d = new RecipeStockCheckinGroupComplete();
	d.setClientOId(ADTO.getNextId());
	Node<RecipeStockCheckinGroupComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);

	return n;
    }

    @Override
    public void createNewData(final Node<RecipeStockCheckinGroupComplete> node, RemoteLoader model, boolean sameNode,
	    ProgressListener progressListener) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// Commit runs before getValue, so the DTO read on the next line reflects the node's
		// committed state.
		node.commit(RecipeStockCheckinGroupComplete.class);
		RecipeStockCheckinGroupComplete g = node
			.getValue(RecipeStockCheckinGroupComplete.class);
		// drop check-ins whose quantity amount is zero
		Iterator<RecipeProduceTransactionComplete> it = g.getStockCheckins().iterator();
		while (it.hasNext()) {
		    RecipeProduceTransactionComplete c = it.next();
		    // Removes a check-in only when its amount is non-null and its long value is 0, so an
		    // amount of 0.4 (long value 0) is dropped while a null amount is kept.
		    if (c.getQuantity().getAmount() != null
			    && (c.getQuantity().getAmount() == null || c.getQuantity().getAmount().longValue() == 0L)) {
			it.remove();
		    }
		}

		// A group with no eligible locations is given the user's current location, so the server
		// always receives at least one.
		if (g.getEligibleLocations().isEmpty()) {
		    g.getEligibleLocations().add(
			    ServiceManagerRegistry.getService(UserServiceManager.class)
				    .getCurrentLocation().getValue());
		}
		g.getStockCheckins().forEach(transaction -> transaction.setRecipeCheckinGroup(g));
		g.getStockCheckinCorrections().forEach(transaction -> transaction.setRecipeCheckinGroup(g));
		RecipeStockCheckinGroupComplete gn = ServiceManagerRegistry
			.getService(WeeklyPlanServiceManager.class).createRecipeCheckinGroup(g).getValue();
		node.removeExistingValues();
		node.setValue(gn, 0);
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

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The maximum of 7 matches the seven showNextMessage calls below; the final location load
		// adds no progress step.
		RecipeGroupStockCheckinModuleDataHandler.this.setCurrentLoadMaximum(7);
		RecipeGroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);

		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(CurrencyComplete.class);
		RecipeGroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);

		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(CostCenterComplete.class);
		RecipeGroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);

		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
			.getSettingsCached();
		RecipeGroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);

		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(CustomsDocumentTypeComplete.class);
		RecipeGroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);

		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(ManualStockCheckoutRemarkComplete.class);
		RecipeGroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);

		UnitToolkit.loadUnits();
		RecipeGroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);

		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
			.getAllLocationsCached();
		// Values are loaded only into the service caches, so an empty node is returned.
		return new Node<>();
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return RecipeGroupStockCheckinModuleDataHandler.this.model;
	    }

	    @Override
	    public long getID() {
		return id;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public Node<RecipeStockCheckinGroupComplete> resetData(Node<RecipeStockCheckinGroupComplete> node) {
	RecipeStockCheckinGroupComplete n = new RecipeStockCheckinGroupComplete();
	n.setClientOId(ADTO.getNextId());
	n.getEligibleLocations()
		.add(ServiceManagerRegistry.getService(UserServiceManager.class)
			.getCurrentLocation().getValue());
	return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public void doRemoteValidation(Node<RecipeStockCheckinGroupLight> node, RemoteLoader listener,
	    ProgressListener l, boolean validateAll) {
    }

    @Override
    public Class<RecipeStockCheckinGroupComplete> getCommittingClass() {
	return RecipeStockCheckinGroupComplete.class;
    }

}
