/*
 * Builds the customs transaction analysis for flights, which the server generates. addOptionItems
 * adds two checkboxes, and createReference turns a flight into a FlightReference by its id.
 * createReport gathers the references and asks the FlightReportServiceManager for the report file.
 * Only the history-irregularity choice is sent with the request; the irregularity box is
 * read-only, ticked and not read here.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.customs;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxROAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisFlightCustomsTransactionComponent extends
        DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only box that addOptionItems ticks; its label marks the option as always included.
     */
    private TitledItem<CheckBoxRO> includeIrregularity;

    /**
     * The one option the user can change; it stays null until addOptionItems runs, and
     * createReport allows for that.
     */
    private TitledItem<CheckBox> includeHistoryIrregularity;

    public AnalysisFlightCustomsTransactionComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        this.includeIrregularity = new TitledItem<>(new CheckBoxRO(), Words.IncludeIrregularity
                + " (always included)", TitledItem.TitledItemOrientation.EAST);
        this.includeIrregularity.getElement().setChecked(true);
        this.includeHistoryIrregularity = new TitledItem<>(new CheckBox(),
                Words.IncludeHistoryIrregularity, TitledItem.TitledItemOrientation.EAST);
        this.includeHistoryIrregularity.getElement().setChecked(true);
        // Only the history box is added straight to the view container; both boxes are then
        // registered as option items under their own keys.
        this.getViewContainer().add(this.includeHistoryIrregularity);

        this.addOptionsItem(new CheckBoxROAnalysisItem(this.includeIrregularity,
                "includeIrregularity"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeHistoryIrregularity,
                "includeHistoryIrregularity"));
    }

    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight without an id yields null instead of a reference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<FlightReference> references = this.loadItemReferences();
        // Falls back to false when addOptionItems has not yet created the checkbox.
        boolean historyIrregularity = this.includeHistoryIrregularity != null ? this.includeHistoryIrregularity
                .getElement().isChecked() : false;

        // Wraps the references in a ListWrapper for the service call, then unwraps the returned
        // value to get the file.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class)
                .getFlightsCustomsTransactionReport(new ListWrapper<FlightReference>(references),
                        historyIrregularity).getValue();
    }

}
