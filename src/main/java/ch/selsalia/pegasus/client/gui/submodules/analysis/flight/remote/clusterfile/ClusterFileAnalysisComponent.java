/*
 * Supplies the option and the report settings for the cluster-file export. addOptionItems builds a
 * single due-date chooser, and getReportConfiguration later copies its value into a
 * FlightClusterReportConfiguration, which goes with the report type from getReportType.
 * addOptionItems must run before getReportConfiguration, because the latter dereferences dueDate.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.clusterfile;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightClusterReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ClusterFileAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set only in addOptionItems and null until then.
     */
    private TitledItem<DateChooser> dueDate;

    public ClusterFileAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        this.dueDate = new TitledItem<>(new DateChooser(), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // Registers the chooser as an export option item under the key "dueDate".
        this.addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {

        FlightClusterReportConfiguration configuration = new FlightClusterReportConfiguration();
        // Only a java.sql.Date is copied. A null or any other type fails the instanceof test, and
        // the configuration is then returned without a due date.
        Object value = this.dueDate.getElement().getNode().getValue();
        if (value instanceof Date) {
            Date date = (Date) value;
            configuration.setDueDate(date);
        }

        return configuration;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.EdelweissClusterFile;
    }
}
