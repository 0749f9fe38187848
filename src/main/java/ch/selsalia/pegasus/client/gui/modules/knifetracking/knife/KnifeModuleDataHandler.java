/*
 * Connects the knife table to the server. Every remote call runs inside a ThreadSafeExecutable
 * handed to ThreadSafeLoader: its loadData does the work, and its getInvoker names the
 * RemoteLoader that receives the result. Reload, update and create end the same way: they clear
 * the node's values, put the knife returned by the server at index 0 and update the node, so the
 * row shows the server's copy. Update and create first commit the node's edits and give a knife
 * without eligible locations the current user's location. New rows come from createEmptyNode, and
 * loadMasterData preloads cost centers and incident types.
 */
package ch.selsalia.pegasus.client.gui.modules.knifetracking.knife;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * 
 * File: KnifeModuleDataHandler.java
 * 
 * 
 * <pre>
 * <b>Description:</b>
 * Module Data Handler for the connection to the server.
 * Provides the data on initialization and when editing / saving rows.
 * </pre>
 * 
 */
public class KnifeModuleDataHandler extends DefaultDataHandler<KnifeComplete, KnifeComplete> {

	/**
	 * Creates a new KnifeModuleDataHandler
	 * 
	 * @param id
	 * @param model
	 */
	public KnifeModuleDataHandler(final long id, final ScreenTableView model) {
		super(id, model);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// The message is shown before the load starts; the method returns true at once while the
		// fresh knife is fetched in the background.
		showMessage(progressListener, Words.RefreshData);
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				KnifeComplete knife;
				knife = (KnifeComplete) node.getValue(KnifeComplete.class);
				// Only the id of the shown knife is used; the copy fetched by that id becomes the
				// node's value.
				KnifeReference knifeRef = new KnifeReference(knife.getId());
				KnifeComplete nknife = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class)
						.getKnife(knifeRef).getValue();
				node.removeExistingValues();
				node.setValue(nknife, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				// Reload uses id 0, while update and create use the current time.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void updateData(final Node<KnifeComplete> node, final RemoteLoader loader,
			final ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The commit comes first so that the DTO read next carries the row's edits.
				node.commit(KnifeComplete.class);
				KnifeComplete knife = node.getValue(KnifeComplete.class);
				// An empty eligible-location list gets the current user's location, so a knife
				// sent from here has at least one location.
				if(knife.getEligibleLocations().isEmpty()){
					knife.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				KnifeComplete gn = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class).updateKnife(knife)
						.getValue();
				// removeExistingValues before setValue at index 0 makes the server result replace
				// the edited copy in the node.
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return loader;
			}

			@Override
			public long getID() {
				// Each call gets a time-based id in milliseconds.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Node<KnifeComplete> createEmptyNode() {
		KnifeComplete knife = new KnifeComplete();
		// A new client-side id from ADTO.getNextId identifies the unsaved knife; the barcode
		// starts empty and the state starts as BOXED.
		knife.setClientOId(ADTO.getNextId());
		knife.setBarcode("");
		knife.setKnifeState(KnifeStateE.BOXED);
		return INodeCreator.getDefaultImpl().getNode4DTO(knife, false, false);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void createNewData(final Node<KnifeComplete> node, final RemoteLoader loader, final boolean sameNode,
			final ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Same steps as updateData, except that the knife is created on the server; the
				// knife it returns is kept in the node instead of the local one.
				node.commit(KnifeComplete.class);
				KnifeComplete knife = node.getValue(KnifeComplete.class);
				if(knife.getEligibleLocations().isEmpty()){
					knife.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				KnifeComplete gn = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class)
						.createKnife(knife).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return loader;
			}

			@Override
			public long getID() {
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 2 matches the two loads that follow: cost centers and incident
				// types.
				KnifeModuleDataHandler.this.setCurrentLoadMaximum(2);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						InternalCostCenterComplete.class);
				StaticEnumServiceManager.getAllIncidentTypes();
				// The loads fill caches; the returned empty Node carries no data.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Results go to the owning module with the caller's load id, while the row
				// operations report to the loader they are given.
				return KnifeModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Node<KnifeComplete> resetData(final Node<KnifeComplete> node) {
		KnifeComplete knife = new KnifeComplete();
		knife.setClientOId(ADTO.getNextId());
		// Unlike createEmptyNode, the reset knife gets no barcode or state and is wrapped with the
		// first flag set to true.
		return INodeCreator.getDefaultImpl().getNode4DTO(knife, true, false);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void doRemoteValidation(final Node<KnifeComplete> node, final RemoteLoader listener,
			final ProgressListener l, final boolean validateAll) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<KnifeComplete> getCommittingClass() {
		return KnifeComplete.class;
	}
}
