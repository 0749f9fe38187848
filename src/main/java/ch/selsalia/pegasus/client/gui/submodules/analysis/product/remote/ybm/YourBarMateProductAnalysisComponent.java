/*
 * An export popup insert for YourBarMate products that adds no option items. Its only setting is
 * the report type it returns to AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ybm;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class YourBarMateProductAnalysisComponent extends AsyncSimpleExportPopupInsert<ProductComplete> {

    private static final long serialVersionUID = 1L;

    public YourBarMateProductAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // nop
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // The same constant is returned on every call, whatever the selected products.
        return GenericAnalysisReportType.ProductYourBarMate;
    }

}
