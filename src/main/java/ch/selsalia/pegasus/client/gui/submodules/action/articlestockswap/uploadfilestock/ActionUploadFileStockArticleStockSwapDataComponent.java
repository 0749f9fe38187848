/*
 * Popup content that uploads a stock file for one article stock swap import and replaces the row's
 * data with the server's answer. The constructor loads the popup background colour, and
 * installPort builds a scroll pane around a painted Port that holds one explanatory label. When
 * the inherited print flow calls startPrinting, a ThreadSafeExecutable asks the user for a file
 * and commits it as an import file. It then calls the stock-swap service and writes the returned
 * import into node. remoteObjectLoaded copies that value into the row model and refreshes the
 * cells. kill nulls the components and the row model, so the instance cannot be reused afterwards.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.uploadfilestock;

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

public class ActionUploadFileStockArticleStockSwapDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Layout sizes this pane to fill the view container. InnerLayout also reads its width to size
	 * the label area.
	 */
	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	protected Node<ArticleStockSwapDataImportLight> node;

	/**
	 * Shared by the scroll pane background and Port's fill, so the whole viewport shows one
	 * colour.
	 */
	private Color defaultBackground;

	protected UserReference currentUser;

	/**
	 * The table row model that opened the popup. It receives the new value in remoteObjectLoaded,
	 * and kill revalidates its view and then drops it.
	 */
	private RowModel currentModel;

	protected boolean emptyPositionShown;

	public ActionUploadFileStockArticleStockSwapDataComponent(Node<ArticleStockSwapDataImportLight> node,
			RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		this.defaultBackground = AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
		// installPort reads defaultBackground, so it must run after the colour is loaded on the
		// line above.
		installPort();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		// Returns no print configuration; startPrinting is overridden to run the upload instead.
		return null;
	}

	protected void installPort() {
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(this.defaultBackground);
		this.viewPort = new Port();
		this.label = new MultiLineTextLabel();
		this.viewPort.setLayout(new InnerLayout());
		this.viewPort.add(this.label);
		this.label.setText(
				"<b>Change Article Stock Swap</b><br/>Upload stock file and move all charges from old to new article");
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
		// Returns no values; the result reaches the table through remoteObjectLoaded instead.
		return null;
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// scrollPane is null after kill, so this guard keeps the method callable at that point.
		if (this.scrollPane != null) {
			this.scrollPane.setVisible(false);
		}
	}

	@Override
	public void kill() {
		// Returns early on a second call, because the first pass nulls the fields used below and
		// would otherwise throw.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.label.kill();
		this.label = null;
		// Detaches the viewport from whatever container holds it before the reference is dropped.
		if (this.viewPort.getParent() != null) {
			this.viewPort.getParent().remove(this.viewPort);
		}
		this.viewPort = null;
		this.scrollPane.kill();
		this.scrollPane = null;
		// Revalidates the table view while currentModel is still set, since the next line nulls
		// it.
		this.currentModel.getView().revalidate();
		this.currentModel = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the width to the popup. The height follows the label, so a longer
			// text raises the preferred height.
			return new Dimension(0, (int) ActionUploadFileStockArticleStockSwapDataComponent.this.label
					.getPreferredSize().getHeight());
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			ActionUploadFileStockArticleStockSwapDataComponent.this.scrollPane
					.setLocation(ActionUploadFileStockArticleStockSwapDataComponent.this.border,
							ActionUploadFileStockArticleStockSwapDataComponent.this.border);
			// The border is subtracted only once, so the pane starts border pixels in but reaches
			// the right and bottom edges. For example, a width of 280 with a border of 5 gives a
			// pane from x=5 to x=280.
			ActionUploadFileStockArticleStockSwapDataComponent.this.scrollPane
					.setSize(parent.getWidth() - ActionUploadFileStockArticleStockSwapDataComponent.this.border,
							parent.getHeight() - ActionUploadFileStockArticleStockSwapDataComponent.this.border);
		}
	}

	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			// Fills the whole area with the popup colour before painting the children, and turns
			// on anti-aliasing on the same Graphics so the label is drawn with it.
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(ActionUploadFileStockArticleStockSwapDataComponent.this.defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}
	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width is the scroll pane width minus the vertical scroll bar's preferred width,
			// so the content fits beside the bar. For example, a 270 pane with a 15 bar gives 255.
			int w = (int) (ActionUploadFileStockArticleStockSwapDataComponent.this.scrollPane.getWidth()
					- ActionUploadFileStockArticleStockSwapDataComponent.this.scrollPane
							.getVerticalScrollBar().getPreferredSize().getWidth());

			int h = (int) ActionUploadFileStockArticleStockSwapDataComponent.this.label.getPreferredSize()
					.getHeight();
			// Adds five pixels of padding below the label.
			h += 5;
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			ActionUploadFileStockArticleStockSwapDataComponent.this.label.setLocation(0, 0);
			// The label takes the full port width and its own preferred height; any extra port
			// height stays empty.
			ActionUploadFileStockArticleStockSwapDataComponent.this.label.setSize(parent.getWidth(),
					(int) ActionUploadFileStockArticleStockSwapDataComponent.this.label.getPreferredSize()
							.getHeight());
		}
	}

	@Override
	protected void startPrinting() {
		// The base print start runs first. The upload is then handed to ThreadSafeLoader, and
		// getInvoker names this component as the RemoteLoader for the result.
		super.startPrinting();

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ArticleStockSwapDataImportLight importLight = ActionUploadFileStockArticleStockSwapDataComponent.this.node
						.getValue(ArticleStockSwapDataImportLight.class);
				List<ArticleStockSwapDataImportReference> data = new ArrayList<>();
				data.add(new ArticleStockSwapDataImportReference(importLight.getId()));

				// Lets the user pick a file. A cancelled chooser ends the job before anything is
				// uploaded or sent.
				File fileName = FileChooserUtil.loadFile();
				if (fileName == null) {
					return ActionUploadFileStockArticleStockSwapDataComponent.this.node;
				}
				ensureAnimation(Words.ProcessFile);

				// Commits the chosen file in the IMPORT category. getRemoteRef then yields the
				// server-side file that is passed to the service.
				FileCommitter committer = new FileCommitter(fileName, FileCategoryE.IMPORT);
				committer.commit(null);
				PegasusFileComplete remoteFile = committer.getRemoteRef();

				// The service receives the uploaded file and the current light import, and returns
				// the updated complete import.
				ArticleStockSwapDataImportComplete newImport = ServiceManagerRegistry
						.getService(ArticleStockSwapServiceManager.class)
						.uploadFileStockArticleStockSwapData(remoteFile, importLight).getValue();
				// Clears the node's old values, stores the returned import and updates the node,
				// so the node returned below carries the server's complete import.
				ActionUploadFileStockArticleStockSwapDataComponent.this.node.removeExistingValues();
				ActionUploadFileStockArticleStockSwapDataComponent.this.node.setValue(newImport, 0L);
				ActionUploadFileStockArticleStockSwapDataComponent.this.node.updateNode();
				return ActionUploadFileStockArticleStockSwapDataComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionUploadFileStockArticleStockSwapDataComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Copies the loaded value into the row model's node and refreshes the cells, so the table
		// row shows the new import without a reload.
		this.currentModel.getNode().setValue(node.getValue(), 0L);
		this.currentModel.getView().refreshCells();
	}

	@Override
	protected String getProgressText() {
		// Progress and finished texts for the print flow that startPrinting drives.
		return Words.Change;
	}

	@Override
	protected String getFinishedText() {
		return Words.Changed;
	}

}
