/*
 * Print dialog body for a single flight's returns count slip. The constructor stores the flight
 * DTO and seeds a shared FlightCountReportConfiguration. insertElements adds a department
 * multi-select below the inherited print controls, and the inner Layout stacks it under them.
 * getJob's executable fills the configuration from the chosen stylesheet and departments, asks the
 * flight report service to create the report and passes the resulting file to processFile. kill
 * releases the department chooser, and the add/remove hooks show or hide it together with the
 * inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.slip;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.TitleConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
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
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCountReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PrintReturnsCountSlipReportComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Department multi-select. It is null until insertElements runs and again after kill, which
     * the layout, isInnerComponent and kill check for.
     */
    private TitledItem<MultiCostcentersComboBox> departments;

    private final FlightLight dto;

    /**
     * Shared report configuration, filled in place by each job run, so a second print reuses and
     * overwrites the values of the first.
     */
    FlightCountReportConfiguration config = new FlightCountReportConfiguration();

    public PrintReturnsCountSlipReportComponent(TransferObject<FlightLight> transferObject) {
        super(true, false, false, false, ReportTypeE.FLIGHT_COUNT_REPORT);
        this.dto = transferObject.getDto();
        // Holds the full DTO only until a job runs; loadData then replaces it with a
        // FlightReference carrying just the id.
        this.config.setDto(this.dto);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // Appends the department chooser after the focus components the superclass returns.
        CheckedListAdder.addToList(focusList, this.departments);
        return focusList;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new PrintReturnsCountSlipReportComponent.Layout());
        createComponents();
        // The combo starts from nodes built from an empty raw list, which is why unchecked and
        // rawtypes warnings are suppressed. Its selection is read back in the job.
        this.departments = new TitledItem<MultiCostcentersComboBox>(
                new MultiCostcentersComboBox(INodeCreator.getDefaultImpl().createNodes(
                        new ArrayList(), true)), Words.Department,
                        TitledItem.TitledItemOrientation.NORTH);

        this.getViewContainer().add(this.departments);

    }

    @Override
    public String getTitleString() {
        return Words.FlightReturnCountReport;
    }

    @Override
    public String getTitleValue() {
        return ConverterRegistry.getConverter(TitleConverter.class).convert(this.dto, null);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();

    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        Object[] o = new Object[1];
        // The only value handed back is a freshly built node for the flight.
        o[0] = getCurrentNode();
        return o;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        boolean b = super.isInnerComponent(c);
        if (b) {
            return true;
        }
        if (this.departments != null) {
            // The chooser's open selection list lies outside this popup, so the chooser itself
            // tells whether c belongs to it.
            if (this.departments.getElement().isInnerComponent(c)) {
                return true;
            }

        }
        return b;
    }

    @Override
    public void kill() {
        // Repeated kill calls return here, so the chooser is killed at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.departments != null) {
            this.departments.kill();
        }
        // Nulled so the layout and isInnerComponent skip the chooser once the component is gone.
        this.departments = null;

    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Places the department chooser one border in from the left and directly below the
            // inherited components. It is as wide as the parent minus a border on each side and as
            // tall as its preferred height.
            int y = layoutInheritedComponents(parent);
            if (PrintReturnsCountSlipReportComponent.this.departments != null) {
                PrintReturnsCountSlipReportComponent.this.departments.setLocation(
                        PrintReturnsCountSlipReportComponent.this.border,
                        y);
                PrintReturnsCountSlipReportComponent.this.departments.setSize(parent.getWidth() - 2
                        * PrintReturnsCountSlipReportComponent.this.border,
                        (int) PrintReturnsCountSlipReportComponent.this.departments.getPreferredSize()
                                .getHeight());
                y = PrintReturnsCountSlipReportComponent.this.departments.getY()
                        + PrintReturnsCountSlipReportComponent.this.departments.getHeight()
                        + PrintReturnsCountSlipReportComponent.this.border;
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is the inherited height plus the chooser's preferred height and one
            // border. For example, with an inherited height of 120, a chooser of 30 and a border
            // of 10: 120 + 30 + 10 = 160.
            int h = getInheritedComponentsHeight();
            if (PrintReturnsCountSlipReportComponent.this.departments != null) {
                h += PrintReturnsCountSlipReportComponent.this.departments.getPreferredSize().getHeight();
                h += PrintReturnsCountSlipReportComponent.this.border;
            }

            int w = 0;

            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();

        // Assumes insertElements has already created departments; if called earlier, this line
        // throws a NullPointerException.
        this.departments.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();

        // Same precondition as addInheritedComponents: departments must already exist.
        this.departments.setVisible(false);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // loadData builds the request and performs the report call. getInvoker points back at this
        // component, and getID is fixed at 0.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = getSelectedReport();
                PrintReturnsCountSlipReportComponent.this.config.setDto(new FlightReference(PrintReturnsCountSlipReportComponent.this.dto
                        .getId()));
                PrintReturnsCountSlipReportComponent.this.config.setStylesheet(file);
                // The chooser's node is committed first, so the value read on the next line
                // reflects the current selection.
                PrintReturnsCountSlipReportComponent.this.departments.getElement().getNode().commit();
                PrintReturnsCountSlipReportComponent.this.config.setDepartments((List) PrintReturnsCountSlipReportComponent.this.departments
                        .getElement().getNode().getValue());
                // The service result is unwrapped with getValue and cast to a file, which
                // processFile then handles.
                PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                        .createFlightCountReport(
                                PrintReturnsCountSlipReportComponent.this.config)
                                .getValue();
                processFile(t);
                // A node holding true is returned as the job's result once the file has been
                // processed.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintReturnsCountSlipReportComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        return run;

    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // Builds a new node around the flight DTO on every call rather than keeping one.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.dto, false, false);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // Wraps the job and flight node in a FlightPrintBatch that uses this dialog's print
        // processor.
        return new FlightPrintBatch<FlightLight>(job, value, getPrintProcessor(), false);
    }
}
