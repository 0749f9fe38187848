/*
 * Handles the remote side of the requisition order template table. It creates blank templates,
 * saves new and changed ones, reloads a full template before editing, and warms the master data
 * caches. Every remote operation is wrapped in a ThreadSafeExecutable and handed to
 * ThreadSafeLoader. Each operation that returns a template clears the node, writes the server
 * result into it and calls updateNode. Because the same node object is updated in place, anything
 * that holds it sees the server's version.
 */
package ch.selsalia.pegasus.client.gui.modules.template.requisitionorder;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete;

public class RequisitionTemplateModuleDataHandler
		extends DefaultDataHandler<RequisitionOrderTemplateComplete, RequisitionOrderTemplateComplete> {

	public RequisitionTemplateModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	/**
	 * Left empty: no remote validation is done before saving, and getRemoteValidationText
	 * accordingly returns null.
	 */
	@Override
	public void doRemoteValidation(final Node<RequisitionOrderTemplateComplete> node, final RemoteLoader listener,
			final ProgressListener progressListener, final boolean validateAll) {
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public Node<RequisitionOrderTemplateComplete> createEmptyNode() {
		RequisitionOrderTemplateComplete newOrder = new RequisitionOrderTemplateComplete();
		// Each new blank template gets the next client-side id from ADTO, which tells unsaved
		// templates apart before the server assigns its own.
		newOrder.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().<RequisitionOrderTemplateComplete> getNode4DTO(newOrder, false, false);
	}

	@Override
	public void updateData(final Node<RequisitionOrderTemplateComplete> node, final RemoteLoader model,
			final ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				RequisitionOrderTemplateComplete order = node.getValue(RequisitionOrderTemplateComplete.class);
				// Sends the template to the server and replaces the node's contents with the
				// returned copy. Any values the server changed are reflected in the node, not just
				// the ones that were edited.
				RequisitionOrderTemplateComplete updated = ServiceManagerRegistry
						.getService(OrderServiceManager.class).updateRequisitionOrderTemplate(order).getValue();
				node.removeExistingValues();
				node.setValue(updated, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// When the caller passes no loader, the result goes to the handler's own model
				// instead.
				if (model == null) {
					return RequisitionTemplateModuleDataHandler.this.model;
				}
				return model;
			}

			@Override
			public long getID() {
				// Every load except loadMasterData reports id 0; only loadMasterData passes the
				// caller's id.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(final Node<RequisitionOrderTemplateComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				RequisitionOrderTemplateComplete order = node.getValue(RequisitionOrderTemplateComplete.class);
				// A template with no eligible locations gets the current user's location before it
				// is created, so a new template always reaches the server with at least one
				// location.
				if (order.getEligibleLocations().isEmpty()) {
					order.getEligibleLocations().add(ServiceManagerRegistry
							.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				RequisitionOrderTemplateComplete created = ServiceManagerRegistry
						.getService(OrderServiceManager.class).createRequisitionOrderTemplate(order).getValue();
				node.removeExistingValues();
				node.setValue(created, 0);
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
				// The two progress steps match the two cache loads below: first cost centers, then
				// locations.
				RequisitionTemplateModuleDataHandler.this.setCurrentLoadMaximum(2);
				RequisitionTemplateModuleDataHandler.this.showNextMessage(progressListener);

				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CostCenterComplete.class);

				RequisitionTemplateModuleDataHandler.this.showNextMessage(progressListener);

				ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

				/*
				 * Placeholder node; the data itself was loaded into the caches above.
				 */
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return RequisitionTemplateModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// The message is shown before the load is handed off, so the user sees it straight away.
		showMessage(progressListener, "Refresh Requisition Order Template");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node holds only an OrderTemplateReference at this point. The full template
				// fetched for it replaces the reference in the same node.
				OrderTemplateReference temp = (OrderTemplateReference) node.getValue(OrderTemplateReference.class);
				RequisitionOrderTemplateComplete template = ServiceManagerRegistry
						.getService(OrderServiceManager.class).getRequisitionOrderTemplate(temp).getValue();
				node.removeExistingValues();
				node.setValue(template, 0);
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
		// Returns true in all cases once the load has been handed to ThreadSafeLoader; the loaded
		// template reaches the listener, not this return value.
		return true;
	}

	@Override
	public Node<RequisitionOrderTemplateComplete> resetData(final Node<RequisitionOrderTemplateComplete> node) {
		// Ignores the given node and always returns a new, empty DTONode.
		return (Node) new DTONode();
	}

	@Override
	public Class<RequisitionOrderTemplateComplete> getCommittingClass() {
		return RequisitionOrderTemplateComplete.class;
	}

}
