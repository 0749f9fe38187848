/*
 * Popup insert that shows a short description and, when the base class's start step fires, sends
 * the row's stock-swap import to the server to be performed. startPrinting builds a
 * ThreadSafeExecutable whose loadData calls the service, clears the node and stores the returned
 * complete import in it. The component is the loader's invoker, so remoteObjectLoaded then copies
 * that value into the row model's node and refreshes the table cells. Layout fills the view
 * container with a scroll pane, Port paints its background, and InnerLayout stretches the label
 * across it. kill releases these parts in order and revalidates the table view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.perform;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ActionPerformArticleStockSwapDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JComponent viewPort;
    private MultiLineTextLabel label;
    /**
     * The row's node, read and overwritten by the background load in startPrinting.
     */
    protected Node<ArticleStockSwapDataImportLight> node;
    /**
     * Read from the look-and-feel attribute and shared by the scroll pane and Port's painting, so
     * both show the same colour.
     */
    private Color defaultBackground;
    protected UserReference currentUser;
    /**
     * Row whose node receives the result and whose view is refreshed; kill sets it to null after
     * the last revalidate.
     */
    private RowModel currentModel;
    protected boolean emptyPositionShown;

    public ActionPerformArticleStockSwapDataComponent(final Node<ArticleStockSwapDataImportLight> node, RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
        // installPort reads defaultBackground, so the colour must be set on the line above before
        // this call.
        installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * Builds the view: a Port with InnerLayout holding the label becomes the scroll pane's
     * viewport view, and the scroll pane goes into the view container under Layout.
     */
    protected void installPort() {
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollPaneBackground(defaultBackground);
        this.viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        this.viewPort.add(label);
        label.setText("<b>Perform Article Stock Swap</b><br/>Upload stock file and move all charges from old to new article");
        this.scrollPane.setViewportView(viewPort);
        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(scrollPane);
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
        return null;
    }

    /**
     * Hides the scroll pane along with the inherited components; the null check covers the time
     * after kill has set it to null.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();

        if (this.scrollPane != null) {
            this.scrollPane.setVisible(false);
        }
    }

    /**
     * The isKilled guard makes repeated calls no-ops. The viewport is detached from its parent
     * before the reference is dropped, and the table view is revalidated before currentModel is
     * cleared, because that is the last use of the model.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
        if (this.viewPort.getParent() != null) {
            this.viewPort.getParent().remove(this.viewPort);
        }
        this.viewPort = null;
        this.scrollPane.kill();
        this.scrollPane = null;
        this.currentModel.getView().revalidate();
        this.currentModel = null;
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();

        // performs the swap on the server and replaces the node's value with the result
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ArticleStockSwapDataImportLight o = node.getValue(ArticleStockSwapDataImportLight.class);
                List<ArticleStockSwapDataImportReference> data = new ArrayList<ArticleStockSwapDataImportReference>();
                data.add(new ArticleStockSwapDataImportReference(o.getId()));
                ArticleStockSwapDataImportComplete no = ServiceManagerRegistry.getService(ArticleStockSwapServiceManager.class).performArticleStockSwapData(o).getValue();
                node.removeExistingValues();
                node.setValue(no, 0L);
                node.updateNode();
                return node;
            }

            // Making this component the invoker is what routes the loaded node into
            // remoteObjectLoaded below.
            @Override
            public RemoteLoader getInvoker() {
                return ActionPerformArticleStockSwapDataComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Copies the loaded value into the row model's node with 0L and redraws the table cells, so
     * the row shows the performed import without a reload.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        currentModel.getNode().setValue(node.getValue(), 0L);
        currentModel.getView().refreshCells();
    }

    /**
     * Text the base class shows while the job runs; getFinishedText supplies the text shown
     * afterwards.
     */
    @Override
    protected String getProgressText() {
        return Words.Perform;
    }

    @Override
    protected String getFinishedText() {
        return Words.Performed;
    }

    /**
     * The preferred height follows the label and the width is 0, so only the height carries a size
     * request.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, (int)label.getPreferredSize().getHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            scrollPane.setLocation(border, border);
            // Only one border is taken from the width and height, so the pane runs to the far
            // edges: with a 280 wide parent and a border of 10, it sits at x 10 and is 270 wide.
            scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
        }
    }

    /**
     * Fills the whole area with defaultBackground and then paints only the children, with
     * antialiasing on, so the label sits on the same colour as the scroll pane.
     */
    private class Port extends JComponent {
        private static final long serialVersionUID = 1L;

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(defaultBackground);
            g2.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g2);
        }
    }

    private class InnerLayout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width leaves room for the vertical scroll bar, e.g. 270 minus a 15 wide bar
            // gives 255, so the label wraps inside the visible area.
            int w = (int)(scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int)label.getPreferredSize().getHeight();
            // Five pixels of space below the label.
            h += 5;
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The label is pinned to the top, spans the full width and keeps its preferred height.
            label.setLocation(0, 0);
            label.setSize(parent.getWidth(), (int)label.getPreferredSize().getHeight());
        }
    }

}
