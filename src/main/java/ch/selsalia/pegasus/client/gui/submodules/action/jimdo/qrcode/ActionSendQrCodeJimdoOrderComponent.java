/*
 * Popup body for sending a QR code for one order import. It shows a fixed message in a scroll
 * pane, and when the inherited print flow starts it calls the service, reloads the order and
 * writes the fresh copy back into the shared row node, so the table row reflects the new state.
 * Layout places the scroll pane in the view container, Port paints the background behind the
 * label, and InnerLayout sizes the label. kill tears these parts down and re-validates the table
 * view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.jimdo.qrcode;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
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

public class ActionSendQrCodeJimdoOrderComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	/**
	 * Row node shared with the table; startPrinting replaces its value with the reloaded order.
	 */
	protected Node<JimdoOrderImportLight> node;

	private Color defaultBackground;

	protected UserReference currentUser;

	/**
	 * Row model of the originating table; kill re-validates its view and then drops the reference.
	 */
	private RowModel currentModel;

	protected boolean emptyPositionShown;

	public ActionSendQrCodeJimdoOrderComponent(Node<JimdoOrderImportLight> node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		// Look-and-feel colour used for both the scroll pane and Port's fill, so the two match.
		this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
		installPort();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	/**
	 * Must run after defaultBackground is set, because the scroll pane and Port read it; nesting
	 * is view container, scroll pane, Port, label.
	 */
	protected void installPort() {
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(this.defaultBackground);
		this.viewPort = new Port();
		this.label = new MultiLineTextLabel();
		this.viewPort.setLayout(new InnerLayout());
		this.viewPort.add(this.label);
		this.label.setText(Words.SendQrCode);
		this.scrollPane.setViewportView(this.viewPort);
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(this.scrollPane);
		this.emptyPositionShown = true;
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

	/**
	 * Also hides the scroll pane; the null check covers a call after kill has cleared the field.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.scrollPane != null) {
			this.scrollPane.setVisible(false);
		}
	}

	/**
	 * Returns early when isKilled reports true, so the fields nulled below are not touched a
	 * second time.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.label.kill();
		this.label = null;
		if (this.viewPort.getParent() != null) {
			this.viewPort.getParent().remove(this.viewPort);
		}
		this.viewPort = null;
		this.scrollPane.kill();
		this.scrollPane = null;
		// The table view is re-validated after the popup parts are released, and currentModel is
		// cleared only after this last use.
		this.currentModel.getView().revalidate();
		this.currentModel = null;
	}

	/**
	 * After the inherited start step, the server work is handed to ThreadSafeLoader with this
	 * insert as invoker.
	 */
	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Only the order id is taken from the node; both the send and the reload are keyed
				// by it.
				JimdoOrderImportLight o = ActionSendQrCodeJimdoOrderComponent.this.node.getValue(JimdoOrderImportLight.class);
				List<JimdoOrderImportReference> data = new ArrayList<JimdoOrderImportReference>();
				data.add(new JimdoOrderImportReference(o.getId()));
				ServiceManagerRegistry.getService(JimdoServiceManager.class).sendQRCode(new JimdoOrderImportReference(o.getId()));
				// Fetched again after the send, so the node receives the server's state after the
				// change rather than the old copy.
				JimdoOrderImportLight no = ServiceManagerRegistry.getService(JimdoServiceManager.class).get(new JimdoOrderImportReference(o.getId()))
						.getValue();
				// Existing values are removed before the new one is set, so the node holds only
				// the reloaded order; updateNode then applies the change.
				ActionSendQrCodeJimdoOrderComponent.this.node.removeExistingValues();
				ActionSendQrCodeJimdoOrderComponent.this.node.setValue(no, 0L);
				ActionSendQrCodeJimdoOrderComponent.this.node.updateNode();
				return ActionSendQrCodeJimdoOrderComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionSendQrCodeJimdoOrderComponent.this;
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
		return Words.SendQrCode;
	}

	@Override
	protected String getFinishedText() {
		return Words.SendQrCode;
	}

	/**
	 * Insets the scroll pane by border from the top left; the preferred size asks for a height of
	 * 200 and no width.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			ActionSendQrCodeJimdoOrderComponent.this.scrollPane.setLocation(ActionSendQrCodeJimdoOrderComponent.this.border,
					ActionSendQrCodeJimdoOrderComponent.this.border);
			ActionSendQrCodeJimdoOrderComponent.this.scrollPane.setSize(parent.getWidth() - ActionSendQrCodeJimdoOrderComponent.this.border,
					parent.getHeight() - ActionSendQrCodeJimdoOrderComponent.this.border);
		}
	}

	/**
	 * Fills its whole area with defaultBackground before painting the label, so no other colour
	 * shows around the text.
	 */
	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(ActionSendQrCodeJimdoOrderComponent.this.defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}
	}

	/**
	 * Width is the scroll pane width minus the vertical scroll bar's preferred width, height the
	 * label's preferred height, so only vertical scrolling is needed; e.g. a 400 wide pane with a
	 * 15 wide bar gives 385.
	 */
	private class InnerLayout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int w = (int) (ActionSendQrCodeJimdoOrderComponent.this.scrollPane.getWidth()
					- ActionSendQrCodeJimdoOrderComponent.this.scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) ActionSendQrCodeJimdoOrderComponent.this.label.getPreferredSize().getHeight();
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			ActionSendQrCodeJimdoOrderComponent.this.label.setLocation(0, 0);
			ActionSendQrCodeJimdoOrderComponent.this.label.setSize(parent.getWidth(),
					(int) ActionSendQrCodeJimdoOrderComponent.this.label.getPreferredSize().getHeight());
		}
	}

}
