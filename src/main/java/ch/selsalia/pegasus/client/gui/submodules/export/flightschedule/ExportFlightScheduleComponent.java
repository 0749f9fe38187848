/*
 * Shows a popup that exports a flight schedule specification as an XLSX file, with a due-date
 * picker that defaults to today. insertElements installs the inner layout, builds the inherited
 * components, then adds an options heading and the due-date chooser; setEnabled, kill and the add
 * and remove hooks handle those two controls together. When the job runs, it reads the chosen date
 * from the chooser's node and builds a report configuration with the schedule's number. It then
 * asks the product report service for the export and passes the returned file to processFile. The
 * schedule node given to the constructor is kept for the title, the job and getCurrentNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flightschedule;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightScheduleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;

public class ExportFlightScheduleComponent extends DefaultScrollablePrintPopup2<FlightScheduleLight> implements
        ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Schedule node supplied by the caller; the job casts its value to FlightScheduleReference, so
     * it must hold one.
     */
    private final Node<FlightScheduleLight> currentflightSchedule;
    protected TextLabel printOptionTitle;
    /**
     * Due-date picker; null until insertElements runs and null again after kill.
     */
    private TitledItem<DateChooser> dueDate;

    public ExportFlightScheduleComponent(Node<FlightScheduleLight> node) {
        super(false, false, false, false, ReportTypeE.PRODUCT);
        this.currentflightSchedule = node;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
        AttributesConverter.getFont4String(
        		LafLoader.getLafLoader().getAttribute("default_font"),
        		LafLoader.getLafLoader().getAttribute("default_font_size"),
        		LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(
                LafLoader.getLafLoader().getAttribute("default_foreground_color"));
        // The options heading uses the look-and-feel titled-item font and foreground instead of
        // the default font.
        printOptionTitle = new TextLabel(Words.Options);
        printOptionTitle.setFont(AttributesConverter.getFont4String(
        		LafLoader.getLafLoader().getAttribute("default_font"),
        		LafLoader.getLafLoader().getAttribute("default_font_size"),
        		LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
        printOptionTitle.setForeground(AttributesConverter.getColor4String(
        		LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));
        // The chooser is labelled Due date from above and starts with a node holding the current
        // time as a java.sql.Date, which the job later casts back.
        dueDate = new TitledItem<DateChooser>(new DateChooser(), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        dueDate.getElement().setNode(
                INodeCreator.getDefaultImpl().getNode4DTO(
                		new java.sql.Date(System.currentTimeMillis()),
                        false,
                        false));
        getViewContainer().add(printOptionTitle);
        getViewContainer().add(dueDate);
        setEnabled(true);
    }

    /**
     * Both controls are used without a null check, so this must only run after insertElements has
     * created them and before kill clears them.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        printOptionTitle.setEnabled(isEnabled);
        dueDate.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            Boolean.valueOf(v);
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.Mealplan;
    }

    @Override
    public String getTitleValue() {
        // The title value is the schedule number read through the node's number child and
        // converted with toString; a null value there would throw.
        return currentflightSchedule.getChildNamed(FlightScheduleLight_.number).getValue().toString();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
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
        // After the early return for an already killed popup, the parent is torn down first, then
        // both controls are killed and cleared; clearing them lets the layout and visibility hooks
        // skip them afterwards.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (printOptionTitle != null) {
            printOptionTitle.kill();
        }
        if (dueDate != null) {
            dueDate.kill();
        }
        printOptionTitle = null;
        dueDate = null;
    }

    /**
     * Stacks the inherited components, then the options heading stretched to the container width
     * minus both borders, then the due date at its preferred size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            if (printOptionTitle != null) {
                printOptionTitle.setLocation(border, y + border);
                printOptionTitle.setSize(parent.getWidth() - 2 * border, (int) printOptionTitle.getPreferredSize()
                        .getHeight());
                // Each block starts one border below the running y, and y moves one border past
                // its bottom; with y 100, border 5 and a heading height of 20, the heading sits at
                // 105 and y becomes 130.
                y = printOptionTitle.getY() + printOptionTitle.getHeight() + border;
            }
            if (dueDate != null) {
                dueDate.setLocation(border, y + border);
                dueDate.setSize((int) dueDate.getPreferredSize().getWidth(), (int) dueDate.getPreferredSize().getHeight());
                y = dueDate.getY() + dueDate.getHeight() + border;
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            // Width is fixed at 250, and height adds the inherited height, one border, and each
            // present control's preferred height plus a border: with 100, 5, 20 and 40 this gives
            // 100+5+20+5+40+5 = 175.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            if (printOptionTitle != null) {
                h += printOptionTitle.getPreferredSize().getHeight();
                h += border;
            }
            if (dueDate != null) {
                h += dueDate.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        // The null checks cover calls made before insertElements or after kill.
        super.addInheritedComponents();
        if (printOptionTitle != null) {
            printOptionTitle.setVisible(true);
        }
        if (dueDate != null) {
            dueDate.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        // Hides the two controls along with the inherited ones, using the same null checks as
        // addInheritedComponents.
        super.removeInheritedComponents();
        if (printOptionTitle != null) {
            printOptionTitle.setVisible(false);
        }
        if (dueDate != null) {
            dueDate.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                FlightScheduleReportConfiguration conf = new FlightScheduleReportConfiguration();
                // The chooser's node value is cast to java.sql.Date and turned into a Timestamp
                // through its millisecond time; a node holding another type would fail the cast.
                conf.setDueDate(new Timestamp(((java.sql.Date) dueDate.getElement().getNode().getValue()).getTime()));
                conf.setFlightScheduleNumber(currentflightSchedule.getValue().getNumber());
                // The export format is always XLSX here.
                conf.setReportFormatType(ReportingOutputFormatE.XLSX);

                // The schedule value is cast to FlightScheduleReference for the service call, and
                // the wrapped result is unwrapped with getValue before processFile.
                PegasusFileComplete t = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
                        .exportFlightScheduleSpecification((FlightScheduleReference) currentflightSchedule.getValue(),
                                conf)
                        .getValue();
                processFile(t);
                // The job's result is a node holding TRUE at position 0.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(Boolean.TRUE, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportFlightScheduleComponent.this;
            }

            @Override
            public long getID() {
                // Every job created by this popup reports the id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightScheduleLight> getCurrentNode() {
        // Returns the very node given to the constructor.
        return currentflightSchedule;
    }

    @Override
    public BatchJob<FlightScheduleLight> createBatchJob(Node<FlightScheduleLight> value, ThreadSafeExecutable job) {
        return null;
    }
}
