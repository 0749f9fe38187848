/*
 * Provides the data operations of the purchase-order screen: building an empty order, checking
 * positions and loading their supplier prices, saving new and edited orders, reloading an order
 * before it opens, and preloading master data. The methods doRemoteValidation, updateData,
 * createNewData, loadMasterData and reloadDataBeforeOpening each wrap their work in a
 * ThreadSafeExecutable. ThreadSafeLoader runs it, and the node returned by loadData goes to the
 * RemoteLoader from getInvoker. Orders travel as Node trees: the handlers commit the tree into a
 * PurchaseOrderComplete, change it, send it to OrderServiceManager and StoreServiceManager, then
 * replace the node's values with the order the server returns. Before each save, position sequence
 * numbers and the order review state are recomputed.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager;

import ch.selsalia.pegasus.client.actions.ClientAction;
import ch.selsalia.pegasus.client.actions.impl.PrintPurchaseOrderForReceiving;
import ch.selsalia.pegasus.client.actions.impl.PrintPurchaseOrderSheet;
import ch.selsalia.pegasus.client.actions.impl.SendPurchaseOrderAction;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils.OrderPositionComparator;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data handler whose row objects and edited objects are both PurchaseOrderComplete. The inherited
 * tableView is the parent of error popups, and the inherited model is the fallback loader and the
 * source of the table for row actions.
 */
public class PurchaseOrderModuleDataHandler extends DefaultDataHandler<PurchaseOrderComplete, PurchaseOrderComplete> {

	public PurchaseOrderModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	/**
	 * Caption for the remote validation that doRemoteValidation carries out, which loads supplier
	 * prices for the order positions.
	 */
	@Override
	public String getRemoteValidationText() {
		return "Load Article Prices";
	}

