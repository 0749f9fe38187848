/*
 * Requests the label report for the chosen products from the server. addOptionItems puts a
 * due-date chooser, initialised to the current time, into the options area. createReport maps each
 * product from getIterator to an id-only ProductReference, converts the chooser's value to a
 * Timestamp, and calls SupplyReportServiceManager.createProductLabelReport, returning the
 * unwrapped file. Because createReport reads the dateChooser field, addOptionItems has to run
 * first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.label;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductLabelAnalysisComponent extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Filled by addOptionItems; createReport fails with a null dereference if called before that.
     */
    private TitledItem<DateChooser> dateChooser;

    public ProductLabelAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> analysis) {
        super(analysis, false, false);
    }

    @Override
    public void addOptionItems() {
        Node<Timestamp> node = new Node<Timestamp>();
        // With no user change, the due date sent is the time at which the options were built.
        node.setValue(new Timestamp(System.currentTimeMillis()), 0L);
        dateChooser = new TitledItem<DateChooser>(new DateChooser(node), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(dateChooser, "dueDate"));

    }

    @Override
    public String getTitleString() {
        return Words.Label;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<ProductReference> references = new ArrayList<ProductReference>();
        // Every product the iterator yields is added, so duplicates in the selection produce
        // duplicate references.
        Iterator<ProductComplete> products = this.getIterator();
        while (products.hasNext()) {
            references.add(createReference(products.next()));
        }
        // The value is read once and reused by both type checks.
        Object value = dateChooser.getElement().getNode().getValue();
        // A java.sql.Date is copied into a new Timestamp with the same millisecond value, a
        // Timestamp is used as is, and any other value, including null, gives a null due date. For
        // example, a Date with getTime() 5000 becomes a Timestamp of 5000 ms.
        Timestamp dueDate = value instanceof Date ? new Timestamp(((Date) value).getTime())
                : (value instanceof Timestamp ? (Timestamp) value : null);
        // The references travel in a ListWrapper and the date in a TimestampWrapper; getValue
        // extracts the file from the reply.
        return ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                .createProductLabelReport(new ListWrapper<ProductReference>(references), new TimestampWrapper(dueDate))
                .getValue();
    }

}
