/*
 * Connects the product stock-movement group screen to the weekly-plan service: it fills
 * master-data caches before the screen is used, builds blank group nodes for new entries, and
 * sends new or edited groups to the server. Each remote operation is wrapped in a
 * ThreadSafeExecutable and handed to ThreadSafeLoader, whose loadData makes the service call and
 * then swaps the node's value for the group the server returned, so the screen shows what was
 * stored. Before sending, create and update both point every stock movement and correction back at
 * their owning group. Only create asks the module behind the table whether the group is
 * charge-based.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

/**
 * Handles light groups in the overview table and complete groups in the editor, with the complete
 * type also used for commits.
 */
public class ProductGroupCBStockMovementModuleDataHandler
	extends DefaultDataHandler<ProductStockMovementGroupLight, ProductStockMovementGroupComplete> {
	
	public ProductGroupCBStockMovementModuleDataHandler(final long id, final ScreenTableView model) {
		super(id, model);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#getRemoteValidationText()
	 */
	@Override
	public String getRemoteValidationText() {
		// Returns null, and doRemoteValidation below has an empty body, so this handler supplies
		// no remote validation text.
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#reloadDataBeforeOpening(ch.selsalia.pegasus.client.node.impls.Node,
	 *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener)
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
		final ProgressListener progressListener) {
		// The refresh message is shown at once, before the background load starts.
		showMessage(progressListener, Words.RefreshData);
		
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				Node<?> n = node;
				// Only the id of the light value in the node is used, to fetch the complete group
				// from the service.
				ProductStockMovementGroupLight group = n
					.getValue(ProductStockMovementGroupLight.class);
				ProductStockMovementGroupComplete ngroup = ServiceManagerRegistry.getService(
					WeeklyPlanServiceManager.class).getProductMovementGroup(
						new ProductStockMovementGroupReference(group.getId())).getValue();
				// Existing values are removed first, so the node holds only the fresh complete
				// group and not the light value alongside it.
				node.removeExistingValues();
				node.setValue(ngroup, 0l);
				node.updateNode();
				return null;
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
		
		// Returns true straight away while the load is still running; the result reaches the
		// caller through the listener returned by getInvoker.
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#updateData(ch.selsalia.pegasus.client.node.impls.Node,
	 *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener)
	 */
	@Override
	public void updateData(final Node<ProductStockMovementGroupLight> node, final RemoteLoader model,
		final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ProductGroupCBStockMovementModule v = (ProductGroupCBStockMovementModule) ProductGroupCBStockMovementModuleDataHandler.this.model
					.getTable().getOutSideConnection();
				ProductStockMovementGroupComplete d = node
					.getValue(ProductStockMovementGroupComplete.class);
				// Every movement and correction gets d as its group, so the group sent to the
				// server is linked from both sides.
				d.getStockMovements().forEach((transaction) -> {
					transaction.setProductMovementGroup(d);
				});
				
				d.getStockMovementsCorrections().forEach((transaction) -> {
					transaction.setProductMovementGroup(d);
				});
				
				// The group the server returns replaces the edited one in the node, so any values
				// set by the server show in the editor.
				ProductStockMovementGroupComplete dto = ServiceManagerRegistry.getService(
					WeeklyPlanServiceManager.class).updateProductMovementGroup(d).getValue();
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
				// Update uses the current time as its id, while create and reload use 0.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#createEmptyNode()
	 */
	@Override
	public Node<ProductStockMovementGroupComplete> createEmptyNode() {
		ProductStockMovementGroupComplete d = new ProductStockMovementGroupComplete();
		// A fresh client-side id marks the group as not yet stored, and the movement date defaults
		// to the current moment.
		d.setClientOId(ADTO.getNextId());
		d.setMovementDate(new Date(System.currentTimeMillis()));
		return INodeCreator.getDefaultImpl()
			.getNode4DTO(d, false, false);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#createNewData(ch.selsalia.pegasus.client.node.impls.Node,
	 *      ch.selsalia.pegasus.client.util.RemoteLoader, boolean, ch.selsalia.pegasus.client.util.ProgressListener)
	 */
	@Override
	public void createNewData(final Node<ProductStockMovementGroupComplete> node, final RemoteLoader model,
		final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ProductGroupCBStockMovementModule v = (ProductGroupCBStockMovementModule) ProductGroupCBStockMovementModuleDataHandler.this.model
					.getTable().getOutSideConnection();
				// The commit comes first so that edits made in the node are written into the DTO
				// before it is read and changed.
				node.commit(ProductStockMovementGroupComplete.class);
				ProductStockMovementGroupComplete d = node.getValue(ProductStockMovementGroupComplete.class);
				// The current user is stamped on the group on the client before it is sent.
				d.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
				// filter out movements without quantity
				d.getStockMovements().removeIf(
					(manualStockMovementComplete) -> (manualStockMovementComplete.getQuantity() == null));
				
				// If no eligible location was chosen, the user's current location is added, so the
				// group always carries at least one location.
				if(d.getEligibleLocations().isEmpty()) {
					d.getEligibleLocations().add(
						ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				// This runs after the filter, so only movements with a quantity are linked to the
				// group; corrections are never filtered.
				d.getStockMovements().forEach((transaction) -> {
					transaction.setProductMovementGroup(d);
				});
				
				d.getStockMovementsCorrections().forEach((transaction) -> {
					transaction.setProductMovementGroup(d);
				});
				// The second argument is the opposite of the module's charge-based flag: for
				// example, a module that is not charge-based passes true.
				ProductStockMovementGroupComplete dto = ServiceManagerRegistry.getService(
					WeeklyPlanServiceManager.class).createProductMovementGroup(d, (!v.isChargeBased())).getValue();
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
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#loadMasterData(long,
	 *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener)
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Each following step calls showNextMessage before its service call, so the
				// progress advances once per item loaded.
				setCurrentLoadMaximum(6);
				showNextMessage(progressListener);
				// The returned lists are discarded; these calls are made only for their loading
				// effect, ahead of the screen's use.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
					CurrencyComplete.class);
				
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
					CostCenterComplete.class);
				
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
					ManualStockCheckoutRemarkComplete.class);
				
				showNextMessage(progressListener);
				// Units are loaded through UnitToolkit rather than the master-data service.
				UnitToolkit.loadUnits();
				
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				// An empty node is returned, since none of the loaded data is carried back through
				// the result.
				return new Node<Object>();
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return model;
			}
			
			@Override
			public long getID() {
				// This task uses the id passed in by the caller, unlike the fixed ids of the
				// create and reload tasks.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#resetData(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<ProductStockMovementGroupComplete> resetData(final Node<ProductStockMovementGroupComplete> node) {
		// The node passed in is ignored: a new group with a new client id is returned, without the
		// movement date that createEmptyNode sets, and with true rather than false as the second
		// node-creation argument.
		ProductStockMovementGroupComplete n = new ProductStockMovementGroupComplete();
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#getCommittingClass()
	 */
	@Override
	public Class<ProductStockMovementGroupComplete> getCommittingClass() {
		// This is the same type that createNewData commits the node to before reading it.
		return ProductStockMovementGroupComplete.class;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#doRemoteValidation(ch.selsalia.pegasus.client.node.impls.Node,
	 *      ch.selsalia.pegasus.client.util.RemoteLoader, ch.selsalia.pegasus.client.util.ProgressListener, boolean)
	 */
	@Override
	public void doRemoteValidation(final Node<ProductStockMovementGroupLight> node, final RemoteLoader listener,
		final ProgressListener l, final boolean validateAll) {
	}
	
}
