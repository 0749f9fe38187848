/*
 * Runs the user access-rights analysis through the asynchronous export insert, which asks this
 * class for option items and a report configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.access;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;

public class AccessRightAnalysisComponent extends AsynchronusAnalysisPopupInsert<UserLight> {

    private static final long serialVersionUID = 1L;

    public AccessRightAnalysisComponent(AnalysisSmartExternalOpenTool<UserLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so this analysis adds no option items of its own.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Requests the UserRightsDetails generic report with no further settings, and a new
        // configuration of the same kind is built on each call.
        GenericExportAnalysisReportConfiguration conf = new GenericExportAnalysisReportConfiguration(GenericAnalysisReportType.UserRightsDetails);

        return conf;
    }

}
