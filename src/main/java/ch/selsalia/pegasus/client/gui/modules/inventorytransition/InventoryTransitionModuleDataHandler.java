/*
 * Performs the remote work behind the inventory transition screen: creating, updating and
 * reloading transitions, preparing empty ones, and filling master data caches. Each operation
 * wraps its work in a ThreadSafeExecutable handed to ThreadSafeLoader. Its loadData calls services
 * from ServiceManagerRegistry, then replaces the node's values with the server's answer and calls
 * updateNode. Before an update, flight entries without a flight are pruned and seconds are dropped
 * from the times. Creation adds the user's current location when no eligible location is set.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.Iterator;

/**
 * Datahandler for {@link InventoryTransitionModule}
 * 
 *
 */
public class InventoryTransitionModuleDataHandler extends DefaultDataHandler<InventoryTransitionReference, InventoryTransitionComplete> {

	/**
	 * Create instance of this type
	 * 
	 * @param id
	 * @param tableView
	 */
	public InventoryTransitionModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public void updateData(final Node<InventoryTransitionReference> node, final RemoteLoader model, final ProgressListener l) {
		// The update runs through ThreadSafeLoader, and model is reported as its invoker.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws 	Exception {
				// The pruning and truncation below edit dto in place, and dto is what gets sent to
				// the server.
				InventoryTransitionComplete dto = node.getValue(InventoryTransitionComplete.class);
				// For each start inventory entry, every excluded or included, outbound or return
				// flight entry whose flight is null is removed. The iterator's remove is used so
				// the list can shrink while it is looped over.
				for(InventoryTransitionEntryComplete e : dto.getStartInventories()) { 
					Iterator<InventoryTransitionFlightComplete> it = e.getExcludedOutFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}					
					it = e.getExcludedReturnFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}
					it = e.getIncludedOutFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}
					it = e.getIncludedReturnFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}		
				}			
				// The same four-list pruning is repeated for the end inventories.
				for(InventoryTransitionEntryComplete e : dto.getEndInventories()) { 
					Iterator<InventoryTransitionFlightComplete> it = e.getExcludedOutFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}					
					it = e.getExcludedReturnFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}
					it = e.getIncludedOutFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}
					it = e.getIncludedReturnFlights().iterator();
					while(it.hasNext()) { 
						InventoryTransitionFlightComplete ef = it.next();
						if(ef.getFlight() == null) { 
							it.remove();
						}
					}		
				}
				// strip the seconds from the boundary and internal consumption times
				dto.getBoundary().setStartTime(CalendarUtil.getTimestampWithoutSecond(dto.getBoundary().getStartTime()));
				dto.getBoundary().setEndTime(CalendarUtil.getTimestampWithoutSecond(dto.getBoundary().getEndTime()));

				// The internal consumption times are optional and are truncated only when present,
				// while the boundary start and end above are dereferenced without a null check.
				if (dto.getInternalConsumptionStart() != null) {
					dto.setInternalConsumptionStart(
							CalendarUtil.getTimestampWithoutSecond(dto.getInternalConsumptionStart()));
				}
				if (dto.getInternalConsumptionEnd() != null) {
					dto.setInternalConsumptionEnd(CalendarUtil.getTimestampWithoutSecond(dto.getInternalConsumptionEnd()));
				}
				
				// The server's answer replaces the node's values only when it is non-null;
				// otherwise the node is returned without replacing them.
				InventoryTransitionComplete nDto = ServiceManagerRegistry.getService(InventoryServiceManager.class).updateInventoryTransition(dto).getValue();
				if (nDto != null) {
					node.removeExistingValues();
					// Stamps the new value with the current time.
					node.setValue(nDto, System.currentTimeMillis());
					node.updateNode();
				}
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
	public Class<InventoryTransitionComplete> getCommittingClass() {
		return InventoryTransitionComplete.class;
	}

	@Override
	public void createNewData(final Node<InventoryTransitionComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				InventoryTransitionComplete dto = node.getValue();
				// When no eligible location is set, the user's current location is added before
				// the transition is sent for creation.
				if (dto.getEligibleLocations().isEmpty()) {
					dto.getEligibleLocations()
							.add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
									.getValue());
				}
				
				// The created DTO from the server replaces the node's values with no null check.
				InventoryTransitionComplete nDto = ServiceManagerRegistry.getService(InventoryServiceManager.class).createInventoryTransition(dto).getValue();
				
				node.removeExistingValues();
				node.setValue(nDto, System.currentTimeMillis());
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
				// A maximum of 9 matches the nine showNextMessage calls placed between the ten
				// cache loads below, so the progress count reaches its maximum exactly when the
				// last load starts.
				setCurrentLoadMaximum(9);
				showNextMessage(progressListener);
				// Results are discarded; these calls serve only to fill the cached settings,
				// locations and article categories.
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperArticleCategoriesCached();
				showNextMessage(progressListener);
				
				// The static enum state lists are fetched the same way, only for their side
				// effects.
				StaticEnumServiceManager.getAllBondedStates();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllInUseStates();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllNominatedStates();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllDeletedStates();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllCustomerOwnedStates();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllIncludeArticleFromStartInventoryStates();
				// An empty node is returned because nothing from this load is shown directly.
				return new Node<Void>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return InventoryTransitionModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// Reports the id passed by the caller, while the other loads in this handler
				// report 0.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void doRemoteValidation(final Node<InventoryTransitionReference> node, final RemoteLoader listener, final ProgressListener l, boolean validateAll) {
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public Node<InventoryTransitionComplete> resetData(final Node<InventoryTransitionComplete> node) {
		// Ignores the given node and returns a brand-new empty one.
		return createEmptyNode();
	}

	@Override
	public Node<InventoryTransitionComplete> createEmptyNode() {
		InventoryTransitionComplete dto = new InventoryTransitionComplete();
		// A fresh client object id marks the unsaved DTO, and its date starts at the current
		// moment.
		dto.setClientOId(ADTO.getNextId());
		dto.setDate(new Date(System.currentTimeMillis()));
		return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener pListener) {
		// The refresh message is shown before the reload is handed to the loader.
		showMessage(pListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Only the id of the light value is used to fetch the complete transition. The
				// result then replaces all values of the node, stamped with 0.
				InventoryTransitionLight inven = (InventoryTransitionLight) node.getValue(InventoryTransitionLight.class);
				InventoryTransitionComplete ninven = ServiceManagerRegistry.getService(InventoryServiceManager.class)
						.getByTransition(new InventoryTransitionReference(inven.getId())).getValue();
				node.removeExistingValues();
				node.setValue(ninven, 0);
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
			
		// Returns true no matter how the load ends.
		return true;
	}
}