	/**
	 * Runs in the background and walks every order position. It collects FATAL and MESSAGE
	 * validation objects and writes freshly loaded price data into positions that need it. It then
	 * commits the node and hands back a ListNode that carries the validation list only when there
	 * is at least one finding.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void doRemoteValidation(final Node<PurchaseOrderComplete> node, final RemoteLoader listener,
			final ProgressListener l, final boolean validateAll) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				List<ScreenValidationObject> validationObjects = new ArrayList<>();
				// The supplier, order date, tax zone flag and tax zone are read once from the
				// order header and shared by every price request in the loop.
				SupplierReference supplier = (SupplierReference) node.getChildNamed("supplier").getValue();
				Date orderDate = (Date) node.getChildNamed("orderDate").getValue();
				// Boolean.TRUE.equals turns a null useTaxZone value into false.
				Boolean useTaxZone = Boolean.TRUE.equals(node.getChildNamed("useTaxZone").getValue());
				TaxZoneComplete taxZone = (TaxZoneComplete) node.getChildNamed("taxZone").getValue();
				Iterator<Node<?>> it = node.getChildNamed("orderPositions").getFailSafeChildIterator();
				long counter = 0L;
				while (it.hasNext()) {
					Node n = it.next();
					boolean isUpdateNeeded = false;
					// A null conversion flag means nothing was checked. Only an explicit false
					// adds the position's conversion warning text as a FATAL finding, and the
					// price check below still runs for that position.
					if (n.getChildNamed(PurchaseOrderPositionComplete_.orderUnitConversionValidity).getValue() != null
							&& !(Boolean) n.getChildNamed(PurchaseOrderPositionComplete_.orderUnitConversionValidity)
									.getValue()) {
						/**
						 * Fetches the warnings from conversion and adds it to validation object
						 */
						String cause = (String) n.getChildNamed(PurchaseOrderPositionComplete_.conversionWarnings).getValue();
						validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, cause));
					}
					// The chain decides whether the price must be reloaded. Any hasQuantityChange
					// child forces a reload, whatever its value, and so does a null priceUnit or a
					// missing supplierPrice child. A supplierPrice child whose price or currency
					// is null also forces it. Example: priceUnit set, supplierPrice present with
					// price 12.5 and currency null, so an update is needed.
					if (n.getChildNamed("hasQuantityChange") != null) {
						isUpdateNeeded = true;
					} else if (n.getChildNamed("priceUnit").getValue() == null) {
						isUpdateNeeded = true;
					} else if (n.getChildNamed("supplierPrice") != null) {
						if (n.getChildNamed("supplierPrice-price").getValue() == null) {
							isUpdateNeeded = true;
						} else if (n.getChildNamed("supplierPrice-currency").getValue() == null) {
							isUpdateNeeded = true;
						}
					} else {
						isUpdateNeeded = true;
					}
					if (isUpdateNeeded) {
						// we must load with the article and the unit ....
						UnitComplete u = (UnitComplete) n.getChildNamed("quantity-unit").getValue();
						// The quantity sent to the price service combines the position's unit with
						// its amount, which TransactionToolkit reads from the node as a double.
						QuantityComplete q = new QuantityComplete();
						q.setUnit(u);
						q.setQuantity(TransactionToolkit.getDoubleValue(n.getChildNamed("quantity-amount")));
						BasicArticleLight r = (BasicArticleLight) n.getChildNamed("article").getValue();
						SupplierConditionComplete supplierCondition = (SupplierConditionComplete) n
								.getChildNamed("supplierCondition").getValue();
						PriceAndUnitComplete ret;
						try {
							// One server call per position that needs a price. The order header
							// values, the position's article, quantity and supplier condition all
							// go into the lookup.
							ret = ServiceManagerRegistry.getService(OrderServiceManager.class)
									.getArticlePrice(r, supplier, new DateWrapper(orderDate), q, useTaxZone, taxZone,
											supplierCondition);
							// On a hit, the price, currency, price unit and contract entry are
							// written into the position's child nodes. The result is also reported
							// as a MESSAGE in the form article number, name and price text.
							if (ret != null) {
								n.getChildNamed("supplierPrice-price").setValue(ret.getPrice().getPrice(), 0L);
								n.getChildNamed("supplierPrice-currency").setValue(ret.getPrice().getCurrency(), 0L);
								n.getChildNamed("priceUnit").setValue(ret.getUnit(), 0L);
								n.getChildNamed("contractEntry").setValue(ret.getContractEntry(), 0L);
								String t = r.getNumber() + " - " + r.getName() + ": " + ret.toString();
								validationObjects.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
							} else {
								// no price found ...
								String t = "No Supplier Price found for: " + r.getNumber() + " - " + r.getName();
								validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, t));
							}
						} catch (Exception e) {
							// A failure for one position is printed and reported as FATAL with the
							// exception message, and the loop continues with the next position.
							e.printStackTrace();
							validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, e.getMessage()));
						}

					}
					// The child name is the quantity field name, a dash, then the amount field
					// name, matching the dash-joined naming of the other child lookups. A missing
					// child is reported as FATAL.
					if (n.getChildNamed(OrderPositionComplete_.quantity.getFieldName() + "-"
							+ StoreQuantityComplete_.amount.getFieldName()) == null) {
						validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "No Quantity set"));
					} else {
						counter += (Long) n.getChildNamed(OrderPositionComplete_.quantity.getFieldName() + "-"
								+ StoreQuantityComplete_.amount.getFieldName()).getValue();
					}
				}
				// Checked after the loop, so an order without positions yields exactly this FATAL
				// entry and no position findings.
				if (node.getChildNamed("orderPositions").getChildCount() == 0) {
					validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "No Order Positions defined"));
				}
				// The commit runs after all price values were written above, on the same node that
				// the screen holds.
				node.commit(PurchaseOrderComplete.class);
				Node retNode = new ListNode();
				// With no findings, the returned ListNode keeps no value, which is the caller's
				// signal that validation passed.
				if (!validationObjects.isEmpty()) {
					retNode.setValue(validationObjects, 0L);
				}
				return retNode;
			}

			// Results go to the listener supplied by the caller, not to the handler's own model.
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
	 * Creates a new order with a fresh client id from ADTO.getNextId, state PLACED and review
	 * state UNCHECKED. The current user's default location is its eligible location. The order is
	 * wrapped into a node by the default INodeCreator with both flags false.
	 */
	@Override
	public Node<PurchaseOrderComplete> createEmptyNode() {
		PurchaseOrderComplete o = new PurchaseOrderComplete();
		o.setClientOId(ADTO.getNextId());
		// System settings are optional here; without the affix, the footer and the customer-owned
		// restriction are left at their defaults.
		if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null) {
			SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
					.getValue();
			o.setFooter(s.getDefaultOrderFooter());
			// A null setting counts as not allowed, so the order is limited to customer-owned
			// articles unless mixed orders are explicitly enabled.
			if (!Boolean.TRUE.equals(s.getAllowMixedOrdersWithCustomerOwnedArticles())) {
				o.setCustomerOwnedOnly(true);
			}
		}
		o.setState(OrderStateE.PLACED);
		o.setReviewState(OrderReviewStateE.UNCHECKED);
		o.getEligibleLocations().add(
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
						.getDefaultLocation());
		return INodeCreator.getDefaultImpl().getNode4DTO(o, false, false);
	}

	/**
	 * Sorts the order's positions in place with the registered OrderPositionComparator. It fills a
	 * missing state with PLACED, a missing delivery date with the order's delivery date and a
	 * missing review state with UNCHECKED. Positions are then renumbered from zero in sorted
	 * order, so three positions get 0, 1 and 2.
	 */
	private void revalidateOrderPositionState(final PurchaseOrderComplete order) {
		int i = 0;
		Collections.sort(order.getOrderPositions(), ComparatorRegistry.getComparator(OrderPositionComparator.class));
		for (PurchaseOrderPositionComplete pos : order.getOrderPositions()) {
			if (pos.getState() == null) {
				pos.setState(OrderStateE.PLACED);
			}
			if (pos.getDeliveryDate() == null) {
				pos.setDeliveryDate(order.getDeliveryDate());
			}
			if (pos.getReviewState() == null) {
				pos.setReviewState(OrderReviewStateE.UNCHECKED);
			}
			pos.setSequenceNumber(i);
			i++;
		}
	}

	// a single not approved position marks the whole order as not approved
	private void revalidateOrderReviewState(final PurchaseOrderComplete order) {
		// Positions with a null review state are set to UNCHECKED and do not affect the result.
		// Otherwise the last non-null state wins until a NOT_APPROVED is seen, which then sticks.
		// Example: states S, NOT_APPROVED, S give NOT_APPROVED; states S, null give S; no
		// positions leave the order UNCHECKED.
		OrderReviewStateE cs = OrderReviewStateE.UNCHECKED;
		for (PurchaseOrderPositionComplete p : order.getOrderPositions()) {
			if (p.getReviewState() == null) {
				p.setReviewState(OrderReviewStateE.UNCHECKED);
				continue;
			}
			if (p.getReviewState() == OrderReviewStateE.NOT_APPROVED) {
				cs = OrderReviewStateE.NOT_APPROVED;
				continue;
			}
			if (cs == OrderReviewStateE.NOT_APPROVED) {
				continue;
			}
			cs = p.getReviewState();
		}
		order.setReviewState(cs);
	}

	/**
	 * Saves an edited order. It commits nodes, normalises and prices the positions, and merges
	 * customs documents and uploads scans per receiving group. It saves the order, then updates
	 * the affected acceptations and charges, recalculates associated documents and replaces the
	 * node's content with the server's version. The order is saved twice when acceptations were
	 * queued.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void updateData(final Node<PurchaseOrderComplete> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Customs documents inside every receiving group that appear as DTOProxyNode are
				// committed through the node they refer to, as CustomsDocumentComplete. This
				// happens before the order node itself is committed below.
				Iterator<Node<?>> it = node.getChildNamed(PurchaseOrderComplete_.checkinGroups).getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> next = it.next();
					Iterator<Node<?>> it2 = next.getChildNamed(PurchaseOrderReceivingGroupComplete_.customsDocuments)
							.getFailSafeChildIterator();
					while (it2.hasNext()) {
						Node<?> next2 = it2.next();
						if (next2 instanceof DTOProxyNode) {
							next2 = ((DTOProxyNode) next2).getRefNode();
							next2.commitThis(CustomsDocumentComplete.class);
						}
					}
				}
				node.commitThis(PurchaseOrderComplete.class);
				PurchaseOrderComplete order = node.getValue(PurchaseOrderComplete.class);
				// The settings are needed later for the bonded restriction and for moving scanned
				// files, so the affix must be present when saving.
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
						.getValue();
				List<PurchaseOrderPositionComplete> orderPositions = order.getOrderPositions();
				// Positions without a sequence number sort first, the rest ascending. Example:
				// sequences 2, null, 0 become null, 0, 2 and are renumbered 0, 1, 2 in the loop
				// below.
				orderPositions.sort((o1, o2) -> {
					if (o1.getSequenceNumber() == null) {
						return (o2.getSequenceNumber() == null) ? 0 : -1;
					}
					if (o2.getSequenceNumber() == null) {
						return +1;
					}
					return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
				});
				int count = 0;
				// Each position gets its back-reference to the order and a consecutive sequence
				// number. Positions without an id are new, and their price and price unit are
				// loaded with the order header values before saving.
				for (PurchaseOrderPositionComplete p : order.getOrderPositions()) {
					p.setOrder(order);
					p.setSequenceNumber(count++);
					if (p.getId() == null) {
						PriceAndUnitComplete a = ServiceManagerRegistry
								.getService(OrderServiceManager.class)
								.getArticlePrice(p.getArticle(), order.getSupplier(), new DateWrapper(order.getOrderDate()),
										new QuantityComplete(p.getQuantity().getAmount().doubleValue(), p.getQuantity()
												.getUnit()), order.getUseTaxZone(), order.getTaxZone(), p.getSupplierCondition());
						p.setPriceUnit(a.getUnit());
						p.setSupplierPrice(a.getPrice());
					}
				}
				// The review state is derived only after the positions are final, so it reflects
				// every position being saved.
				PurchaseOrderModuleDataHandler.this.revalidateOrderReviewState(order);
				List<ArticleChargeComplete> chargeToUpdate = new ArrayList<>();
				List<PurchaseOrderAcceptationComplete> transactions2Update = new ArrayList<>();
				// if a charge is updated we have to gather all checkins assigned to that charge and update
				// the charge ONCE
				it = node.getChildNamed("orderPositions").getChilds();
				// For positions carrying an updateCharge or updateTransaction child, each
				// PurchaseOrderAcceptationComplete among their transactions is examined.
				// updateCharge queues that acceptation's charge, and updateTransaction queues the
				// acceptation itself. Other transaction values are ignored.
				while (it.hasNext()) {
					Node n = it.next();
					Node nn = n.getChildNamed("updateCharge");
					Node nnt = n.getChildNamed("updateTransaction");
					if (nn != null || nnt != null) {
						Iterator<Node> it2 = n.getChildNamed("transactions").getChilds();
						while (it2.hasNext()) {
							Node nnn = it2.next();
							if (nnn.getValue() instanceof PurchaseOrderAcceptationComplete) {
								PurchaseOrderAcceptationComplete a = ((PurchaseOrderAcceptationComplete) nnn.getValue());
								ArticleChargeComplete charge = a.getCharge();
								if (nn != null) {
									chargeToUpdate.add(charge);
								}
								if (nnt != null) {
									transactions2Update.add(a);
								}
							}
						}
					}
				}
				try {
					// A group with at least one customs document lacking an id queues all of its
					// checkins for the acceptation update. The group's documents are then replaced
					// by the list that mergeCustomsDocuments returns with flag false.
					for (PurchaseOrderReceivingGroupComplete group : order.getCheckinGroups()) {

						boolean hasNewDocument = false;
						for (CustomsDocumentComplete documentComplete : group.getCustomsDocuments()) {
							if (documentComplete.getId() == null) {
								hasNewDocument = true;
							}
						}

						if (hasNewDocument) {
							transactions2Update.addAll(group.getCheckins());
						}
						group.setCustomsDocuments(ServiceManagerRegistry
								.getService(OrderServiceManager.class)
								.mergeCustomsDocuments(new ListWrapper(group.getCustomsDocuments()), false).getList());
						// A scan is processed only when its file data has no id yet and points to
						// a local file. Its PDF text is stored as content, the file is uploaded
						// and replaced by the uploaded copy, and the local file is moved using the
						// settings, the order date and the name Purchase- followed by the order
						// number.
						if (group.getDocumentScan() != null) {
							PegasusFileComplete fileData = group.getDocumentScan().getFileData();
							if (fileData != null && fileData.getId() == null && fileData.getLocalFile() != null) {
								try {
									// The local file is kept before the file data is replaced by
									// the uploaded copy, so the move still uses the original local
									// path.
									File localFile = fileData.getLocalFile();
									group.getDocumentScan().setContentAsText(
											DocumentScanToolkit.readRawTextFromPDF(fileData.getLocalFile()));
									PegasusFileComplete uploaded = FileTransferUtil.upload(fileData,
											new FileTransferListener[0]);
									group.getDocumentScan().setFileData(uploaded);

									String fileName = "Purchase-" + group.getOrder().getNumber();

									DocumentScanToolkit.moveScannedFile(settings, localFile, group.getOrder().getOrderDate(),
											fileName);

								} catch (Exception e) {
									// A failure with the PDF shows an error over the table view
									// and drops the scan from the group, while the order save goes
									// on.
									InnerPopupFactory.showErrorDialog(
											"Something went wrong with the PDF file (order should be saved correctly): "
													+ e.getMessage(), PurchaseOrderModuleDataHandler.this.tableView);
									group.setDocumentScan(null);
								}

							}
						}
					}
					// First save. Its returned order supplies the saved receiving groups and
					// checkin ids used to match the queued acceptations.
					PurchaseOrderComplete no = ServiceManagerRegistry
							.getService(OrderServiceManager.class).updatePurchaseOrder(order).getValue();
					if (!transactions2Update.isEmpty()) {
						for (PurchaseOrderAcceptationComplete transaction : transactions2Update) {
							// With the bonded restriction enabled, acceptations whose article is
							// not explicitly bonded are skipped; a null bonded flag counts as not
							// bonded.
							if (Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction()) && !Boolean.TRUE.equals(transaction.getCharge().getBasicArticle().getBonded())) {
								continue;
							}
							// A receiving group of the saved order matches when one of its
							// checkins has the acceptation's id. Its customs documents are then
							// added to both the acceptation and its order position, skipping those
							// already present by set membership.
							for (PurchaseOrderReceivingGroupComplete group : no.getCheckinGroups()) {
								boolean receiveGroup = false;
								for (PurchaseOrderAcceptationComplete checkin : group.getCheckins()) {
									if (checkin.getId().equals(transaction.getId())) {
										receiveGroup = true;
									}
								}
								if (receiveGroup) {
									Set<CustomsDocumentComplete> usedDocs = new HashSet<>();
									usedDocs.addAll(transaction.getCustomsDocs());
									for (CustomsDocumentComplete doc : group.getCustomsDocuments()) {
										if (!usedDocs.contains(doc)) {
											transaction.getCustomsDocs().add(doc);
										}
									}
									usedDocs.clear();
									usedDocs.addAll(transaction.getOrderPosition().getCustomsDocuments());
									for (CustomsDocumentComplete doc : group.getCustomsDocuments()) {
										if (!usedDocs.contains(doc)) {
											transaction.getOrderPosition().getCustomsDocuments().add(doc);
										}
									}
								}
							}
							// The acceptation's documents are merged with flag true. The returned
							// list is copied back into the acceptation's existing list instance
							// before the acceptation is saved.
							List<CustomsDocumentComplete> updatedCustomsDocuments =
									ServiceManagerRegistry.getService(OrderServiceManager.class).mergeCustomsDocuments(
											new ListWrapper(transaction.getCustomsDocs()), true).getList();


							transaction.getCustomsDocs().clear();
							transaction.getCustomsDocs().addAll(updatedCustomsDocuments);

							ServiceManagerRegistry.getService(StoreServiceManager.class)
									.updateAcceptation(transaction);
						}
						// After the acceptations, position state is recomputed on the saved copy
						// and updatePurchaseOrder is called again with the order.
						PurchaseOrderModuleDataHandler.this.revalidateOrderPositionState(no);
						no = ServiceManagerRegistry.getService(OrderServiceManager.class)
								.updatePurchaseOrder(order).getValue();
					}
					if (!chargeToUpdate.isEmpty()) {
						// Each queued charge is sent with flag true. The order is then loaded
						// again by id, so later steps work from the server's current version.
						for (ArticleChargeComplete charge : chargeToUpdate) {
							ServiceManagerRegistry.getService(StoreServiceManager.class)
									.updateCharge(charge, true);
						}
						PurchaseOrderModuleDataHandler.this.revalidateOrderPositionState(no);
						no = ServiceManagerRegistry.getService(OrderServiceManager.class)
								.getPurchaseOrderByReference(new PurchaseOrderReference(no.getId())).getValue();
					}

					// Runs on every successful path. A non-null result replaces the node's values,
					// and the node is returned either way.
					no = ServiceManagerRegistry.getService(OrderServiceManager.class)
							.recalculateAssociatedDocuments(new PurchaseOrderReference(no.getId())).getValue();

					if (no != null) {
						node.removeExistingValues();
						node.setValue(no, 0L);
						node.updateNode();
					}
					return node;
				}
				catch (ClientServerCallException e) {
					// A server call failure returns a ViewNode named Error holding the exception
					// instead of the order node. Other exceptions leave loadData unchanged.
					ViewNode<ClientServerCallException> r = new ViewNode<>("Error");
					r.setValue(e, 0L);
					return r;
				}
			}

			@Override
			public RemoteLoader getInvoker() {
				// Falls back to the handler's own model when the caller gives no loader.
				if (model == null) {
					return PurchaseOrderModuleDataHandler.this.model;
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

	/**
	 * Creates an order on the server from a new node. Positions without an article or amount are
	 * dropped, and an order left without positions is not created and yields null. After creation
	 * it runs the send and print actions found on the row model and replaces the node's content
	 * with the created order.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void createNewData(final Node<PurchaseOrderComplete> node, final RemoteLoader model, final boolean sameNode,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// All three settings affixes are read up front; the NoPro exchange settings are
				// used only when isNoPro is true, and the approval settings only after creation.
				boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
				NoProExchangeSettingsComplete noProExchangeSettings = NodeToolkit
						.getAffixClass(NoProExchangeSettingsComplete.class).getValue();
				PurchaseApprovalSettingsComplete purchaseReleaseSettings = NodeToolkit
						.getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
				node.commit(PurchaseOrderComplete.class);
				PurchaseOrderComplete order = node.getValue(PurchaseOrderComplete.class);
				Node n = node;
				List<PurchaseOrderPositionComplete> orderPositions = order.getOrderPositions();
				// Same ordering as in updateData: positions without a sequence number first, the
				// rest ascending.
				orderPositions.sort((o1, o2) -> {
					if (o1.getSequenceNumber() == null) {
						return (o2.getSequenceNumber() == null) ? 0 : -1;
					}
					if (o2.getSequenceNumber() == null) {
						return +1;
					}
					return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
				});
				// The counter advances only for kept positions, so numbering stays consecutive.
				// Example: amounts 5, 0 and 3 give the first position 0, remove the second and
				// give the third 1.
				int count = 0;
				// positions without article or with no quantity are dropped
				for (Iterator<PurchaseOrderPositionComplete> it = order.getOrderPositions().iterator(); it.hasNext();) {
					PurchaseOrderPositionComplete p = it.next();
					// Negative amounts are removed as well as zero. Removal goes through the
					// iterator, so the list is changed safely during the loop.
					if (p.getArticle() == null || p.getQuantity().getAmount() <= 0) {
						it.remove();
					} else {
						p.setOrder(order);
						p.setSequenceNumber(count++);
						// For NoPro, every kept position's target store is replaced by a reference
						// to the configured NoPro store id.
						if (isNoPro) {
							p.setTargetStore(new StoreReference(noProExchangeSettings.getNoProStore().getId()));
						}
					}
				}
				// Returns before any server call, so nothing is created and the loader receives
				// null.
				if (order.getOrderPositions().size() == 0) {
					return null;
				}
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
						.getValue();

				PurchaseOrderModuleDataHandler.this.revalidateOrderReviewState(order);
				// A missing delivery date becomes the current day as a java.sql.Date.
				if (order.getDeliveryDate() == null) {
					order.setDeliveryDate(new Date(System.currentTimeMillis()));
				}
				// The current location is added only when the order has no eligible location yet,
				// such as one left empty after editing.
				if (order.getEligibleLocations().isEmpty()) {
					order.getEligibleLocations().add(
							ServiceManagerRegistry
									.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}

				// The order tells the server whether sending the sheet was requested, based on
				// whether the row model offers a SendPurchaseOrderAction.
				boolean sendOrderRequest = false;
				if (model instanceof RowModel) {
					RowModel m = (RowModel) model;
					Iterator<ClientAction> it2 = m.getActions();
					while (it2.hasNext()) {
						ClientAction e = it2.next();
						if (e instanceof SendPurchaseOrderAction) {
							sendOrderRequest = true;
						}
					}
				}
				order.setSendOrderSheetRequest(sendOrderRequest);
				PurchaseOrderComplete nO = ServiceManagerRegistry.getService(OrderServiceManager.class)
						.createPurchaseOrder(order).getValue();
				if (nO != null) {
					if (model instanceof RowModel) {
						RowModel m = (RowModel) model;
						Iterator<ClientAction> it2 = m.getActions();
						// Actions run in the row model's order. Both print actions run regardless
						// of approval and receive the system settings.
						while (it2.hasNext()) {
							ClientAction e = it2.next();
							if (e instanceof SendPurchaseOrderAction) {
								boolean sendToSupplier = true;
								// When purchase approval is explicitly enabled, only orders the
								// server returned as APPROVED are sent to the supplier. A false or
								// null setting always sends.
								if (Boolean.TRUE.equals(purchaseReleaseSettings.getUsePurchaseApproval())) {
									if (nO.getApproved() != PurchaseApprovalStateE.APPROVED) {
										sendToSupplier = false;
									}
								}
								if (sendToSupplier) {
									SendPurchaseOrderAction p = (SendPurchaseOrderAction) e;
									// The action runs against the handler's own model table, not
									// the row model, and the current user is passed along.
									p.performAction(PurchaseOrderModuleDataHandler.this.model.getTable(), l, nO,
											ServiceManagerRegistry.getService(UserServiceManager.class)
													.getCurrentUser());
								}
							} else if (e instanceof PrintPurchaseOrderForReceiving) {
								PrintPurchaseOrderForReceiving p = (PrintPurchaseOrderForReceiving) e;
								p.performAction(PurchaseOrderModuleDataHandler.this.model.getTable(), l, nO, settings);
							} else if (e instanceof PrintPurchaseOrderSheet) {
								PrintPurchaseOrderSheet p = (PrintPurchaseOrderSheet) e;
								p.performAction(PurchaseOrderModuleDataHandler.this.model.getTable(), l, nO, settings);
							}
						}
					}
					if (nO != null) {
						// The created order, with its server-assigned data, replaces the node's
						// values so the screen shows the saved version.
						node.removeExistingValues();
						node.setValue(nO, 0L);
						node.updateNode();
					}
					return node;
				}

				return null;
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
	 * Loads the master data the order screen relies on, one step after another, with a progress
	 * message before each. The return values are discarded, so the calls are made only for their
	 * effects. An empty Node is returned when all steps have finished.
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The maximum equals the number of showNextMessage calls below, one before each of
				// the 19 loads.
				PurchaseOrderModuleDataHandler.this.setCurrentLoadMaximum(19);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(InternalCostCenterComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(ExternalCostCenterComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettingsCached();
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(OrderDeliveryWindowComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(OrderPositionReceivingRemarkComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(OrderPositionRejectionRemarkComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CustomsDocumentTypeComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CostCenterComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(DeliveryTermComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				UnitToolkit.loadUnits();
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllReviewStates();
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(OrderPositionMutationRemarkComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllBondedStates();
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(TransportCostTypeComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(ArticleOriginComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllOrderPricingStates();
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(TaxZoneComplete.class);
				PurchaseOrderModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getTransgourmetSettingsCached();
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Progress and results go to the handler's own model, whatever loader the caller
				// passed.
				return PurchaseOrderModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// The caller's id is returned here, unlike the other loaders in this class, which
				// return 0.
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Replaces the node's reference with the complete article, loaded synchronously on the calling
	 * thread. It does nothing when the node already holds a BasicArticleComplete.
	 */
	public void reloadBasicArticle(final Node<BasicArticleReference> node) throws ClientServerCallException {
		if (node.getValue(BasicArticleComplete.class) == null) {
			BasicArticleComplete art = ServiceManagerRegistry.getService(SupplyServiceManager.class)
					.getBasicArticle(node.getValue()).getValue();
			node.removeExistingValues();
			node.setValue(art, 0L);
			node.updateNode();
		}
	}

	/**
	 * Shows a refresh message and starts the reload in the background, then returns true at once,
	 * before the data has arrived.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		showMessage(progressListener, "Refresh Purchase Order");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The node must hold a PurchaseOrderLight; its id is used to fetch the complete
				// order, which then replaces the node's values.
				PurchaseOrderLight o = (PurchaseOrderLight) node.getValue();
				PurchaseOrderComplete no = ServiceManagerRegistry.getService(OrderServiceManager.class)
						.getPurchaseOrderByReference(new PurchaseOrderReference(o.getId())).getValue();
				node.removeExistingValues();
				node.setValue(no, 0L);
				node.updateNode();
				// Runs after updateNode, so the position child nodes of the freshly loaded order
				// exist when their article and store references are resolved.
				reloadOrderPositionReferences(node);
				// The supplier child is swapped for the complete supplier loaded by the light
				// supplier it held.
				SupplierLight l = (SupplierLight) node.getChildNamed("supplier").getValue();
				SupplierComplete lc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getSupplier(l).getValue();
				node.getChildNamed("supplier").setValue(lc, 0L);

				// Positions and the transactions of each position are sorted by the natural
				// ordering of their DTOs.
				Collections.sort(no.getOrderPositions());
				for (PurchaseOrderPositionComplete position : no.getOrderPositions()) {
					Collections.sort(position.getTransactions());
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

	@SuppressWarnings("unchecked")
	private void reloadOrderPositionReferences(final Node orderNode) throws ClientServerCallException {
		Node positionsNode = orderNode.getChildNamed("orderPositions");
		if (positionsNode == null) {
			return;
		}
		Map<Long, BasicArticleComplete> articles = this.loadMissingArticles(positionsNode);
		Map<Long, StoreLight> stores = this.loadMissingStores(positionsNode);
		Iterator<Node> it = positionsNode.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node positionNode = it.next();
			Node articleNode = positionNode.getChildNamed(PurchaseOrderPositionComplete_.article);
			// Only article nodes not yet holding a complete article are filled, using the map from
			// loadMissingArticles keyed by article id.
			if (articleNode != null && articleNode.getValue(BasicArticleComplete.class) == null) {
				BasicArticleReference article = (BasicArticleReference) articleNode.getValue(BasicArticleReference.class);
				BasicArticleComplete complete = article != null ? articles.get(article.getId()) : null;
				if (complete != null) {
					articleNode.setValue(complete, 0L);
				}
			}
			Node<StoreReference> storeNode = positionNode.getChildNamed(PurchaseOrderPositionComplete_.targetStore);
			// Store nodes with a reference but no StoreLight are cleared and refilled with the
			// loaded StoreLight.
			if (storeNode != null && storeNode.getValue() != null && storeNode.getValue(StoreLight.class) == null) {
				StoreReference store = storeNode.getValue();
				StoreLight storeLight = store != null ? stores.get(store.getId()) : null;
				if (storeLight != null) {
					storeNode.removeExistingValues();
					storeNode.setValue(storeLight, 0L);
					storeNode.updateNode();
				}
			}
		}
	}

	/**
	 * Collects the distinct ids of articles that are referenced but not yet complete and loads
	 * them in one call. The result is a map from id to article. The id set removes duplicates:
	 * three positions referencing articles 7, 7 and 9 send references for 7 and 9 only. With
	 * nothing missing, no call is made and the map is empty.
	 */
	private Map<Long, BasicArticleComplete> loadMissingArticles(final Node positionsNode) throws ClientServerCallException {
		List<BasicArticleReference> references = new ArrayList<>();
		Set<Long> ids = new HashSet<>();
		Iterator<Node> it = positionsNode.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node articleNode = it.next().getChildNamed(PurchaseOrderPositionComplete_.article);
			if (articleNode != null && articleNode.getValue(BasicArticleComplete.class) == null) {
				BasicArticleReference article = (BasicArticleReference) articleNode.getValue(BasicArticleReference.class);
				if (article != null && article.getId() != null && ids.add(article.getId())) {
					// A fresh reference carrying only the id is sent, not the node's own value.
					references.add(new BasicArticleReference(article.getId()));
				}
			}
		}

		Map<Long, BasicArticleComplete> articles = new HashMap<>();
		if (!references.isEmpty()) {
			List<BasicArticleComplete> loadedArticles =
					ServiceManagerRegistry.getService(SupplyServiceManager.class)
							.getBasicArticles(new ListWrapper(references))
							.getList();
			if (loadedArticles != null) {
				for (BasicArticleComplete article : loadedArticles) {
					// Null entries and entries without an id are skipped, so lookups for them
					// return null and the node stays unchanged.
					if (article != null && article.getId() != null) {
						articles.put(article.getId(), article);
					}
				}
			}
		}
		return articles;
	}

	/**
	 * Works like loadMissingArticles for target stores. It collects distinct ids of stores that
	 * are referenced but not present as StoreLight and loads them with one
	 * getStoreLightsByReferences call. An empty map means nothing was missing or nothing came
	 * back.
	 */
	private Map<Long, StoreLight> loadMissingStores(final Node positionsNode) throws ClientServerCallException {
		List<StoreReference> references = new ArrayList<>();
		Set<Long> ids = new HashSet<>();
		Iterator<Node> it = positionsNode.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<StoreReference> storeNode = it.next().getChildNamed(PurchaseOrderPositionComplete_.targetStore);
			if (storeNode != null && storeNode.getValue() != null && storeNode.getValue(StoreLight.class) == null) {
				StoreReference store = storeNode.getValue();
				if (store.getId() != null && ids.add(store.getId())) {
					references.add(new StoreReference(store.getId()));
				}
			}
		}

		Map<Long, StoreLight> stores = new HashMap<>();
		if (!references.isEmpty()) {
			List<StoreLight> loadedStores =
					ServiceManagerRegistry.getService(StoreServiceManager.class)
							.getStoreLightsByReferences(new ListWrapper(references))
							.getList();
			if (loadedStores != null) {
				for (StoreLight store : loadedStores) {
					if (store != null && store.getId() != null) {
						stores.put(store.getId(), store);
					}
				}
			}
		}
		return stores;
	}

	@Override
	public Node<PurchaseOrderComplete> resetData(final Node<PurchaseOrderComplete> node) {
		return (Node<PurchaseOrderComplete>) new DTONode();
	}

	@Override
	public Class<PurchaseOrderComplete> getCommittingClass() {
		return PurchaseOrderComplete.class;
	}

}
