/*
 * Provides the content of the trade goods export popup over TradeGoodsLight items. The constructor
 * passes the opening tool to AsyncSimpleExportPopupInsert, addOptionItems contributes nothing, and
 * getReportType names the TradeGoods report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.tradegood;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

public class TradeGoodsExportAnalysisComponent extends AsyncSimpleExportPopupInsert<TradeGoodsLight> {

    /**
     * Serialization version of this component class.
     */
    private static final long serialVersionUID = 1L;

    public TradeGoodsExportAnalysisComponent(AnalysisSmartExternalOpenTool<TradeGoodsLight> subProv) {
        // The tool is the TradeGoodsExportAnalysis that created this component in execute.
        super(subProv);
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert#addOptionItems() */
    @Override
    public void addOptionItems() {
        // no options by now
    }

    /* (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert#getReportType() */
    @Override
    public GenericAnalysisReportType getReportType() {
        // TradeGoods picks the generic analysis report that this popup exports.
        return GenericAnalysisReportType.TradeGoods;
    }

}
