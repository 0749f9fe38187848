/*
 * Builds the commission summary report for the selected flights. Items come from the inherited
 * server-side analysis component, and createReference maps each one to a FlightReference holding
 * only its id. createReport passes the reference list, and optionally the search's day period, to
 * FlightReportServiceManager.createSobCommissionSummary and returns the resulting file. No option
 * items are added and export-all is disabled.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionsummary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class AnalysisCommissionSummaryComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * @param defaultAnalysis
     *            external open tool
     */
    public AnalysisCommissionSummaryComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // do nothing       
    }

    @Override
    public String getTitleString() {
        // The title is Words.InvoiceSummary, shared with the sibling commission components.
        return Words.InvoiceSummary;
    }

    @Override
    public boolean canExportAll() {
        // false reports that export-all is not available for this analysis.
        return false;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
	// The reference keeps only the id of the FlightLight.
	return new FlightReference(item.getId());
    }
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        // While exportCurrent is checked the date stays null, so the server call gets no period.
        PeriodComplete date = null;
        if (!exportCurrent.getElement().isChecked()) {
            // The cast requires a FlightSearchConfiguration; any other configuration type fails
            // here with ClassCastException.
            date = ((FlightSearchConfiguration) getSearchConfiguration()).getDayPeriod();
        }
        // The service result is unwrapped with getValue; exceptions are left to the caller through
        // throws Exception.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).createSobCommissionSummary(new ListWrapper<>(references),
                date).getValue();
    }

}
