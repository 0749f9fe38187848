/*
 * Base popup insert for row actions that shows a title text in a scroll pane, painted with the
 * look-and-feel's popup extension background. The constructor reads that colour before installPort
 * builds the scroll pane, viewport and label, because installPort uses it. The row model given at
 * construction is used when a remote object is loaded, to copy the value into the row's node and
 * refresh its cells. It is used again in kill to revalidate the table view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action;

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
import ch.selsalia.pegasus.server.core.dtos.ADTO;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public abstract class DefaultActionComponentComponent<T extends ADTO> extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;
	private ScrollPane scrollPane;
	private JComponent viewPort;
	private MultiLineTextLabel label;
	protected Node<T> node;
	private Color defaultBackground;
	private RowModel currentModel;

	public DefaultActionComponentComponent(Node<T> node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		// This must be set before installPort runs, since the scroll pane background and the Port
		// painting both use it.
		defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
		installPort();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	protected void installPort() {
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(defaultBackground);
		this.viewPort = new Port();
		this.label = new MultiLineTextLabel();
		this.viewPort.setLayout(new InnerLayout());
		this.viewPort.add(label);
		// Because installPort runs from the constructor, a subclass override of getTitleString
		// executes before that subclass's own fields are initialised.
		this.label.setText(getTitleString());
		this.scrollPane.setViewportView(viewPort);
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(scrollPane);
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
		// scrollPane is null before installPort has run and after kill has cleared it.
		if (null != scrollPane) {
			scrollPane.setVisible(false);
		}
	}
	
	/**
	 * Returns early when already killed, because the fields are nulled below and a second pass
	 * would fail on them. The viewport is detached from its parent before its reference is
	 * dropped, and the row view is revalidated before the model reference is cleared.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.label.kill();
		this.label = null;
		if (viewPort.getParent() != null) {
			viewPort.getParent().remove(viewPort);
		}
		this.viewPort = null;
		this.scrollPane.kill();
		this.scrollPane = null;
		currentModel.getView().revalidate();
		currentModel = null;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Copies the loaded value into the row's own node, passing 0L as the second argument, then
		// refreshes the row's cells so the table shows it.
		currentModel.getNode().setValue(node.getValue(), 0L);
		currentModel.getView().refreshCells();
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			// The scroll pane is offset by one border on each axis, but only one border is
			// subtracted from each size, so it reaches the right and bottom edges.
			scrollPane.setLocation(border, border);
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}

	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width is the scroll pane's width minus a vertical scroll bar's preferred width,
			// and the height is the label's preferred height plus 5. For example, a 300-wide pane
			// with a 15-wide bar and an 80-high label gives 285 by 85.
			int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) label.getPreferredSize().getHeight();
			h += 5;
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			label.setLocation(0, 0);
			label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
		}

	}

	private class Port extends JComponent {
		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			// Fills the whole port with the background colour and then draws only the children on
			// top, with antialiasing on.
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}

	}

}
