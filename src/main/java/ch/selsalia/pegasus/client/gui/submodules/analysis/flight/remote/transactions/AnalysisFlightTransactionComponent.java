/*
 * Dialog content that requests a flight transactions report from the server, with two checkbox
 * options. addOptionItems builds a read-only irregularity checkbox fixed as checked and an
 * editable history-irregularity checkbox checked by default, then registers both as option items.
 * createReport reads the history box and sends its state, together with the flight references, to
 * the flight report service. Each flight maps to a reference built from its id, and export of all
 * items is off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.transactions;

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

public class AnalysisFlightTransactionComponent extends
        DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only and always checked; it is registered as an option item, but createReport does not
     * read its state.
     */
    private TitledItem<CheckBoxRO> includeIrregularity;
    /**
     * Editable; its checked state becomes the history flag of the report request. The field stays
     * null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeHistoryIrregularity;

    public AnalysisFlightTransactionComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        this.includeIrregularity = new TitledItem<CheckBoxRO>(new CheckBoxRO(), Words.IncludeIrregularity
                + " (always included)",
            TitledItem.TitledItemOrientation.EAST);
        // Set to checked to match the label, which says the irregularity part is always included.
        this.includeIrregularity.getElement().setChecked(true);
        this.includeHistoryIrregularity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHistoryIrregularity,
                TitledItem.TitledItemOrientation.EAST);
        this.includeHistoryIrregularity.getElement().setChecked(true);
        // Only the history checkbox is added to the view container directly; the read-only one is
        // only registered as an option item below.
        this.getViewContainer().add(includeHistoryIrregularity);
        // Both checkboxes are registered as option items under these string keys.
        this.addOptionsItem(new CheckBoxROAnalysisItem(includeIrregularity, "includeIrregularity"));
        this.addOptionsItem(new CheckBoxAnalysisItem(includeHistoryIrregularity, "includeHistoryIrregularity"));
    }

   
    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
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
        List<FlightReference> s = loadItemReferences();
        // Falls back to false when addOptionItems has not yet built the checkbox, for example if
        // createReport runs first. Otherwise the current checked state, true by default, is sent.
        boolean historyIrregularity = includeHistoryIrregularity != null ? includeHistoryIrregularity.getElement()
                .isChecked() : false;
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).getFlightsTransactionReport(
                        new ListWrapper<FlightReference>(s),
                        historyIrregularity).getValue();
    }

}
