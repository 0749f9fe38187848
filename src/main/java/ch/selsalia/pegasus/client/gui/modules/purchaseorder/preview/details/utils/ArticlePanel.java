/*
 * Builds purchase-order previews rather than real orders: new article positions and orders are
 * made as preview DTOs and wrapped in nodes. When an article needs an order, getOrderNode4Supplier
 * searches the children of orderList for a preview order with the same supplier and a compatible
 * tax-zone setting. If none is found, it builds one through createOrderNode and appends it to
 * orderList. After setOrdersCreated(true), setEnabled can no longer enable the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details.utils;

import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.OrderBreadCrumpPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;

public class ArticlePanel extends ArticleDetailsPanel {

    private static final long serialVersionUID = -4323407091393828669L;

    /**
     * Starts false so the panel enables normally; once true, setEnabled keeps the panel disabled
     * whatever state is requested.
     */
    private boolean ordersCreated = false;

    public ArticlePanel(Container aParent, RDProvider provider, Node orderList, Node articleList) {
        super(aParent, orderList, articleList, provider);
    }

    @Override
    protected boolean isPreview() {
        return true;
    }

    /**
     * Only stores the flag; it takes effect on the next setEnabled call, not immediately.
     */
    public void setOrdersCreated(boolean ordersCreated) {
        this.ordersCreated = ordersCreated;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Enables only when both conditions hold: setEnabled(true) after setOrdersCreated(true)
        // passes false to the base panel.
        super.setEnabled(isEnabled && !ordersCreated);
    }

    @Override
    public Node createPositionNode(BasicArticleComplete article, StoreQuantityComplete quantity,
            SupplierConditionComplete copySupplierCondition, Timestamp validity, boolean active) {
        // Each position gets a fresh client id from ADTO.getNextId, a label count of 0 and the
        // condition's order unit as its price unit.
        PurchaseOrderPositionPreviewComplete npos = new PurchaseOrderPositionPreviewComplete();
        npos.setClientOId(ADTO.getNextId());
        npos.setArticle(article);
        npos.setArticleLabelCount(0);
        npos.setQuantity(quantity);
        npos.setPriceUnit(copySupplierCondition.getOrderUnit());
        npos.setSupplierCondition(copySupplierCondition);
        // The supplier price is the first step of the condition's step price. With no steps it is
        // a zero price in the supplier's payment currency, so the position always has a price.
        if (copySupplierCondition.getStepPrice().getSteps().size() > 0) {
            npos.setSupplierPrice(copySupplierCondition.getStepPrice().getSteps().get(0)
                    .getPrice());
        } else {
            npos.setSupplierPrice(new PriceComplete(copySupplierCondition.getSupplier().getPaymentCurrency(), 0d));
        }
        return INodeCreator.getDefaultImpl()
                .getNode4DTO(npos, true, false);
    }

    @Override
    protected Node getOrderNode4Supplier(SupplierConditionComplete supplierCondition,
            CostCenterComplete costCenterComplete) {
        // Takes the first matching order in child order. Only orders of the same supplier are
        // considered, and the tax zone then decides.
        Iterator<Node> it = orderList.getChilds();
        while (it.hasNext()) {
            Node<PurchaseOrderPreviewComplete> e = it.next();
            if (e.getChildNamed(PurchaseOrderPreviewComplete_.supplier).getValue()
                    .equals(supplierCondition.getSupplier())) {
                Boolean orderTaxZone = e.getChildNamed(PurchaseOrderComplete_.useTaxZone).getValue();
                TaxZoneComplete orderUseTaxZone = e.getChildNamed(PurchaseOrderComplete_.taxZone)
                        .getValue();
                TaxZoneComplete newTaxZone = supplierCondition.getCategoryTaxZone();
                // If the order uses a tax zone, it matches when its zone equals the condition's
                // category tax zone, or when both are null. If the order does not use one, it
                // matches only when the condition has no category tax zone. Example: an order
                // using zone Z and a condition with no zone fails equals(null) and is skipped.
                if (Boolean.TRUE.equals(orderTaxZone)) {
                    if (orderUseTaxZone == null) {
                        if (newTaxZone == null) {
                            return e;
                        } else {
                            // An order with useTaxZone set but no zone cannot take a condition
                            // that has a zone, so the search moves to the next order.
                            continue;
                        }
                    }
                    if (orderUseTaxZone.equals(newTaxZone)) {
                        return e;
                    }
                } else {
                    if (newTaxZone == null) {
                        return e;
                    }
                }
            }
        }
        // 86,400,000 ms, which still fits in int arithmetic. It pushes the delivery date one day
        // past the order date. The cost center passed on is null.
        long oneDay = 1000 * 60 * 60 * 24;
        Node n = createOrderNode(supplierCondition, null, oneDay);
        // The new order is added to orderList here, so the next position of this supplier and tax
        // zone finds it instead of creating another.
        orderList.addChild(n, System.currentTimeMillis());
        return n;
    }

    @Override
    protected Node createOrderNode(SupplierConditionComplete supplierCondition, CostCenterComplete costCenterComplete,
            long oneDay) {
        // costCenterComplete is not read; the order depends only on the supplier condition, the
        // current user and the clock.
        PurchaseOrderPreviewComplete o = new PurchaseOrderPreviewComplete();
        // The supplier's default remark is copied only when it is not blank, so a blank remark
        // leaves the order's remark unset.
        if (!StringUtil.isBlank(supplierCondition.getSupplier().getDefaultOrderRemark())) {
            o.setRemark(supplierCondition.getSupplier().getDefaultOrderRemark());
        }
        o.setClientOId(ADTO.getNextId());
        o.setSupplier(supplierCondition.getSupplier());
        // useTaxZone is true exactly when the condition has a category tax zone. This is the
        // pairing that getOrderNode4Supplier's matching expects.
        o.setUseTaxZone(supplierCondition.getCategoryTaxZone() != null);
        o.setTaxZone(supplierCondition.getCategoryTaxZone());
        // The current user's default location becomes an eligible location of the new order.
        o.getEligibleLocations().add(ServiceManagerRegistry
                .getService(UserServiceManager.class).getCurrentUser().getDefaultLocation());
        o.setOrderDate(new Date(System.currentTimeMillis()));
        o.setDeliveryDate(new Date(System.currentTimeMillis() + oneDay));
        return INodeCreator.getDefaultImpl().getNode4DTO(o, false, false);
    }

    @Override
    public DtoField<?> getPositionField() {
        return PurchaseOrderPreviewComplete_.positionPreviews;
    }

    /**
     * Empty override, so asking this preview panel to create orders has no effect here.
     */
    @Override
    public void createOrders(TextButton button, Node node, OrderBreadCrumpPanel orderBreadCrumpPanel,
            LoadingAnimation anim, boolean send, boolean printRec, boolean printOrder) {
    }
}
