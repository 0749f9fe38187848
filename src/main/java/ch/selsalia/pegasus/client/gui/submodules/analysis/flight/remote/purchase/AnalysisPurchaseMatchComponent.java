/*
 * Offers a purchase-match analysis for flights, with the file produced on the server.
 * addOptionItems builds a date-time period chooser whose start and end both default to the current
 * moment, and registers it as an option under the key "period". createReport later loads the
 * flight references, reads the period the user set in that chooser, and sends both to the flight
 * report service, returning the file it yields. Because purchasePeriod is only assigned in
 * addOptionItems, that call has to come before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.purchase;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Timestamp;
import java.util.List;

public class AnalysisPurchaseMatchComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * The chooser holding the purchase period the user edits, read again each time a report is
     * made.
     */
    private TitledDateTimePeriodChooser purchasePeriod;

    public AnalysisPurchaseMatchComponent(
            AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // Both ends take the same current time, so the chooser opens on a zero-length period at
        // now.
        TimestampPeriodComplete period = new TimestampPeriodComplete(
                new Timestamp(System.currentTimeMillis()),
                new Timestamp(System.currentTimeMillis()));
        Node<TimestampPeriodComplete> periodNode = INodeCreator.getDefaultImpl()
                .getNode4DTO(period, false, false);
        purchasePeriod = new TitledDateTimePeriodChooser(periodNode);

        this.addOptionsItem(new DateTimePeriodEditorAnalysisItem(purchasePeriod, "period"));
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public String getTitleString() {
        return Words.PurchaseMatch;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // Items with an id are wrapped in a fresh FlightReference carrying only that id; otherwise
        // the item itself is returned, which compiles because FlightLight is a FlightReference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        } else {
            return item;
        }
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<FlightReference> references = loadItemReferences();
        // The period is read at report time, so edits made after the options were built are the
        // ones sent.
        TimestampPeriodComplete period = purchasePeriod.getTimePeriod();
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .getPurchaseMatch(new ListWrapper<>(references), period).getValue();
    }

}
