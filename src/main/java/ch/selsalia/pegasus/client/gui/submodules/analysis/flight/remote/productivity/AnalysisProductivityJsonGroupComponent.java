/*
 * Offers a server-side analysis that produces a productivity report as JSON for one chosen day.
 * addOptionItems creates a single date chooser, bound to a node that holds today, and registers it
 * as an option. createReport later reads that node's value and sends it, wrapped, to the flight
 * report service. Flights are turned into references by id when they have one.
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

public class AnalysisProductivityJsonGroupComponent
        extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;
    /**
     * This is assigned only in addOptionItems, so it is null until that has run.
     */
    private TitledItem<DateChooser> dateChooser;

    public AnalysisProductivityJsonGroupComponent(AnalysisSmartExternalOpenTool<FlightLight> analysis) {
        super(analysis, false, false, false);
    }

    @Override
    public void addOptionItems() {
        // A standalone node holds the selected date, and the chooser edits it directly.
        Node<Date> node = new Node<>();
        node.setValue(new Date(System.currentTimeMillis()), 0L);

        // The chooser is placed under the Words.Date caption, with the caption above it.
        dateChooser = new TitledItem<>(new DateChooser(node), Words.Date, TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(dateChooser, "date"));
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public String getTitleString() {
        return Words.ProductivityJsonGroup;
    }

    @Override
    public String getFileEnding() {
        // Unlike the period-based productivity analysis, this one saves its result with a .json
        // ending.
        return ".json";
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // An unsaved flight has no id, so the FlightLight itself is returned as the reference.
        return item.getId() != null ? new FlightReference(item.getId()) : item;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // If the node's value is not a Date, including when it is null, the report falls back to
        // the current moment, so the service always receives a date.
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .generateProductivityJsonReport(
                        new DateWrapper(dateChooser.getElement().getNode().getValue() instanceof Date
                                ? (Date) dateChooser.getElement().getNode().getValue()
                                : new Date(System.currentTimeMillis())))
                .getValue();
    }
}
