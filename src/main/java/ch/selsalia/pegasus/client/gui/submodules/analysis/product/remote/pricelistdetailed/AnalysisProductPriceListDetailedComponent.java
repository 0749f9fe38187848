/*
 * Builds the option panel and the report request for the detailed product price list analysis.
 * addOptionItems creates a period editor and an include-taxes checkbox and registers them under
 * the keys "period" and "includeTaxes". createReport later reads both back, collects every product
 * from getIterator and asks ProductReportServiceManager for a price history report. addOptionItems
 * must run before createReport, because createReport dereferences both fields and they are only
 * assigned there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.pricelistdetailed;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisProductPriceListDetailedComponent extends
        DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Period editor created in addOptionItems; the period it holds when createReport runs is sent
     * as the report range.
     */
    private TitledPeriodEditor validityDate;

    /**
     * Checkbox whose checked state, read at report time, is passed to the server as the
     * include-taxes flag.
     */
    private TitledItem<CheckBox> includeTaxes;

    public AnalysisProductPriceListDetailedComponent(final AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // Start and end of the default period both come from the current time, so the editor opens
        // on a range that starts and ends today.
        Node<PeriodComplete> dateNode = new Node<PeriodComplete>();
        dateNode.setValue(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())),
                0l);
        validityDate = new TitledPeriodEditor(dateNode, null);
        includeTaxes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTaxes, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new PeriodEditorAnalysisItem(validityDate, "period"));
        addOptionsItem(new CheckBoxAnalysisItem(includeTaxes, "includeTaxes"));
    }

    @Override
    public String getTitleString() {
        return Words.PriceList;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public ProductReference createReference(final ProductComplete item) {
        // The reference is built from the product id alone, so no other product field reaches it.
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        PeriodComplete date = validityDate.getPeriod();
        // Every item the iterator yields is copied into a plain list because the service takes a
        // ListWrapper; with no items the call is still made, with an empty list.
        List<ProductComplete> references = new ArrayList<ProductComplete>();
        Iterator<ProductComplete> iterator = getIterator();
        while (iterator.hasNext()) {
            references.add(iterator.next());
        }
        // getValue unwraps the service reply into the generated file, which is returned unchanged;
        // any exception from the call propagates through the throws clause.
        return ServiceManagerRegistry.getService(ProductReportServiceManager.class)
                .getProductPriceHistoryReport(new ListWrapper<ProductComplete>(references), date,
                        includeTaxes.getElement().isChecked()).getValue();
    }

}
