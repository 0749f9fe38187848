/*
 * Callback for ComponentSearchDetailsPanelClosure5 that turns the loaded stock-per-store map into
 * one quantity in the article's float store unit and shows it in the panel's currentStock field.
 * Only stores of type NORMAL that are not the main store and are marked auto checkout are counted.
 * Each is converted through the article's packaging quantities valid at the moment of loading. A
 * load error shows a dialog and leaves the field unchanged.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class StockPerStoreListener implements RemoteLoader {
    final BasicArticleComplete article;

    final ComponentSearchDetailsPanelClosure5 loader;

    StockPerStoreListener(final ComponentSearchDetailsPanelClosure5 loader, final BasicArticleComplete complete) {
        this.article = complete;
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        @SuppressWarnings("unchecked")
        MapWrapper<StoreLight, StoreQuantityComplete> value = (MapWrapper<StoreLight, StoreQuantityComplete>) node.getValue();
        // The packaging conversions are resolved once, at the current time, and used for both
        // operands of every addition below.
        List<? extends IPackagingQuantity> conversion = UnitCalculator.getArticlePackagingQuantities(
                        this.article, new Timestamp(System.currentTimeMillis()));
        // The total starts at zero in the float store unit, so when no store qualifies the panel
        // shows 0 in that unit.
        QuantityComplete qty = new QuantityComplete(0d,
                        this.article.getFloatStoreUnit());
        // sum up the stock of normal, non-main auto checkout stores
        for (Map.Entry<StoreLight, StoreQuantityComplete> entry : value.getMap()
                        .entrySet()) {
            // Boolean.TRUE.equals treats a null flag as false: a null main-store flag still lets
            // the store count, while a null auto-checkout flag excludes it. E.g., stores M (main),
            // N (normal, auto checkout) and P (normal, no auto checkout) leave only N's stock in
            // the sum.
            if (Boolean.TRUE.equals(entry.getKey().getMainStore())
                            || entry.getKey().getStoreType() != StoreTypeE.NORMAL
                            || !Boolean.TRUE.equals(entry.getKey().getAutoCheckoutStore())) {
                continue;
            }
            QuantityComplete nq = UnitCalculator.addQuantitiesNormal(
                            this.article, new QuantityComplete(entry.getValue()), conversion, qty, conversion);
            // The running total is replaced by each sum rather than changed in place.
            qty = nq;
        }
        // A fresh node is built from the total for the display, and updateString is called after
        // setNode so the shown text reflects it.
        this.loader.panel.currentStock.getElement().setNode(
                        INodeCreator.getDefaultImpl().getNode4DTO(qty,
                                        false, false));
        this.loader.panel.currentStock.getElement().updateString();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, "Unable to load stock level",
                        this.loader.panel);
    }
}
