/*
 * Shows a popup insert that confirms and then cancels a purchase order. The constructor starts an
 * animation and loads the complete order in the background. That load replaces the node's value
 * and sets canBeClosed from the order state, then installPort shows either the open positions or a
 * not-cancellable message. When the order can be closed, the first enter press asks again and the
 * second goes to the superclass. startPrinting sends the cancel request, and remoteObjectLoaded
 * merges the updated node into the row model.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchase.cancel;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionCancelPOOrderComponent extends DefaultScrollablePrintPopupInsert {
	
	private static final long serialVersionUID = 1L;
	
	private ScrollPane scrollPane;
	
	private JComponent viewPort;
	
	private MultiLineTextLabel label;
	
	public Node node;
	
	private Color defaultBackground;
	
	protected UserReference currentUser;
	
	protected RowModel currentModel;
	
	/**
	 * True once installPort has shown the position list; enterPressed sets it false after showing
	 * the confirmation question, which makes the next press the real cancel.
	 */
	protected boolean emptyPositionShown;
	
	/**
	 * Written on the loader thread in loadData and read by getText4Order, enterPressed and
	 * startPrinting; it stays false until the load finishes.
	 */
	public boolean canBeClosed;
	
	public ActionCancelPOOrderComponent(Node node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"innerpopup_extension_background"));
		// The animation goes up before the load starts and is removed in installPort once the
		// complete order has arrived.
		ensureAnimation();
		loadComplete();
	}
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Merges the node field, not the parameter, into the row so the table shows the cancelled
		// order; currentModel is null after kill, hence the check.
		if (currentModel != null) {
			currentModel.mergeNode(this.node, true);
		}
		super.remoteObjectLoaded(node);
	}
	
	protected void loadComplete() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				// The node still holds the light value here; only its id is used to fetch the
				// complete order.
				PurchaseOrderLight l = (PurchaseOrderLight) node.getValue(PurchaseOrderLight.class);
				OrderServiceManager s = ServiceManagerRegistry.getService(OrderServiceManager.class);
				PurchaseOrderComplete c = s.getPurchaseOrderByReference(new PurchaseOrderReference(l.getId())).getValue();
				// Decided from the fetched order before the node's values are replaced.
				canBeClosed = isOrderClosable(c);
				// Drops the light value so the node holds only the complete order, which
				// installPort reads through getGettingClass.
				node.removeExistingValues();
				node.setValue(c, 0);
				return node;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {
					
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// This invoker only builds the view, so the initial load does not pass
						// through the outer remoteObjectLoaded or merge the row.
						installPort();
					}
					
					@Override
					public void errorOccurred(ClientException exception) {
						ActionCancelPOOrderComponent.this.errorOccurred(exception);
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
	
	protected boolean isOrderClosable(PurchaseOrderComplete c) {
		// Only PLACED is cancellable; every other listed state and any state reaching default
		// returns false.
		switch (c.getState()) {
			case CANCELLED:
			case CLOSED:
			case DELIVERED:
			case PENDING:
			case RECEIVED:
				return false;
			case PLACED:
				return true;
			default:
				return false;
		}
	}
	
	protected Class getGettingClass() {
		return PurchaseOrderComplete.class;
	}
	
	public void installPort() {
		removeAnimation(false);
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(defaultBackground);
		this.viewPort = new Port();
		this.label = new MultiLineTextLabel();
		this.viewPort.setLayout(new InnerLayout());
		this.viewPort.add(label);
		this.label.setText(getText4Order(node.getValue(getGettingClass())));
		this.scrollPane.setViewportView(this.viewPort);
		this.getViewContainer().setLayout(new Layout());
		this.getViewContainer().add(this.scrollPane);
		this.emptyPositionShown = true;
	}
	
	public String getEnsureText() {
		return Words.AreYouSureToCancelOrder;
	}
	
	@Override
	public void enterPressed(PopupAction isOK) {
		// Also hides the scroll pane, so the confirmation message or the next step replaces the
		// position list.
		removeInheritedComponents();
		// the first confirmation only asks again, the second one cancels the order
		if (this.emptyPositionShown && canBeClosed) {
			showMessage(getEnsureText());
			emptyPositionShown = false;
			popup.setCancelButtonText(Words.NoAnswer);
			popup.setOkButtonText(Words.Yes);
		} else {
			// For a non-cancellable order, such as one in state RECEIVED, the first press already
			// hides the popup and then defers to the superclass.
			if (!canBeClosed) {
				popup.hidePopUp();
			}
			super.enterPressed(isOK);
		}
	}
	
	protected String getText4Order(Object order) {
		// A non-cancellable order gets only the message, with no position list and no closing tag
		// appended.
		if (!canBeClosed) {
			String t = Words.OrderWithReceiptsCanNotBeCancelled;
			return t;
		}
		String t = Words.OpenPositionTitle;
		Converter c = ConverterRegistry.getConverter(BasicArticleConverter.class);
		for (PurchaseOrderPositionComplete pos : ((PurchaseOrderComplete) order).getOrderPositions()) {
			// Closed and cancelled positions are skipped; for three positions with one CLOSED, the
			// text is the title plus two article phrases, then the closing tag.
			if (pos.getState() != OrderStateE.CLOSED && pos.getState() != OrderStateE.CANCELLED) {
				t += Phrase.getPhrase(Phrase.articleList, c.convert(pos.getArticle(), null));
			}
		}
		t += "</html>";
		return t;
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the height of 200 is fixed; width 0 leaves the width to the enclosing popup.
			return new Dimension(0, 200);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			
			scrollPane.setLocation(border, border);
			// The border is subtracted once per axis, so the scroll pane is inset only at the top
			// and left.
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}
		
	}
	
	private class Port extends JComponent {
		
		private static final long serialVersionUID = 1L;
		
		public Port() {
			super();
		}
		
		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			// The background is filled before the children are painted, so the label sits on the
			// popup extension colour.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}
	}
	
	private class InnerLayout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is the scroll pane width minus the scrollbar's preferred width, so the label
			// wraps inside the visible area; height follows the label's text.
			int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) label.getPreferredSize().getHeight();
			return new Dimension(w, h);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			label.setLocation(0, 0);
			label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
		}
		
	}
	
	@Override
	public String getTitleString() {
		return null;
	}
	
	@Override
	public String getTitleValue() {
		return null;
	}
	
	@Override
	public boolean withSecondSeparator() {
		return false;
	}
	
	public void setUser(UserReference u) {
		this.currentUser = u;
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.scrollPane != null) {
			this.scrollPane.setVisible(false);
		}
	}
	
	@Override
	public void kill() {
		// Makes kill safe to call more than once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (label != null) {
			label.kill();
		}
		label = null;
		if (viewPort != null && viewPort.getParent() != null) {
			viewPort.getParent().remove(viewPort);
		}
		viewPort = null;
		if (scrollPane != null) {
			scrollPane.kill();
		}
		scrollPane = null;
		// Revalidates the table view before the model reference is dropped, so the row lays out
		// again after the popup is gone.
		if (currentModel != null && currentModel.getView() != null) {
			currentModel.getView().revalidate();
		}
		currentModel = null;
	}
	
	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				// Sends the cancel request only for a cancellable order; otherwise the node comes
				// back unchanged.
				if (canBeClosed) {
					PurchaseOrderComplete o = (PurchaseOrderComplete) node.getValue(PurchaseOrderComplete.class);
					OrderServiceManager s = ServiceManagerRegistry.getService(OrderServiceManager.class);
					PurchaseOrderComplete no = s.cancelPurchaseOrder(new PurchaseOrderReference(o.getId())).getValue();
					node.removeExistingValues();
					node.setValue(no, 0);
					// The node is updated after the cancelled order has replaced the old value.
					node.updateNode();
				}
				return node;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// Unlike the initial load, this result goes to this component, so
				// remoteObjectLoaded merges it into the row.
				return ActionCancelPOOrderComponent.this;
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	protected String getProgressText() {
		return Words.CancelOrder;
	}
	
	@Override
	protected String getFinishedText() {
		return Words.Successful;
	}
}
