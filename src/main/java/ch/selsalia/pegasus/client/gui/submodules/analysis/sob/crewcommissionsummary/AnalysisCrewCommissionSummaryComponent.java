/*
 * Creates the crew commission summary report for the selected flights. The inherited server-side
 * analysis component provides the items, and createReference reduces each FlightLight to a
 * FlightReference by id. createReport hands the reference list and an optional day period to
 * FlightReportServiceManager.createSobCrewCommissionSummary and returns the unwrapped file. It
 * adds no option items, and export-all is switched off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.crewcommissionsummary;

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

public class AnalysisCrewCommissionSummaryComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * @param defaultAnalysis
     *            external open tool
     */
    public AnalysisCrewCommissionSummaryComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // do nothing       
    }

    @Override
    public String getTitleString() {
        // The title is the same Words.InvoiceSummary used by the other commission summary
        // components.
        return Words.InvoiceSummary;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
	// The id is the only part of the FlightLight that reaches the server.
	return new FlightReference(item.getId());
    }
    
    
    @Override
    public boolean canExportAll() {
        // A false result means export-all is not offered here.
        return false;
    }
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        // The date stays null when exportCurrent is checked, in which case no period is passed to
        // the server.
        PeriodComplete date = null;
        if (!exportCurrent.getElement().isChecked()) {
            // This cast expects a FlightSearchConfiguration; a different configuration type raises
            // ClassCastException.
            date = ((FlightSearchConfiguration) getSearchConfiguration()).getDayPeriod();
        }
        // getValue unwraps the service result. Any service exception propagates out of
        // createReport.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).createSobCrewCommissionSummary(new ListWrapper<>(references),
                date).getValue();
    }

}
