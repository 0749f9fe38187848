/*
 * Plugs the user report into the shared asynchronous export popup. The only behaviour given here
 * is the report type, GenericAnalysisReportType.User, and the constructor hands the opening tool
 * to the base class.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.users;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class UserExportAnalysisComponent extends AsyncSimpleExportPopupInsert<UserLight> {

    private static final long serialVersionUID = 1L;

    public UserExportAnalysisComponent(AnalysisSmartExternalOpenTool<UserLight> subProv) {
        super(subProv);
    }

    /** {@inheritDoc} */
    @Override
    public void addOptionItems() {

    }

    /** {@inheritDoc} */
    @Override
    public GenericAnalysisReportType getReportType() {
        // This is a constant, so every export from this component requests the User report.
        return GenericAnalysisReportType.User;
    }

}
