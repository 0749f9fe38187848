/*
 * Popup body that asks to resolve one Sage import and does the resolving on a background loader.
 * The constructor keeps the node and row model, reads the popup background colour from the
 * look-and-feel and builds a scroll pane that holds a Port with one multi-line label.
 * startPrinting sends the import's id to the service's resolve call, loads the full import again
 * and puts it into the node. kill releases the label, port and scroll pane and revalidates the row
 * model's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sageimport;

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
import ch.selsalia.pegasus.client.services.interfaces.sageimport.SageImportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportReference;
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

public class ActionResolveSageImportComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JComponent viewPort;
    private MultiLineTextLabel label;
    protected Node<SageImportLight> node;
    private Color defaultBackground;
    protected UserReference currentUser;

    private RowModel currentModel;

    public ActionResolveSageImportComponent(Node<SageImportLight> node, RowModel model) {
        super(false, false);
        currentModel = model;
        this.node = node;
        // Both the scroll pane background and Port's painted fill use this colour, so it is read
        // before installPort runs.
        defaultBackground = AttributesConverter.getColor4String(
                LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
        installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // Returns null; startPrinting below reads no print configuration.
        return null;
    }

    /**
     * Set to true at the end of installPort.
     */
    protected boolean emptyPositionShown;

    /**
     * Builds the view: the label goes in the Port, the Port becomes the scroll pane's viewport
     * view, and the scroll pane goes in the view container.
     */
    protected void installPort() {
        scrollPane = new ScrollPane();
        scrollPane.setScrollPaneBackground(defaultBackground);
        viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        viewPort.add(label);
        label.setText(Words.Resolve);

        scrollPane.setViewportView(viewPort);
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(scrollPane);

        emptyPositionShown = true;
    }

    @Override
    public String getTitleString() {
        return Words.Resolve;
    }

    @Override
    public String getTitleValue() {
        return null;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    /**
     * Fills its whole area with defaultBackground, with antialiasing on, before painting its
     * children.
     */
    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(defaultBackground);
            g2.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g2);
        }
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Gives no values for any popup action.
        return null;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // scrollPane is set to null by kill, so it is checked before use.
        if (scrollPane != null) {
            scrollPane.setVisible(false);
        }
    }


    @Override
    public void kill() {
        // A second call returns at once, so the fields nulled below are never dereferenced again.
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
        // The port is detached from its current parent only if it still has one.
        if (viewPort.getParent() != null) {
            viewPort.getParent().remove(viewPort);
        }
        viewPort = null;
        scrollPane.kill();
        scrollPane = null;
        // The row model's view is revalidated once the popup's parts are released; currentModel
        // must still be non-null at this point.
        currentModel.getView().revalidate();
        currentModel = null;

    }

    private class InnerLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is the scroll pane width minus the vertical scroll bar's preferred width, e.g.
            // 400 - 15 = 385, so the label fits beside the scroll bar; the height follows the
            // label's preferred height.
            int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) label.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            label.setLocation(0, 0);
            // The label takes the full port width and its own preferred height.
            label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
        }

    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred height of 200, with width 0.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Inherited components are placed first; the scroll pane is then offset by border and
            // shrunk by border, e.g. a 300-wide parent with border 10 gives x = 10 and width 290.
            layoutInheritedComponents(parent);
            scrollPane.setLocation(border, border);
            scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
        }

    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        // loadData runs through ThreadSafeLoader on the job built here.
        ThreadSafeExecutable job = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SageImportLight value = node.getValue(SageImportLight.class);
                List<SageImportReference> data = new ArrayList<SageImportReference>();
                // The resolve call gets a list with a single reference, built from the import's
                // id.
                data.add(new SageImportReference(value.getId()));
                ServiceManagerRegistry.getService(SageImportServiceManager.class)
                        .resolveSageImport(new ListWrapper<SageImportReference>(data));
                // After resolving, the full import is fetched again by the same id, so the node
                // holds the state the server returns.
                SageImportComplete complete = ServiceManagerRegistry
                        .getService(SageImportServiceManager.class)
                        .getSageImport(new SageImportReference(value.getId())).getValue();
                // Old values are cleared before the complete import is set at index 0; then
                // updateNode is called.
                node.removeExistingValues();
                node.setValue(complete, 0);
                node.updateNode();
                return node;
            }

            @Override
            public long getID() {
                // Every job from this component uses id 0.
                return 0;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionResolveSageImportComponent.this;
            }
        };
        ThreadSafeLoader.run(job);
    }

    @Override
    protected String getProgressText() {
        return Words.Resolve;
    }

    @Override
    protected String getFinishedText() {
        return Words.Resolved;
    }
}
