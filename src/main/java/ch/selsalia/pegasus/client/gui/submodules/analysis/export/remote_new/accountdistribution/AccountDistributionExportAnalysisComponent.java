/*
 * Export dialog insert for account distributions that adds no option items and reports the account
 * distribution report type; the rest of the export behaviour comes from the asynchronous export
 * superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.accountdistribution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class AccountDistributionExportAnalysisComponent
        extends AsyncSimpleExportPopupInsert<AccountDistributionLight> {

    private static final long serialVersionUID = 1L;

    public AccountDistributionExportAnalysisComponent(AnalysisSmartExternalOpenTool<AccountDistributionLight> subProv) {
        // Hands the opening tool to the superclass; this class keeps no reference of its own.
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // no options necessary
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This constant is the only thing that tells this insert apart from the other simple
        // export inserts.
        return GenericAnalysisReportType.AccountDistribution;
    }

}
