/*
 * Builds the option panel for the article purchase detail analysis and turns its inputs into a
 * report configuration. addOptionItems creates a period editor, a supplier search field and a
 * customer-data checkbox. It keeps each in a field and registers each with the inherited option
 * list under a string key. getReportConfiguration reads those fields back, so it depends on
 * addOptionItems having run first; before that the fields are null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.details;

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
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticlePurchaseDetailsAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticlePurchaseDetailAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Supplier picker; a null node value means no supplier ID is written.
     */
    private TitledItem<SearchTextField2<SupplierLight>> supplierEditor;
    private TitledPeriodEditor periodEditor;
    /**
     * Checkbox whose state is always copied into the configuration, checked or not.
     */
    private TitledItem<CheckBox> includeCustomerData;

    /**
     * Creates a new Instance of ArticlePurchaseDetailAnalysisComponent.
     */
    public ArticlePurchaseDetailAnalysisComponent(final AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // Both dates are the current time, so the default period covers only the day the panel is
        // built.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
        Node<PeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        this.periodEditor = new TitledPeriodEditor(n, null);
        // The search field starts on an empty DTOProxyNode, so its value can be null when the
        // configuration is built.
        this.supplierEditor = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(false, new DTOProxyNode()), Words.Supplier, TitledItem.TitledItemOrientation.NORTH);
        // The title sits east of the checkbox, unlike the supplier field, whose title sits north
        // of it.
        this.includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new PeriodEditorAnalysisItem(this.periodEditor, "period"));
        addOptionsItem(new SearchTextField2AnalysisItem<>(this.supplierEditor, "supplier"));
        // Registered third, after period and supplier, so the options are added in that order.
        addOptionsItem(new CheckBoxAnalysisItem(this.includeCustomerData, "customerData"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticlePurchaseDetailsAnalysisReportConfiguration conf = new ArticlePurchaseDetailsAnalysisReportConfiguration();
        // Unlike the supplier, the flag is always set, so an unchecked box writes false
        // explicitly.
        conf.setIncludeCustomerData(this.includeCustomerData.getElement().isChecked());
        // The supplier is optional: only a non-null selection sets the supplier ID, and the cast
        // assumes the node holds a SupplierLight.
        if (this.supplierEditor.getElement().getNode().getValue() != null) {
            conf.setSupplierID(this.supplierEditor.getElement().getNode().getValue().getId());
        }
        // The start and end dates are taken from the editor when the configuration is built, not
        // when the panel was created.
        conf.setPeriodStartDate(this.periodEditor.getStartDate());
        conf.setPeriodEndDate(this.periodEditor.getEndDate());
        return conf;
    }

}
