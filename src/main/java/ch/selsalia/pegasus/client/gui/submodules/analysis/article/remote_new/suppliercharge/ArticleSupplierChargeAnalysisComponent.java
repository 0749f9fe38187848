/*
 * Builds the options and the report request for the supplier charge analysis. addOptionItems
 * creates a text field for the supplier charge number and a period editor, and registers them
 * under the keys "supplierChargeNo" and "period". getReportConfiguration then reads both into a
 * SupplierChargeAnalysisReportConfiguration. Both fields are set only by addOptionItems, which
 * must therefore run before a configuration is requested.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercharge;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TextFieldAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.SupplierChargeAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticleSupplierChargeAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<TextField> supplierChargeNo;
    private TitledPeriodEditor periodEditor;

    public ArticleSupplierChargeAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        supplierChargeNo = new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL),
                Words.SupplierChargeNo, TitledItem.TitledItemOrientation.NORTH);
        PeriodComplete p = new PeriodComplete();
        // Start and end default to the current time, giving a one-day range from today to today.
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        periodEditor = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        // Labels the editor's two date inputs with fixed English text rather than with entries
        // from Words.
        periodEditor.setTitleText("Purchase Receive Period Start", "End");
        addOptionsItem(new TextFieldAnalysisItem(supplierChargeNo, "supplierChargeNo"));
        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        SupplierChargeAnalysisReportConfiguration conf = new SupplierChargeAnalysisReportConfiguration();
        // A new PeriodComplete is built from the editor's start and end. Each value is converted
        // to java.sql.Date through getTime, so the millisecond value is kept; an end of 1000 ms
        // becomes a Date of 1000 ms.
        PeriodComplete ts = new PeriodComplete(new Date(periodEditor.getStartDate().getTime()), new Date(periodEditor
                .getEndDate().getTime()));
        conf.setPeriod(ts);
        // The typed text is sent unchanged; nothing here checks or trims it.
        conf.setSupplierChargeNo(supplierChargeNo.getElement().getText());
        return conf;
    }

}
