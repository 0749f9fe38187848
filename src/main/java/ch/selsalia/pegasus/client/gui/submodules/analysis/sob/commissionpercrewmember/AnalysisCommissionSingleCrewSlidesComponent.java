/*
 * Produces crew commission slides as a PDF for selected flights. createReport loads the flight
 * references and may add the day period from the current flight search. It then fetches the
 * stylesheet for SOB_CREW_SINGLE_COMMISSION. The flight report service renders the file from the
 * references, the period, the stylesheet and that same report type, and the file is returned.
 * There are no option items, and export-all is off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionpercrewmember;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class AnalysisCommissionSingleCrewSlidesComponent extends
        DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisCommissionSingleCrewSlidesComponent(
            AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public String getTitleString() {
        return Words.InvoiceSummary;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // The reference is built from the id without a null check.
        return new FlightReference(item.getId());
    }

    @Override
    public String getFileEnding() {
        // The rendered report is saved with a ".pdf" ending.
        return ".pdf";
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        // date stays null when exportCurrent is checked, so no period goes to the service.
        // Otherwise the day period of the flight search is sent.
        PeriodComplete date = null;
        if (!exportCurrent.getElement().isChecked()) {
            // The cast requires the search configuration to be a FlightSearchConfiguration; any
            // other type throws ClassCastException.
            date = ((FlightSearchConfiguration) getSearchConfiguration()).getDayPeriod();
        }
        // The stylesheet is looked up by the same report type later passed to the service.
        // getSingleResult takes its one result.
        SearchResult<ReportFileComplete> reportStyleSheet = ServiceManagerRegistry.getService(
                DefaultServiceManager.class).getReportStyleSheet(ReportTypeE.SOB_CREW_SINGLE_COMMISSION);
        // getValue unwraps the service result into the returned file.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class)
                .createSobCommissionSingleCrewSlides(new ListWrapper<FlightReference>(references), date,
                        reportStyleSheet.getSingleResult(),
                        ReportTypeE.SOB_CREW_SINGLE_COMMISSION)
                .getValue();
    }
}
