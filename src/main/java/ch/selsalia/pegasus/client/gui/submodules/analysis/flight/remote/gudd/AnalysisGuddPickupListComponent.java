/*
 * Builds the Gudd pickup list for one day. The user picks a date in the single date option, and
 * createReport casts that value to java.sql.Date, wraps it in a DateWrapper and asks the flight
 * report service for the file. Only the date reaches the service call, not the flight selection.
 * References are still defined per flight because the server-side analysis base class is typed on
 * flights and flight references.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.gudd;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class AnalysisGuddPickupListComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * Created in addOptionItems and read in createReport, so it is null until the option items
     * have been added.
     */
    private TitledItem<DateChooser> dateChooser;

    public AnalysisGuddPickupListComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        dateChooser = new TitledItem<DateChooser>(new DateChooser(), Words.Day, TitledItem.TitledItemOrientation.NORTH);
        // The chooser is registered as an option under the key "day", with its label placed north
        // of the chooser.
        addOptionsItem(new DateChooserAnalysisItem(dateChooser, "day"));
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Passes the component's current enabled state back to setEnabled, so the flag itself
        // keeps its value.
        setEnabled(isEnabled());
    }

    @Override
    public String getTitleString() {
        return Words.AisArticles;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // The reference is built from the flight id without a null check.
        return new FlightReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // The cast requires the chooser node to hold a java.sql.Date; any other Date type throws
        // ClassCastException, while a null value passes the cast unchanged.
        Date date = (Date) dateChooser.getElement().getNode().getValue();
        // The service returns a wrapper, and getValue unwraps the file from it.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).createGuddPickUpList(new DateWrapper(date))
                        .getValue();
    }
}
