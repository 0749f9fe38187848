/*
 * Sets up a consumption popup whose only option item is a table of article consumption data, bound
 * to a ViewNode named consumptions. It extends the same asynchronous insert as
 * ConsumptionAnalysisComponent with the same constructor arguments, but adds no period or
 * checkbox.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.consumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TableAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleConsumptionInterfaceExportListTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class ConsumptionAnalysisComponentNew extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    private ArticleConsumptionInterfaceExportListTable dataTable;
    /**
     * Raw Node that backs the table. It is created and bound in addOptionItems, so it is null
     * before then.
     */
    private Node articleConsumptionData;

    public ConsumptionAnalysisComponentNew(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv, false, true, null, true);
    }

    @Override
    public void addOptionItems() {
        dataTable = new ArticleConsumptionInterfaceExportListTable();
        articleConsumptionData = new ViewNode("consumptions");
        // The node is attached before the table is wrapped, so the option item receives a table
        // that is already bound to its data.
        dataTable.setNode(articleConsumptionData);
        addOptionsItem(new TableAnalysisItem(dataTable, "dataTable", true));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        return null;
    }
}
