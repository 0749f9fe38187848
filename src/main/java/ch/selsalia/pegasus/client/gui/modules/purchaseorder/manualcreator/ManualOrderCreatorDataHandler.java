/*
 * Drives the background work of the manual purchase order creator: re-pricing order positions,
 * creating the orders on the server, and warming master-data caches. Each operation wraps its work
 * in a ThreadSafeExecutable handed to ThreadSafeLoader.run, and the result or exception of
 * loadData goes to the RemoteLoader returned by getInvoker. doRemoteValidation walks a node tree
 * of orders and their positions, fetches prices where values are missing or stale, and commits the
 * nodes back. createOrders turns each order node into a PurchaseOrderComplete, drops zero-quantity
 * positions, creates the order and then optionally sends and prints it. The current user must be
 * set before createOrders sends anything, because it is passed to the send action.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator;

import ch.selsalia.pegasus.client.actions.impl.PrintPurchaseOrderForReceiving;
import ch.selsalia.pegasus.client.actions.impl.PrintPurchaseOrderSheet;
import ch.selsalia.pegasus.client.actions.impl.SendPurchaseOrderAction;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManualOrderCreatorDataHandler implements IDataHandler {

	/**
	 * User the created orders are sent on behalf of.
	 */
	private UserComplete CurrentUser;

	/**
	 * {@inheritDoc}
	 */

	@Override
	public String getRemoteValidationText() {
		return "Load Article Prices";
	}

	/**
	 * Each child of readNode is an order node whose positions are checked one by one; validateAll
	 * forces every position to be re-priced. The returned node carries the list of per-article
	 * messages, or no value at all when nothing was re-priced.
	 */
	@Override
	public void doRemoteValidation(final Node readNode, final RemoteLoader listener,
			final ProgressListener progressListener, final boolean validateAll) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				return 0;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
				Node oldNode = readNode;
				Iterator<Node> orderIterator = readNode.getFailSafeChildIterator();
				while (orderIterator.hasNext()) {
					Node node = orderIterator.next();
					// These order-level values are read once per order and shared by all its
					// positions; the children are dereferenced without null checks, so an order
					// node lacking any of them makes loadData throw.
					SupplierReference supplier = (SupplierReference) node.getChildNamed("supplier").getValue();
					Date orderDate = (Date) node.getChildNamed("orderDate").getValue();
					Boolean useTaxZone = (Boolean) node.getChildNamed("useTaxZone").getValue();
					TaxZoneComplete taxZone = (TaxZoneComplete) node.getChildNamed("taxZone").getValue();
					Iterator<Node> positionIterator = node.getChildNamed("orderPositions").getFailSafeChildIterator();
					while (positionIterator.hasNext()) {
						Node positionNode = positionIterator.next();
						boolean revalidateNeeded = false;
						// Stays null when the child is missing or empty, and is then passed as
						// null to getArticlePrice.
						SupplierConditionComplete supplierCondition = null;
						if (positionNode.getChildNamed("supplierCondition") != null
								&& positionNode.getChildNamed("supplierCondition").getValue() != null) {
							supplierCondition = (SupplierConditionComplete) positionNode
									.getChildNamed("supplierCondition").getValue();
						}
						// A position is re-priced when it has no supplierPrice child, when its
						// price, currency or priceUnit value is null, when validateAll is set, or
						// when a hasQuantityChange child is present. If supplierPrice exists, the
						// supplierPrice-price and supplierPrice-currency children are assumed to
						// exist too.
						if (positionNode.getChildNamed("supplierPrice") != null) {
							if (positionNode.getChildNamed("supplierPrice-price").getValue() == null) {
								revalidateNeeded = true;
							}
							if (positionNode.getChildNamed("supplierPrice-currency").getValue() == null) {
								revalidateNeeded = true;
							}
						} else {
							revalidateNeeded = true;
						}
						if (positionNode.getChildNamed("priceUnit").getValue() == null) {
							revalidateNeeded = true;
						}

						// Only the presence of the hasQuantityChange child matters here, not its
						// value.
						if (validateAll || positionNode.getChildNamed("hasQuantityChange") != null) {
							revalidateNeeded = true;
						}

						if (revalidateNeeded) {
							// The requested quantity is rebuilt from the position's unit and
							// amount so the price lookup can apply quantity-dependent conditions.
							UnitComplete unit = (UnitComplete) positionNode.getChildNamed("quantity-unit").getValue();
							QuantityComplete quantity = new QuantityComplete();
							quantity.setUnit(unit);
							quantity.setQuantity(TransactionToolkit.getDoubleValue(positionNode
									.getChildNamed("quantity-amount")));

							BasicArticleLight article = (BasicArticleLight) positionNode.getChildNamed("article")
									.getValue();
							PriceAndUnitComplete articlePrice = null;
							try {
								articlePrice = ServiceManagerRegistry
										.getService(OrderServiceManager.class).getArticlePrice(article, supplier,
										new DateWrapper(orderDate), quantity, useTaxZone, taxZone, supplierCondition);
								// On success the price, currency and unit are written into the
								// position and the hasQuantityChange marker is removed. Example: a
								// fully priced position carrying the marker is re-priced once; the
								// next run with validateAll false skips it because no trigger
								// remains.
								if (articlePrice != null) {
									positionNode.getChildNamed("supplierPrice-price").setValue(
											articlePrice.getPrice().getPrice(), 0);
									positionNode.getChildNamed("supplierPrice-currency").setValue(
											articlePrice.getPrice().getCurrency(), 0);
									positionNode.getChildNamed("priceUnit").setValue(articlePrice.getUnit(), 0);
									if (positionNode.getChildNamed("hasQuantityChange") != null) {
										positionNode.removeChild(positionNode.getChildNamed("hasQuantityChange"), 0);
									}
									validationObjects.add(new ScreenValidationObject(ValidationStateE.MESSAGE, article
											.getNumber() + " - " + article.getName() + ": "
											+ articlePrice.toString()));
								} else {
									revalidateNeeded = true;
									// With no price found, the position's values are left as they
									// were, so a position with missing values is picked up again
									// by the next validation.
									validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
											"No Price found for " + article.getNumber() + " - " + article.getName()));
								}
							} catch (Exception e) {
								// A failing lookup becomes a FATAL message carrying the exception
								// text, and the loop continues with the next position instead of
								// aborting the whole validation.
								revalidateNeeded = true;
								validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, e
										.getMessage()));
							}
						}

						// unwrap proxies (at most 10 levels) to commit the underlying position node
						Node realNode = positionNode;
						int count = 0;
						while (realNode instanceof ProxyNode && count < 10) {
							realNode = ((ProxyNode) realNode).getRefNode();
							count++;
						}
						// After ten levels the loop stops, so a node still wrapped deeper is
						// committed as the proxy itself; a null reference node skips the commit.
						// Every position is committed, whether it was re-priced or not.
						if (realNode != null) {
							realNode.commitThis(PurchaseOrderPositionComplete.class);
						}
					}
					// The order node is committed only after all of its positions.
					node.commit(PurchaseOrderComplete.class);
				}

				Node retNode = new Node();
				// An empty message list leaves the returned node without a value.
				if (!validationObjects.isEmpty()) {
					retNode.setValue(validationObjects, 0);
				}
				return retNode;
			}
		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateData(final Node readNode, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// nothing to do here

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getLoadingID() {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<?> getCommittingClass() {
		return null;
	}

	/**
	 * Each child of orderList is processed on its own: a failure on one order becomes a FATAL
	 * message and the loop goes on to the next. send, printRec and printOrder switch on the send
	 * action, the receiving printout and the order sheet printout for every created order.
	 */
	@SuppressWarnings({ "unchecked" })
	public void createOrders(final Component source, final Node orderList, final RemoteLoader model,
			final ProgressListener progressListener, final boolean send, final boolean printRec,
			final boolean printOrder) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				return 0;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public Node<?> loadData() throws Exception {
				Iterator<Node> it = orderList.getFailSafeChildIterator();
				ScreenValidationList messages = new ScreenValidationList();
				// Read once before the loop and used for every order's release check.
				PurchaseApprovalSettingsComplete purchaseReleaseSettings = NodeToolkit
						.getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
				while (it.hasNext()) {
					Node n = it.next();
					// The node is committed into its PurchaseOrderComplete before the value is
					// read, so the order reflects the current edits.
					n.commit(PurchaseOrderComplete.class, true);
					progressListener.stateChanged(Words.CreateOrders);
					PurchaseOrderComplete order = (PurchaseOrderComplete) n.getValue(PurchaseOrderComplete.class);

					// Sequence numbers start at 0 in list order and are assigned before
					// zero-quantity positions are removed, so gaps can remain. Example: amounts 5,
					// 0, 3 get sequences 0, 1, 2; after removal the positions 0 and 2 remain.
					int sequence = 0;
					for (PurchaseOrderPositionComplete p : order.getOrderPositions()) {
						p.setOrder(order);
						p.setSequenceNumber(sequence++);
					}
					// An order without eligible locations falls back to the user's current
					// location.
					if (order.getEligibleLocations().isEmpty()) {
						order.getEligibleLocations().add(
								ServiceManagerRegistry
										.getService(UserServiceManager.class).getCurrentLocation().getValue());
					}

					Iterator<PurchaseOrderPositionComplete> positionIterator = order.getOrderPositions().iterator();
					boolean emptyPositions = false;
					while (positionIterator.hasNext()) {
						PurchaseOrderPositionComplete pos = positionIterator.next();
						// Removal goes through the iterator so the list can shrink while it is
						// being walked; negative amounts are removed as well as zero.
						if (pos.getQuantity().getAmount() <= 0) {
							positionIterator.remove();
							emptyPositions = true;
						}
					}
					// An order left with no positions gets one warning and is not sent to the
					// server; one that lost only some positions gets a different warning and is
					// still created.
					if (order.getOrderPositions().isEmpty()) {
						messages.add(new ScreenValidationObject(ValidationStateE.WARNING, "Order to "
								+ order.getSupplier().getName() + " was removed, because the order has no positions."));
					} else {
						if (emptyPositions) {
							messages.add(new ScreenValidationObject(ValidationStateE.WARNING, "Some positions from Order to "
									+ order.getSupplier().getName() + " were removed, because the order amount was 0."));
						}
					}

					if (order.getOrderPositions().size() > 0) {
						SystemSettingsComplete settings = NodeToolkit
								.getAffixClass(SystemSettingsComplete.class).getValue();
						try {
							PurchaseOrderComplete createdOrder = ServiceManagerRegistry
									.getService(OrderServiceManager.class).createPurchaseOrder(order).getValue();
							// An order counts as released unless purchase approval is switched on
							// and the created order is not APPROVED; a null setting counts as off.
							boolean released = true;
							if (Boolean.TRUE.equals(purchaseReleaseSettings.getUsePurchaseApproval())
									&& createdOrder.getApproved() != PurchaseApprovalStateE.APPROVED) {
								released = false;
							}
							// Sending needs the send flag, a released order and the order's own
							// send request set to true, and it uses the order returned by the
							// server.
							if (send && released) {
								if (Boolean.TRUE.equals(order.getSendOrderSheetRequest())) {
									order.setSendOrderSheetRequest(true);
									new SendPurchaseOrderAction().performAction(source, progressListener, createdOrder,
											ManualOrderCreatorDataHandler.this.getCurrentUser());
								}
							}
							// Printing does not depend on release, so an unapproved order can
							// still be printed.
							if (printRec) {
								new PrintPurchaseOrderForReceiving().performAction(source, progressListener,
										createdOrder, settings);
							}
							if (printOrder) {
								new PrintPurchaseOrderSheet().performAction(source, progressListener, createdOrder,
										settings);
							}

							// Any exception from sending or printing also lands in the catch
							// below, so an order already created on the server can be reported as
							// FATAL.
							messages.add(new ScreenValidationObject(ValidationStateE.MESSAGE, "Order to "
									+ createdOrder.getSupplier().getName() + " successfully placed"));
						} catch (Exception e) {
							ScreenValidationObject fatalMessage = new ScreenValidationObject(ValidationStateE.FATAL,
									e.getMessage());
							messages.add(fatalMessage);
						}
					}
				}
				// When the collected list counts as an error, the whole list, success messages
				// included, is thrown instead of returned.
				if (ScreenValidationObject.isError(messages)) {
					throw new ClientExceptionCollection("Unable to create all Orders", messages);
				}

				Node retNode = new Node();
				retNode.setValue(messages, 0);
				return retNode;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createNewData(final Node readNode, final RemoteLoader listener, boolean byCopy,
			final ProgressListener progressListener) {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node resetData(final Node readNode) {
		// nothing to do here
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		// Nine cache loads run in a fixed order with a progress step before each; an exception in
		// one step skips the rest.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				// The caller's id is passed through as this executable's ID.
				return id;
			}

			@Override
			public RemoteLoader getInvoker() {
				return loader;
			}

			@Override
			public Node<?> loadData() throws Exception {
				// The return values are ignored and loadData returns null, so the invoker gets no
				// data; only the caching side effect of the named cached calls remains.
				progressListener.stateChanged("Load Module 1/9");
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettingsCached();
				progressListener.stateChanged("Load Module 2/9");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(InternalCostCenterComplete.class);
				progressListener.stateChanged("Load Module 3/9");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(ExternalCostCenterComplete.class);
				progressListener.stateChanged("Load Module 4/9");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(OrderDeliveryWindowComplete.class);
				progressListener.stateChanged("Load Module 5/9");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(DeliveryTermComplete.class);
				progressListener.stateChanged("Load Module 6/9");
				UnitToolkit.loadUnits();
				progressListener.stateChanged("Load Module 7/9");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(TaxZoneComplete.class);
				progressListener.stateChanged("Load Module 8/9");
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				progressListener.stateChanged("Load Module 9/9");
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
						.getSettingsCached();
				return null;
			}
		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setModel(TableModel model) {
		// nothing to do here

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node createEmptyNode() {
		// nothing to do here
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node readNode, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// nothing to do here
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean reloadDataAfterClosing(final Node readNode, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// Closing uses the same decision as opening, which here is always false.
		return this.reloadDataBeforeOpening(readNode, listener, progressListener);
	}

	/**
	 * @return the currentUser
	 */
	public UserComplete getCurrentUser() {
		return CurrentUser;
	}

	/**
	 * @param currentUser
	 *            the currentUser to set
	 */
	public void setCurrentUser(UserComplete currentUser) {
		CurrentUser = currentUser;
	}

}
