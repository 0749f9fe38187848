/*
 * Confirmation popup that checks out a flight's sales-on-board data and then refreshes the flight.
 * The constructor builds a label from the flight's outbound code, and insertElements puts it in
 * the view container under a small inset layout. getJob returns a background job that calls the
 * checkout service, sets printed, reloads the flight by id into the node and asks the owning
 * ScreenTableView to reload. When an error is reported, the popup tries to close itself.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.checkout.send;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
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

public class ActionCheckoutSOBTransactionDataComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;
    private final ScreenTableView module;
    private MultiLineTextLabel label;
    private final Node<FlightLight> currentFlight;

    public ActionCheckoutSOBTransactionDataComponent(Node<FlightLight> node, ScreenTableView module) {
        // All constructor flags are false and the last argument is null; the preview button is
        // also turned off below.
        super(false, false, false, false, null);
        this.module = module;
        insertPreviewButton = false;
        currentFlight = node;
        label = new MultiLineTextLabel();
        // Reads node.getValue() while constructing, so the node must already hold a flight.
        label.setText(Phrase.getPhrase(Phrase.checkoutSobData, new Object[] { node.getValue().getOutboundCode() }));
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public void errorOccurred(ClientException exception) {
        super.errorOccurred(exception);
        // After the inherited error handling the popup tries to close, so a failed checkout does
        // not stay on screen.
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
        getViewContainer().setLayout(new Layout());
        // The inherited createComponents runs before the label is added.
        createComponents();
        getViewContainer().add(label);
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // Returns null for any node and job.
        return null;
    }

    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    @Override
    protected String getProgressText() {
        return Words.CheckoutData;
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        return ConverterRegistry.getConverter(TitleConverter.class).convert(currentFlight.getValue(), null);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // An empty array, not null, for every action.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // kill sets label to null, so this method and the visibility toggles below check it first.
        if (label != null) {
            label.kill();
            label = null;
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (label != null) {
            label.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (label != null) {
            label.setVisible(false);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        return super.validateBeforePrint();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable job = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                FlightLight value = currentFlight.getValue();
                // The reference is built from the id before the checkout call and is used for the
                // reload below.
                FlightReference reference = new FlightReference(value.getId());
                ServiceManagerRegistry.getService(SalesOnBoardServiceManager.class).checkoutFlightData(value);
                // printed is set right after the checkout call returns, so it stays true even if
                // the reload below throws.
                printed = true;

                FlightLight newFlight = (FlightLight) ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(reference).getValue();
                // The node's values are cleared and replaced by the reloaded flight at index 0,
                // then updateNode is called.
                currentFlight.removeExistingValues();
                currentFlight.setValue(newFlight, 0L);
                currentFlight.updateNode();
                // The job's result is a node holding Boolean true, not the flight.
                Node<Boolean> result = new Node<>();
                result.setValue(true, 0L);
                // The owning module is asked to reload, with null as argument, from inside the
                // background job.
                module.remoteObjectLoaded(null);
                return result;
            }

            @Override
            public long getID() {
                // Every job from this component uses id 0.
                return 0;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCheckoutSOBTransactionDataComponent.this;
            }
        };
        return job;
    }

    @Override
    public boolean validateContent() {
        // Content always counts as valid; there is nothing to enter.
        return true;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred size equals the label's; layoutContainer keeps a 10-pixel inset on every
            // side, e.g. a 400x120 parent gives the label 380x100 at (10, 10).
            return new Dimension(label.getPreferredSize());
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            label.setLocation(10, 10);
            label.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
        }

    }
}
