/*
 * Shows a confirmation popup for importing sales-on-board data of one flight, then runs the
 * import. The constructor fills a multi-line label with a phrase that includes the flight's
 * inbound code. insertElements shows that label with the inner Layout. getJob's loadData calls
 * importFlightData and then reloads the flight by id from FlightServiceManager. It writes the
 * fresh flight into the node passed in and sets uploaded, so the next Enter closes the popup.
 * Unlike the irregularity popup, no table is refreshed here.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.receive;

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

public class ActionReceiveSOBDataComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Gives the label the whole view area inside a 10 px margin; for example, a 300 x 200
     * container gives a 280 x 180 label at 10, 10.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(ActionReceiveSOBDataComponent.this.label.getPreferredSize());
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            label.setLocation(10, 10);
            label.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
        }
    }

    /**
     * Holds the same Node instance as currentFlight; loadData writes through this field and the
     * title and node accessors read the other.
     */
    private final Node<FlightLight> node;
    private MultiLineTextLabel label;
    private final Node<FlightLight> currentFlight;
    /**
     * Set to true only after the import and the reload both succeed; enterPressed reads it.
     */
    private boolean uploaded = false;

    public ActionReceiveSOBDataComponent(Node<FlightLight> currentFlight) {
        super(false, false, false, false, null);
        node = currentFlight;
        insertPreviewButton = false;
        this.currentFlight = currentFlight;
        label = new MultiLineTextLabel();
        // The phrase gets the inbound code as its only argument.
        label.setText(Phrase.getPhrase(Phrase.receiveSobData,
                new Object[] {currentFlight.getValue().getInboundCode() }));
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();

        return focusList;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
        getViewContainer().add(label);
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    protected String getProgressText() {
        return Words.ReceiveData;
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
        // The empty array is what hidePopUp receives once the import has run.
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
    public boolean validateContent() {
        return true;
    }

    @Override
    public void kill() {
        // The guard makes repeated kill calls harmless, and nulling the label keeps the visibility
        // toggles from touching it afterwards.
        if (isKilled()) {
            return;
        }
        super.kill();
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
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SalesOnBoardServiceManager service = ServiceManagerRegistry
                        .getService(SalesOnBoardServiceManager.class);
                // The whole current FlightLight is passed to the import, not just a reference.
                service.importFlightData(currentFlight.getValue());
                // The flight is fetched again by id because importFlightData's result is not used;
                // the fresh copy carries whatever the import changed.
                FlightLight newFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(
                        new FlightReference(currentFlight.getValue().getId())).getValue();
                uploaded = true;
                // Old values are cleared before the new flight is set, so updateNode propagates a
                // consistent state to anyone bound to this node.
                node.removeExistingValues();
                node.setValue(newFlight, 0);
                node.updateNode();
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionReceiveSOBDataComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        return run;
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // After a successful import, Enter closes the popup; before that, the base class decides
        // what Enter does.
        if (uploaded) {
            popup.hidePopUp(getValues(isOK));
        } else {
            super.enterPressed(isOK);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        super.errorOccurred(exception);
        // On a failed import the popup tries to close once the base class has reported the error.
        tryToClose();
    }

}
