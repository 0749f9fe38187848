/*
 * Popup content that asks the server to perform one article swap import and puts the result back
 * into the table row. installPort builds a scroll pane around a painted Port that holds one label
 * with the perform text. When the inherited print flow calls startPrinting, a ThreadSafeExecutable
 * sends the row's light import to the swap service and stores the returned complete import in
 * node. remoteObjectLoaded then copies it into the row model and refreshes the view. Unlike the
 * stock upload component, no file is chosen and the outer layout asks for a fixed height.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articleswap.perform;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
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

public class ActionPerformArticleSwapDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	/**
	 * Holds the light import read by startPrinting; after the service call it holds the complete
	 * import instead.
	 */
	protected Node<ArticleSwapDataImportLight> node;

	private Color defaultBackground;

	protected UserReference currentUser;

	/**
	 * Row model that receives the result in remoteObjectLoaded. kill revalidates it and then drops
	 * it.
	 */
	private RowModel currentModel;

	protected boolean emptyPositionShown;

	public ActionPerformArticleSwapDataComponent(Node<ArticleSwapDataImportLight> node,
			RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		this.defaultBackground = AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
		// Must run after defaultBackground is set, because installPort paints the scroll pane and
		// Port with it.
		installPort();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		// Returns no print configuration; the print flow only triggers the perform call in
		// startPrinting.
		return null;
	}

	protected void installPort() {
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(this.defaultBackground);
		this.viewPort = new Port();
		this.label = new MultiLineTextLabel();
		this.viewPort.setLayout(new InnerLayout());
		this.viewPort.add(this.label);
		this.label.setText(Words.PerformData);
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
		// Returns no values; the result reaches the row through remoteObjectLoaded.
		return null;
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// Guards against the null that kill leaves in scrollPane.
		if (this.scrollPane != null) {
			this.scrollPane.setVisible(false);
		}
	}

	@Override
	public void kill() {
		// A repeated kill returns here, because the first pass nulls label, viewPort, scrollPane
		// and currentModel.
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
		// Revalidates the table view before currentModel is cleared on the next line.
		this.currentModel.getView().revalidate();
		this.currentModel = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Asks for a fixed height of 200 whatever the label's text, and leaves the width to
			// the popup.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			ActionPerformArticleSwapDataComponent.this.scrollPane
					.setLocation(ActionPerformArticleSwapDataComponent.this.border,
							ActionPerformArticleSwapDataComponent.this.border);
			// Only one border is subtracted, so with a border of 5 and a width of 300 the pane
			// spans x=5 to x=300.
			ActionPerformArticleSwapDataComponent.this.scrollPane
					.setSize(parent.getWidth() - ActionPerformArticleSwapDataComponent.this.border,
							parent.getHeight() - ActionPerformArticleSwapDataComponent.this.border);
		}
	}

	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			// Paints the background over the whole port before the children, so the label sits on
			// the popup colour.
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(ActionPerformArticleSwapDataComponent.this.defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}
	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Content width equals the visible pane width less the vertical bar's preferred width.
			// For example, 300 minus 15 gives 285.
			int w = (int) (ActionPerformArticleSwapDataComponent.this.scrollPane.getWidth()
					- ActionPerformArticleSwapDataComponent.this.scrollPane
							.getVerticalScrollBar().getPreferredSize().getWidth());

			int h = (int) ActionPerformArticleSwapDataComponent.this.label.getPreferredSize()
					.getHeight();
			// Adds five pixels of bottom padding under the label.
			h += 5;
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			ActionPerformArticleSwapDataComponent.this.label.setLocation(0, 0);
			// The label is stretched to the port width and its own preferred height.
			ActionPerformArticleSwapDataComponent.this.label.setSize(parent.getWidth(),
					(int) ActionPerformArticleSwapDataComponent.this.label.getPreferredSize()
							.getHeight());
		}
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Puts the returned import into the row model's node and refreshes the cells, so the row
		// shows the performed state.
		this.currentModel.getNode().setValue(node.getValue(), 0L);
		this.currentModel.getView().refreshCells();
	}

	@Override
	protected void startPrinting() {
		// Starts the base print flow, then hands the service call to ThreadSafeLoader with this
		// component as the invoker.
		super.startPrinting();

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ArticleSwapDataImportLight importLight = ActionPerformArticleSwapDataComponent.this.node
						.getValue(ArticleSwapDataImportLight.class);
				List<ArticleSwapDataImportReference> data = new ArrayList<>();
				data.add(new ArticleSwapDataImportReference(importLight.getId()));

				// The swap service performs the import given as the light value and returns the
				// resulting complete import.
				ArticleSwapDataImportComplete newImport = ServiceManagerRegistry
						.getService(ArticleSwapServiceManager.class)
						.performArticleSwapData(importLight).getValue();
				// Replaces the node's values with the returned import and updates the node before
				// returning it as the loaded result.
				ActionPerformArticleSwapDataComponent.this.node.removeExistingValues();
				ActionPerformArticleSwapDataComponent.this.node.setValue(newImport, 0L);
				ActionPerformArticleSwapDataComponent.this.node.updateNode();
				return ActionPerformArticleSwapDataComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionPerformArticleSwapDataComponent.this;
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
		// Progress and finished texts used by the print flow for the perform run.
		return Words.Perform;
	}

	@Override
	protected String getFinishedText() {
		return Words.Performed;
	}

}
