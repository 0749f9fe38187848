/*
 * Export insert for flight statistics whose options come from a single
 * FlightStatisticsConfigPanel. addOptionItems creates the panel and registers it as an option
 * item, and getReportConfiguration later reads it to build a FlightStatisticsReportConfiguration
 * joined with the current flight search configuration. Option items must therefore be added before
 * a configuration is requested. Exporting all flights is turned off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.statistics;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.panels.FlightStatisticsConfigPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.FlightStatisticsConfigPanelAnalysisItem;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightStatisticsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightStatisticsComponent extends AsyncSimpleExportPopupInsert<FlightLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Created in addOptionItems and null until then, so getReportConfiguration depends on that
     * call having run first.
     */
    private FlightStatisticsConfigPanel configPanel;

    public FlightStatisticsComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return null;
    }

    @Override
    public void addOptionItems() {
        this.configPanel = new FlightStatisticsConfigPanel();
        this.addOptionsItem(new FlightStatisticsConfigPanelAnalysisItem(this.configPanel, "panel"));
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        this.setEnabled(this.isEnabled());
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
    protected AGenericReportConfiguration getReportConfiguration() {
        // The cast goes through Object so the compiler accepts it whatever static type
        // getSearchConfiguration declares; it throws ClassCastException at run time if the object
        // is not a FlightSearchConfiguration.
        FlightSearchConfiguration searchConfig = (FlightSearchConfiguration) (Object) this.getSearchConfiguration();
        FlightStatisticsReportConfiguration config = this.configPanel.createConfiguration();
        // The panel supplies the statistics settings and the search supplies which flights, both
        // carried in one configuration object.
        config.setFlightSearchConfiguration(searchConfig);
        return config;
    }

}
