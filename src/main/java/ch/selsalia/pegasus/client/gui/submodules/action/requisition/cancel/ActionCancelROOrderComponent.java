/*
 * Cancels a requisition order by reusing the purchase-order cancel dialog. loadComplete loads the
 * full order in the background and sets canCloseOrderAnyway when the user's requisition rights
 * include the IGNORE_CLOSE_MAX_DIFFERENCE field. It then decides canBeClosed through
 * isOrderClosable, stores the order in the node, and calls installPort. getText4Order and
 * enterPressed both depend on canBeClosed, and enterPressed uses the inherited emptyPositionShown
 * flag to ask for confirmation once. startPrinting performs the cancellation only when canBeClosed
 * is true.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.requisition.cancel;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.action.purchase.cancel.ActionCancelPOOrderComponent;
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

public class ActionCancelROOrderComponent extends
ActionCancelPOOrderComponent {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Starts false. It is only ever set to true, in loadComplete, when the matching field right is
	 * found.
	 */
	protected boolean canCloseOrderAnyway;

	public ActionCancelROOrderComponent(Node<RequisitionOrderLight> compositeDto,
			RowModel<RequisitionOrderLight> model) {
		super(compositeDto, model);
	}

	@Override
	protected Class getGettingClass() {
		return RequisitionOrderComplete.class;
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		removeInheritedComponents();
		// With emptyPositionShown and canBeClosed both true, the first OK only swaps in the
		// confirmation text and relabels the buttons to No and Yes. Because the flag is cleared
		// here, the second OK goes to the else branch and reaches super.enterPressed.
		if (this.emptyPositionShown && this.canBeClosed) {
			showMessage(getEnsureText());
			this.emptyPositionShown = false;
			this.popup.setCancelButtonText(Words.NoAnswer);
			this.popup.setOkButtonText(Words.Yes);
		} else {
			// A non-closable order only shows the cannot-cancel text, so the popup is hidden
			// before the parent handles the press.
			if (!this.canBeClosed) {
				this.popup.hidePopUp();
			}
			super.enterPressed(isOK);
		}
	}

	@Override
	protected void loadComplete() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The light DTO is used only for its id, which selects the complete order from the
				// server.
				RequisitionOrderLight l = (RequisitionOrderLight) ActionCancelROOrderComponent.this.node
						.getValue(RequisitionOrderLight.class);
				@SuppressWarnings("unlikely-arg-type")
				RequisitionOrderComplete c = ServiceManagerRegistry.getService(OrderServiceManager.class)
						.getRequisitionOrderByReference(new RequisitionOrderReference(l.getId()))
						.getValue();

				UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
				ModuleAccessRightComplete r = HUDToolkit.getCurrentAccessRight(RequisitionOrderAccess.MODULE_REQUISITION,
						user);
				// A null access right leaves canCloseOrderAnyway unchanged. Any matching field
				// name sets it, regardless of the field's other settings.
				if (r != null) {
					for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
						if (a.getField().getName().equals(RequisitionOrderAccess.IGNORE_CLOSE_MAX_DIFFERENCE.getFieldName())) {
							ActionCancelROOrderComponent.this.canCloseOrderAnyway = true;
						}
					}
				}

				// canBeClosed is computed on the worker thread before the node is replaced, so
				// getText4Order sees the final value.
				ActionCancelROOrderComponent.this.canBeClosed = isOrderClosable(c,
						ActionCancelROOrderComponent.this.canCloseOrderAnyway);
				ActionCancelROOrderComponent.this.node.removeExistingValues();
				ActionCancelROOrderComponent.this.node.setValue(c, 0);
				return ActionCancelROOrderComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// A separate loader is used so that success calls installPort to build the dialog.
				// Errors still go to this component's errorOccurred.
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> loaded) {
						installPort();
					}

					@Override
					public void errorOccurred(ClientException exception) {
						ActionCancelROOrderComponent.this.errorOccurred(exception);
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
	 * Placed orders, and any order when canCloseAnyway is true, count as closable. Otherwise each
	 * position's ordered and delivered amounts are converted to the article's float store unit.
	 * The method returns false on the first position whose relative difference exceeds the
	 * configured percentage, and returns true if there are no positions. Example: with a setting
	 * of 10, ordered 20 and delivered 17 give 3/20 = 0.15 > 0.10, so the result is false;
	 * delivered 19 gives 0.05, which passes.
	 */
	final boolean isOrderClosable(RequisitionOrderComplete order, boolean canCloseAnyway) throws ClientServerCallException {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Unit conversion is evaluated at the order's required-on date.
		Timestamp validity = new Timestamp(order.getRequiredOn().getTime());
		if (!canCloseAnyway) {
			if (order.getState() == OrderStateE.PLACED) {
				return true;
			}
			for (RequisitionOrderPositionComplete position : order.getOrderPositions()) {
				StoreQuantityComplete orderedAmount = position.getQuantity();
				position.getPreparedAmount();
				position.getRejectedAmount();
				StoreQuantityComplete deliveredAmount = position.getDeliveredAmount();
				// Each position costs one service call to load its complete article, which the
				// conversion needs.
				BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getBasicArticle(new BasicArticleReference(position.getArticle().getId()))
						.getValue();
				double oQty = UnitConversionToolkit.convertUnit(orderedAmount.getUnit(), position.getArticle().getFloatStoreUnit(), orderedAmount.getAmount()
						.doubleValue(), artC, validity);
				double dQty = UnitConversionToolkit.convertUnit(deliveredAmount.getUnit(),
						position
								.getArticle()
								.getFloatStoreUnit(), deliveredAmount.getAmount().doubleValue(), artC, validity);
				// The setting is a percentage, so it is divided by 100. If the ordered quantity
				// converts to 0, any delivery gives an infinite factor and returns false, while
				// zero delivery gives NaN, which fails the comparison and lets the loop continue.
				double maxOffset = settings.getCloseRequisitionMaxDifference() / 100.;
				double dif = Math.abs(oQty - dQty);
				double difFactor = dif / oQty;
				if (difFactor > maxOffset) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected String getText4Order(Object order) {
		// For a non-closable order the text is just the cannot-cancel message with the closing
		// html tag added.
		if (!this.canBeClosed) {
			String t = Words.OrderCanNotBeCanceled;

			t += "</html>";
			return t;
		}
		String t = Words.OpenPositionTitle;
		Converter c = ConverterRegistry.getConverter(BasicArticleConverter.class);
		// Each position that is not CLOSED adds one article phrase, built with the basic-article
		// converter.
		for (RequisitionOrderPositionComplete pos : ((RequisitionOrderComplete) order).getOrderPositions()) {
			if (pos.getState() != OrderStateE.CLOSED) {
				t += Phrase.getPhrase(Phrase.articleList, c.convert(pos.getArticle(), null));
			}
		}
		t += "</html>";
		return t;
	}

	@Override
	public String getEnsureText() {
		return Words.AreYouSureToCancelOrder;
	}

	@Override
	protected void startPrinting() {
		startPrinting2();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// When the order is not closable, nothing is sent to the server and the node is
				// left as loaded.
				if (ActionCancelROOrderComponent.this.canBeClosed) {
					RequisitionOrderComplete o = (RequisitionOrderComplete) ActionCancelROOrderComponent.this.node
							.getValue(RequisitionOrderComplete.class);
					RequisitionOrderComplete no = ServiceManagerRegistry.getService(OrderServiceManager.class)
							.cancelRequisitionOrder(new RequisitionOrderReference(o.getId())).getValue();

					// A delivery-cancel notification is sent only for orders not generated from
					// another order, and only when the setting is exactly TRUE; a null setting
					// counts as off. The notification call's result replaces the cancelled order.
					if (o.getGeneratedFromOrder() == null) {
						SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
						if (Boolean.TRUE.equals(settings.getSendNotificationWhenRequisitionIsDelivered())) {
							no = ServiceManagerRegistry.getService(OrderServiceManager.class)
									.sendDeliverNotificationCancel(new RequisitionOrderReference(no.getId())).getValue();
						}
					}
					// The node ends up holding the last order returned by the server.
					ActionCancelROOrderComponent.this.node.removeExistingValues();
					ActionCancelROOrderComponent.this.node.setValue(no, 0);
					ActionCancelROOrderComponent.this.node.updateNode();
				}
				// The result is reported to this component with a null node in both branches.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionCancelROOrderComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

}
