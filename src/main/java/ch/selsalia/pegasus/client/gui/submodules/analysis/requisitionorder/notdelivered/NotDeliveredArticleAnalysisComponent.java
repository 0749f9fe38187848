/*
 * Supplies the insert for the not-delivered analysis pop-up on top of the asynchronous analysis
 * insert, which receives the opening tool. It adds no option controls of its own. It answers the
 * report configuration request with a new requisition-order analysis configuration that asks for
 * XLSX output.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.notdelivered;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.RequisitionOrderAnalysisReportConfiguration;

public class NotDeliveredArticleAnalysisComponent extends AsynchronusAnalysisPopupInsert<RequisitionOrderLight> {

    private static final long serialVersionUID = 1L;

    public NotDeliveredArticleAnalysisComponent(AnalysisSmartExternalOpenTool<RequisitionOrderLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty because this analysis adds no option items of its own.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        RequisitionOrderAnalysisReportConfiguration conf;
        conf = new RequisitionOrderAnalysisReportConfiguration();
        conf.setReportFormatType(ReportingOutputFormatE.XLSX);
        return conf;
    }

}
