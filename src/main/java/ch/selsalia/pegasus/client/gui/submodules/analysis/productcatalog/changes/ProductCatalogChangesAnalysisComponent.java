/*
 * Produces the product-catalog changes report for a date period. addOptionItems puts a period
 * editor into the options, with the period starting and ending at the current moment. createReport
 * collects the items yielded by getIterator, reads the period back from the editor and asks
 * StoreReportServiceManager to print the changes for that list and period. The period field links
 * the two methods, so the options must be built before a report is requested.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductCatalogChangesAnalysisComponent extends
        DefaultServerSideAnalysisComponent<ProductCatalogLight, ProductCatalogReference> {

    private static final long serialVersionUID = 1L;
    private TitledPeriodEditor period;

    public ProductCatalogChangesAnalysisComponent(AnalysisSmartExternalOpenTool<ProductCatalogLight> defaultAnalysis) {
        // Two false flags go to the superclass constructor, whereas the article components use the
        // single-argument form.
        super(defaultAnalysis, false, false);

    }

    @Override
    public void addOptionItems() {
        PeriodComplete periodComplete = new PeriodComplete();
        periodComplete.setStartDate(new Date(System.currentTimeMillis()));
        // Start and end both take the current time, so the default period begins and ends on
        // today's date.
        periodComplete.setEndDate(new Date(System.currentTimeMillis()));

        // The PeriodComplete is wrapped in a node from the default INodeCreator, and the editor
        // works on that node. The editor's second argument is null.
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false), null);

        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.ProductCatalogCharges;
    }

    @Override
    public String getTitleValue() {
        return Words.ProductCatalog;
    }

    @Override
    public ProductCatalogReference createReference(ProductCatalogLight item) {
        return new ProductCatalogReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // The list is built from getIterator, not from loadItemReferences as in the article
        // components. If the iterator yields nothing, an empty list is sent.
        List<ProductCatalogReference> references = new ArrayList<ProductCatalogReference>();
        Iterator<ProductCatalogLight> iterator = getIterator();
        while (iterator.hasNext()) {
            references.add((ProductCatalogReference) iterator.next());
        }
        // The period is read at report time, so it reflects the editor's state when the report is
        // requested.
        PeriodComplete periodComplete = period.getPeriod();
        ListWrapper wrapper = new ListWrapper(references);
        StoreReportServiceManager serviceManager = ServiceManagerRegistry
                .getService(StoreReportServiceManager.class);
        // The period is passed as the DTO itself, while the list is wrapped in a ListWrapper.
        return (PegasusFileComplete) serviceManager.printProductCatalogChanges(wrapper, periodComplete).getValue();
    }

}
