/*
 * Popup insert that, once confirmed, lets the user pick a stock file, uploads it and asks the
 * server to perform the converted-quantity stock swap for the row's import record. The constructor
 * builds a scroll pane whose Port viewport holds a fixed explanatory label. startPrinting runs
 * loadData through ThreadSafeLoader, which selects and commits the file, calls
 * performConvertedQuantityArticleStockSwapData and replaces the node's contents with the result.
 * remoteObjectLoaded then writes that value into the row model's node and refreshes the table
 * cells. kill tears down the label, viewport and scroll pane and revalidates the row view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.change;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ActionPerformConvertedQuantityArticleStockSwapDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	protected Node<ArticleStockSwapDataImportLight> node;

	private Color defaultBackground;

	protected UserReference currentUser;

	protected boolean emptyPositionShown;

	private RowModel currentModel;

	public ActionPerformConvertedQuantityArticleStockSwapDataComponent(Node<ArticleStockSwapDataImportLight> node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		// The background colour must be read before installPort, because both the scroll pane and
		// Port's painting use it.
		defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
		installPort();
	}
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		// No print configuration is supplied, because startPrinting performs the swap instead of
		// printing.
		return null;
	}

	protected void installPort() {
		scrollPane = new ScrollPane();
		scrollPane.setScrollPaneBackground(defaultBackground);
		viewPort = new Port();
		label = new MultiLineTextLabel();
		viewPort.setLayout(new InnerLayout());
		viewPort.add(label);
		// The text uses HTML tags, which MultiLineTextLabel receives as given.
		label.setText("<b>Perform Article Stock Swap</b><br/>Upload stock file and move all charges from old to new article");
		scrollPane.setViewportView(viewPort);
		// The outer Layout sizes the scroll pane, and InnerLayout sizes the label inside the
		// viewport.
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(scrollPane);
		emptyPositionShown = true;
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

		// Nothing is returned to the popup, because the upload and swap run in startPrinting.
		return null;
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// The null check matters because kill sets scrollPane to null.
		if (scrollPane != null) {
			scrollPane.setVisible(false);
		}
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height follows the label's preferred height, so the popup grows with
			// the text.
			return new Dimension(0, (int) label.getPreferredSize().getHeight());
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			// The pane starts at border and is shrunk by border once, so its right and bottom
			// edges meet the parent's. For example, with a parent width of 280 and a border of 5,
			// x is 5 and the width is 275, ending at 280.
			scrollPane.setLocation(border, border);
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}
	}

	private class Port extends JComponent {
		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			// paint is overridden so the whole area is filled with defaultBackground before the
			// children are drawn, with antialiasing enabled for them.
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}
	}

	@Override
	public void kill() {
		// After the guard, the teardown runs in this order: label, then detaching the viewport
		// from its parent, then the scroll pane. After that the row view is revalidated, and
		// currentModel must still be set at that point.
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

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width leaves room for the vertical scrollbar so the content fits beside it. For
			// example, a pane 280 wide with a 15 wide bar gives 265. The height is the label's
			// height plus 5.
			int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) label.getPreferredSize().getHeight();
			h += 5;
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			label.setLocation(0, 0);
			// The label takes the full viewport width and only its own preferred height.
			label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
		}

	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ArticleStockSwapDataImportLight o = node.getValue(ArticleStockSwapDataImportLight.class);
				
				List<ArticleStockSwapDataImportReference> data = new ArrayList<>();
				data.add(new ArticleStockSwapDataImportReference(o.getId()));
				// loadFile lets the user choose the stock file. A cancelled chooser ends the job
				// before anything is uploaded or sent.
				File fileName = FileChooserUtil.loadFile();
				if (fileName == null) {
					return node;
				}
				ensureAnimation(Words.ProcessFile);

				// The chosen file is committed in the IMPORT category, and getRemoteRef then
				// yields the server-side file passed to the swap call.
				FileCommitter c = new FileCommitter(fileName, FileCategoryE.IMPORT);
				c.commit(null);
				PegasusFileComplete f = c.getRemoteRef();
				
				// The server receives the uploaded file and the row's light DTO. Its complete
				// result replaces the node's values at index 0 before updateNode runs.
				ArticleStockSwapDataImportComplete no = ServiceManagerRegistry.getService(ArticleStockSwapServiceManager.class).performConvertedQuantityArticleStockSwapData(f, o).getValue();
				node.removeExistingValues();
				node.setValue(no, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionPerformConvertedQuantityArticleStockSwapDataComponent.this;
			}

			@Override
			public long getID() {
				// A constant id of 0 is used for every run of this loader.
				return 0L;
			}

		};
		ThreadSafeLoader.run(run);

	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// After the inherited handling, the loaded value is set directly on the row model's node
		// at index 0, and the cells are redrawn so the table shows the swap result.
		super.remoteObjectLoaded(node);
		currentModel.getNode().setValue(node.getValue(), 0);
		currentModel.getView().refreshCells();
	}

	@Override
	protected String getProgressText() {
		return Words.Change;
	}

	@Override
	protected String getFinishedText() {
		return Words.Changed;
	}
}
