/*
 * Popup insert that asks the user to confirm sending one flight's SOB data, and builds the
 * background job that does it. The constructor fills a label with a phrase naming the flight's
 * inbound code. insertElements lays that label out with a private Layout. getJob returns a
 * ThreadSafeExecutable that exports the flight, sets printed, reloads the flight and writes it
 * back into the shared node. Any error reported to errorOccurred closes the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.send;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.TitleConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionSendSOBDataComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the confirmation text. It is set to null by kill, which is why the visibility methods
     * test it first.
     */
    private MultiLineTextLabel label;

    /**
     * The same node instance the opening tool took from its transfer object. The export job
     * replaces its value with the reloaded flight.
     */
    private final Node<FlightLight> currentFlight;

    public ActionSendSOBDataComponent(Node<FlightLight> node) {
        super(false, false, false, false, null);
        this.insertPreviewButton = false;
        this.currentFlight = node;
        this.label = new MultiLineTextLabel();
        // The node must already hold a flight here, because its inbound code is read at
        // construction.
        this.label.setText(Phrase.getPhrase(Phrase.sendSobData, node.getValue().getInboundCode()));
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public void errorOccurred(ClientException exception) {
        super.errorOccurred(exception);
        // The superclass handles the error first, then the popup closes, so a failed export does
        // not leave it open.
        tryToClose();
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public void insertElements() {
        // The custom layout is installed before any child is added. createComponents adds the
        // inherited components and the label is added last.
        getViewContainer().setLayout(new Layout());
        createComponents();
        getViewContainer().add(this.label);
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return this.currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable jobLoader) {
        return null;
    }

    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    @Override
    protected String getProgressText() {
        return Words.SendData;
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The title value is the flight run through the registered TitleConverter, with null as
        // the second argument.
        return ConverterRegistry.getConverter(TitleConverter.class).convert(this.currentFlight.getValue(),
                null);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup returns an empty array rather than null, because the user enters nothing.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close the popup, so sending always needs an explicit action.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Returning early makes repeated kill calls harmless. Nulling the label afterwards makes
        // the later visibility methods skip it.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.label != null) {
            this.label.kill();
            this.label = null;
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.label != null) {
            // The label is shown and hidden together with the inherited components.
            this.label.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.label != null) {
            this.label.setVisible(false);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        return super.validateBeforePrint();
    }

    @Override
    public boolean validateContent() {
        // Always true, because there is no input to check.
        return true;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The export runs first. printed is set only if exportFlightData returns without
                // throwing, so a failed export leaves printed unchanged.
                SalesOnBoardServiceManager service = ServiceManagerRegistry.getService(SalesOnBoardServiceManager.class);
                // This cast expects the node value to also be a FlightReference; otherwise the job
                // fails with a ClassCastException.
                service.exportFlightData((FlightReference) ActionSendSOBDataComponent.this.currentFlight.getValue());
                ActionSendSOBDataComponent.this.printed = true;

                // reload the flight so the node reflects the state after the export
                FlightServiceManager flightSerive = ServiceManagerRegistry.getService(FlightServiceManager.class);
                // A fresh FlightLight is fetched by the id of the flight that was just exported.
                FlightLight newFlight = flightSerive
                        .getFlight(new FlightReference(ActionSendSOBDataComponent.this.currentFlight.getValue().getId()))
                        .getValue();
                // Existing values are removed before the reloaded flight is set, and updateNode is
                // called only after the node holds it.
                ActionSendSOBDataComponent.this.currentFlight.removeExistingValues();
                ActionSendSOBDataComponent.this.currentFlight.setValue(newFlight, 0);
                ActionSendSOBDataComponent.this.currentFlight.updateNode();
                // The job's result is a separate Boolean node holding true, not the flight node.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionSendSOBDataComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    /**
     * The preferred size is the label's preferred size. The label is placed with a 10 pixel margin
     * on each side, so a 400x200 container gives it 380x180 at (10,10).
     */
    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(ActionSendSOBDataComponent.this.label.getPreferredSize());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            ActionSendSOBDataComponent.this.label.setLocation(10, 10);
            ActionSendSOBDataComponent.this.label.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
        }
    }

}
