/*
 * Produces a PDF EAN sheet for the selected product check-in groups through the product report
 * service. addOptionItems creates the due-date chooser, which starts at the current time, and
 * createReport reads it, so the options must be built before a report is made. createReference
 * reduces an item to an ID-only reference. createReport loads the references with the inherited
 * loadItemReferences, copies the chosen due date into a fact-sheet configuration and returns the
 * file wrapped in the service's reply.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.product.ean;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisProductCheckinEanSheetComponent
        extends
        DefaultServerSideAnalysisComponent<ProductStockCheckinGroupLight, ProductStockCheckinGroupReference> {

    private static final long serialVersionUID = 1L;

    /*
     * due date
     */
    private TitledItem<DateChooser> dueDate;

    public AnalysisProductCheckinEanSheetComponent(AnalysisProductCheckinEanSheetReport productListAnalysis) {
        super(productListAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> n = new Node<Date>();
        // Defaults the due date to now, so a report made without touching the chooser uses the
        // moment the options were built.
        n.setValue(new Date(System.currentTimeMillis()), 0L);
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(n), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // Registers the chooser as an option item under the key "dueDate".
        addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));
    }

    @Override
    public ProductStockCheckinGroupReference createReference(ProductStockCheckinGroupLight item) {
        // Only the item's ID is carried into the reference.
        return new ProductStockCheckinGroupReference(item.getId());
    }

    @Override
    public String getFileEnding() {
        // Extension given to the produced report file.
        return ".pdf";
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<ProductStockCheckinGroupReference> references = loadItemReferences();

        // The configuration is typed on product variant references, but only its due date is set
        // here.
        ProductFactSheetReportConfiguration<ProductVariantReference> configuration = new ProductFactSheetReportConfiguration<ProductVariantReference>();

        // Stays null when the chooser holds neither type, and null is then passed on as the due
        // date.
        Timestamp d = null;
        // java.sql.Timestamp is not a java.sql.Date, so at most one branch runs; for example, a
        // Date holding 1000 ms becomes a Timestamp of 1000 ms.
        if (this.dueDate.getElement().getNode().getValue() instanceof Date) {
            d = new Timestamp(((Date) this.dueDate.getElement().getNode().getValue()).getTime());
        } else if (this.dueDate.getElement().getNode().getValue() instanceof Timestamp) {
            d = (Timestamp) this.dueDate.getElement().getNode().getValue();
        }
        configuration.setDueDate(d);

        // Wraps the reference list for the service call and unwraps the returned value into the
        // report file; exceptions from the call leave createReport unchanged.
        return ServiceManagerRegistry.getService(ProductReportServiceManager.class)
                .getProductCheckinEANSheet(new ListWrapper<ProductStockCheckinGroupReference>(references), configuration)
                .getValue();
    }
}
