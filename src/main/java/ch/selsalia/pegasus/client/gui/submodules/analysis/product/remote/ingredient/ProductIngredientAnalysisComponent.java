/*
 * Builds the ingredient report for the chosen products on the server side. addOptionItems adds one
 * due-date chooser, seeded with the current time, to the option area. createReport then turns
 * every item from getIterator into a ProductReference, reads the chooser's value as a Timestamp,
 * and sends both to SupplyReportServiceManager.createProductIngredientReport. It returns the file
 * held in the reply wrapper. The dateChooser field links the two calls, so addOptionItems must
 * have run before createReport, or createReport dereferences a null field.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ingredient;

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

public class ProductIngredientAnalysisComponent
        extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Set only in addOptionItems and read in createReport; it stays null until the option items
     * are added.
     */
    private TitledItem<DateChooser> dateChooser;

    public ProductIngredientAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        Node<Timestamp> node = new Node<Timestamp>();
        // The chooser starts at the moment the options are built, so an untouched chooser sends
        // that time as the due date.
        node.setValue(new Timestamp(System.currentTimeMillis()), 0L);
        dateChooser = new TitledItem<DateChooser>(new DateChooser(node), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // The chooser is registered under the key "dueDate" alongside any other option items.
        addOptionsItem(new DateChooserAnalysisItem(dateChooser, "dueDate"));

    }

    @Override
    public String getTitleString() {
        return Words.Ingredient;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        // Only the product id is carried into the reference; no other product data reaches the
        // server.
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<ProductReference> references = new ArrayList<ProductReference>();
        // An empty selection yields an empty reference list, which is still sent to the service.
        Iterator<ProductComplete> products = this.getIterator();
        while (products.hasNext()) {
            references.add(createReference(products.next()));
        }

        // dueDate stays null when the chooser holds neither a java.sql.Date nor a Timestamp, and
        // it is then wrapped and sent as null. A Date whose getTime() is 1000 becomes a Timestamp
        // of 1000 ms.
        Timestamp dueDate = null;
        if (dateChooser.getElement().getNode().getValue() instanceof Date) {
            dueDate = new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime());
        } else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
            dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
        }
        // Both arguments are wrapped in XMLWrapper types, and getValue unwraps the returned file.
        return ServiceManagerRegistry
                .getService(SupplyReportServiceManager.class).createProductIngredientReport(new ListWrapper<ProductReference>(references),
                        new TimestampWrapper(dueDate)).getValue();
    }

}
