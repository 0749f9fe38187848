/*
 * Adapts the purchase-order close component so that it closes a requisition order. loadComplete
 * fetches the complete order in the background, checks the current user's field rights and sets
 * canBeClosed through isOrderClosable before swapping the order into the node. getText4Order and
 * enterPressed use that flag to show the open positions or a refusal, with an extra confirmation
 * step. startPrinting then closes the order on the server and writes the returned order back into
 * the node, so loadComplete must finish before the other methods give meaningful results.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.requisition.close;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.action.purchase.close.ActionClosePOOrderComponent;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class ActionCloseROOrderComponent extends ActionClosePOOrderComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays false until the background load in loadComplete sets it, so a refusal is assumed until
	 * then.
	 */
	protected boolean canBeClosed;

	/**
	 * Set to true only when the user's requisition module right holds the
	 * IGNORE_CLOSE_MAX_DIFFERENCE field, and never reset to false here.
	 */
	protected boolean canCloseOrderAnyway;

	public ActionCloseROOrderComponent(Node<RequisitionOrderLight> node, RowModel<RequisitionOrderLight> model) {
		super(node, model);
	}

	@Override
	protected Class getGettingClass() {
		return RequisitionOrderComplete.class;
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		removeInheritedComponents();
		// When the empty-position notice is showing on a closable order, the first Enter only
		// swaps in the confirmation text and Yes/No buttons and returns. Clearing
		// emptyPositionShown lets the next press reach the superclass.
		if (emptyPositionShown && canBeClosed) {
			showMessage(getEnsureText());
			emptyPositionShown = false;
			popup.setCancelButtonText(Words.NoAnswer);
			popup.setOkButtonText(Words.Yes);
			return;
		}
		// A non-closable order hides the popup before the press is passed on.
		if (!canBeClosed) {
			popup.hidePopUp();
		}
		super.enterPressed(isOK);
	}

	@Override
	protected void loadComplete() {
		// The server calls run through ThreadSafeLoader. On success installPort builds the view,
		// and on failure the exception goes to this component's errorOccurred.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				RequisitionOrderLight l = (RequisitionOrderLight) ActionCloseROOrderComponent.this.node
						.getValue(RequisitionOrderLight.class);
				RequisitionOrderComplete c = ServiceManagerRegistry.getService(OrderServiceManager.class)
						.getRequisitionOrderByReference(new RequisitionOrderReference(l.getId())).getValue();

				UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
				ModuleAccessRightComplete r = HUDToolkit.getCurrentAccessRight(
						RequisitionOrderAccess.MODULE_REQUISITION, user);
				// A null module right leaves canCloseOrderAnyway unchanged, and any matching field
				// right turns it on.
				if (r != null) {
					for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
						if (a.getField().getName()
								.equals(RequisitionOrderAccess.IGNORE_CLOSE_MAX_DIFFERENCE.getFieldName())) {
							ActionCloseROOrderComponent.this.canCloseOrderAnyway = true;
						}
					}
				}

				ActionCloseROOrderComponent.this.canBeClosed = isOrderClosable(c,
						ActionCloseROOrderComponent.this.canCloseOrderAnyway);
				// The light row value is replaced by the complete order at index 0, which is where
				// startPrinting later reads it with getValue(RequisitionOrderComplete.class).
				ActionCloseROOrderComponent.this.node.removeExistingValues();
				ActionCloseROOrderComponent.this.node.setValue(c, 0);
				return ActionCloseROOrderComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						ActionCloseROOrderComponent.this.installPort();
					}

					@Override
					public void errorOccurred(ClientException exception) {
						ActionCloseROOrderComponent.this.errorOccurred(exception);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Without the override, a PLACED order is closable at once. Otherwise every position must keep
	 * delivered within the allowed share of ordered and have no prepared or rejected amount above
	 * zero. With the override only the prepared and rejected check applies, and an order with no
	 * positions returns true in both cases.
	 */
	final boolean isOrderClosable(RequisitionOrderComplete order, boolean canCloseAnyway)
			throws ClientServerCallException {

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// The order's required-on date is the reference date for the unit conversions below.
		Timestamp validity = new Timestamp(order.getRequiredOn().getTime());

		if (!canCloseAnyway) {

			if (order.getState() == OrderStateE.PLACED) {
				return true;
			}

			for (RequisitionOrderPositionComplete position : order.getOrderPositions()) {

				StoreQuantityComplete orderedAmount = position.getQuantity();
				StoreQuantityComplete preparedAmount = position.getPreparedAmount();
				StoreQuantityComplete rejectedAmount = position.getRejectedAmount();

				StoreQuantityComplete deliveredAmount = position.getDeliveredAmount();
				BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getBasicArticle(new BasicArticleReference(position.getArticle().getId())).getValue();
				// Ordered and delivered amounts are both converted to the article's store unit so
				// that they can be compared.
				double oQty = UnitConversionToolkit.convertUnit(orderedAmount.getUnit(), position.getArticle()
						.getFloatStoreUnit(), orderedAmount.getAmount().doubleValue(), artC, validity);
				double dQty = UnitConversionToolkit.convertUnit(deliveredAmount.getUnit(), position.getArticle()
						.getFloatStoreUnit(), deliveredAmount.getAmount().doubleValue(), artC, validity);

				// The setting is a percentage. With 5 the limit is 0.05: ordered 20 and delivered
				// 19 give 1/20 = 0.05, which passes, while delivered 18 gives 0.1 and fails.
				double maxOffset = settings.getCloseRequisitionMaxDifference() / 100.0;
				double dif = Math.abs(oQty - dQty);

				// If oQty is zero, any difference gives Infinity and fails, while zero difference
				// gives NaN, which compares false and passes.
				double difFactor = dif / oQty;

				if (difFactor > maxOffset) {
					return false;
				}

				// Any prepared or rejected quantity above zero blocks closing.
				if (position.getPreparedAmount() != null && position.getPreparedAmount().getAmount() > 0)
					return false;
				if (position.getRejectedAmount() != null && position.getRejectedAmount().getAmount() > 0)
					return false;

			}

			return true;
		} else {

			for (RequisitionOrderPositionComplete position : order.getOrderPositions()) {

				if (position.getPreparedAmount() != null && position.getPreparedAmount().getAmount() > 0)
					return false;
				if (position.getRejectedAmount() != null && position.getRejectedAmount().getAmount() > 0)
					return false;

			}
			return true;
		}
	}

	@Override
	protected String getText4Order(Object order) {
		// A non-closable order yields only the refusal text. Otherwise each position not in state
		// CLOSED adds one article phrase after OpenPositionTitle, and both texts end with
		// "</html>".
		String t = "";
		if (!canBeClosed) {
			t = Words.OrderCanNotBeClosed;
			t += "</html>";
			return t;
		}
		t = Words.OpenPositionTitle;
		// The article converter turns each position's article into the text used in the phrase.
		Converter c = ConverterRegistry.getConverter(BasicArticleConverter.class);
		for (RequisitionOrderPositionComplete pos : ((RequisitionOrderComplete) order).getOrderPositions()) {
			if (pos.getState() != OrderStateE.CLOSED) {
				t += Phrase.getPhrase(Phrase.articleList, new Object[] { c.convert(pos.getArticle(), null) });
			}
		}

		t += "</html>";
		return t;

	}

	@Override
	public String getEnsureText() {
		return Words.AreYouSureToCloseOrder;
	}

	@Override
	protected void startPrinting() {
		// startPrinting2 runs before the background close is started.
		startPrinting2();

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Nothing is sent to the server unless the order was found closable, and loadData
				// returns null either way.
				if (canBeClosed) {
					RequisitionOrderComplete o = (RequisitionOrderComplete) ActionCloseROOrderComponent.this.node
							.getValue(RequisitionOrderComplete.class);
					RequisitionOrderComplete no = ServiceManagerRegistry.getService(OrderServiceManager.class)
							.closeRequisitionOrder(new RequisitionOrderReference(o.getId())).getValue();

					// Only orders not generated from another order may send the delivery
					// notification, and a null setting counts as off.
					if (o.getGeneratedFromOrder() == null) {
						SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
								.getValue();
						if (Boolean.TRUE.equals(settings.getSendNotificationWhenRequisitionIsDelivered())) {
							no = ServiceManagerRegistry.getService(OrderServiceManager.class)
									.sendDeliverNotificationClose(new RequisitionOrderReference(no.getId())).getValue();
						}
					}

					// The order returned by the server replaces the node value, and updateNode
					// publishes the change.
					ActionCloseROOrderComponent.this.node.removeExistingValues();
					ActionCloseROOrderComponent.this.node.setValue(no, 0);
					ActionCloseROOrderComponent.this.node.updateNode();
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// This component itself receives the loader's result and error callbacks.
				return ActionCloseROOrderComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};

		ThreadSafeLoader.run(run);

	}
}
