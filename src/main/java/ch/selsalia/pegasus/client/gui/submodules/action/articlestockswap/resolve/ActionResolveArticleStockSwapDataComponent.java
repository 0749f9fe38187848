/*
 * Popup insert that describes the resolve and validate step and, when the base class's start step
 * fires, sends the row's stock-swap import to the server's resolve call. startPrinting builds a
 * ThreadSafeExecutable whose loadData clears the node and stores the returned complete import in
 * it. With this component as invoker, remoteObjectLoaded then only refreshes the row view's cells;
 * unlike the perform insert, it writes nothing into the row model's node. Layout, Port and
 * InnerLayout arrange and paint the scroll pane and label, and kill releases them in order.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.resolve;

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

public class ActionResolveArticleStockSwapDataComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JComponent viewPort;
    private MultiLineTextLabel label;
    /**
     * The row's node, read and overwritten by the background load in startPrinting.
     */
    protected Node<ArticleStockSwapDataImportLight> node;
    /**
     * Read from the look-and-feel attribute and used by both the scroll pane and Port, so the two
     * match.
     */
    private Color defaultBackground;
    protected UserReference currentUser;
    /**
     * Row whose view is refreshed and revalidated; kill sets it to null once it is no longer used.
     */
    private RowModel currentModel;
    protected boolean emptyPositionShown;

    public ActionResolveArticleStockSwapDataComponent(final Node<ArticleStockSwapDataImportLight> node, RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
        // installPort uses defaultBackground, so the colour is read on the line above before this
        // call.
        installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * The label sits in a Port under InnerLayout, which is the scroll pane's viewport view; the
     * scroll pane fills the view container under Layout.
     */
    protected void installPort() {
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollPaneBackground(defaultBackground);
        this.viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        this.viewPort.add(label);
        // The HTML list names the three checks the resolve step stands for.
        label.setText("<b>Resolve/Validate Data</b><br/>"
                + "<ul>"
                + "<li>Resolve old and new article</li>"
                + "<li>Check for open requisitions</li>"
                + "<li>Check for on air charges</li>"
                + "</ul>");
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
     * Calls after the first return at once. The label and scroll pane are killed, the viewport is
     * detached, and the table view is revalidated before the model reference is dropped.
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

        // resolves the import on the server and replaces the node's value with the result
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ArticleStockSwapDataImportLight o = node.getValue(ArticleStockSwapDataImportLight.class);
                List<ArticleStockSwapDataImportReference> data = new ArrayList<ArticleStockSwapDataImportReference>();
                data.add(new ArticleStockSwapDataImportReference(o.getId()));
                ArticleStockSwapDataImportComplete no = ServiceManagerRegistry.getService(ArticleStockSwapServiceManager.class).resolve(o).getValue();
                node.removeExistingValues();
                node.setValue(no, 0L);
                node.updateNode();
                return node;
            }

            // This component is the invoker, so the loaded node comes back through
            // remoteObjectLoaded below.
            @Override
            public RemoteLoader getInvoker() {
                return ActionResolveArticleStockSwapDataComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Only redraws the row view's cells; the row model's node value is left as it is here.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        currentModel.getView().refreshCells();
    }

    /**
     * Texts the base class shows while the resolve runs and after it ends.
     */
    @Override
    protected String getProgressText() {
        return Words.Resolve;
    }

    @Override
    protected String getFinishedText() {
        return Words.Resolved;
    }

    /**
     * A fixed preferred height of 200 with width 0, independent of the label, so the list text
     * scrolls if it grows taller.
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
            // Only one border is taken from each size: with a 280 wide parent and a border of 10,
            // the pane starts at x 10 and is 270 wide.
            scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
        }
    }

    /**
     * Paints the full area in defaultBackground and then the children with antialiasing, giving
     * the label the scroll pane's colour.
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
            // The scroll bar's preferred width is taken off the pane width, e.g. 270 minus 15
            // gives 255, so the label wraps within the visible area.
            int w = (int)(scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int)label.getPreferredSize().getHeight();
            // Adds five pixels below the label.
            h += 5;
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The label is pinned top left, takes the port's full width and keeps its own
            // preferred height.
            label.setLocation(0, 0);
            label.setSize(parent.getWidth(), (int)label.getPreferredSize().getHeight());
        }
    }

}
