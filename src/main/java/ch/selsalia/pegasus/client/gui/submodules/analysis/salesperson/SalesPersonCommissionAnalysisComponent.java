/*
 * Popup insert for the salesperson commission export. Its only option is a date-time period
 * chooser. When the report is built, the chosen start and end are copied into a
 * SalesPersonCommissionReportConfiguration with report type SalesPersonCommission. addOptionItems
 * must run before getReportConfiguration, because the chooser is only created there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.salesperson;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.SalesPersonCommissionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;

import java.sql.Timestamp;

public class SalesPersonCommissionAnalysisComponent extends AsyncSimpleExportPopupInsert<SalesPersonComplete> {

    private static final long serialVersionUID = 1L;
    /**
     * Remains null until addOptionItems runs; getReportConfiguration dereferences it and would
     * throw a NullPointerException if called first.
     */
    private TitledDateTimePeriodChooser period;

    public SalesPersonCommissionAnalysisComponent(AnalysisSmartExternalOpenTool<SalesPersonComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // Start and end both default to the current time, so the chooser opens on a zero-length
        // period; the two clock reads may differ by a millisecond.
        TimestampPeriodComplete p = new TimestampPeriodComplete();
        p.setStartTime(new Timestamp(System.currentTimeMillis()));
        p.setEndTime(new Timestamp(System.currentTimeMillis()));
        // The chooser edits a node built from the period DTO rather than the DTO fields directly.
        period = new TitledDateTimePeriodChooser(
                INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
        // The chooser is registered as an option item under the key "period".
        addOptionsItem(new DateTimePeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.SalesPersonCommission;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        SalesPersonCommissionReportConfiguration configuration = new SalesPersonCommissionReportConfiguration();
        // The period is read back from the chooser at report time, so any edits the user made
        // after the popup opened are included.
        TimestampPeriodComplete p = period.getTimePeriod();
        configuration.setStartTimestamp(p.getStartTime());
        configuration.setEndTimestamp(p.getEndTime());
        return configuration;
    }
}
