/*
 * Backs the manual requisition order creator screen: most data-handler callbacks are empty or
 * return null or false, and the real work runs in three background jobs handed to
 * ThreadSafeLoader. loadMasterData warms the caches the screen reads, doRemoteValidation checks
 * and commits every generated order and its positions, and createOrders submits the orders and
 * optionally prints them. Each job returns its result as a Node to the RemoteLoader given as
 * invoker, and the validation and creation jobs store their ScreenValidationObject entries at
 * index 0 of that node.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator;

import ch.selsalia.pegasus.client.actions.impl.PrintRequisitionOrderForDeliver;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManualRequisitionOrderCreatorDataHandler implements IDataHandler {

	/**
	 * User supplied by the module when its main frame is set.
	 */
	private UserComplete currentUser;

	public ManualRequisitionOrderCreatorDataHandler(UserComplete currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Empty: this handler keeps no reference to the table model.
	 */
	@Override
	public void setModel(TableModel model) {
	}

	/**
	 * Returns null instead of a blank node.
	 */
	@Override
	public Node createEmptyNode() {
		return null;
	}

	/**
	 * Empty, like updateData; orders are created through createOrders instead of this generic
	 * path.
	 */
	@Override
	public void createNewData(Node data, RemoteLoader l, boolean copy,
			ProgressListener progressListener) {

	}

	@Override
	public Node resetData(Node remoteNode) {
		// No implementation needed
		return null;
	}

	/**
	 * Always false, meaning no reload is requested before the screen opens.
	 */
	@Override
	public boolean reloadDataBeforeOpening(Node nodeToLoad, RemoteLoader model,
			ProgressListener progressListener) {
		return false;
	}

	/**
	 * Delegates to reloadDataBeforeOpening, so it also returns false and follows any change made
	 * there.
	 */
	@Override
	public boolean reloadDataAfterClosing(Node nodeToLoad, RemoteLoader model,
			ProgressListener progressListener) {
		return reloadDataBeforeOpening(nodeToLoad, model, progressListener);
	}

	/**
	 * No committing class is declared; the commits in this handler name their classes explicitly.
	 */
	@Override
	public Class<?> getCommittingClass() {
		return null;
	}

	@Override
	public void updateData(Node data, RemoteLoader model,
			ProgressListener progressListener) {

	}

	/**
	 * Runs on the loader's thread; the seven cached fetches are made only to fill the caches, so
	 * the job returns null, and the listener sees "Load Module k/7" just before step k. getID
	 * passes the caller's id through.
	 */
	@Override
	public void loadMasterData(long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// warm up the caches used by this module
				progressListener.stateChanged("Load Module 1/7");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(OrderPositionReceivingRemarkComplete.class);
				progressListener.stateChanged("Load Module 2/7");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(OrderPositionRejectionRemarkComplete.class);
				progressListener.stateChanged("Load Module 3/7");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(OrderPositionMutationRemarkComplete.class);
				progressListener.stateChanged("Load Module 4/7");
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				progressListener.stateChanged("Load Module 5/7");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
				progressListener.stateChanged("Load Module 6/7");
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				progressListener.stateChanged("Load Module 7/7");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return loader;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public String getRemoteValidationText() {
		return "Load Article Prices";
	}

	/**
	 * Walks each child of readNode as a requisition order and each of its positions, noting which
	 * required fields are missing anywhere, then commits every position and order node.
	 */
	@Override
	public void doRemoteValidation(final Node readNode, final RemoteLoader listener, final ProgressListener progressListener, final boolean validateAll) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				List<ScreenValidationObject> validations = new ArrayList<>();

				Node oldNode = readNode;
				Iterator<Node<?>> nodeIterator = readNode.getFailSafeChildIterator();
				// Each flag is set once any order or position lacks the field and is never
				// cleared, so messages are per field, not per order: three orders with two missing
				// a delivery department give one message.
				boolean deliverDepartmentMissing = false;
				boolean orderDepartmentMissing = false;
				boolean requiredOnMissing = false;
				boolean requiredTimeMissing = false;
				boolean receiveStoreMissing = false;
				boolean articleMissing = false;
				boolean quantityMissing = false;
				while (nodeIterator.hasNext()) {
					Node<RequisitionOrderComplete> node = (Node<RequisitionOrderComplete>) nodeIterator.next();

					CostCenterComplete deliveredBy = node.getChildNamed(RequisitionOrderComplete_.deliveredBy).getValue();
					CostCenterComplete orderedBy = node.getChildNamed(RequisitionOrderComplete_.requiredBy).getValue();

					if (deliveredBy == null) {
						deliverDepartmentMissing = true;
					}
					if (orderedBy == null) {
						orderDepartmentMissing = true;
					}

					Date requiredOn = node.getChildNamed(RequisitionOrderComplete_.requiredOn).getValue();
					Time requiredTime = node.getChildNamed(RequisitionOrderComplete_.requiredTime).getValue();
					if (requiredOn == null) {
						requiredOnMissing = true;
					}
					if (requiredTime == null) {
						requiredTimeMissing = true;
					}

					Iterator<Node<?>> positionIterator = node.getChildNamed(RequisitionOrderComplete_.orderPositions).getFailSafeChildIterator();
					while (positionIterator.hasNext()) {
						Node<RequisitionOrderPositionComplete> position = (Node<RequisitionOrderPositionComplete>) positionIterator.next();
						StorePositionLight receivePosition = position.getChildNamed(RequisitionOrderPositionComplete_.receivingStore).getValue();
						BasicArticleLight article = position.getChildNamed(RequisitionOrderPositionComplete_.article).getValue();
						StoreQuantityComplete qty = position.getChildNamed(RequisitionOrderPositionComplete_.quantity).getValue();
						if (receivePosition == null) {
							receiveStoreMissing = true;
						}
						if (article == null) {
							articleMissing = true;
						}
						if (qty == null) {
							quantityMissing = true;
						}

						// commit on the real node behind any proxies
						while (position instanceof ProxyNode) {
							position = (Node<RequisitionOrderPositionComplete>) ((ProxyNode) position).getRefNode();
						}
						position.commitThis(RequisitionOrderPositionComplete.class);
					}
					// The order node is committed only after all of its positions, whether or not
					// any field was missing.
					node.commit(RequisitionOrderComplete.class);
				}

				if (deliverDepartmentMissing) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Deliver Departments are set"));
				}
				if (orderDepartmentMissing) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Order Departments are set"));
				}
				if (requiredOnMissing) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Delivery Date is set"));
				}
				if (requiredTimeMissing) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Delivery Time is set"));
				}
				if (receiveStoreMissing) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all receiveing Stores are set"));
				}
				if (articleMissing) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Articles are set"));
				}
				if (quantityMissing) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all quantities are set"));
				}

				// The value is set only when something failed, so an empty node tells the invoker
				// that every check passed.
				Node retNode = new Node();
				if (!validations.isEmpty()) {
					retNode.setValue(validations, 0);
				}
				return retNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				// Validation and creation jobs use id 0, matching getLoadingID.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public long getLoadingID() {
		return 0;
	}

	/**
	 * For each order node in orderList, commits it, reads the order, numbers its positions, drops
	 * positions without a positive amount, and submits the order if any positions remain. When
	 * send is true the created order is printed for delivery from source. Every outcome becomes an
	 * entry in one ScreenValidationList returned at index 0.
	 */
	public void createOrders(final Component source, final Node orderList, final RemoteLoader model, final ProgressListener progressListener, final boolean send) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				Iterator<Node> orderIterator = orderList.getFailSafeChildIterator();
				ScreenValidationList messages = new ScreenValidationList();
				while (orderIterator.hasNext()) {
					Node n = orderIterator.next();
					// Committing first makes the node's value current before it is read as a
					// RequisitionOrderComplete just below.
					n.commit(RequisitionOrderComplete.class, true);
					progressListener.stateChanged(Words.CreateOrders);
					RequisitionOrderComplete order = (RequisitionOrderComplete) n.getValue(RequisitionOrderComplete.class);
					// Positions get the order back-reference and sequence numbers 0, 1, 2 and so
					// on before zero amounts are dropped, so numbers can have gaps: amounts 5, 0,
					// 2 are numbered 0, 1, 2, and after removal 0 and 2 remain.
					int c = 0;
					for (RequisitionOrderPositionComplete p : order.getOrderPositions()) {
						p.setOrder(order);
						p.setSequenceNumber(c);
						c++;
					}
					Iterator<RequisitionOrderPositionComplete> positionIterator = order.getOrderPositions().iterator();

					// drop positions without a positive amount
					boolean emptyPositions = false;
					// Removal goes through the iterator so the list can shrink while it is being
					// walked; an amount of 0 or below counts as empty.
					while (positionIterator.hasNext()) {
						RequisitionOrderPositionComplete pos = positionIterator.next();
						if (pos.getQuantity().getAmount() <= 0) {
							positionIterator.remove();
							emptyPositions = true;
						}
					}

					// The requiring department's code names the order in messages, with a fixed
					// fallback when it is unset.
					String orderName = order.getRequiredBy() != null ? order.getRequiredBy().getCode() : "no order department";

					// An order with no positions left gets only the removal warning and is not
					// submitted; one that lost only some positions gets the partial warning and is
					// still submitted.
					if (order.getOrderPositions().isEmpty()) {
						messages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, "Order to " + orderName + " was removed, because the order has no positions."));
					} else if (emptyPositions) {
						messages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, "Some positions from Order to " + orderName + " were removed, because the order amount was 0."));
					}

					if (order.getOrderPositions().size() > 0) {
						// System settings are read here only to pass to the print action.
						SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
						// An order without eligible locations gets the current user's location as
						// its only entry before submission.
						if (order.getEligibleLocations().isEmpty()) {
							order.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
						}
						try {
							// The order returned by the service, not the local one, is what gets
							// printed.
							RequisitionOrderComplete newOrder = ServiceManagerRegistry.getService(OrderServiceManager.class).createRequisitionOrder(order).getValue();
							if (send) {
								// A print failure shows an error dialog but does not stop the
								// success message below, since the order was already created.
								try {
									PrintRequisitionOrderForDeliver printer = new PrintRequisitionOrderForDeliver();
									printer.performAction(source, progressListener, newOrder, settings);
								} catch (Exception e) {
									InnerPopupFactory.showErrorDialog(e, source);
								}
							}
							messages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, "Order to " + orderName + " successfully placed"));
						} catch (Exception e) {
							ScreenValidationObject v = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage());
							messages.add(v);
						}
					}
				}
				// Unlike doRemoteValidation, the messages list is always set, even when empty.
				Node retNode = new Node();
				retNode.setValue(messages, 0);
				return retNode;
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
}
