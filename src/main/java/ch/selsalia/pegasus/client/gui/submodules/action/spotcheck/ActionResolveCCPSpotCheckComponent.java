/*
 * Popup insert that shows a Resolve message in a scroll pane and, when printing starts, resolves
 * the row's CCP0102 spot check in the background. installPort nests the label inside a Port, which
 * paints the background, and puts the Port inside a ScrollPane. Layout sizes the scroll pane, and
 * InnerLayout sizes the label to the visible width. startPrinting runs a ThreadSafeExecutable
 * through ThreadSafeLoader; the executable resolves the check, reloads it and writes the result
 * back into the shared row node. kill tears this down and revalidates the row model's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.spotcheck;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionResolveCCPSpotCheckComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Wraps the Port. InnerLayout reads its width and scrollbar to size the content.
     */
    private ScrollPane scrollPane;

    private JComponent viewPort;

    private MultiLineTextLabel label;

    /**
     * The table row's node, shared with the table. startPrinting replaces its value after
     * resolving.
     */
    protected Node<CCP0102SpotCheckReviewLight> node;

    /**
     * Read from the look-and-feel attribute innerpopup_extension_background. Both the scroll pane
     * and the Port paint with it.
     */
    private Color defaultBackground;

    protected UserReference currentUser;

    /**
     * Used only in kill, to revalidate the table view after the popup is removed.
     */
    private RowModel currentModel;

    protected boolean emptyPositionShown;

    public ActionResolveCCPSpotCheckComponent(Node<CCP0102SpotCheckReviewLight> node, RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        // The colour must be read before installPort, which applies it to the scroll pane.
        this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        // installPort is protected and called from the constructor, so an override in a subclass
        // runs before that subclass's own fields are initialized.
        installPort();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    protected void installPort() {
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollPaneBackground(this.defaultBackground);
        this.viewPort = new Port();
        this.label = new MultiLineTextLabel();

        // The label sits in the Port through InnerLayout, and the Port becomes the scroll pane's
        // viewport view.
        this.viewPort.setLayout(new InnerLayout());
        this.viewPort.add(this.label);
        this.label.setText(Words.Resolve);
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
        // Returns null rather than an array, because the popup collects no values.
        return null;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // The scroll pane is hidden together with the inherited components.
        if (this.scrollPane != null) {
            this.scrollPane.setVisible(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // The early return keeps a second kill from touching fields already set to null. After
        // that, every field is assumed non-null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.label.kill();
        this.label = null;
        // The viewport is detached from its parent before the references are dropped.
        if (this.viewPort.getParent() != null) {
            this.viewPort.getParent().remove(this.viewPort);
        }
        this.viewPort = null;
        this.scrollPane.kill();
        this.scrollPane = null;
        // The row model's view is revalidated so the table lays itself out again once the popup
        // content is gone.
        this.currentModel.getView().revalidate();
        this.currentModel = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void startPrinting() {
        // The superclass step runs first. Then the job is started directly here, rather than
        // returned from getJob as the SOB component does.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The spot check's id is read once and used both to resolve it and to reload it.
                CCP0102SpotCheckReviewLight o = ActionResolveCCPSpotCheckComponent.this.node.getValue(
                        CCP0102SpotCheckReviewLight.class);
                SpotCheckServiceManager man = ServiceManagerRegistry.getService(SpotCheckServiceManager.class);
                man.resolveCCP0102SpotCheck(new CCP0102SpotCheckReviewReference(o.getId()));
                // reload the spot check so the node reflects the resolved state
                CCP0102SpotCheckReviewLight no = ServiceManagerRegistry
                        .getService(SpotCheckServiceManager.class)
                        .getCCP0102SpotCheck(new CCP0102SpotCheckReviewReference(o.getId())).getValue();
                // Existing values are removed before the reloaded review is set, and updateNode is
                // called last.
                ActionResolveCCPSpotCheckComponent.this.node.removeExistingValues();
                ActionResolveCCPSpotCheckComponent.this.node.setValue(no, 0);
                ActionResolveCCPSpotCheckComponent.this.node.updateNode();
                // The same shared node is returned as the job's result.
                return ActionResolveCCPSpotCheckComponent.this.node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionResolveCCPSpotCheckComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getProgressText() {
        return Words.Resolve;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFinishedText() {
        return Words.Resolved;
    }

    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Asks for no particular width and a height of 200, leaving the width to the popup.
            return new Dimension(0, 200);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            // The scroll pane is offset by border at the top-left, but border is subtracted from
            // its size only once. With border 10 and a 300x200 parent, it spans from (10,10) to
            // the right and bottom edges at 290x190.
            ActionResolveCCPSpotCheckComponent.this.scrollPane.setLocation(border, border);
            ActionResolveCCPSpotCheckComponent.this.scrollPane.setSize(parent.getWidth() - border, parent.getHeight()
                    - border);
        }
    }

    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            // The whole Port is filled with the background colour before its children paint, so
            // areas the label leaves empty match the scroll pane.
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(ActionResolveCCPSpotCheckComponent.this.defaultBackground);
            g2.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g2);
        }
    }

    private class InnerLayout extends DefaultLayout {

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width is the scroll pane's width minus the vertical scrollbar's preferred width.
            // For example, a 300 pixel pane with a 15 pixel scrollbar gives 285, so the content
            // never claims space under the scrollbar.
            int w = (int) (ActionResolveCCPSpotCheckComponent.this.scrollPane.getWidth() - ActionResolveCCPSpotCheckComponent.this.scrollPane
                    .getVerticalScrollBar().getPreferredSize().getWidth());

            // The height follows the label's preferred height, so longer text makes the content
            // taller and the scroll pane scrolls vertically.
            int h = (int) (ActionResolveCCPSpotCheckComponent.this.label.getPreferredSize().getHeight());

            return new Dimension(w, h);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container parent) {
            ActionResolveCCPSpotCheckComponent.this.label.setLocation(0, 0);
            // The label fills the Port's full width at its own preferred height.
            ActionResolveCCPSpotCheckComponent.this.label.setSize(parent.getWidth(),
                    (int) ActionResolveCCPSpotCheckComponent.this.label.getPreferredSize().getHeight());
        }
    }
}
