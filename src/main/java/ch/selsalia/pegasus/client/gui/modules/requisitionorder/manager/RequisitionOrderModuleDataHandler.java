/*
 * Provides the data operations behind a requisition order screen: caching master data, creating,
 * updating and reloading orders, and filling in position details through the order, store and
 * supply services. Each operation builds an anonymous ThreadSafeExecutable whose loadData makes
 * the remote calls and then swaps the node's value in place with removeExistingValues,
 * setValue(dto, 0) and updateNode, so anything bound to the node sees the server's copy.
 * ThreadSafeLoader.run is given each executable. Its getInvoker supplies the RemoteLoader for the
 * run, falling back to the inherited model field where the shown code does so.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager;

import ch.selsalia.pegasus.client.actions.ClientAction;
import ch.selsalia.pegasus.client.actions.impl.PrintRequisitionOrderForDeliver;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderDeliveryGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderDeliveryGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.SupplyOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Iterator;
import java.util.List;

/**
 * Table rows are typed as SupplyOrderLight, while edits are committed and sent as
 * RequisitionOrderComplete.
 */
public class RequisitionOrderModuleDataHandler extends DefaultDataHandler<SupplyOrderLight, RequisitionOrderComplete> {

	public RequisitionOrderModuleDataHandler(final long instanceNumber, final ScreenTableView tableView) {
		super(instanceNumber, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void doRemoteValidation(final Node<SupplyOrderLight> node, final RemoteLoader model,
			final ProgressListener progressListener, final boolean validateAll) {

	}

	/**
	 * Sends the edited order to the server. The steps run in a fixed order: customs documents are
	 * committed first, then the order itself, then each group's customs documents are merged by
	 * the service, and only then is the update call made.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateData(
	        final Node<SupplyOrderLight> node,
	        final RemoteLoader remoteLoader,
	        final ProgressListener prog) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<RequisitionOrderComplete> loadData() throws Exception {
				// Every delivery group's customs documents are visited. Only DTOProxyNode entries
				// are committed, through the node returned by getRefNode.
				Iterator<Node<?>> it = node.getChildNamed(RequisitionOrderComplete_.deliveryGroups)
				        .getFailSafeChildIterator();

				while (it.hasNext()) {
					Node<?> next = it.next();
					Iterator<Node<?>> it2 = next.getChildNamed(
					        RequisitionOrderDeliveryGroupComplete_.customsDocuments).getFailSafeChildIterator();
					while (it2.hasNext()) {
						Node<?> next2 = it2.next();
						if (next2 instanceof DTOProxyNode) {
							Node<CustomsDocumentComplete> next3 = ((DTOProxyNode<CustomsDocumentComplete>) next2)
							        .getRefNode();
							next3.commitThis(CustomsDocumentComplete.class);
						}
					}

				}
				// The order is committed after its nested documents. Its value is then read as
				// RequisitionOrderComplete, even though the node is declared with
				// SupplyOrderLight.
				node.commitThis(RequisitionOrderComplete.class);
				RequisitionOrderComplete oldDTO = node.getValue(RequisitionOrderComplete.class);
				// Each group's customs documents are replaced by the list that
				// mergeCustomsDocuments returns when called with false. An order with no delivery
				// groups skips this loop.
				for (RequisitionOrderDeliveryGroupComplete g : oldDTO.getDeliveryGroups()) {
					List<CustomsDocumentComplete> customsDocuments =
					        ServiceManagerRegistry.getService(OrderServiceManager.class).mergeCustomsDocuments(
					                new ListWrapper<CustomsDocumentComplete>(g.getCustomsDocuments()), false).getList();
					g.setCustomsDocuments(customsDocuments);
				}
				// The returned order replaces the node's value at index 0. The raw cast on return
				// is needed because the node is declared as Node<SupplyOrderLight>.
				SupplyOrderLight newDTO = ServiceManagerRegistry
				        .getService(OrderServiceManager.class).updateRequisitionOrder(oldDTO).getValue();
				node.removeExistingValues();
				node.setValue(newDTO, 0);
				node.updateNode();
				return (Node) node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Uses the handler's model when the caller passed no loader.
				if (remoteLoader == null) {
					return model;
				}
				return remoteLoader;
			}

			@Override
			public long getID() {
				// Zero, as in reloadOrder and reloadDataBeforeOpening. loadMasterData is the only
				// executable here that reports a caller-supplied id.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Fetches the order again by the id of the node's current value and replaces whatever the node
	 * held with the fetched copy.
	 */
	public void reloadOrder(final Node<RequisitionOrderComplete> order, final RemoteLoader listener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<RequisitionOrderComplete> loadData() throws Exception {

				RequisitionOrderComplete o = order.getValue();
				RequisitionOrderComplete no = ServiceManagerRegistry
				        .getService(OrderServiceManager.class).getRequisitionOrderByReference(
				                new RequisitionOrderReference(o.getId())).getValue();
				order.removeExistingValues();
				order.setValue(no, 0);
				order.updateNode();
				return order;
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

	/**
	 * Returns true when a reload was started for the node's value type. A light order is replaced
	 * by its complete form, and a position has the charges of its batches filled in. Any other
	 * value returns false and starts nothing.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener pListener) {
		if (node.getValue() instanceof RequisitionOrderLight) {
			showMessage(pListener, "Refresh Requisition Order");
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<RequisitionOrderComplete> loadData() throws Exception {

					// The light order is used only for its id. The complete order fetched by
					// reference becomes the node's value.
					RequisitionOrderLight order = (RequisitionOrderLight) node.getValue(RequisitionOrderLight.class);
					RequisitionOrderComplete no = ServiceManagerRegistry
					        .getService(OrderServiceManager.class).getRequisitionOrderByReference(
					                new RequisitionOrderReference(order.getId())).getValue();
					node.removeExistingValues();
					node.setValue(no, 0);
					node.updateNode();
					// Each position's article child is refreshed through reloadBasicArticle. A
					// failing service call propagates out of loadData.
					Iterator<Node<RequisitionOrderPositionComplete>> it = node.getChildNamed(
					        RequisitionOrderComplete_.orderPositions).getFailSafeChildIterator();
					while (it.hasNext()) {
						Node<?> artNode = it.next().getChildNamed(RequisitionOrderPositionComplete_.article);
						reloadBasicArticle((Node<BasicArticleReference>) artNode);
					}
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
		} else if (node.getValue() instanceof RequisitionOrderPositionComplete) {
			showMessage(pListener, "Refresh Requisition Order Positions");
			ThreadSafeExecutable run = new ThreadSafeExecutable(
			        this) {
				@Override
				public Node<RequisitionOrderPositionComplete> loadData() throws Exception {
					// A position without an associatedBatches child is returned unchanged.
					if (node.getChildNamed(RequisitionOrderPositionComplete_.associatedBatches) == null) {
						return node;
					}
					Iterator<Node<OrderPositionBatchComplete>> it = node.getChildNamed(
					        RequisitionOrderPositionComplete_.associatedBatches).getChilds();
					while (it.hasNext()) {
						Node<OrderPositionBatchComplete> n = it.next();
						// Each batch's light charge is passed to the store service, and the
						// ArticleChargeComplete it returns replaces the charge node's value.
						Node<ArticleChargeLight> artCharge = n.getChildNamed(OrderPositionBatchComplete_.charge);
						ArticleChargeLight charge = artCharge.getValue();
						ArticleChargeComplete chargeC = ServiceManagerRegistry
						        .getService(StoreServiceManager.class).getCharge(charge).getValue();
						artCharge.removeExistingValues();
						artCharge.setValue(chargeC, 0);
						artCharge.updateNode();
					}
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
		return false;
	}

	/**
	 * Filters out unusable positions and creates the order on the server. When the invoker is a
	 * RowModel, it runs that model's PrintRequisitionOrderForDeliver actions for the created order
	 * before the node takes the server's copy.
	 */
	@Override
	public void createNewData(final Node<RequisitionOrderComplete> node, final RemoteLoader model, final boolean sameNode,
	        final ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<RequisitionOrderComplete> loadData() throws Exception {
				RequisitionOrderComplete order = node.getValue(RequisitionOrderComplete.class);
				Iterator<RequisitionOrderPositionComplete> it = order.getOrderPositions().iterator();
				while (it.hasNext()) {
					RequisitionOrderPositionComplete p = it.next();
					// A position is removed when it has no article, no quantity, no amount, an
					// amount whose longValue is 0, or no receiving store. Removal goes through the
					// iterator, so the list is not modified mid-loop. For example, of three
					// positions where one has amount 0, two remain, and each gets its order
					// back-reference set.
					if (p.getArticle() == null || p.getQuantity() == null || p.getQuantity().getAmount() == null
					        || p.getQuantity().getAmount().longValue() == 0L || p.getReceivingStore() == null) {
						it.remove();
					} else {
						p.setOrder(order);
					}
				}
				// When every position has been filtered out, loadData returns null before any
				// create call, so the node keeps its value.
				if (order.getOrderPositions().size() == 0) {
					// if there are no valid positions quit right here !
					return null;
				}

				// make sure we have an eligible location
				if (order.getEligibleLocations().isEmpty()) {
					// The current user's location becomes the only eligible location when none was
					// set.
					order.getEligibleLocations().add(
					        ServiceManagerRegistry.getService(UserServiceManager.class)
					                .getCurrentLocation().getValue());
				}

				RequisitionOrderComplete o = ServiceManagerRegistry
				        .getService(OrderServiceManager.class).createRequisitionOrder(order).getValue();
				if (model instanceof RowModel) {
					// Settings are read once from the NodeToolkit affix and handed to every print
					// action found.
					SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
					Iterator<ClientAction> it2 = ((RowModel<?>) model).getActions();
					while (it2.hasNext()) {
						ClientAction e = it2.next();
						if (e instanceof PrintRequisitionOrderForDeliver) {
							try {
								PrintRequisitionOrderForDeliver p = (PrintRequisitionOrderForDeliver) e;
								p.performAction(RequisitionOrderModuleDataHandler.this.model.getTable(), progressListener, o, settings);
							} catch (ClientServerCallException ex) {
								// A print failure only shows a popup. The created order still
								// replaces the node's value below.
								InnerPopupFactory.showMessage(
								        "Unable to print Requisition Order",
								        "Deliver Sheet was not printed. Order was created correctly. Problem: "
								                + ex.getMessage(), null, tableView);
							}

						}
					}

				}
				// Runs whether or not the invoker was a RowModel, so the node always ends up
				// holding the created order.
				node.removeExistingValues();
				node.setValue(o, 0);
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
	 * Calls each cached getter in turn and discards the results, advancing the progress listener
	 * once before each call. The node it returns is empty.
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<RequisitionOrderComplete> loadData() throws Exception {
				// The load maximum of 9 covers the nine showNextMessage steps below. Keep it in
				// step if master data loads are added.
				setCurrentLoadMaximum(9);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				        .getAllCached(OrderPositionReceivingRemarkComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				        .getAllCached(OrderPositionRejectionRemarkComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				        .getAllCached(OrderPositionMutationRemarkComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				        .getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				        .getAllCached(CostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				        .getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				        .getAllCached(InternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				        .getAllCached(ExternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				        .getAllCached(CustomsDocumentTypeComplete.class);

				return new Node<RequisitionOrderComplete>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// The caller's id is reported here, unlike the zero used by the other executables.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<RequisitionOrderComplete> resetData(final Node<RequisitionOrderComplete> node) {
		return null;

	}

	/**
	 * Replaces the node's article reference with the complete article fetched by its id. It runs
	 * on the calling thread, and a failing call passes ClientServerCallException to the caller,
	 * which inside reloadDataBeforeOpening ends that loadData.
	 */
	public void reloadBasicArticle(final Node<BasicArticleReference> node) throws ClientServerCallException {
		BasicArticleComplete art = ServiceManagerRegistry.getService(SupplyServiceManager.class)
		        .getBasicArticle(new BasicArticleReference(node.getValue().getId())).getValue();
		node.removeExistingValues();
		node.setValue(art, 0);
		node.updateNode();
	}

	/**
	 * Each new empty order gets a fresh client-side id from ADTO.getNextId before the default
	 * INodeCreator wraps it in a node.
	 */
	@Override
	public Node<RequisitionOrderComplete> createEmptyNode() {
		RequisitionOrderComplete order = new RequisitionOrderComplete();
		order.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(order, false, false);
	}

	/**
	 * Matches the class passed to commitThis and getValue in updateData.
	 */
	@Override
	public Class<RequisitionOrderComplete> getCommittingClass() {
		return RequisitionOrderComplete.class;
	}

}
