/*
 * Shows a popup for one flight row in which a scanned document is picked, and then attaches that
 * document to the flight in a background job. The constructor stores the flight node and the
 * table's row model, then builds the view, so every later call can read both. Before printing,
 * validateBeforePrint adds a fatal entry when no local file is chosen. getJob builds the job that
 * sends the document to the flight service and resets the node, and remoteObjectLoaded then
 * redraws the table row.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.documentscan;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionAddDeliverySlipComponent extends DefaultScrollablePrintPopup2<FlightLight> implements
        ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * Flight row this popup works on; the title reads its outbound code, and the job reads the
     * flight and later resets the node.
     */
    private Node<FlightLight> node;
    /**
     * Table model of the row the action was started from; used only to redraw its cells once the
     * job has finished.
     */
    private RowModel<FlightLight> rowModel;
    private DocumentScanPanel panel;

    public ActionAddDeliverySlipComponent(Node<FlightLight> node, RowModel<FlightLight> model) {
        super(false, false, false, false, null);
        this.node = node;
        rowModel = model;
        // Called last so that node and rowModel are already set when the view is built.
        insertElements();
    }

    @Override
    public void insertElements() {
        // The private Layout places the scan panel below whatever the base popup lays out itself.
        getViewContainer().setLayout(new Layout());
        reportTypesLoaded = true;
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        panel = new FlightDocumentScanPanel(settings, DocumentScanTypeE.DELIVERY_SLIP);
        getViewContainer().add(panel);
        createComponents();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Empty configuration with no filters; updateConfiguration ignores any change to it.
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // A missing outbound code shows as "-"; otherwise the value is turned into text by
        // concatenation, e.g. code 123 gives "123".
        if (node.getChildNamed(FlightLight_.outboundCode).getValue() == null) {
            return "-";
        }
        return "" + node.getChildNamed(FlightLight_.outboundCode).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        // Runs whenever the popup is attached, so the preview button ends up enabled even if the
        // caller turned it off before.
        innerPopUp.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup hands no values back to its caller on close.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, so the user must use its buttons.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component component) {
        return super.isInnerComponent(component);
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // y is the first free row below the inherited components. Example: parent 600x400,
            // border 10, y 50 puts the panel at (10,60) with size 580x330.
            int y = layoutInheritedComponents(parent);
            panel.setLocation(border, y + border);
            panel.setSize(parent.getWidth() - 2 * border, parent.getHeight() - panel.getY() - border);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height adds up the inherited parts, a border, then either the animation or the panel
            // plus a border.
            int h = getInheritedComponentsHeight();
            h += border;
            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                // While an animation is shown, the width is its width plus two borders and the
                // panel is not counted.
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            }

            h += panel.getPreferredSize().getHeight();
            h += border;
            // A width of 0 leaves the width to the popup that hosts this view.
            return new Dimension(0, h);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Keeps the base checks and adds a FATAL entry when there is no document node, no value,
        // or no local file.
        List<ScreenValidationObject> validationObjects = super.validateBeforePrint();
        Node<DocumentScanComplete> document = panel.getDocument();
        if (document == null || document.getValue() == null
                || document.getValue().getFileData().getLocalFile() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "No File selected"));
        }
        return validationObjects;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Table cells are redrawn before the base handling so the row shows the updated flight
        // node.
        rowModel.getView().refreshCells();
        super.remoteObjectLoaded(node);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // This popup is the job's invoker; loadData returns a node holding true once the document
        // has been added.
        return new ThreadSafeExecutable(this) {
            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public Node<?> loadData() throws Exception {
                DocumentScanComplete value = (DocumentScanComplete) panel.getDocument().getValue();

                FlightLight flight = node.getValue();
                value.setDescription("Flight " + flight.getOutboundCode() + " "
                        + ConverterRegistry.getConverter(DateConverter.class).convert(flight.getStd(), null));
                // The flight is referenced only by its id when the document is added.
                ServiceManagerRegistry.getService(FlightServiceManager.class).addScanDocument(
                        new FlightReference(flight.getId()), value);

                // reload the flight so the table row shows the new document
                node.removeExistingValues();
                // The same flight object is set back after the old values are cleared, then
                // updateNode is called on it.
                node.setValue(flight, 0L);
                node.updateNode();
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0L);

                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionAddDeliverySlipComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup has the fixed ID 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return node;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
