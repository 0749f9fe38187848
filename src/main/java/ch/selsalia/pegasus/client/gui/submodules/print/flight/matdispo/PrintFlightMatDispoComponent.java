/*
 * Builds the popup panel that requests a material disposition report for one flight and hands the
 * returned file to the print machinery. The constructor adds a percentage load field, only for
 * flights in the PLANNED state, and a tender checkbox that is always present. The inner Layout
 * stacks both below the inherited print components. The tender choice is saved to and restored
 * from a filter chain configuration. getJob reads both inputs and sends them to the flight report
 * service when the job runs.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.matdispo;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

/**
 * The optional load field makes every method that touches it check for null first, while the
 * tender checkbox is created unconditionally.
 */
public class PrintFlightMatDispoComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * May be null or hold a null value; in that case the constructor skips the load field, and
     * only the tender checkbox is added.
     */
    private Node<FlightLight> flightNode;

    /**
     * Stays null unless the flight was PLANNED when the panel was built; layout, visibility and
     * loadData all test for null before using it.
     */
    private TitledItem<TextField> load;

    /**
     * Its checked state is the only value saved by createFilterChainConfig and restored by
     * updateConfiguration, under the key "tender".
     */
    private TitledItem<CheckBox> useTender;

    public PrintFlightMatDispoComponent(Node<FlightLight> node) {
        super(false, false, false, false, false, null);
        this.flightNode = node;
        if (this.flightNode != null && this.flightNode.getValue() != null) {
            // The state is read once here, so a flight that changes state afterwards keeps the
            // fields chosen at construction.
            if (this.flightNode.getValue().getFlightState() == FlightStateE.PLANNED) {
                this.load = new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE),
                        Words.LoadForPlannedFlightsInPercent, TitledItem.TitledItemOrientation.NORTH);
                // The field holds a percentage; loadData divides it by 100, so this default of
                // "80" is sent as 0.8.
                this.load.getElement().setText("80");
                getViewContainer().add(this.load);
            }
        }
        this.useTender = new TitledItem<CheckBox>(new CheckBox(), Words.UseTenderData, TitledItem.TitledItemOrientation.EAST);
        getViewContainer().add(this.useTender);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Each property is a name/value pair, with the name at index 0 and the value at index 1.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            // Boolean.valueOf gives true only for "true" in any letter case; any other value,
            // including null, gives false and unchecks the box.
            Boolean b = Boolean.valueOf(v);
            // Properties with any other name are ignored.
            if (n.equals("tender")) {
                this.useTender.getElement().setChecked(b);
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Concatenating with "" turns the flag into the text "true" or "false", which
        // updateConfiguration parses back.
        conf.addProperty("tender", "" + this.useTender.getElement().isChecked());
        return conf;
    }

    @Override
    public void insertElements() {
        // The custom layout is installed before createComponents so the inherited components and
        // the extra fields are arranged by it.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Only the tender checkbox is passed the enabled state here, in addition to what the
        // superclass does.
        this.useTender.setEnabled(b);
    }

    @Override
    public String getTitleString() {
        return Words.FlightMatDispo;
    }

    @Override
    public String getTitleValue() {
        // The flight's outbound code is shown as the title value next to the title string.
        return this.flightNode.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Returns early once killed, so super.kill runs at most once even if kill is called
        // repeatedly.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup returns no values; the report is produced by the job instead.
        return new Object[0];
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Rows start one border below the inherited components, at a left inset of one border.
            int y = layoutInheritedComponents(parent) + PrintFlightMatDispoComponent.this.border;
            if (PrintFlightMatDispoComponent.this.load != null) {
                PrintFlightMatDispoComponent.this.load.setLocation(PrintFlightMatDispoComponent.this.border, y);
                PrintFlightMatDispoComponent.this.load.setSize(PrintFlightMatDispoComponent.this.load
                        .getPreferredSize());
                // The next row starts one border below the load field; without the load field the
                // checkbox takes its place.
                y = PrintFlightMatDispoComponent.this.load.getY() + PrintFlightMatDispoComponent.this.load.getHeight()
                        + PrintFlightMatDispoComponent.this.border;
            }
            PrintFlightMatDispoComponent.this.useTender.setLocation(PrintFlightMatDispoComponent.this.border, y);
            PrintFlightMatDispoComponent.this.useTender.setSize(PrintFlightMatDispoComponent.this.useTender
                    .getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height covers the inherited components and the extra fields below them. The
            // width is fixed at 250 pixels.
            int h = getInheritedComponentsHeight() + PrintFlightMatDispoComponent.this.border;
            // These sums follow the same rows as layoutContainer, so the preferred height matches
            // what is actually placed.
            if (PrintFlightMatDispoComponent.this.load != null) {
                h += PrintFlightMatDispoComponent.this.load.getPreferredSize().height
                        + PrintFlightMatDispoComponent.this.border;
            }
            h += PrintFlightMatDispoComponent.this.useTender.getPreferredSize().height
                    + PrintFlightMatDispoComponent.this.border;
            int w = 250;
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.load != null) {
            // The extra fields are shown and hidden together with the inherited components.
            this.load.setVisible(true);
        }
        this.useTender.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.load != null) {
            this.load.setVisible(false);
        }
        this.useTender.setVisible(false);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The value -1 is sent when there is no load field or its text cannot be parsed.
                double loadFactor = -1;
                if (load != null) {
                    try {
                        // For example "75" gives 75.0 and then 0.75; text such as "abc" throws,
                        // the trace is printed and the factor stays -1.
                        loadFactor = Double.valueOf(load.getElement().getText());
                        loadFactor /= 100;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // The server call receives the flight, the load factor and the tender flag, and
                // getValue unwraps the returned file.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class).createFlightMatDispo(
                        PrintFlightMatDispoComponent.this.flightNode.getValue(), loadFactor, useTender.getElement()
                                .isChecked()).getValue();
                processFile(t);
                // The job's result is a node holding true, since the file itself is handled by
                // processFile.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(Boolean.valueOf(true), 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightMatDispoComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this panel reports the same ID of 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return this.flightNode;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // No batch job is built for this panel.
        return null;
    }

}
