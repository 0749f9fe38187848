/*
 * Connects a table screen for group check-in/check-out templates to the order service. Creating,
 * updating and reopening a row each send the node's template (or its reference) to the server,
 * then replace the node's contents with the template the server returns. Every server call sits in
 * the loadData of an anonymous ThreadSafeExecutable passed to ThreadSafeLoader.run, and its
 * getInvoker names the RemoteLoader for that call. loadMasterData calls the cost-center and
 * location cache getters in two progress steps.
 */
package ch.selsalia.pegasus.client.gui.modules.template.groupcheckinout;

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
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;

public class GroupCheckinoutTemplateModuleDataHandler extends
								DefaultDataHandler<GroupCheckinoutTemplateComplete, GroupCheckinoutTemplateComplete> {

	public GroupCheckinoutTemplateModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public Node<GroupCheckinoutTemplateComplete> createEmptyNode() {
		GroupCheckinoutTemplateComplete o = new GroupCheckinoutTemplateComplete();
		o.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(o, false, false);
	}

	@Override
	public void updateData(final Node<GroupCheckinoutTemplateComplete> node, final RemoteLoader model,
					final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				GroupCheckinoutTemplateComplete order = node.getValue(GroupCheckinoutTemplateComplete.class);
				GroupCheckinoutTemplateComplete no = ServiceManagerRegistry.getService(OrderServiceManager.class)
								.updateGroupCheckinoutTemplate(order).getValue();
				// The old values are cleared before the server's copy is set, so afterwards the
				// node holds only what the server returned; the same three steps end createNewData
				// and reloadDataBeforeOpening.
				node.removeExistingValues();
				node.setValue(no, 0l);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// A null loader falls back to the handler's own model, so callers may pass null to
				// use the screen's default.
				if (model == null) {
					return GroupCheckinoutTemplateModuleDataHandler.this.model;
				}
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
	public void createNewData(final Node<GroupCheckinoutTemplateComplete> node, final RemoteLoader model,
					final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				GroupCheckinoutTemplateComplete order = node.getValue(GroupCheckinoutTemplateComplete.class);

				node.commit();
				// A template without eligible locations is given the current user's location, so
				// createNewData never sends an empty location list to the server.
				if (order.getEligibleLocations().isEmpty()) {
					order.getEligibleLocations().add(
									ServiceManagerRegistry.getService(
													UserServiceManager.class).getCurrentLocation().getValue());
				}

				GroupCheckinoutTemplateComplete nO = ServiceManagerRegistry.getService(OrderServiceManager.class)
								.createGroupCheckinoutTemplate(order).getValue();

				node.removeExistingValues();
				node.setValue(nO, 0l);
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
				// Two load steps, one per cache call below; each showNextMessage reports the next
				// step to the progress listener before it runs.
				GroupCheckinoutTemplateModuleDataHandler.this.setCurrentLoadMaximum(2);
				GroupCheckinoutTemplateModuleDataHandler.this.showNextMessage(progressListener);
				// Return values are discarded here; the calls are made for their effect on the
				// cached master data, and the empty Node returned afterwards carries no data.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
								CostCenterComplete.class);
				GroupCheckinoutTemplateModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return GroupCheckinoutTemplateModuleDataHandler.this.model;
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
		showMessage(progressListener, "Refresh Requisition Order Template");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The node being opened holds only an OrderTemplateReference; the full template
				// fetched for it replaces the reference in the node.
				OrderTemplateReference temp = (OrderTemplateReference) node.getValue(OrderTemplateReference.class);
				GroupCheckinoutTemplateComplete ntemp = ServiceManagerRegistry.getService(OrderServiceManager.class)
								.getGroupCheckinoutTemplate(temp).getValue();
				node.removeExistingValues();
				node.setValue(ntemp, 0l);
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
		// True is returned unconditionally, whatever the reload above does.
		return true;
	}

	@Override
	public Node<GroupCheckinoutTemplateComplete> resetData(Node<GroupCheckinoutTemplateComplete> node) {
		// The given node is ignored; a reset always yields a new, empty DTONode.
		return new DTONode();
	}

	@Override
	public Class<GroupCheckinoutTemplateComplete> getCommittingClass() {
		return GroupCheckinoutTemplateComplete.class;
	}

	@Override
	public void doRemoteValidation(Node<GroupCheckinoutTemplateComplete> node, RemoteLoader listener,
					ProgressListener l,
					boolean validateAll) {
	}

}
