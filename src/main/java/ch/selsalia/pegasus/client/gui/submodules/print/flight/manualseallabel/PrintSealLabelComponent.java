/*
 * Shows a popup for printing seal labels for one flight, with a ManualSealLabelPanel below the
 * controls inherited from DefaultScrollablePrintPopup2. The panel tells whether the flight's own
 * seals are used and whether equipment labels are used. When flight seals are not used, it also
 * supplies a map from ColorComplete to Integer. The job from getJob sends one flight reference,
 * the two flags and that map to FlightReportServiceManager.generateManualSealLabels and hands the
 * returned file to processFile. The panel field is set in insertElements and cleared in kill, so
 * the methods that use it expect insertElements to have run and kill not yet.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.manualseallabel;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.ManualSealLabelPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintSealLabelComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node passed in by the opener; it supplies both the popup title and the flight id that
     * the job sends.
     */
    private Node<FlightLight> currentFlight;

    /**
     * Seal entry panel; it is null until insertElements runs and null again after kill.
     */
    private ManualSealLabelPanel labels;

    public PrintSealLabelComponent(Node<FlightLight> node) {
        super(true, false, false, false, null);
        this.currentFlight = node;
    }

    @Override
    public void insertElements() {
        // The panel must exist before the layout is installed and the view is filled, because
        // Layout positions and sizes it on every pass.
        labels = new ManualSealLabelPanel();
        createComponents();
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(labels);
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // A node without a flight value gets "-" as its title instead of an outbound code.
        if (currentFlight.getValue() != null) {
            return currentFlight.getValue().getOutboundCode();
        }
        return "-";
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Applies the same state to the panel, so its inputs are locked and unlocked together with
        // the inherited controls.
        super.setEnabled(isEnabled);
        labels.setEnabled(isEnabled);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // The panel is added to the list the superclass returns, so it takes part in focus
        // handling with the inherited components.
        CheckedListAdder.addToList(focusList, labels);
        return focusList;
    }

    @Override
    public void kill() {
        // A repeat call returns here, since labels is already null after the first call and
        // labels.kill() would fail.
        if (isKilled()) {
            return;
        }
        super.kill();
        labels.kill();
        labels = null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is switched on for every popup this component is placed in.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back to the popup; printing happens only through the job built in
        // getJob.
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

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The panel fills everything below the inherited controls: with border 10, y returned
            // as 40 and a 300 by 500 parent, it sits at (10, 45) and is 280 wide and 500 - (45 +
            // 10) = 445 high.
            int y = layoutInheritedComponents(parent);

            y += border / 2;
            labels.setLocation(border, y);
            labels.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (labels.getY() + border));
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width is fixed at 250. The height is the inherited controls, plus half a border,
            // plus 350 for the panel, plus a bottom border, for example 40 + 5 + 350 + 10 = 405
            // with border 10.
            int h = getInheritedComponentsHeight();
            int w = 250;

            h += border / 2;

            h += 350;
            h += border;
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        labels.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        labels.setVisible(false);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // This stays null when the flight's seals are used, and the null map is then still
                // wrapped in a MapWrapper and sent.
                Map<ColorComplete, Integer> seals = null;
                FlightReference flight = new FlightReference(currentFlight.getValue().getId());

                // seal counts are only sent when they are not taken from the flight
                boolean autoGenerate;
                // autoGenerate is exactly the value of getUseFlightSeals(), and it alone decides
                // whether getSealsCount() is read.
                if (labels.getUseFlightSeals()) {
                    autoGenerate = true;
                } else {
                    autoGenerate = false;
                    seals = labels.getSealsCount();
                }

                boolean useEquipmentLabels;
                // useEquipmentLabels is simply the panel's getUseEquipmentLabels() value.
                if (labels.getUseEquipmentLabels()) {
                    useEquipmentLabels = true;
                } else {
                    useEquipmentLabels = false;
                }

                // Only the current flight is sent, wrapped in a one-element list, because the
                // service takes a ListWrapper of references.
                List<FlightReference> flights = new ArrayList<FlightReference>();
                flights.add(flight);

                // The arguments go in this order: flight list, autoGenerate, useEquipmentLabels,
                // then the seal map. The result value is cast to PegasusFileComplete, and an
                // exception from this call leaves loadData uncaught.
                PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class)).generateManualSealLabels(
                                new ListWrapper(flights),
                                autoGenerate,
                                useEquipmentLabels,
                                new MapWrapper(seals)).getValue();
                processFile(t);

                // A node holding true is the job's result once the file has been processed.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintSealLabelComponent.this;
            }

            @Override
            public long getID() {
                // Each job built here reports id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // No batch job is created; likewise there is no filter-chain configuration, and
        // updateConfiguration ignores its argument.
        return null;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

}
