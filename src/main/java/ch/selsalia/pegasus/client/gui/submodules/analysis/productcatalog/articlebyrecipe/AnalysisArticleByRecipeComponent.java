/*
 * Builds the product-catalog article-by-recipe report. addOptionItems puts a single due-date
 * chooser, preset to the current moment, into the option panel. createReport later reads that
 * chooser's node, gathers the references of the selected catalogs through loadItemReferences and
 * asks ProductReportServiceManager for the finished file. createReference turns each
 * ProductCatalogLight into a ProductCatalogReference that carries only its id. The date field
 * links the two methods, so addOptionItems must run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.articlebyrecipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.List;

public class AnalysisArticleByRecipeComponent extends DefaultServerSideAnalysisComponent<ProductCatalogLight, ProductCatalogReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned only in addOptionItems. It is null until then, so calling createReport first throws
     * a NullPointerException.
     */
    private TitledItem<DateChooser> validityDate;

    public AnalysisArticleByRecipeComponent(AnalysisSmartExternalOpenTool<ProductCatalogLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> date = new Node<Date>();
        // The default due date is the current millisecond count. createReport reads the value back
        // from this same node, not from the chooser widget.
        date.setValue(new Date(System.currentTimeMillis()), 0);
        this.validityDate = new TitledItem<DateChooser>(new DateChooser(date), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // The titled chooser is wrapped as an analysis option under the key "dueDate".
        this.addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
    }

    @Override
    public String getTitleString() {
        return Words.ProductCatalogArticleByRecipe;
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
        // The cast relies on the node holding a java.sql.Date, as addOptionItems set it.
        Date dueDate = (Date) this.validityDate.getElement().getNode().getValue();
        List<ProductCatalogReference> references = loadItemReferences();
        ListWrapper wrapper = new ListWrapper(references);
        ProductReportServiceManager service = ServiceManagerRegistry.getService(ProductReportServiceManager.class);
        // The reference list and the date are both sent wrapped, as ListWrapper and DateWrapper.
        // The result of getValue on the call's return is cast to the file this method returns.
        return (PegasusFileComplete) service.createArticleByRecipeReport(wrapper, new DateWrapper(dueDate)).getValue();
    }

}
