/*
 * Offers a server-side productivity analysis whose only option is a start/end period, and fetches
 * the finished report file from the flight report service for that period. addOptionItems builds
 * the period editor and registers it as an option, and createReport later reads the period back
 * from that same editor, so createReport relies on addOptionItems having run first. Flights are
 * turned into references by id when they have one.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productivity;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;

public class AnalysisProductivityComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    private TitledPeriodEditor periodEditor;

    public AnalysisProductivityComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis, false, false, false);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#addOptionItems()
     */
    @Override
    public void addOptionItems() {
        // Both bounds are the current moment, so the editor opens on a one-day period of today.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
        // The period is wrapped in a node tree so the editor can bind to the start and end date
        // child nodes and write user edits straight back into them.
        Node<PeriodComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        periodEditor = new TitledPeriodEditor(node4DTO.getChildNamed(PeriodComplete_.startDate), node4DTO.getChildNamed(PeriodComplete_.endDate), true, null);
        // The editor is registered under the key "period", and is the only option this analysis
        // offers.
        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
    }

    @Override
    public boolean canExportAll() {
        // Only a report for the chosen period can be exported here, never one for all items.
        return false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#getTitleString()
     */
    @Override
    public String getTitleString() {
        return "Productivity";
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A saved flight is reduced to a FlightReference carrying just its id; an unsaved flight
        // has no id, so the FlightLight itself serves as the reference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        } else {
            return item;
        }
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // This reads whatever period the user left in the editor, which is still today to today if
        // nothing was changed.
        PeriodComplete period = periodEditor.getPeriod();
        // The service call returns a wrapper, and getValue unwraps the generated file that the
        // caller receives.
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class).generateProductivityMeasureReport(period).getValue();
    }

}
