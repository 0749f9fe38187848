/*
 * Supplies the options and report configuration for the man-minutes export. addOptionItems adds
 * one titled date chooser, registered under the key "dueDate". getReportType names the server
 * report, and getReportConfiguration reads the chooser's current value into a handling cost
 * configuration. addOptionItems must run before getReportConfiguration, because the latter
 * dereferences the dueDate field that only addOptionItems sets.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.handlings.remote.manminutes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.HandlingCostReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class HandlingManMinutesAnalysisComponent extends AsyncSimpleExportPopupInsert<HandlingCostComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Null until addOptionItems runs, and then it holds the only due-date input of this export.
     */
    private TitledItem<DateChooser> dueDate;

    public HandlingManMinutesAnalysisComponent(AnalysisSmartExternalOpenTool<HandlingCostComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The title sits north of the chooser.
        dueDate = new TitledItem<DateChooser>(new DateChooser(), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.HandlingManMinutes;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        HandlingCostReportConfiguration configuration = new HandlingCostReportConfiguration();
        // Reads the raw node value rather than a typed getter, so the type has to be checked
        // before use.
        Object value = dueDate.getElement().getNode().getValue();
        // Only a java.sql.Date is copied; any other value, null included, skips the setter, and
        // the configuration goes out without a due date.
        if (value instanceof Date) {
            configuration.setDueDate((Date) value);
        }
        return configuration;
    }
}
