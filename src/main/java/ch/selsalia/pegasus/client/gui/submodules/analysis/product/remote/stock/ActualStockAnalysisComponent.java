/*
 * Plugs the product charge stock report into the inherited asynchronous analysis popup insert. It
 * adds no option items and supplies only a generic export configuration of type
 * ProductChargeStock.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.stock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;

public class ActualStockAnalysisComponent extends AsynchronusAnalysisPopupInsert<ProductComplete> {

    /**
     * generated serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public ActualStockAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * Left empty, so this analysis shows no option items of its own.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // A new configuration is built on every call with only the report type set, so every other
        // setting keeps the configuration's defaults.
        GenericExportAnalysisReportConfiguration conf = new GenericExportAnalysisReportConfiguration();
        conf.setReportType(GenericAnalysisReportType.ProductChargeStock);
        return conf;
    }
}
