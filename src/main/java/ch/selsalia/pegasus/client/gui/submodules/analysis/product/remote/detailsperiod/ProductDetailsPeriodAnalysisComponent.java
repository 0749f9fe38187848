/*
 * Supplies the options panel and report configuration for the product details period analysis.
 * addOptionItems builds a period editor, and getReportConfiguration later copies that editor's
 * period into a ProductDetailsPeriodAnalysisReportConfiguration. addOptionItems must therefore
 * have run before a configuration is requested.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.detailsperiod;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductDetailsPeriodAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ProductDetailsPeriodAnalysisComponent
        extends AsynchronusAnalysisPopupInsert<ProductComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Editor created in addOptionItems; it stays null until then, so getReportConfiguration
     * depends on that call.
     */
    private TitledPeriodEditor period;

    public ProductDetailsPeriodAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> analysis) {
        super(analysis);
    }

    @Override
    public void addOptionItems() {
        // The default period starts and ends on the same current date, so an untouched editor
        // yields a one-day range with from and to both set to today.
        Date date = new Date(System.currentTimeMillis());
        Node<PeriodComplete> node = new Node<PeriodComplete>();
        node.setValue(new PeriodComplete(date, date), 0);
        period = new TitledPeriodEditor(node, null);
        // Adds the editor to the popup's options under the key "period".
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.ProductDetails;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    protected ProductDetailsPeriodAnalysisReportConfiguration getReportConfiguration() {
        // The local period holds the editor's current value and shadows the editor field. Its
        // start and end dates become the configuration's from and to dates unchanged.
        PeriodComplete period = this.period.getPeriod();
        ProductDetailsPeriodAnalysisReportConfiguration configuration = new ProductDetailsPeriodAnalysisReportConfiguration();
        configuration.setFromDate(period.getStartDate());
        configuration.setToDate(period.getEndDate());
        return configuration;
    }
}
