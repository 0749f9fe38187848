/*
 * Popup insert that shows a scrollable message and, when its print step starts, asks the server to
 * resolve the pick-and-pay transfer in the node and writes the answer back into that node. The
 * constructor reads a background colour and then builds a nested view: a ScrollPane whose viewport
 * view is a Port that paints that colour and holds one MultiLineTextLabel, sized by InnerLayout.
 * startPrinting runs the server call through ThreadSafeLoader with this component as RemoteLoader.
 * kill tears down the label, port and scroll pane and revalidates the row model's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.picknpay;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ActionResolvePickNPayDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	protected Node<PickNPayTransferComplete> node;

	private Color defaultBackground;

	protected UserReference currentUser;

	private RowModel currentModel;

	/**
	 * Fills the view container with the scroll pane, offset by border at the top and left; the
	 * preferred size asks for a height of 200 and leaves the width at 0.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			scrollPane.setLocation(border, border);
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}

	}

	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		/**
		 * Overrides paint itself rather than paintComponent, so the whole area is first filled
		 * with defaultBackground and then only the children are drawn; no border is painted.
		 */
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
			// Width is the scroll pane's width minus the vertical scroll bar's preferred width, so
			// the label wraps inside the visible area, e.g. 400 − 15 = 385; height is whatever the
			// label needs at that width.
			int w = (int) (ActionResolvePickNPayDataComponent.this.scrollPane.getWidth() - ActionResolvePickNPayDataComponent.this.scrollPane
							.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) ActionResolvePickNPayDataComponent.this.label.getPreferredSize().getHeight();
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The label takes the port's full width and its own preferred height, starting at the
			// top-left corner.
			ActionResolvePickNPayDataComponent.this.label.setLocation(0, 0);
			ActionResolvePickNPayDataComponent.this.label.setSize(parent.getWidth(),
							(int) ActionResolvePickNPayDataComponent.this.label.getPreferredSize().getHeight());
		}

	}

	protected boolean emptyPositionShown;

	public ActionResolvePickNPayDataComponent(Node<PickNPayTransferComplete> node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		// Must run before installPort, which hands this colour to the scroll pane and the port.
		this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"innerpopup_extension_background"));
		installPort();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	protected void installPort() {
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(this.defaultBackground);
		this.viewPort = new Port();
		this.label = new MultiLineTextLabel();
		this.viewPort.setLayout(new InnerLayout());
		this.viewPort.add(this.label);
		// The label text is set once here; nothing in this class changes it later.
		this.label.setText(Words.ResolveMissingItems);
		this.scrollPane.setViewportView(this.viewPort);
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(this.scrollPane);
		this.emptyPositionShown = true;
	}

	@Override
	public String getTitleString() {
		return Words.RetailInmotion;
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
		if (this.scrollPane != null) {
			this.scrollPane.setVisible(false);
		}
	}

	@Override
	public void kill() {
		// Returns early on a second call, since the fields below are already null after the first.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.label.kill();
		this.label = null;
		// Detaches the port from whatever holds it before the scroll pane is killed.
		if (this.viewPort.getParent() != null) {
			this.viewPort.getParent().remove(this.viewPort);
		}
		this.viewPort = null;
		this.scrollPane.kill();
		this.scrollPane = null;
		// The row model's view is revalidated before the model reference is dropped, so its layout
		// is redone once the popup content is gone.
		this.currentModel.getView().revalidate();
		this.currentModel = null;
	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Reads the transfer currently in the node and sends only its id, wrapped as a
				// one-element reference list, to resolveItems.
				PickNPayTransferComplete o = ActionResolvePickNPayDataComponent.this.node.getValue(PickNPayTransferComplete.class);
				List<PickNPayTransferReference> data = new ArrayList<>();
				data.add(new PickNPayTransferReference(o.getId()));
				List<PickNPayTransferComplete> pickNPayTransferCompletes = ServiceManagerRegistry.getService(
								PickNPayServiceManager.class).resolveItems(new ListWrapper(data)).getList();
				// If the service returns null or an empty list, the original transfer is kept, so
				// the node never ends up without a value; otherwise the first resolved entry
				// replaces it.
				PickNPayTransferComplete no = pickNPayTransferCompletes != null && !pickNPayTransferCompletes.isEmpty()
								? pickNPayTransferCompletes.get(0)
								: o;
				// Existing values are cleared before the single value is stored at index 0, then
				// updateNode is called; the node itself is returned as the loaded result.
				ActionResolvePickNPayDataComponent.this.node.removeExistingValues();
				ActionResolvePickNPayDataComponent.this.node.setValue(no, 0);
				ActionResolvePickNPayDataComponent.this.node.updateNode();
				return ActionResolvePickNPayDataComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// This component receives the load result or the error as the RemoteLoader.
				return ActionResolvePickNPayDataComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Texts for the running and finished states of the print step, both taken from Words.
	 */
	@Override
	protected String getProgressText() {
		return Words.Resolve;
	}

	@Override
	protected String getFinishedText() {
		return Words.Resolved;
	}

}
