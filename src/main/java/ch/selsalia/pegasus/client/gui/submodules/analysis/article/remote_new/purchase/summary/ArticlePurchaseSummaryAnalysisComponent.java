/*
 * Builds the option panel for the article purchase summary analysis and turns its inputs into a
 * report configuration. addOptionItems creates a period editor, a supplier search field and a
 * customer-data checkbox. It keeps each in a field and registers each with the inherited option
 * list under a string key. getReportConfiguration reads the fields back, so it relies on
 * addOptionItems having run first, since before that every field is null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.summary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.SearchTextField2AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticlePurchaseSummaryAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticlePurchaseSummaryAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Supplier picker; while nothing is selected its node value is null and no supplier ID is
     * sent.
     */
    private TitledItem<SearchTextField2<SupplierLight>> supplierEditor;
    private TitledPeriodEditor periodEditor;
    /**
     * Checkbox whose checked state is written to the configuration on every call.
     */
    private TitledItem<CheckBox> includeCustomerData;

    /**
     * Creates a new Instance of ArticlePurchaseSummaryAnalysisComponent.
     */
    public ArticlePurchaseSummaryAnalysisComponent(final AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // Start and end are both set to the current time, so by default the period is the single
        // day the panel is built.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
        Node<PeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        this.periodEditor = new TitledPeriodEditor(n, null);
        // The empty DTOProxyNode behind the search field is why the supplier value has to be
        // null-checked later.
        this.supplierEditor = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(false, new DTOProxyNode()), Words.Supplier, TitledItem.TitledItemOrientation.NORTH);
        // The title sits east of the checkbox, while the supplier title sits north.
        this.includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new PeriodEditorAnalysisItem(this.periodEditor, "period"));
        addOptionsItem(new SearchTextField2AnalysisItem<>(this.supplierEditor, "supplier"));
        // Added last, so the option list order is period, supplier, customer data.
        addOptionsItem(new CheckBoxAnalysisItem(this.includeCustomerData, "customerData"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticlePurchaseSummaryAnalysisReportConfiguration conf = new ArticlePurchaseSummaryAnalysisReportConfiguration();
        // The flag is always written, so leaving the box unchecked sends false rather than leaving
        // the value unset.
        conf.setIncludeCustomerData(this.includeCustomerData.getElement().isChecked());
        // A supplier ID is set only when a supplier is selected; the cast assumes the node value
        // is a SupplierLight.
        if (this.supplierEditor.getElement().getNode().getValue() != null) {
            conf.setSupplierID(this.supplierEditor.getElement().getNode().getValue().getId());
        }
        // The period dates are read from the editor at this moment, so edits made after opening
        // are included.
        conf.setPeriodStartDate(this.periodEditor.getStartDate());
        conf.setPeriodEndDate(this.periodEditor.getEndDate());
        return conf;
    }

}
