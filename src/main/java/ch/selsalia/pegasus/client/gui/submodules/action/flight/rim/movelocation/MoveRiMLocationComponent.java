/*
 * Shows a RetailInMotion import's current location next to a destination picker, then moves the
 * import's transactions to the chosen location and puts the server's result back into the node.
 * The constructor stores the node and builds the view. insertElements adds a read-only label bound
 * to the import's location child and a combo box over all locations, and the inner Layout
 * positions them. getJob returns a job whose loadData reads the combo selection only when it runs,
 * calls moveTransactions on the RetailInMotion service, and swaps the returned import into node.
 * The popup title shows the import's delivery date.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.movelocation;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class MoveRiMLocationComponent extends DefaultScrollablePrintPopup2<RetailInMotionDataImportLight> implements
ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The import row the popup works on; loadData replaces its value with the import returned by
     * the move, so widgets bound to its children see the new data.
     */
    private Node<RetailInMotionDataImportLight> node;

    /**
     * Read-only display of the import's current location, bound to the location child of node.
     */
    private TitledItem<TextLabel> oldLocation;

    /**
     * Destination picker; its own DTOProxyNode holds the selection that loadData casts to
     * LocationComplete.
     */
    private TitledItem<ComboBox> newLocation;

    public MoveRiMLocationComponent(Node<RetailInMotionDataImportLight> node) {
        super(false, false, false, false, null);
        this.node = node;
        // Runs after node is assigned because insertElements reads node's children.
        insertElements();
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        // Set by hand because this popup loads no report types of its own.
        this.reportTypesLoaded = true;
        this.createComponents();
        // The label formats the location child through LocationConverter, so it tracks that child
        // rather than a copied value.
        this.oldLocation = new TitledItem<TextLabel>(new TextLabel(node.getChildNamed(RetailInMotionDataImportLight_.location),
                ConverterRegistry.getConverter(LocationConverter.class)), Words.OriginLocation,
                TitledItem.TitledItemOrientation.NORTH);
        // The combo starts on an empty DTOProxyNode and lists the LocationComplete affix list, so
        // nothing is preselected as the destination.
        this.newLocation = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(LocationComplete.class),
                ConverterRegistry.getConverter(LocationConverter.class)), Words.DestinationLocation, TitledItem.TitledItemOrientation.NORTH);
        // Add order matches the Layout, which puts oldLocation above newLocation.
        this.getViewContainer().add(this.oldLocation);
        this.getViewContainer().add(this.newLocation);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // An empty configuration, as the popup has no filters.
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.RetailInmotion;
    }

    @Override
    public String getTitleValue() {
        // A null delivery date shows as a dash and is never handed to the converter.
        if (this.node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate).getValue() == null) {
            return "-";
        }
        // The cast is needed because the registry returns a general converter type.
        DateConverter converter = ConverterRegistry.getConverter(DateConverter.class);
        return converter.convert(this.node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate).getValue(),
                null,
                new Object[] {});
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Runs after the superclass has stored the popup, then turns on its preview button.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is handed back on close; the move itself is done by the job from getJob.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Stacks the inherited header components, then the origin label, then the destination combo,
     * all at x = border.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns the y just below the inherited components, where
            // the own fields start.
            int y = layoutInheritedComponents(parent);
            oldLocation.setLocation(border, y);
            // Width is fixed at 200 pixels; only the height follows the preferred size.
            oldLocation.setSize(200, (int) oldLocation.getPreferredSize().getHeight());
            // The gap is two borders: with border 5 and the label at y 40 with height 30, the
            // combo goes to 40 + 30 + 10 = 80.
            newLocation.setLocation(border,
                    oldLocation.getY() + oldLocation.getHeight() + border * 2);
            newLocation.setSize(newLocation.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            // While the animation is shown, the size comes from it alone, with a width of two
            // borders plus the animation width, and the fields are not counted.
            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            } else {
                h += oldLocation.getPreferredSize().getHeight();
                h += border * 2;
                h += newLocation.getPreferredSize().getHeight();
                h += border;
                // Width 0 leaves the width to the parent; the height adds both fields with a
                // two-border gap and a trailing border.
                return new Dimension(0, h);
            }
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // A new job is built on each call, and it reads the combo selection only when loadData
        // runs.
        return new ThreadSafeExecutable(this) {

            @SuppressWarnings({
                "rawtypes",
                "unchecked"
            })
            @Override
            public Node<?> loadData() throws Exception {
                // originFlight holds the import being moved and targetFlight the chosen location.
                RetailInMotionDataImportLight originFlight = MoveRiMLocationComponent.this.node.getValue();
                // Cast from the combo's node, whose list holds LocationComplete values.
                LocationComplete targetFlight = (LocationComplete) newLocation.getElement().getNode().getValue();
                // The service returns the updated import, which becomes node's new value below; an
                // exception here skips the node update.
                RetailInMotionDataImportLight retailInMotionDataImportLight = ServiceManagerRegistry.getService(
                        RetailInMotionServiceManager.class)
                                .moveTransactions(originFlight, targetFlight).getValue();
                // Old values are cleared before the new import is set and updateNode is called, in
                // that order.
                MoveRiMLocationComponent.this.node.removeExistingValues();
                MoveRiMLocationComponent.this.node.setValue(retailInMotionDataImportLight, 0);
                MoveRiMLocationComponent.this.node.updateNode();
                // This Node only signals success; the moved data reaches the view through node.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MoveRiMLocationComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup uses ID 0.
                return 0;
            }

        };
    }

    @Override
    public Node<RetailInMotionDataImportLight> getCurrentNode() {
        return node;
    }

    @Override
    public BatchJob<RetailInMotionDataImportLight> createBatchJob(Node<RetailInMotionDataImportLight> value,
            ThreadSafeExecutable job) {
        // No batch job; only the single job from getJob runs.
        return null;
    }

}
