/*
 * Builds the option panel for the article purchase ABC analysis and turns its inputs into a report
 * configuration. addOptionItems creates a period editor and a supplier search field, keeps both in
 * fields and registers each with the inherited option list under a string key.
 * getReportConfiguration later reads those same fields, so it has to run after addOptionItems;
 * before that both fields are still null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.abc;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.SearchTextField2AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticlePurchaseABCAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticlePurchaseABCAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Supplier picker; its node value stays null until a supplier is chosen, and in that case no
     * supplier ID is written to the configuration.
     */
    private TitledItem<SearchTextField2<SupplierLight>> supplierEditor;
    private TitledPeriodEditor periodEditor;

    /**
     * Creates a new Instance of ArticlePurchaseABCAnalysisComponent.
     */
    public ArticlePurchaseABCAnalysisComponent(final AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // Start and end both come from the current time, so the default period begins and ends on
        // the day the panel is built.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
        Node<PeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        // The editor works on the node wrapping the period DTO rather than on the DTO itself.
        this.periodEditor = new TitledPeriodEditor(n, null);
        // The search field starts on an empty DTOProxyNode, which is why getReportConfiguration
        // checks the node value for null before casting it.
        this.supplierEditor = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(false, new DTOProxyNode()), Words.Supplier, TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new PeriodEditorAnalysisItem(this.periodEditor, "period"));
        addOptionsItem(new SearchTextField2AnalysisItem<>(this.supplierEditor, "supplier"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticlePurchaseABCAnalysisReportConfiguration conf = new ArticlePurchaseABCAnalysisReportConfiguration();
        // The supplier is optional: only a non-null selection sets the supplier ID, otherwise the
        // configuration keeps its own default.
        if (this.supplierEditor.getElement().getNode().getValue() != null) {
            conf.setSupplierID(this.supplierEditor.getElement().getNode().getValue().getId());
        }
        // The dates are read from the editor when this runs, so any change made after the panel
        // opened is included.
        conf.setPeriodStartDate(this.periodEditor.getStartDate());
        conf.setPeriodEndDate(this.periodEditor.getEndDate());
        return conf;
    }

}
