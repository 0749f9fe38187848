/*
 * Builds the print popup for one flight's substitution change log, where a single checkbox chooses
 * whether the allergen info sheet is included and the output format is always PDF. The constructor
 * queues a load of the cached language codes to run before the popup is shown. insertElements adds
 * the checkbox to the view container and then calls createComponents for the inherited controls.
 * When the job runs, loadData reads the selected report and the checkbox state, asks
 * FlightReportServiceManager to generate the log, and hands the returned file to processFile. The
 * inner Layout places the checkbox below whatever space the inherited controls use.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.substitutionlog;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSubstitutionLogComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node given by the caller; it is read for the title and again when the job runs, so
     * the value it holds at job time decides which flight is printed.
     */
    private Node<FlightLight> currentFlight;

    /**
     * Only created in insertElements, so it is null before that; the add/remove overrides below
     * check for null for this reason.
     */
    private TitledItem<CheckBox> includeAIS;


    public PrintSubstitutionLogComponent(final Node<FlightLight> node) {
        // Registers this popup for the FLIGHT_SUBSTITUTION_LOG report type; the two boolean flags
        // are passed to the superclass as they are.
        super(false, false, ReportTypeE.FLIGHT_SUBSTITUTION_LOG);
        this.currentFlight = node;
        // Loads all cached LanguageCodeComplete entries before the popup is shown; a
        // ClientServerCallException is shown as an error dialog on this popup instead of leaving
        // the task.
        loadBeforeShowing(() -> {
            try {
                MasterDataServiceManager mdsm = ServiceManagerRegistry.getService(MasterDataServiceManager.class);
                mdsm.getAllCached(LanguageCodeComplete.class, false);
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, PrintSubstitutionLogComponent.this);
            }
        });
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new PrintSubstitutionLogComponent.Layout());
        this.includeAIS = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllergenInfoSheet,
                TitledItem.TitledItemOrientation.EAST);
        getViewContainer().add(includeAIS);
        // Inherited controls are created only after the checkbox has been added to the container.
        createComponents();
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // Shows the flight's outbound code, or "-" while the node holds no flight.
        if (currentFlight.getValue() != null) {
            return currentFlight.getValue().getOutboundCode();
        } else {
            return "-";
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // The checkbox is added after the inherited focus components, so it comes last in the
        // focus order.
        CheckedListAdder.addToList(focusList, includeAIS);
        return focusList;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after the superclass has set up the popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Returns no values; the report comes from the job, not from the popup's result.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

        public Layout() {
        }

        @Override
        public void layoutContainer(final Container parent) {
            // layoutInheritedComponents returns the y below the inherited controls; the checkbox
            // goes half a border lower, e.g. a returned 120 with a border of 10 puts it at y=125,
            // at its preferred size.
            int y = layoutInheritedComponents(parent);
            y += border / 2;

            includeAIS.setLocation(border, y);
            includeAIS.setSize(includeAIS.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the inherited height plus the checkbox with a full border above
            // and below, e.g. 120 + 10 + 20 + 10 = 160; the width is fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            h += includeAIS.getPreferredSize().getHeight();
            h += border;
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // The checkbox is shown and hidden together with the inherited components; the null check
        // covers calls made before insertElements.
        if (this.includeAIS != null) {
            this.includeAIS.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.includeAIS != null) {
            this.includeAIS.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(PrintSubstitutionLogComponent.this) {

            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = getSelectedReport();
                // No format choice is offered here; the log is always requested as PDF.
                ReportingOutputFormatE f = ReportingOutputFormatE.PDF;

                FlightLight flight = PrintSubstitutionLogComponent.this.currentFlight.getValue();
                FlightReportServiceManager fService = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class);
                // Sends the flight, the checkbox state, the format and the selected report;
                // getValue unwraps the returned node into the generated file.
                PegasusFileComplete t = fService.generateSubstitutionChangeLog(flight,
                        PrintSubstitutionLogComponent.this.includeAIS.getElement().isChecked(), f, file).getValue();

                PrintSubstitutionLogComponent.this.processFile(t);
                // The job's result is only a Node holding true, because processFile has already
                // dealt with the file.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintSubstitutionLogComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup uses the fixed id 0.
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
