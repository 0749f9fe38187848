/*
 * Builds a server-side analysis panel where the user picks one date and receives a productivity
 * report in XML for that date. addOptionItems has to run before createReport, because only it
 * creates the date chooser that createReport reads. createReport wraps the chosen date and sends
 * it to the flight report service, which returns the finished file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productivity;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;

public class AnalysisProductivityXMLComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> dateChooser;

    public AnalysisProductivityXMLComponent(AnalysisSmartExternalOpenTool<FlightLight> openAnalysisTool) {
        super(openAnalysisTool, false, false, false);
    }

    @Override
    public void addOptionItems() {
        Node<Date> node = new Node<Date>();
        // Preselects today's date so the report has a date even if the user never opens the
        // chooser.
        node.setValue(new Date(System.currentTimeMillis()), 0l);
        dateChooser = new TitledItem<DateChooser>(new DateChooser(node), Words.Date,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(dateChooser, "date")); //$NON-NLS-1$

    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public String getTitleString() {

        return Words.ProductivityXml;

    }

    @Override
    public String getFileEnding() {
        return ".xml"; //$NON-NLS-1$
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // Items without an id are returned unchanged as their own reference; items with an id are
        // reduced to a new reference holding only that id.
        return item.getId() != null ? new FlightReference(item.getId()) : item;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        Object value = dateChooser.getElement().getNode().getValue();
        // Any value that is not a Date, null included, falls back to the current time, so the
        // service always receives a date.
        Date date = value instanceof Date ? ( Date ) value : new Date(System.currentTimeMillis());
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .generateProductivityXmlReport(new DateWrapper(date)).getValue();

    }
}
