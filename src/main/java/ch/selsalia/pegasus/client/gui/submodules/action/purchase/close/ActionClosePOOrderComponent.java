/*
 * Shows the order positions that are still open and then closes the purchase order after a
 * two-step confirmation. The constructor shows a loading animation and starts a background load.
 * That load swaps the node's light order for the complete order, and installPort then lists its
 * open positions in a scrollable label. The first enter press replaces that list with a
 * confirmation question and changes the buttons to No and Yes. A later press goes to the inherited
 * handling. startPrinting sends the close request in the background and stores the returned order
 * in the same node. Its result goes to this component's remoteObjectLoaded, which merges the node
 * into the row model.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchase.close;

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

public class ActionClosePOOrderComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	/**
	 * The same node is read and overwritten by both background tasks: loadComplete replaces its
	 * light order with the complete one, and startPrinting later reads that complete order.
	 */
	public Node node;

	/**
	 * Comes from a look-and-feel attribute and fills both the Port background and the scroll pane
	 * background.
	 */
	private Color defaultBackground;

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A width of 0 asks for no width of its own, so only the 200 pixel height counts.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			scrollPane.setLocation(border, border);
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}

	}

	/**
	 * Fills its whole area with defaultBackground before painting the label.
	 */
	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());

			paintChildren(g2);

		}

	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred width leaves out the vertical scrollbar, so the label wraps inside the
			// visible area; a 400 pixel pane with a 15 pixel scrollbar gives 385.
			int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) label.getPreferredSize().getHeight();
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			label.setLocation(0, 0);
			// The label's preferred height sets the viewport height, which decides whether the
			// pane scrolls.
			label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
		}

	}

	protected UserReference currentUser;

	private RowModel currentModel;

	public ActionClosePOOrderComponent(Node node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"innerpopup_extension_background"));
		ensureAnimation();
		// The load runs asynchronously, so scrollPane and label stay null until installPort runs.
		loadComplete();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	/**
	 * True while the open-position list is on screen; enterPressed uses it to show the
	 * confirmation question once before going on.
	 */
	protected boolean emptyPositionShown = false;

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Merges this component's own node rather than the parameter, so the table row shows the
		// order returned by the close call before the inherited handling runs.
		if (this.currentModel != null) {
			this.currentModel.mergeNode(this.node, true);
		}
		super.remoteObjectLoaded(node);
	}

	protected void loadComplete() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Looks up the complete order by the light order's id. Clearing and resetting the
				// node lets installPort and startPrinting later find a PurchaseOrderComplete value
				// in it.
				PurchaseOrderLight lightOrder = (PurchaseOrderLight) ActionClosePOOrderComponent.this.node
						.getValue(PurchaseOrderLight.class);
				PurchaseOrderComplete complete = ServiceManagerRegistry
						.getService(OrderServiceManager.class).getPurchaseOrderByReference(new PurchaseOrderReference(
						lightOrder.getId())).getValue();
				ActionClosePOOrderComponent.this.node.removeExistingValues();
				ActionClosePOOrderComponent.this.node.setValue(complete, 0L);
				return ActionClosePOOrderComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// This separate invoker makes the load result build the view instead of reaching
				// this component's remoteObjectLoaded, which would merge into the row model.
				// Errors still go to the component.
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						installPort();
					}

					@Override
					public void errorOccurred(ClientException exception) {
						ActionClosePOOrderComponent.this.errorOccurred(exception);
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
	 * installPort reads the node value of this class and passes it to getText4Order, which casts
	 * it to PurchaseOrderComplete.
	 */
	protected Class getGettingClass() {
		return PurchaseOrderComplete.class;
	}

	public void installPort() {
		// Removes the animation started in the constructor.
		removeAnimation(false);
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(this.defaultBackground);
		this.viewPort = new Port();
		this.label = new MultiLineTextLabel();
		this.viewPort.setLayout(new InnerLayout());
		this.viewPort.add(this.label);
		this.label.setText(getText4Order(this.node.getValue(getGettingClass())));
		this.scrollPane.setViewportView(this.viewPort);
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(this.scrollPane);
		// Arms the first enter press to ask for confirmation.
		this.emptyPositionShown = true;
	}

	public String getEnsureText() {
		return Words.AreYouSureToCloseOrder;
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		// Hides the scroll pane through the override below, so the message or the next step takes
		// its place.
		removeInheritedComponents();
		// On the first press the flag is true: the question is shown, the flag is cleared and the
		// buttons are renamed, then the method returns. On the second press the flag is false and
		// the inherited handling runs.
		if (this.emptyPositionShown) {
			showMessage(getEnsureText());
			this.emptyPositionShown = false;
			this.popup.setCancelButtonText(Words.NoAnswer);
			this.popup.setOkButtonText(Words.Yes);
			return;
		}
		super.enterPressed(isOK);
	}

	/**
	 * Starts with the open-position title, adds one phrase for each position whose state is not
	 * CLOSED, and ends with a closing html tag. For example, three positions with one closed give
	 * two article lines. With none open, only the title and the tag remain.
	 */
	protected String getText4Order(Object order) {
		String text = Words.OpenPositionTitle;
		@SuppressWarnings("unchecked")
		Converter converter = ConverterRegistry.getConverter(BasicArticleConverter.class);
		for (PurchaseOrderPositionComplete pos : ((PurchaseOrderComplete) order).getOrderPositions()) {
			if (pos.getState() != OrderStateE.CLOSED) {
				text += Phrase.getPhrase(Phrase.articleList,
						new Object[] { converter.convert(pos.getArticle(), null, new Object[] {}) });
			}
		}
		text += "</html>";
		return text;
	}

	public void setUser(UserReference user) {
		this.currentUser = user;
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
		// scrollPane is null until the load has finished, so the check is needed for presses that
		// come earlier.
		if (this.scrollPane != null) {
			this.scrollPane.setVisible(false);
		}
	}

	@Override
	public void kill() {
		// Makes kill idempotent, so the release steps below run only once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.label != null) {
			this.label.kill();
		}
		this.label = null;
		if (this.viewPort != null && this.viewPort.getParent() != null) {
			this.viewPort.getParent().remove(this.viewPort);
		}
		this.viewPort = null;
		if (this.scrollPane != null) {
			this.scrollPane.kill();
		}
		this.scrollPane = null;
		// Revalidates the table view so it lays out again with the merged order once the popup is
		// gone.
		if (this.currentModel != null) {
			if (this.currentModel.getView() != null) {
				this.currentModel.getView().revalidate();
			}
		}
		this.currentModel = null;
	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		// Sends the close request for the complete order's id, then puts the returned order into
		// the node and calls updateNode so views of the node are refreshed.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PurchaseOrderComplete oldOrder = (PurchaseOrderComplete) ActionClosePOOrderComponent.this.node
						.getValue(PurchaseOrderComplete.class);
				PurchaseOrderComplete newOrder = ServiceManagerRegistry
						.getService(OrderServiceManager.class).closePurchaseOrder(new PurchaseOrderReference(oldOrder
						.getId())).getValue();
				ActionClosePOOrderComponent.this.node.removeExistingValues();
				ActionClosePOOrderComponent.this.node.setValue(newOrder, 0L);
				ActionClosePOOrderComponent.this.node.updateNode();
				return ActionClosePOOrderComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Uses the component itself as invoker, so success goes through the
				// remoteObjectLoaded override that merges into the row model.
				return ActionClosePOOrderComponent.this;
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
		return Words.CloseOrder;
	}

	@Override
	protected String getFinishedText() {
		return Words.Successful;
	}

}
