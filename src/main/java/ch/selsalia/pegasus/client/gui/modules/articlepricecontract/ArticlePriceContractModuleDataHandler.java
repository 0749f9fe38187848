/*
 * Carries out the remote work behind the article price contract table: saving an edited contract,
 * creating a new one, preloading reference data and fetching the complete contract before a row
 * opens. Each operation wraps its service calls in a ThreadSafeExecutable that ThreadSafeLoader
 * runs. The operations that receive a node replace its value with the DTO the server returns and
 * call updateNode. Table rows hold light contracts, but editing and committing use
 * ArticlePriceContractComplete, which reloadDataBeforeOpening puts in place. New rows start from
 * createEmptyNode, which resetData also returns.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ArticlePriceContractModuleDataHandler extends DefaultDataHandler<ArticlePriceContractLight, ArticlePriceContractComplete> {

	public ArticlePriceContractModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		// Null is returned, so no remote validation text is offered.
		return null;
	}

	@Override
	public void updateData(final Node<ArticlePriceContractLight> node, final RemoteLoader model,
			final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				showMessage(progressListener, Words.SaveData);
				// The value is read as the complete class, which reloadDataBeforeOpening stored in
				// the node even though the node is typed on the light class.
				ArticlePriceContractComplete dto = node.getValue(ArticlePriceContractComplete.class);
				
				// The contract returned by the server, not the edited one, becomes the node's
				// value, so changes made on the server side show after saving.
				ArticlePriceContractComplete nDto =ServiceManagerRegistry.getService(SupplyServiceManager.class).updateArticlePriceContract(dto).getValue();
				
				// Existing values are removed first so only the saved contract remains on the
				// node; updateNode then publishes the change.
				node.removeExistingValues();
				node.setValue(nDto, 0);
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
	public void createNewData(final Node<ArticlePriceContractComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				showMessage(progressListener, Words.CreateData);
				ArticlePriceContractComplete dto = node.getValue();
				// a contract without locations gets the current location of the user
				if(dto.getEligibleLocations().isEmpty()) {
					// Only an empty list is filled, and with exactly one location; a contract with
					// locations already chosen is sent unchanged.
					dto.getEligibleLocations().add(
							ServiceManagerRegistry.getService(UserServiceManager.class)
							.getCurrentLocation().getValue());
				}
				ArticlePriceContractComplete nDto =ServiceManagerRegistry.getService(SupplyServiceManager.class).createArticlePriceContract(dto).getValue();
				node.removeExistingValues();
				// Unlike updateData and reloadDataBeforeOpening, the value is stored with the
				// current time instead of 0.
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
	public void loadMasterData(long id, RemoteLoader loader, ProgressListener listener) {
		
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Four steps are announced, and showNextMessage runs before each of the four
				// lookups, so progress reaches its maximum as the last lookup starts.
				setCurrentLoadMaximum(4);
				showNextMessage(listener);
				// Return values are ignored; these calls are made only for their loading effect.
				StaticEnumServiceManager.getArticleContractStates();
				showNextMessage(listener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(listener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				showNextMessage(listener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TaxZoneComplete.class);
				// An empty node is returned because nothing loaded here belongs to a row.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// Unlike the other operations, this one reports the id it was given rather than 0.
				return id;
			}
		};	
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public Node<ArticlePriceContractComplete> resetData(Node<ArticlePriceContractComplete> node) {
		// The given node is ignored, and a brand-new empty contract is returned.
		return createEmptyNode();
	}
	
	@Override
    public boolean reloadDataBeforeOpening(Node node, final RemoteLoader listener, final ProgressListener pListener) {
    	// The message is shown on the calling thread before the load is queued.
    	showMessage(pListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The row's light contract is replaced with the complete one fetched from the
				// server, so the editor works on full data.
				ArticlePriceContractLight contractLight = (ArticlePriceContractLight)node.getValue();
				ArticlePriceContractComplete contract = ServiceManagerRegistry.getService(SupplyServiceManager.class).getComplete(contractLight).getValue();
				node.removeExistingValues();
				node.setValue(contract, 0);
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
		// Returns true as soon as the load is queued, without waiting for it to finish.
		return true;
    }
	
	@Override
	public Node<ArticlePriceContractComplete> createEmptyNode() {
		ArticlePriceContractComplete newContract = new ArticlePriceContractComplete();
		// A fresh client-side id from ADTO.getNextId marks this unsaved contract, which starts as
		// not exported.
		newContract.setClientOId(ADTO.getNextId());
		newContract.setExported(false);
		
		Node<ArticlePriceContractComplete> newNode = INodeCreator.getDefaultImpl()
				.getNode4DTO(newContract, false, false);
		INodeCreator.getDefaultImpl().initUpdate(newNode);
		return newNode;
	}
	
	@Override
	public Class<ArticlePriceContractComplete> getCommittingClass() {
		// Edits are committed as the complete class, matching what reloadDataBeforeOpening puts
		// into the node.
		return ArticlePriceContractComplete.class;
	}
	
	/**
	 * No remote validation is performed; the method returns at once.
	 */
	@Override
	public void doRemoteValidation(Node<ArticlePriceContractLight> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
		
	}
	
}
