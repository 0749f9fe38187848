/*
 * Connects the CCP configuration table to the server and the client caches, with each operation
 * wrapped in a ThreadSafeExecutable and run through ThreadSafeLoader. Saving commits the edited
 * node, sends its value to the quality service and puts the returned configuration back into the
 * node; new rows are saved the same way. Master data loading fills the location, cost center,
 * flight category, preparation group and super recipe category caches, and empty nodes start with
 * fixed defaults.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class CCPConfigModuleDataHandler extends DefaultDataHandler<CCPConfigComplete, CCPConfigComplete> {

	public CCPConfigModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public void updateData(final Node<CCPConfigComplete> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is committed before reading its value so the sent DTO contains the
				// editor's pending changes.
				node.commit(CCPConfigComplete.class);
				CCPConfigComplete d = node.getValue(CCPConfigComplete.class);
				d = ServiceManagerRegistry.getService(QualityServiceManager.class).updateConfig(d);
				// Old values are removed before the server's returned configuration is set at
				// index 0, so the node holds only the saved state.
				node.removeExistingValues();
				node.setValue(d, 0);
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
	public void createNewData(final Node<CCPConfigComplete> node, final RemoteLoader model, final boolean sameNode,
			final ProgressListener l) {
		// New and existing configurations both go through updateConfig, so a new row is stored by
		// the same server call as an edit.
		updateData(node, model, l);
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 5 matches the five cached lookups below, each preceded by one
				// progress message.
				setCurrentLoadMaximum(5);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(FlightCategoryComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PreparationGroupComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperRecipeCategoriesCached();
				// The result is an empty Node; this step only loads caches for later use.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return CCPConfigModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<CCPConfigComplete> resetData(final Node<CCPConfigComplete> node) {
		// Resetting ignores the given node and returns a fresh default one.
		return createEmptyNode();

	}

	@Override
	public Node<CCPConfigComplete> createEmptyNode() {
		CCPConfigComplete newOne = new CCPConfigComplete();
		newOne.setClientOId(ADTO.getNextId());
		// Seven operation day flags are added, all true, so a new configuration starts active on
		// every one of them.
		newOne.getOperationDays().add(true);
		newOne.getOperationDays().add(true);
		newOne.getOperationDays().add(true);
		newOne.getOperationDays().add(true);
		newOne.getOperationDays().add(true);
		newOne.getOperationDays().add(true);
		newOne.getOperationDays().add(true);
		// Validity starts and ends on the current date.
		newOne.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		Node<CCPConfigComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
		// initUpdate is applied to the newly created node before it is returned to the table.
		INodeCreator.getDefaultImpl().initUpdate(n);
		return n;
	}

	@Override
	public Class<CCPConfigComplete> getCommittingClass() {
		return CCPConfigComplete.class;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		showMessage(progressListener, Words.REFRESH_DATA);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// No server reload happens; the loader receives the same node, and the method
				// always reports true.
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
	public void doRemoteValidation(final Node<CCPConfigComplete> node, final RemoteLoader listener, final ProgressListener l,
			final boolean validateAll) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Validation runs through the loader but yields a null node, so no server side
				// check is made.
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
	}

	@Override
	public String getRemoteValidationText() {
		return "Validate";
	}

}
