/*
 * Shows a popup insert that lists the stowing list variants of one flight schedule so the user can
 * pick one for the stowing editor. It is the flight schedule's counterpart of
 * ActionOpenStowingListSTWComponent: the constructor lays out a title above a
 * StowingListVariantTable and starts a background load, which fetches the complete schedule, the
 * variants of each template in its stowing list configurations, and passes them to the table as
 * child nodes. The table's loading animation stays up until the loader's remoteObjectLoaded
 * callback fills the table and hides the animation.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flightschedule.openstw;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.StowingListVariantTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionOpenStowingListFSComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private TextLabel titleText;
    /**
     * Package-private. It is filled only through the anonymous RemoteLoader's remoteObjectLoaded
     * callback.
     */
    StowingListVariantTable table;
    /**
     * The row's flight schedule node. Only the id of its light value is used, to load the complete
     * schedule whose stowing lists give the variants.
     */
    private Node<FlightScheduleLight> node;
    /**
     * Passed on to the variant table when the constructor builds it.
     */
    private final MainFrame mainFrame;

    public ActionOpenStowingListFSComponent(final Node<FlightScheduleLight> node, final RowModel model,
            final MainFrame mainFrame, final InnerPopUp2 pop) {
        super(false, false);
        this.node = node;
        this.mainFrame = mainFrame;
        this.titleText = new TextLabel(Words.SelectStowingListVariant);
        // The table is built with the _REAL stowing editor access key, while the launching item
        // checks the plain stowing editor key. Both keys matter when rights are changed.
        this.table = new StowingListVariantTable(mainFrame, pop,
                FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR_REAL);
        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(titleText);
        this.getViewContainer().add(table);
        // Loading is queued before the animation is shown. The animation is removed only in the
        // invoker's remoteObjectLoaded or errorOccurred, not anywhere else in this class.
        generateStowingListVariantList(node);

        showAnimation("Load Stowing Lists");
    }

    private void showAnimation(final String text) {
        table.showLoadingAnimation(text);
    }

    /**
     * Package-private and final so that the anonymous loader callback can call it to end the
     * animation.
     */
    final void hideAnimation() {
        table.hideLoadingAnimation();
    }

    private void generateStowingListVariantList(final Node<FlightScheduleLight> node) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The root has an empty label and serves only as a container for the variant nodes
                // handed to the table.
                ViewNode returnNode = new ViewNode("");
                FlightScheduleLight value = node.getValue(FlightScheduleLight.class);
                // The complete schedule holds the stowing list configurations; the variants of
                // each configured template are fetched the way the template tool fetches them.
                FlightScheduleComplete schedule = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getFlightSchedule(new FlightScheduleReference(value.getId())).getValue();
                for (StowingListConfigurationComplete conf : schedule.getStowingLists()) {
                    if (conf.getStowingList() == null) {
                        continue;
                    }
                    StowingListTemplateComplete complete = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                            .getStowingListTemplateComplete(new StowingListTemplateReference(conf.getStowingList().getId()))
                            .getValue();
                    List<StowingListTemplateVariantLight> variants = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class)
                            .getVariants(new ListWrapper<>(complete.getVariants())).getList();
                    for (StowingListTemplateVariantLight variant : variants) {
                        returnNode.addChild(INodeCreator.getDefaultImpl().getNode4DTO(variant, false, true), 0);
                    }
                }
                return returnNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The loaded variants fill the table; a failure ends the animation and is shown.
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> n) {
                        // The table gets the data first, then is laid out again, then the
                        // animation is hidden.
                        table.setNode(n);
                        table.revalidate();
                        table.repaint();
                        hideAnimation();
                    }

                    @Override
                    public void errorOccurred(ClientException e) {
                        hideAnimation();
                        InnerPopupFactory.showErrorDialog(e, table);
                    }
                };
            }

            @Override
            public long getID() {
                // Both background tasks in this class report ID 0.
                return 0;
            }

        };

        ThreadSafeLoader.run(run);
    }

    @Override
    protected String getProgressText() {
        return Words.StowingList;
    }

    @Override
    protected String getFinishedText() {
        return Words.StowingList;
    }

    @Override
    protected void startPrinting() {

        // This calls startPrinting2, not super.startPrinting, before queuing its own task.
        startPrinting2();

        ThreadSafeExecutable print = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                if (node != null) {
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Results of this task are delivered to the insert itself acting as the
                // RemoteLoader, not to the anonymous loader used for the variant list.
                return ActionOpenStowingListFSComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };

        ThreadSafeLoader.run(print);

    }

    @Override
    public void removeInheritedComponents() {
        // Besides the inherited components, the title and the table are hidden too, so nothing of
        // this insert stays visible.
        super.removeInheritedComponents();
        titleText.setVisible(false);
        table.setVisible(false);
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter never closes this popup.
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back to the popup for any action.
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getTitleValue() {
        return "";
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * The preferred size reports width 0 and only the inherited components' height. The title and
     * table take their sizes from the parent during layout instead.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);

            // The title is pinned to the top-left, spans the full width and uses its preferred
            // height.
            titleText.setLocation(0, 0);
            titleText.setSize(parent.getWidth(), (int) titleText.getPreferredSize().getHeight());

            // The table starts one border below the title and fills the remaining height. For
            // example, with a title height of 20, a border of 5 and a parent height of 280, the
            // table gets y 25 and height 255.
            table.setLocation(0, titleText.getY() + titleText.getHeight() + border);
            table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
        }

    }

}
