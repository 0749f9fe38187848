/*
 * Pop-up insert that shows a fixed explanatory text and, when its print step runs, resolves the
 * import of one three-way-match record and reloads it into the table row. The constructor stores
 * the row's node and model, reads the background colour and builds a scroll pane holding a Port,
 * whose InnerLayout places a single MultiLineTextLabel. startPrinting queues a
 * ThreadSafeExecutable that calls the service and rewrites the node. kill tears down the label,
 * port and scroll pane and then revalidates the row view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.gudd;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.GuddThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchReference;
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

public class ActionResolveTWMComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private ScrollPane scrollPane;

    private JComponent viewPort;

    private MultiLineTextLabel label;

    /**
     * Node of the selected row; startPrinting reads its id and later replaces its value with the
     * reloaded DTO, so it must hold a GuddThreeWayMatchLight.
     */
    protected Node<GuddThreeWayMatchLight> node;

    /**
     * Look-and-feel colour used both for the scroll pane and for Port's painted fill, so the two
     * match; it is set before installPort, which reads it.
     */
    private Color defaultBackground;

    protected UserReference currentUser;

    private RowModel currentModel;

    protected boolean emptyPositionShown;

    public ActionResolveTWMComponent(Node<GuddThreeWayMatchLight> node, RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "innerpopup_extension_background"));
        installPort();
    }

    @Override
    public APrintConfigurationComplete< ? > getPrintConfiguration() {
        return null;
    }

    /**
     * Nests the label in Port and Port in the scroll pane; Layout and InnerLayout reach these
     * through the fields, so they must be assigned here before any layout pass.
     */
    protected void installPort() {
        scrollPane = new ScrollPane();
        scrollPane.setScrollPaneBackground(defaultBackground);
        viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        viewPort.add(label);
        label.setText(Words.ResolveMissingItems);
        scrollPane.setViewportView(viewPort);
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
        return null;
    }

    @Override
    public void removeInheritedComponents() {
        // Hides the scroll pane rather than removing it; the null check covers a call made after
        // kill has cleared the field.
        super.removeInheritedComponents();
        if (scrollPane != null) {
            scrollPane.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // Makes kill safe to repeat: a second call returns before touching fields that the first
        // call set to null.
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
        // Revalidates the originating table view once the pop-up content is gone; currentModel is
        // cleared only after this call, which needs it.
        currentModel.getView().revalidate();
        currentModel = null;
    }

    @SuppressWarnings({ "serial", "boxing" })
    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node< ? > loadData() throws Exception {
                // The row's id is wrapped in a one-element list because resolveImport takes a
                // ListWrapper of references.
                GuddThreeWayMatchLight o = node.getValue(GuddThreeWayMatchLight.class);
                List<GuddThreeWayMatchReference> data = new ArrayList<GuddThreeWayMatchReference>();
                data.add(new GuddThreeWayMatchReference(o.getId()));
                ServiceManagerRegistry.getService(GuddThreeWayMatchServiceManager.class).resolveImport(
                        new ListWrapper<GuddThreeWayMatchReference>(data));
                // Fetches the record again after resolving, so the row gets the server state after
                // the import rather than the old light DTO.
                GuddThreeWayMatchLight no = ServiceManagerRegistry.getService(GuddThreeWayMatchServiceManager.class)
                        .get(new GuddThreeWayMatchReference(o.getId())).getValue();
                // Old values are removed before the fresh DTO is set, and updateNode runs last,
                // once the new value is in place.
                node.removeExistingValues();
                node.setValue(no, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionResolveTWMComponent.this;
            }

            public long getID() {
                return 0;
            };

        };
        ThreadSafeLoader.run(run);

    }

    @Override
    protected String getProgressText() {
        return Words.Resolve;
    }

    @Override
    protected String getFinishedText() {
        return Words.Resolved;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Base components are placed first; the scroll pane then sits at (border, border),
            // sized to the parent minus one border, e.g. a 500 by 300 parent with border 10 gives
            // 490 by 290.
            layoutInheritedComponents(parent);
            scrollPane.setLocation(border, border);
            scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
        }
    }

    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @SuppressWarnings("boxing")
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
        @SuppressWarnings("boxing")
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The scroll pane width minus the scrollbar's preferred width, e.g. 400 − 15 = 385,
            // keeps the port within the visible width so the label wraps; the height follows the
            // label alone.
            int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) label.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

        @SuppressWarnings("boxing")
        @Override
        public void layoutContainer(Container parent) {
            label.setLocation(0, 0);
            label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
        }

    }

}
