/*
 * Export popup content for change notifications. Everything except the report choice comes from
 * AsyncSimpleExportPopupInsert: this subclass adds no option items and picks the
 * ChangeNotification report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.changenotification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ChangeNotificationManagerExportAnalysisComponent
        extends AsyncSimpleExportPopupInsert<ChangeNotificationLight> {

    private static final long serialVersionUID = 1L;

    public ChangeNotificationManagerExportAnalysisComponent(
            AnalysisSmartExternalOpenTool<ChangeNotificationLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so the popup gets no option items beyond those the base class builds.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // The shared export code uses this value to decide which generic analysis report it
        // requests.
        return GenericAnalysisReportType.ChangeNotification;
    }
}
