/*
 * Shows the returns count export form and produces the export on a background job. The constructor
 * prepares a ReturnsCountReportConfiguration wrapped in a node, and insertElements binds a period
 * chooser and a customer search field to that node's children. The job commits the form, finds the
 * current location's flights for the chosen customer inside the period, adds their references and
 * asks the FlightReportServiceManager for the file, which goes to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.returnscount;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.ReturnsCountReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReturnsCountReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class ExportReturnsCountComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Configuration edited by the form; the editors write into its children, and loadData commits
     * and reads it.
     */
    private Node<ReturnsCountReportConfiguration> configNode;
    /**
     * Null until insertElements runs and again after kill; at export time its time period
     * overrides the period held in the node.
     */
    private TitledDateTimePeriodChooser periodEditor;
    /**
     * Customer search field bound to the node's customer child; the chosen customer also restricts
     * the flight search.
     */
    private TitledItem<SearchTextField2<CustomerLight>> customer;

    /**
     * Creates a new instance of {@link ExportReturnsCountComponent}
     */
    public ExportReturnsCountComponent() {
        super(false, false, ReportTypeE.EXPORT_RETURNS_COUNT);
        // PDF and a period from now to now are only starting values: loadData sets XLSX and the
        // editor's period before exporting.
        ReturnsCountReportConfiguration config = new ReturnsCountReportConfiguration(ReportTypeE.EXPORT_RETURNS_COUNT,
                ReportingOutputFormatE.PDF, null);
        config.setPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System
                .currentTimeMillis())));
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public boolean getIsPreviewAnyway() {
        return true;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] property : conf.getProperties()) {
            String key = property[0];
            String value = property[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.periodEditor);
        CheckedListAdder.addToList(focusList, this.customer);
        return focusList;
    }

    @Override
    public void insertElements() {
        // The custom Layout is set before anything is added, so it places the inherited components
        // from createComponents and then the two editors below them.
        this.getViewContainer().setLayout(new Layout());
        createComponents();

        // Both editors are bound to children of configNode, so what the user enters reaches the
        // configuration when loadData commits the node.
        this.periodEditor = new TitledDateTimePeriodChooser(this.configNode
                .getChildNamed(ReturnsCountReportConfiguration_.period));
        this.customer = new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(true,
                this.configNode.getChildNamed(ReturnsCountReportConfiguration_.customer)), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);

        this.getViewContainer().add(this.periodEditor);
        this.getViewContainer().add(this.customer);
        this.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Null checks cover calls made before insertElements has created the editors or after kill
        // has cleared them.
        if (this.periodEditor != null) {
            this.periodEditor.setEnabled(isEnabled);
        }
        if (this.customer != null) {
            this.customer.setEnabled(isEnabled);
        }
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public String getTitleString() {
        return Words.ReturnsCount;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back to the popup for any action; the export result leaves through
        // processFile instead.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Returns at once on a second call, so the editors are killed only once; the fields are
        // nulled afterwards so the null checks in layout, enabling and visibility skip them.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.periodEditor != null) {
            this.periodEditor.kill();
        }
        if (this.customer != null) {
            this.customer.kill();
        }
        this.customer = null;
        this.periodEditor = null;
    }

    private class Layout extends DefaultLayout {
        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container parent) {
            // Editors start one border below the inherited components plus half a border. Example
            // with border 10 and inherited components ending at 100: y is 110, the period chooser
            // sits at 115, and if it is 40 high the customer field starts at 160. Only
            // periodEditor is checked, since customer is always set and cleared with it.
            int y = layoutInheritedComponents(parent) + border;
            if (ExportReturnsCountComponent.this.periodEditor != null) {
                ExportReturnsCountComponent.this.periodEditor.setLocation(border, y + border / 2);
                // Both editors span the parent width minus one border on each side and take their
                // preferred height.
                ExportReturnsCountComponent.this.periodEditor.setSize(parent.getWidth() - 2 * border,
                        (int) ExportReturnsCountComponent.this.periodEditor.getPreferredSize().getHeight());
                ExportReturnsCountComponent.this.customer.setLocation(border, periodEditor.getY()
                        + periodEditor.getHeight() + border / 2);
                ExportReturnsCountComponent.this.customer.setSize(parent.getWidth() - 2 * border,
                        (int) ExportReturnsCountComponent.this.customer.getPreferredSize().getHeight());
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int height = getInheritedComponentsHeight();
            // Width is fixed at 250; the height adds each editor's preferred height, half a border
            // between them and a border after the customer field to the inherited height.
            int width = 250;
            if (ExportReturnsCountComponent.this.periodEditor != null) {
                height += ExportReturnsCountComponent.this.periodEditor.getPreferredSize().getHeight();
                height += border / 2;
                height += ExportReturnsCountComponent.this.customer.getPreferredSize().getHeight();
                height += border;
            }
            return new Dimension(width, height);
        }
    }

    @Override
    public void addInheritedComponents() {
        // The two editors follow the inherited components, being shown here and hidden in
        // removeInheritedComponents rather than removed.
        super.addInheritedComponents();
        if (this.periodEditor != null) {
            this.periodEditor.setVisible(true);
        }
        if (this.customer != null) {
            this.customer.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.periodEditor != null) {
            this.periodEditor.setVisible(false);
        }
        if (this.customer != null) {
            this.customer.setVisible(false);
        }
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return null;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = getSelectedReport();
                // Commit all from form
                ExportReturnsCountComponent.this.configNode.commit();
                // The configuration is read only after the commit, so it carries what the form
                // fields hold.
                ReturnsCountReportConfiguration config = ExportReturnsCountComponent.this.configNode.getValue();
                config.setStylesheet(file);
                config.setFormat(ReportingOutputFormatE.XLSX);
                // Set the period from the period editor
                config.setPeriod(ExportReturnsCountComponent.this.periodEditor.getTimePeriod());
                config.getFlights().clear();

                // The search is limited to the chosen customer, a day period built from the
                // editor's start and end, and the user's current location; the exact time filter
                // follows in the loop.
                FlightSearchConfiguration searchConfig = new FlightSearchConfiguration();
                searchConfig.setCustomer(config.getCustomer());
                searchConfig.setDayPeriod(new PeriodComplete(new Date(periodEditor.getTimePeriod().getStartTime()
                        .getTime()), new Date(periodEditor.getTimePeriod().getEndTime().getTime())));
                // The location is asked for on each run, so the search follows the location active
                // at export time.
                searchConfig.getLocations().add(
                        ServiceManagerRegistry.getService(UserServiceManager.class)
                                .getCurrentLocation().getValue());
                SearchResultIterator<FlightLight> iterator = new SearchResultIterator<FlightLight>(searchConfig);
                while (iterator.hasNext()) {
                    FlightLight flight = iterator.next();
                    // Keeps only saved flights whose STD lies within the editor's period, both
                    // ends included. Example: for 08:00 to 12:00 on one day, a flight at 12:00 is
                    // kept, while one at 14:00 that day, though returned by the search, is
                    // dropped.
                    if (flight.getId() != null && flight.getStd().getTime() >= periodEditor.getTimePeriod().getStartTime().getTime() && flight.getStd().getTime() <= periodEditor.getTimePeriod().getEndTime().getTime()) {
                        config.getFlights().add(new FlightReference(flight.getId()));
                    }
                }

                // The filled configuration goes to the server, and the returned file is handed to
                // processFile.
                PegasusFileComplete exported = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class).createReturnsCountExport(config).getValue();
                processFile(exported);

                // The Boolean node set to true only marks that the job finished; the file was
                // already handled above.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0);

                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportReturnsCountComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

}
