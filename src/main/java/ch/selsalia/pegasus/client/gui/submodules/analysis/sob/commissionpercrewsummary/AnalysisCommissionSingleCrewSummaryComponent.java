/*
 * Produces the single-crew commission summary report for the chosen flights. The inherited
 * server-side analysis component supplies the items, and createReference turns each FlightLight
 * into a FlightReference. createReport sends these references, with an optional day period, to
 * FlightReportServiceManager.createSobCommissionSingleCrewSummary and returns the file it unwraps.
 * There are no extra options and no export-all.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionpercrewsummary;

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

public class AnalysisCommissionSingleCrewSummaryComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * @param defaultAnalysis
     *            external open tool
     */
    public AnalysisCommissionSingleCrewSummaryComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // do nothing       
    }

    @Override
    public String getTitleString() {
        // This uses the same Words.InvoiceSummary title as the other commission summary
        // components.
        return Words.InvoiceSummary;
    }

    @Override
    public boolean canExportAll() {
        // Returning false marks export-all as not offered for this analysis.
        return false;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
	// Only the flight id is carried into the reference; no other FlightLight data reaches the
	// server.
	return new FlightReference(item.getId());
    }
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        // A null date means no period is sent; it stays null while exportCurrent is checked.
        PeriodComplete date = null;
        if (!exportCurrent.getElement().isChecked()) {
            // The cast assumes the search configuration is a FlightSearchConfiguration; any other
            // type throws ClassCastException here.
            date = ((FlightSearchConfiguration) getSearchConfiguration()).getDayPeriod();
        }
        // getValue unwraps the service result. Service failures propagate through the throws
        // clause instead of being handled here.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).createSobCommissionSingleCrewSummary(new ListWrapper<>(references),
                date).getValue();
    }

}
