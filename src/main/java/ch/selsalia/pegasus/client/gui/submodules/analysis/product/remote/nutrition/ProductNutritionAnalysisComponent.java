/*
 * Options panel and report request for the product nutrition analysis. It offers a single due-date
 * chooser that starts at the current time, and it supplies fixed title strings. createReport turns
 * every item from getIterator into a product reference, converts the chosen date to a Timestamp
 * and sends both to SupplyReportServiceManager, returning the unwrapped file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.nutrition;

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

public class ProductNutritionAnalysisComponent extends
        DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> dateChooser;

    public ProductNutritionAnalysisComponent(
            AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        // The chooser is backed by a node that holds the current time when the options are built.
        Node<Timestamp> n = new Node<Timestamp>();
        n.setValue(new Timestamp(System.currentTimeMillis()), 0l);
        this.dateChooser = new TitledItem<DateChooser>(new DateChooser(n),
                Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(this.dateChooser, "dueDate"));
    }

    /**
     * The title shows the nutrition label, and getTitleValue pairs it with the product label.
     */
    @Override
    public String getTitleString() {
        return Words.Nutrition;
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
        // One reference is added per item the iterator yields, in iterator order; each reference
        // carries only the product id.
        List<ProductReference> l = new ArrayList<ProductReference>();
        Iterator<ProductComplete> s = getIterator();
        while (s.hasNext()) {
            l.add(createReference(s.next()));
        }
        Timestamp dueDate = null;
        // The node may hold a java.sql.Date or a Timestamp. A Date is copied into a Timestamp with
        // the same milliseconds, while a Timestamp is used as it is. Any other value, or null,
        // leaves dueDate null, and that null is still wrapped and sent.
        if (dateChooser.getElement().getNode().getValue() instanceof Date) {
            dueDate = new Timestamp(((Date) dateChooser.getElement().getNode()
                    .getValue()).getTime());
        } else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
            dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
        }
        // getValue unwraps the file that the supply report service returns.
        return ServiceManagerRegistry
                .getService(SupplyReportServiceManager.class)
                .createProductNutritionReport(new ListWrapper<>(l),
                        new TimestampWrapper(dueDate)).getValue();
    }

}
