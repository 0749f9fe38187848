/*
 * Builds the popup that prints the sales-on-board discrepancy overview report for one flight. The
 * constructor keeps the flight, and createComponents adds one checkbox below the inherited print
 * controls, placed by the inner Layout. getJob returns a job whose loadData fills a report
 * configuration from the flight, the selected stylesheet and the checkbox. It asks the flight
 * report service for the file, hands the file to processFile and returns a Node holding true. The
 * checkbox state goes out to and comes back from filter-chain configurations under the key
 * "includeProductUsage", and kill releases the checkbox and sets the field to null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.dicrepancyoverview;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardDiscrepancyOverviewReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSobDiscrepancyOverviewComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight being reported on; it supplies the title value, the flight in the report
     * configuration and the current node.
     */
    private FlightLight dto;

    /**
     * Created in createComponents and set to null by kill, so every method that reads it checks
     * for null first.
     */
    private TitledItem<CheckBox> includeProductUsage;

    public PrintSobDiscrepancyOverviewComponent(FlightLight dto) {
        super(true, true, false, false, ReportTypeE.SOB_DISCREPANCY_OVERVIEW);
        this.dto = dto;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Besides the superclass setup, turns on the popup's preview button for this report.
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.FlightNumber;
    }

    @Override
    public String getTitleValue() {
        return dto.getOutboundCode();
    }

    @Override
    public void createComponents() {
        super.createComponents();
        // The custom Layout is installed before the checkbox is added, so the checkbox is
        // positioned below whatever layoutInheritedComponents places.
        getViewContainer().setLayout(new Layout());
        includeProductUsage = new TitledItem<>(new CheckBox(), Words.IncludeInventoryDiscrepancy,
                TitledItem.TitledItemOrientation.EAST);
        getViewContainer().add(includeProductUsage);
        // Revalidates so the container lays out the newly added checkbox.
        validate();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focustList = super.getFocusComponents();
        // Appends the checkbox to the focus list built by the superclass.
        CheckedListAdder.addToList(focustList, includeProductUsage);
        return focustList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are returned here; the report settings are read directly from the checkbox in
        // getJob.
        return new Object[] {};
    }

    @Override
    public void kill() {
        // A repeated kill returns here, so super.kill and the checkbox's kill run only once.
        if (isKilled()) {
            return;
        }

        super.kill();

        if (includeProductUsage != null) {
            includeProductUsage.kill();
        }

        // Clearing the field makes layout, the job and configuration handling skip the checkbox
        // after disposal.
        includeProductUsage = null;
    }

    /**
     * Lays out the inherited components first, because layoutInheritedComponents returns the y
     * where they end. It then adds one border gap and places the checkbox at its preferred size.
     * For example, if the inherited components end at y 120 and border is 5, the checkbox goes at
     * (5, 125).
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int y = PrintSobDiscrepancyOverviewComponent.this.layoutInheritedComponents(parent);
            y += PrintSobDiscrepancyOverviewComponent.this.border;

            if (includeProductUsage != null) {
                includeProductUsage.setLocation(
                        PrintSobDiscrepancyOverviewComponent.this.border,
                        y);
                includeProductUsage.setSize(includeProductUsage.getPreferredSize());
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred size that does not depend on the inherited components or the
            // checkbox.
            return new Dimension(100, 150);
        }

    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                SalesOnBoardDiscrepancyOverviewReportConfiguration config =
                        new SalesOnBoardDiscrepancyOverviewReportConfiguration();
                config.setFlight(dto);
                config.setStylesheet(getSelectedReport());
                // After kill the field is null, and the configuration keeps its own default for
                // includeProductUsage.
                if (includeProductUsage != null) {
                    config.setIncludeProductUsage(includeProductUsage.getElement().isChecked());
                }
                // The service call returns a wrapper whose value is the generated file.
                PegasusFileComplete pegasusFile =
                        ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                                .createSobDiscrepancyOverview(config).getValue();
                processFile(pegasusFile);

                // The job result only signals completion: a Node with true at index 0, not derived
                // from the file.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(Boolean.valueOf(true), 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintSobDiscrepancyOverviewComponent.this;

            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // A fresh node is built for the flight on each call, with both flags false.
        return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> selectedNode, ThreadSafeExecutable r4exec) {
        return null;
    }

    @Override
    public void insertElements() {
        // Inserting elements reuses createComponents, so the layout and checkbox are set up in one
        // place.
        this.createComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (includeProductUsage != null) {
            // Hides the checkbox rather than removing it from the container.
            includeProductUsage.setVisible(false);
        }
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        if (includeProductUsage != null) {
            // Each property is a name and value pair at indexes 0 and 1. Boolean.valueOf gives
            // true only for "true" in any case, so {"includeProductUsage", "TRUE"} ticks the box
            // and any other value clears it. Properties with other names are ignored.
            for (String[] property : conf.getProperties()) {
                String name = property[0];
                String value = property[1];
                Boolean checked = Boolean.valueOf(value);
                if (name.equals("includeProductUsage")) {
                    includeProductUsage.getElement().setChecked(checked);
                }
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        if (includeProductUsage != null) {
            // String concatenation writes "true" or "false", which updateConfiguration reads back
            // with Boolean.valueOf. A killed component returns an empty configuration.
            conf.addProperty("includeProductUsage", "" + includeProductUsage.getElement().isChecked());
        }
        return conf;
    }

}
