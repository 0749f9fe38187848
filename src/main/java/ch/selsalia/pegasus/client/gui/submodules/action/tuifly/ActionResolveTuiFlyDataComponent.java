/*
 * Popup insert that resolves one TuiFly data import row on the server. It shows a fixed
 * explanatory phrase in a scrollable panel; when printing starts, it sends the row's import id to
 * the TuiFly service and shows a warning listing any errors returned. It then reloads the import
 * and writes it back into the row's node. kill tears down the label, viewport and scroll pane and
 * revalidates the table view of the row model.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.tuifly;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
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

@SuppressWarnings("deprecation")
public class ActionResolveTuiFlyDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	protected Node<TuiFlyDataImportLight> node;

	/**
	 * Look-and-feel colour used both for the scroll pane background and for the fill that Port
	 * paints.
	 */
	private Color defaultBackground;

	protected UserReference currentUser;

	private RowModel currentModel;

	protected boolean emptyPositionShown;

	public ActionResolveTuiFlyDataComponent(Node<TuiFlyDataImportLight> node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;

		// Must be set before installPort, which hands this colour to the scroll pane and to the
		// Port painting.
		defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));

		installPort();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	/**
	 * Builds the chain scroll pane, then Port viewport, then label; Port is sized by InnerLayout
	 * and the scroll pane by Layout.
	 */
	protected void installPort() {
		scrollPane = new ScrollPane();
		scrollPane.setScrollPaneBackground(defaultBackground);

		viewPort = new Port();

		label = new MultiLineTextLabel();

		viewPort.setLayout(new InnerLayout());
		viewPort.add(label);

		label.setText(Phrase.RESOLVE_PRE_ORDERS);

		scrollPane.setViewportView(viewPort);
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(scrollPane);
		emptyPositionShown = true;
	}

	@Override
	public String getTitleString() {
		return Words.TUI_FLY_PRE_ORDERS;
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
	 * The null check covers calls made before installPort has run or after kill has cleared the
	 * scroll pane.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (scrollPane != null) {
			scrollPane.setVisible(false);
		}
	}

	/**
	 * Runs once: later calls return early. currentModel must be set on the first call, because its
	 * view is revalidated after the viewport has been removed from its parent.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		label.kill();
		label = null;

		if (viewPort.getParent() != null) {
			viewPort.getParent().remove(viewPort);
		}
		viewPort = null;

		scrollPane.kill();
		scrollPane = null;

		currentModel.getView().revalidate();
		currentModel = null;

	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Fixed preferred height of 200 with width 0, so the popup sets the width.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			scrollPane.setLocation(border, border);
			// Only one border is subtracted from each side's size, so the pane reaches the far
			// edges; for example, a 400×200 parent with border 5 gives a 395×195 pane at (5,5).
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}

	}

	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			// The rendering hint is set on the same graphics passed to paintChildren, so it also
			// applies when the label is drawn.
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(defaultBackground);
			// Filled by hand before the children are painted.
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}

	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width leaves room for the vertical scroll bar so the label wraps inside the
			// visible area; for example, a 400-wide pane with a 15-wide bar gives 385.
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

	/**
	 * The super call runs first, then the resolve job is handed to ThreadSafeLoader.run.
	 */
	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				TuiFlyDataImportLight o = node.getValue(TuiFlyDataImportLight.class);
				List<TuiFlyDataImportReference> data = new ArrayList<>();
				// Only the current row's id is sent, wrapped in a one-element list inside a
				// ListWrapper.
				data.add(new TuiFlyDataImportReference(o.getId()));
				ListWrapper rw = new ListWrapper(data);
				TuiFlyServiceManager serviceManager = ServiceManagerRegistry.getService(TuiFlyServiceManager.class);
				List<String> errors = serviceManager.resolveImport(rw).getList();
				// Errors only trigger a warning; the import is reloaded and written back to the
				// node either way.
				if (errors != null && !errors.isEmpty()) {
					InnerPopupFactory.showWarningDialog(ScreenValidationObject.convertListFromString(errors), Phrase.UNABLE_TO_RESOLVE_PRE_ORDERS,
							ActionResolveTuiFlyDataComponent.this);
				}
				TuiFlyDataImportComplete no = ServiceManagerRegistry.getService(TuiFlyServiceManager.class).getTuiFlyData(o);
				// Old values are cleared before the new complete import is set, and updateNode
				// notifies the table row; the node itself is the job's result.
				node.removeExistingValues();
				node.setValue(no, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionResolveTuiFlyDataComponent.this;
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
		return Words.RESOLVE;
	}

	@Override
	protected String getFinishedText() {
		return Words.RESOLVED;
	}

}
