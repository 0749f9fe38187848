/*
 * Builds a print popup for one flight's allergen info sheet. The constructor picks a report type
 * with or without images from the system settings, and insertElements adds four include checkboxes
 * (all checked) plus a sort combo. The inner Layout stacks these below the inherited print
 * controls. When the job runs, loadData reads the selected report, the checkbox states, the sort
 * choice and the XLS flag, then asks FlightReportServiceManager to generate the file and passes it
 * to processFile. createFilterChainConfig and updateConfiguration round-trip the four checkbox
 * states as string properties, but not the sort choice. insertElements must run before visibility
 * toggling, the job or the config methods, because they dereference the fields it fills.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheet;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintAllergenInfoSheetComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node passed in at construction. getTitleValue shows "-" when the node holds no value.
     */
    private Node<FlightLight> currentFlight;

    protected TitledItem<CheckBox> includeSPML;

    protected TitledItem<CheckBox> includeAlaCarte;

    protected TitledItem<CheckBox> includeAdditional;

    protected TitledItem<CheckBox> includeStandard;

    protected TitledItem<ComboBox> sortBy;

    /**
     * May be null, in which case isReportAllowed refuses every report whose description contains
     * "detailed".
     */
    private final RDProvider provider;

    public PrintAllergenInfoSheetComponent(final RDProvider provider, final Node<FlightLight> node) {
        // The report type is fixed once here from the global SystemSettingsComplete affix:
        // WITHIMAGE when flight catalog settings exist and their show-images flag is true,
        // otherwise WITHOUTIMAGE.
        super(false, true, PrintAllergenInfoSheetComponent
                .showImage(NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue()) ? ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE
                        : ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE);
        this.provider = provider;
        this.currentFlight = node;
    }

    @Override
    public String getPreferredSelection() {
        // Report name handed to the parent class as the entry to preselect.
        return "Allergen Info Sheet - grouped";
    }

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // Case-sensitive match: any report whose description contains "detailed" needs write
        // access to "printedDetailedAIS". All other reports fall through to the superclass rule.
        if (reportFile.getDescription().contains("detailed")) {
            if (provider != null) {
                return provider.isWritable("printedDetailedAIS");
            } else {
                return false;
            }
        }
        return super.isReportAllowed(reportFile);
    }

    /**
     * Returns false when there are no flight catalog settings; otherwise it unboxes their Boolean
     * show-images flag.
     */
    public static boolean showImage(final SystemSettingsComplete settings) {
        return (settings.getFlightCatalogSettings() != null ? settings.getFlightCatalogSettings().getShowImages()
                .booleanValue() : false);
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new PrintAllergenInfoSheetComponent.Layout());
        // createComponents builds the inherited print controls, including asXLS, which loadData
        // reads.
        this.createComponents();
        this.includeAdditional = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionals,
                TitledItem.TitledItemOrientation.EAST);
        this.includeSPML = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpml,
                TitledItem.TitledItemOrientation.EAST);
        this.includeAlaCarte = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAlacarte,
                TitledItem.TitledItemOrientation.EAST);
        this.includeStandard = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard,
                TitledItem.TitledItemOrientation.EAST);

        this.sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy, TitledItem.TitledItemOrientation.NORTH);
        // loadData only tests for Words.Mealplan; any other selection, Number included, yields
        // sortByMealPlan false.
        this.sortBy.getElement().addItem(Words.Mealplan);
        this.sortBy.getElement().addItem(Words.Number);

        // Every category is included by default until updateConfiguration applies saved values.
        this.includeAdditional.getElement().setChecked(true);
        this.includeSPML.getElement().setChecked(true);
        this.includeAlaCarte.getElement().setChecked(true);
        this.includeStandard.getElement().setChecked(true);

        this.getViewContainer().add(this.includeAdditional);
        this.getViewContainer().add(this.includeSPML);
        this.getViewContainer().add(this.includeAlaCarte);
        this.getViewContainer().add(this.includeStandard);
        this.getViewContainer().add(this.sortBy);
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        return this.currentFlight.getValue() != null ? this.currentFlight.getValue().getOutboundCode() : "-";
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 popUp) {
        super.setInnerPopUp(popUp);
        // The preview button is enabled only after the base class has registered the popup.
        popUp.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Returns no values; the report is produced by the job from getJob instead.
        return new Object[]{};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component component) {
        return super.isInnerComponent(component);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // y starts where the inherited controls end. Each option sits at x = border, the first
            // a full border below, the next three half a border apart, and sortBy a full border
            // below. Example with border 10, inherited end 100 and checkbox height 20: SPML at y
            // 110, à la carte at 135, additionals at 160.
            int y = PrintAllergenInfoSheetComponent.this.layoutInheritedComponents(parent);
            // Skips the options during layout passes before insertElements has created them; the
            // other four fields are assumed to be set together with includeSPML.
            if (PrintAllergenInfoSheetComponent.this.includeSPML != null) {
                PrintAllergenInfoSheetComponent.this.includeSPML.setLocation(PrintAllergenInfoSheetComponent.this.border,
                        y + PrintAllergenInfoSheetComponent.this.border);
                PrintAllergenInfoSheetComponent.this.includeSPML.setSize(PrintAllergenInfoSheetComponent.this.includeSPML
                        .getPreferredSize());
                y = PrintAllergenInfoSheetComponent.this.includeSPML.getY()
                        + PrintAllergenInfoSheetComponent.this.includeSPML.getHeight();

                PrintAllergenInfoSheetComponent.this.includeAlaCarte.setLocation(
                        PrintAllergenInfoSheetComponent.this.border,
                        y + PrintAllergenInfoSheetComponent.this.border / 2);
                PrintAllergenInfoSheetComponent.this.includeAlaCarte.setSize(PrintAllergenInfoSheetComponent.this.includeAlaCarte
                        .getPreferredSize());
                y = PrintAllergenInfoSheetComponent.this.includeAlaCarte.getY()
                        + PrintAllergenInfoSheetComponent.this.includeAlaCarte.getHeight();

                PrintAllergenInfoSheetComponent.this.includeAdditional.setLocation(
                        PrintAllergenInfoSheetComponent.this.border,
                        y + PrintAllergenInfoSheetComponent.this.border / 2);
                PrintAllergenInfoSheetComponent.this.includeAdditional
                        .setSize(PrintAllergenInfoSheetComponent.this.includeAdditional.getPreferredSize());
                y = PrintAllergenInfoSheetComponent.this.includeAdditional.getY()
                        + PrintAllergenInfoSheetComponent.this.includeAdditional.getHeight();

                PrintAllergenInfoSheetComponent.this.includeStandard.setLocation(
                        PrintAllergenInfoSheetComponent.this.border,
                        y + PrintAllergenInfoSheetComponent.this.border / 2);
                PrintAllergenInfoSheetComponent.this.includeStandard
                        .setSize(PrintAllergenInfoSheetComponent.this.includeStandard.getPreferredSize());
                y = PrintAllergenInfoSheetComponent.this.includeStandard.getY()
                        + PrintAllergenInfoSheetComponent.this.includeStandard.getHeight();

                PrintAllergenInfoSheetComponent.this.sortBy.setLocation(PrintAllergenInfoSheetComponent.this.border, y
                        + PrintAllergenInfoSheetComponent.this.border);
                // The combo gets a fixed width of 200 and only takes its preferred height.
                PrintAllergenInfoSheetComponent.this.sortBy.setSize(200,
                        (int) PrintAllergenInfoSheetComponent.this.sortBy.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Mirrors the spacing in layoutContainer, so the two must change together. Width is
            // fixed at 250. Example with inherited 100, border 10, checkbox height 20 and combo
            // height 40: 100+10+20+5+20+5+20+5+20+10+40+10 = 265, with the double heights
            // truncated by the compound int assignment.
            int h = PrintAllergenInfoSheetComponent.this.getInheritedComponentsHeight();
            int w = 250;
            h += PrintAllergenInfoSheetComponent.this.border;
            if (PrintAllergenInfoSheetComponent.this.includeSPML != null) {
                h += PrintAllergenInfoSheetComponent.this.includeSPML.getPreferredSize().getHeight();
                h += PrintAllergenInfoSheetComponent.this.border / 2;
                h += PrintAllergenInfoSheetComponent.this.includeAlaCarte.getPreferredSize().getHeight();
                h += PrintAllergenInfoSheetComponent.this.border / 2;
                h += PrintAllergenInfoSheetComponent.this.includeAdditional.getPreferredSize().getHeight();
                h += PrintAllergenInfoSheetComponent.this.border / 2;
                h += PrintAllergenInfoSheetComponent.this.includeStandard.getPreferredSize().getHeight();
                h += PrintAllergenInfoSheetComponent.this.border;
                h += PrintAllergenInfoSheetComponent.this.sortBy.getPreferredSize().getHeight();
                h += PrintAllergenInfoSheetComponent.this.border;
            }
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // Shows the extra options together with the inherited controls; removeInheritedComponents
        // hides them the same way. Neither checks for null.
        this.includeSPML.setVisible(true);
        this.includeAlaCarte.setVisible(true);
        this.includeAdditional.setVisible(true);
        this.includeStandard.setVisible(true);
        this.sortBy.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.includeSPML.setVisible(false);
        this.includeAlaCarte.setVisible(false);
        this.includeAdditional.setVisible(false);
        this.includeStandard.setVisible(false);
        this.sortBy.setVisible(false);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Everything the server call needs is read from the current UI state at the moment
                // the job runs.
                ReportFileComplete file = PrintAllergenInfoSheetComponent.this.getSelectedReport();
                FlightLight flight = PrintAllergenInfoSheetComponent.this.currentFlight.getValue();

                boolean sortByMealPlan = false;
                // Sorts by meal plan only when the combo exists and its selection equals
                // Words.Mealplan.
                if (PrintAllergenInfoSheetComponent.this.sortBy != null
                        && PrintAllergenInfoSheetComponent.this.sortBy.getElement().getSelectedItem()
                        .equals(Words.Mealplan)) {
                    sortByMealPlan = true;
                }

                // PDF by default; XLSX only when the inherited asXLS control exists and is
                // checked.
                ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
                if (PrintAllergenInfoSheetComponent.this.asXLS != null
                        && PrintAllergenInfoSheetComponent.this.asXLS.getElement().isChecked()) {
                    format = ReportingOutputFormatE.XLSX;
                }

                // Sends the flight by id reference, together with the format, the chosen report,
                // the four include flags and the sort flag, and unwraps the generated file from
                // the returned node.
                PegasusFileComplete pegasusFile = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class).generateAllergenInfoSheetReport(
                                new FlightReference(flight.getId()), format, file,
                                PrintAllergenInfoSheetComponent.this.includeSPML.getElement().isChecked(),
                                PrintAllergenInfoSheetComponent.this.includeAlaCarte.getElement().isChecked(),
                                PrintAllergenInfoSheetComponent.this.includeAdditional.getElement().isChecked(),
                                PrintAllergenInfoSheetComponent.this.includeStandard.getElement().isChecked(),
                                sortByMealPlan, true).getValue();
                // The generated file goes through the base class's output handling before the job
                // reports completion.
                PrintAllergenInfoSheetComponent.this.processFile(pegasusFile);

                // The Boolean node only signals completion; the file was already handled above.
                Node<Boolean> result = new Node();
                result.setValue(true, 0l);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintAllergenInfoSheetComponent.this;
            }

            @Override
            public long getID() {
                return 0l;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // No batch job is offered for this component; callers receive null.
        return null;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Each property is a name/value pair at indexes 0 and 1. Boolean.valueOf gives true only
        // for "true" in any case, so any other value unchecks the box. Unknown names are ignored.
        for (String[] property : conf.getProperties()) {
            String name = property[0];
            String value = property[1];
            Boolean checked = Boolean.valueOf(value);
            switch (name) {
                case "spml":
                    this.includeSPML.getElement().setChecked(checked);
                    break;
                case "alacarte":
                    this.includeAlaCarte.getElement().setChecked(checked);
                    break;
                case "additionals":
                    this.includeAdditional.getElement().setChecked(checked);
                    break;
                case "standards":
                    this.includeStandard.getElement().setChecked(checked);
                    break;
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Values are stored as "true" or "false" so that updateConfiguration can read them back
        // with Boolean.valueOf, and the keys must match its cases. The sort choice is not saved.
        conf.addProperty("spml", "" + this.includeSPML.getElement().isChecked());
        conf.addProperty("alacarte", "" + this.includeAlaCarte.getElement().isChecked());
        conf.addProperty("additionals", "" + this.includeAdditional.getElement().isChecked());
        conf.addProperty("standards", "" + this.includeStandard.getElement().isChecked());
        return conf;
    }
}
