/*
 * Supplies the driver variant of the asynchronous export popup insert. The constructor passes the
 * calling tool to AsyncSimpleExportPopupInsert, no extra option items are added, and the report
 * type is User, matching the UserLight rows this insert is typed for.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.driver;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class DriverExportAnalysisComponent extends AsyncSimpleExportPopupInsert<UserLight> {

    private static final long serialVersionUID = 1L;

    public DriverExportAnalysisComponent(final AnalysisSmartExternalOpenTool<UserLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so the driver export gets no option items from this subclass.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.User;
    }

}
