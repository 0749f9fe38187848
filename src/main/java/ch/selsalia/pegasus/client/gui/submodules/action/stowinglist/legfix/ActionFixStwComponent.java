/*
 * Repairs a stowing-list template whose variants no longer match its legs. The popup shows a fixed
 * explanatory label inside a scroll pane. When printing starts, the complete template and its
 * variants are loaded from the stowing-list service. Each variant whose legs are not in sync with
 * the template is replaced by a complete copy with its legs synced. Meal plans are ensured on the
 * variants. If any variant was replaced, the template is saved through updateTemplate and its
 * variants are reloaded. The shared node then gets the light template again and is updated.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.legfix;

import ch.selsalia.pegasus.client.gui.modules.stowinglist.StowingListModuleDataHandler;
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
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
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

public class ActionFixStwComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * The scroll pane wraps the viewPort, which holds only the text label; kill releases all
     * three.
     */
    private ScrollPane scrollPane;

    private JComponent viewPort;

    private MultiLineTextLabel label;

    /**
     * Shared with the table row; the loader reads the template id from it and sets its value again
     * at the end.
     */
    protected Node<StowingListTemplateLight> node;

    private Color defaultBackground;

    protected UserReference currentUser;

    private RowModel currentModel;

    protected boolean emptyPositionShown;

    public ActionFixStwComponent(Node<StowingListTemplateLight> node, RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        // The background colour comes from a look-and-feel attribute and is used by both the
        // scroll pane and the Port painter.
        this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * Sets up the scroll pane, the viewport and the label, and installs the outer and inner
     * layouts; the constructor calls it after defaultBackground is set, since it uses that colour.
     */
    protected void installPort() {
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollPaneBackground(this.defaultBackground);
        this.viewPort = new Port();
        this.label = new MultiLineTextLabel();
        this.viewPort.setLayout(new InnerLayout());
        this.viewPort.add(this.label);
        this.label.setText(Words.FixStowingList);
        this.scrollPane.setViewportView(this.viewPort);
        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(this.scrollPane);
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
        return null;
    }

    @SuppressWarnings("boxing")
    @Override
    public void removeInheritedComponents() {
        // Only the scroll pane is hidden; the label and the viewport stay inside it.
        super.removeInheritedComponents();
        if (this.scrollPane != null) {
            this.scrollPane.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // Stops a second kill from running on the fields set to null below. The steps after it
        // expect label, viewPort, scrollPane and currentModel to still be set, as they are after
        // the constructor.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.label.kill();
        this.label = null;
        // The viewport is taken out of its parent before the scroll pane is killed.
        if (this.viewPort.getParent() != null) {
            this.viewPort.getParent().remove(this.viewPort);
        }
        this.viewPort = null;
        this.scrollPane.kill();
        this.scrollPane = null;
        this.currentModel.getView().revalidate();
        this.currentModel = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is fixed at 200; the label scrolls inside that if it is taller.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            // The scroll pane is placed one border in from the top-left corner and is only one
            // border smaller than the parent. For example, a 400x200 parent gives a 395x195 pane
            // at (5,5) when border is 5, so the pane reaches the right and bottom edges.
            ActionFixStwComponent.this.scrollPane.setLocation(ActionFixStwComponent.this.border, ActionFixStwComponent.this.border);
            ActionFixStwComponent.this.scrollPane.setSize(parent.getWidth() - ActionFixStwComponent.this.border, parent.getHeight()
                    - ActionFixStwComponent.this.border);
        }
    }

    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        /**
         * Fills the whole viewport with the look-and-feel background before painting the label, so
         * the area below a short text matches the scroll pane.
         */
        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(ActionFixStwComponent.this.defaultBackground);
            g2.fillRect(0, 0, this.getWidth(), this.getHeight());
            paintChildren(g2);
        }
    }

    private class InnerLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred width is the scroll pane width minus the vertical scrollbar's
            // preferred width. For example, 300 - 15 = 285, so the label wraps without needing a
            // horizontal scrollbar.
            int w = (int) (ActionFixStwComponent.this.scrollPane.getWidth() - ActionFixStwComponent.this.scrollPane
                    .getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) ActionFixStwComponent.this.label.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The label fills the viewport width at the top, using its own preferred height.
            ActionFixStwComponent.this.label.setLocation(0, 0);
            ActionFixStwComponent.this.label.setSize(parent.getWidth(), (int) ActionFixStwComponent.this.label.getPreferredSize()
                    .getHeight());
        }
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The template is fetched again in full by id, because variant and leg data come
                // only with the complete template.
                StowingListTemplateLight o = ActionFixStwComponent.this.node.getValue(StowingListTemplateLight.class);
                StowingListTemplateComplete c = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class).getStowingListTemplateComplete(
                        new StowingListTemplateReference(o.getId())).getValue();
                // Light versions of all the template's variants are loaded in one call, from the
                // variant list of the complete template.
                List<StowingListTemplateVariantLight> l = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class).getVariants(new ListWrapper(c.getVariants())).getList();
                // Becomes false once any variant is found out of sync; the template is saved only
                // in that case.
                boolean synced = true;
                List<StowingListTemplateVariantLight> variantsToRemoveAgain = new ArrayList<>();
                List<StowingListTemplateVariantLight> variantsToAddAgain = new ArrayList<>();
                // replace every variant whose legs differ from the template by a re-synced complete copy
                for (StowingListTemplateVariantLight variant : l) {
                    // An out-of-sync variant is fetched as a complete copy, and its legs are
                    // synced from the template before its meal plan is ensured.
                    if (!LegToolkit.areLegsSynced(c, variant)) {
                        variantsToRemoveAgain.add(variant);
                        StowingListTemplateVariantComplete complete = ServiceManagerRegistry
                                .getService(StowingListServiceManager.class).getVariant(
                                new StowingListTemplateVariantReference(variant.getId())).getValue();
                        variantsToAddAgain.add(complete);
                        synced = false;
                        LegToolkit.syncLegs(c, complete, true);
                        StowingListModuleDataHandler.ensureMealPlanForWS(complete);
                    }
                    // Runs for every light variant in the list, including the ones queued for
                    // replacement.
                    StowingListModuleDataHandler.ensureMealPlanForWS(variant);
                }
                // The replaced variants are taken out and their complete copies added at the end,
                // so the template's variant list ends up with the in-sync variants first.
                l.removeAll(variantsToRemoveAgain);
                l.addAll(variantsToAddAgain);
                c.getVariants().clear();
                c.getVariants().addAll(l);
                if (!synced) {
                    // The template is saved once with all its fixed variants, and the returned
                    // template replaces the local one.
                    c = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class).updateTemplate(c).getValue();
                    // The saved template's variants are loaded again and get their meal plans
                    // ensured before they become its variant list.
                    l = ServiceManagerRegistry.getService(StowingListServiceManager.class).getVariants(
                            new ListWrapper(c.getVariants())).getList();
                    for (StowingListTemplateVariantLight variant : l) {
                        StowingListModuleDataHandler.ensureMealPlanForWS(variant);
                    }
                    c.getVariants().clear();
                    c.getVariants().addAll(l);
                }
                // The node gets back the light template read at the start, under id 0, and
                // updateNode tells the row.
                ActionFixStwComponent.this.node.removeExistingValues();
                ActionFixStwComponent.this.node.setValue(o, getID());
                ActionFixStwComponent.this.node.updateNode();
                return ActionFixStwComponent.this.node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionFixStwComponent.this;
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
        return "Fix Stowing List";
    }

    @Override
    protected String getFinishedText() {
        return "Update done";
    }
}
