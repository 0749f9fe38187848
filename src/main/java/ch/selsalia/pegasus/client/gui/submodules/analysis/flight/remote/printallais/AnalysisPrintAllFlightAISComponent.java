/*
 * Provides an options panel for printing allergen information sheets for flights, with one file
 * per flight. addOptionItems builds five check boxes and a sort combo box and registers them with
 * the parent panel. getReportConfiguration reads their state into a
 * FlightAnalysisAllergenInfoSheetsConfiguration. processSingleFile receives that configuration
 * back for each flight and passes its flags to the flight report service. The option fields stay
 * null until addOptionItems has run, so the configuration can only be built after it.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallais;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall.AnalysisPrintAllSheetsComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisAllergenInfoSheetsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

public class AnalysisPrintAllFlightAISComponent extends AnalysisPrintAllSheetsComponent {

    private static final long serialVersionUID = 1L;

    /**
     * These option widgets are created in addOptionItems and read in getReportConfiguration; they
     * are null before addOptionItems runs.
     */
    protected TitledItem<CheckBox> includeAllergenCodeIndex;
    protected TitledItem<CheckBox> includeSPML;
    protected TitledItem<CheckBox> includeAlaCarte;
    protected TitledItem<CheckBox> includeAdditionals;
    protected TitledItem<CheckBox> includeStandard;

    /**
     * Holds two choices, meal plan and number, which getReportConfiguration maps to the two sort
     * flags of the configuration.
     */
    protected TitledItem<ComboBox> sortBy;

    /**
     * Passes the opening tool and the report type chosen by the caller up to the parent, together
     * with a fixed true flag.
     */
    public AnalysisPrintAllFlightAISComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
            final ReportTypeE reportType) {
        super(defaultAnalysis, true, reportType);
    }

    /**
     * The cast holds because the configuration comes from getReportConfiguration, which always
     * builds this type. Only the meal plan sort flag is sent to the service, output is requested
     * as PDF, and the stylesheet is whatever report is selected at call time. The service result
     * is unwrapped with getValue and returned as a one-element list.
     */
    @Override
    public List<PegasusFileComplete> processSingleFile(final FlightLight flight,
            final AGenericReportConfiguration flightConfig) throws ClientServerCallException {
        final FlightAnalysisAllergenInfoSheetsConfiguration config = (FlightAnalysisAllergenInfoSheetsConfiguration) flightConfig;
        final ReportFileComplete reportFileComplete = getSelectedReport();

        final PegasusFileComplete fileComplete = ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).generateAllergenInfoSheetReport(
                new FlightReference(flight.getId()), ReportingOutputFormatE.PDF, reportFileComplete, config.getIncludeSPML(),
                    config.getIncludeAlaCarte(),
                    config.getIncludeAdditionals(), config.getIncludeStandard(), config.getSortByMealPlan(),
                    config.getIncludeAllergenCodeIndex()).getValue();

        return Collections.singletonList(fileComplete);
    }

    /**
     * Always false for this sheet type.
     */
    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * The parent's items are registered first, so these options come after them.
     */
    @Override
    public void addOptionItems() {
        super.addOptionItems();

        includeAllergenCodeIndex = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllergenCodeIndex,
                TitledItem.TitledItemOrientation.EAST);
        includeAdditionals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionals,
                TitledItem.TitledItemOrientation.EAST);
        includeSPML = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpml, TitledItem.TitledItemOrientation.EAST);
        includeAlaCarte = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAlacarte,
                TitledItem.TitledItemOrientation.EAST);
        includeStandard = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard,
                TitledItem.TitledItemOrientation.EAST);

        sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy, TitledItem.TitledItemOrientation.NORTH);

        // The four content check boxes start checked and the allergen code index starts unchecked,
        // so by default every meal category is included without the index.
        includeAdditionals.getElement().setChecked(true);
        includeSPML.getElement().setChecked(true);
        includeAlaCarte.getElement().setChecked(true);
        includeStandard.getElement().setChecked(true);
        // These strings are compared with Words.Mealplan and Words.Number in
        // getReportConfiguration, so changing either side breaks the sort mapping.
        sortBy.getElement().addItem(Words.Mealplan);
        sortBy.getElement().addItem(Words.Number);

        // Each widget is wrapped with a string key and handed to the parent panel.
        addOptionsItem(new CheckBoxAnalysisItem(includeAllergenCodeIndex, "includeAllergenCodeIndex"));
        addOptionsItem(new CheckBoxAnalysisItem(includeAdditionals, "includeAdditional"));
        addOptionsItem(new CheckBoxAnalysisItem(includeSPML, "includeSPML"));
        addOptionsItem(new CheckBoxAnalysisItem(includeAlaCarte, "includeAlaCarte"));
        addOptionsItem(new CheckBoxAnalysisItem(includeStandard, "includeStandard"));

        addOptionsItem(new ComboBoxAnalysisItem(sortBy, "sortBy"));
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Re-applies the current enabled state whenever a button is pressed, whichever button it was.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        setEnabled(isEnabled());
    }

    @Override
    public String getTitleString() {
        return Words.AisSheets;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.AnalysisAllergenInfoSheets;
    }

    /**
     * Builds a fresh configuration from the current widget state on every call. The check boxes
     * are read without a null check, so addOptionItems must have run first.
     */
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        final FlightAnalysisAllergenInfoSheetsConfiguration config = new FlightAnalysisAllergenInfoSheetsConfiguration();
        config.setReportType(getReportType());

        config.setIncludeSPML(includeSPML.getElement().isChecked());
        config.setIncludeAlaCarte(includeAlaCarte.getElement().isChecked());
        config.setIncludeAdditionals(includeAdditionals.getElement().isChecked());
        config.setIncludeStandard(includeStandard.getElement().isChecked());
        config.setIncludeAllergenCodeIndex(includeAllergenCodeIndex.getElement().isChecked());
        // Example: with Words.Number selected, sortByMealPlan stays false and sortByNumber becomes
        // true; if sortBy is null, both stay false.
        boolean sortByMealPlan = false;
        if (sortBy != null && sortBy.getElement().getSelectedItem().equals(Words.Mealplan)) {
            sortByMealPlan = true;
        }
        boolean sortByNumber = false;
        if (sortBy != null && sortBy.getElement().getSelectedItem().equals(Words.Number)) {
            sortByNumber = true;
        }
        config.setSortByMealPlan(sortByMealPlan);
        config.setSortByNumber(sortByNumber);

        // The format is PDF unless the inherited excel radio button exists and is checked, in
        // which case it is XLSX.
        ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
        if (excelRadioButton != null && excelRadioButton.getElement().isChecked()) {
            format = ReportingOutputFormatE.XLSX;
        }
        config.setReportFormatType(format);
        return config;
    }

}
