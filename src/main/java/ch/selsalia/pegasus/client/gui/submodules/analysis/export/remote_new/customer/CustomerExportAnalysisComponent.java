/*
 * Customer export content that reuses AsyncSimpleExportPopupInsert unchanged, apart from an empty
 * option hook and the Customer report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.customer;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

public class CustomerExportAnalysisComponent extends AsyncSimpleExportPopupInsert<CustomerLight> {

    private static final long serialVersionUID = 1L;

    public CustomerExportAnalysisComponent(AnalysisSmartExternalOpenTool<CustomerLight> subProv) {
        super(subProv);
    }

    /**
     * Empty override: no option controls are added.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Tells the inherited export which generic report to generate.
        return GenericAnalysisReportType.Customer;
    }

}
