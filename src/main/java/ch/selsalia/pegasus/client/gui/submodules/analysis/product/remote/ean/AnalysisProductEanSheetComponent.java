/*
 * Builds a PDF EAN sheet for the products chosen in the analysis popup. addOptionItems adds a
 * due-date chooser that defaults to today. createReport then loads the chosen products'
 * references, turns the chooser's value into a Timestamp due date and asks
 * ProductReportServiceManager for the sheet, returning the file it yields. createReference maps
 * each product to a ProductReference by its id.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ean;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisProductEanSheetComponent
        extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Due-date chooser set in addOptionItems; createReport reads its node, so it must exist before
     * a report is built.
     */
    private TitledItem<DateChooser> dueDate;

    public AnalysisProductEanSheetComponent(AnalysisProductEanSheetReport productListAnalysis) {
        super(productListAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> node = new Node<Date>();
        // The node starts at the current time as a java.sql.Date, and the item is registered under
        // the key "dueDate".
        node.setValue(new Date(System.currentTimeMillis()), 0);
        dueDate = new TitledItem<DateChooser>(new DateChooser(node), Words.DueDate,
            TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        return new ProductReference(item.getId());
    }

    @Override
    public String getFileEnding() {
        return ".pdf";
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<ProductReference> references = loadItemReferences();

        ProductFactSheetReportConfiguration<ProductVariantReference> configuration = new ProductFactSheetReportConfiguration<>();
        // The node may hold a java.sql.Date or a Timestamp. A Date is copied into a new Timestamp
        // with the same milliseconds, a Timestamp is used as is, and any other value, null
        // included, leaves the due date null. For example, a Date of 1000 ms becomes
        // Timestamp(1000).
        Timestamp duedate = null;
        if (dueDate.getElement().getNode().getValue() instanceof Date) {
            duedate = new Timestamp(((Date) this.dueDate.getElement().getNode().getValue()).getTime());
        } else if (dueDate.getElement().getNode().getValue() instanceof Timestamp) {
            duedate = ((Timestamp) this.dueDate.getElement().getNode().getValue());
        }
        configuration.setDueDate(duedate);
        // Wraps the references in a ListWrapper for the service call and takes the file from the
        // result with getValue.
        return ServiceManagerRegistry.getService(ProductReportServiceManager.class)
            .getProductEANSheet(new ListWrapper<>(references), configuration).getValue();
    }
}
