/*
 * Converts an article row into delivery-time text for the supplier set through setCurrentSupplier.
 * The article is read from the current node, not from the first argument. The first supplier
 * condition whose validity period covers the current time supplies the number of days. When no
 * supplier is set, the node holds no article, or no condition is valid, the result is NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class DeliveryTimeConverter implements Converter<Object, String> {

    private SupplierReference currentSupplier;

    public void setCurrentSupplier(SupplierReference c) {
        currentSupplier = c;
    }

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        Object oc = currentNode.getValue(BasicArticleComplete.class);
        if (oc != null) {
            BasicArticleComplete a = (BasicArticleComplete) oc;
            if (currentSupplier != null) {
                SupplierConditionComplete c = getCondition(a);
                if (c != null) {
                    // For example, a delivery time of 5 produces "5 " followed by Words.Days.
                    int days = c.getDeliveryTime();
                    return days + " " + Words.Days;
                }
            }
        }
        return NULL_RETURN;
    }

    /**
     * The search runs through categories in order, then through conditions in order, and returns
     * the first hit. Both bounds are inclusive, compared in milliseconds against the current time.
     */
    private SupplierConditionComplete getCondition(BasicArticleComplete a) {
        Timestamp validity = new Timestamp(System.currentTimeMillis());
        SupplierConditionBaseComplete base = a.getSupplier(currentSupplier);

        for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
            for (SupplierConditionComplete condition : category.getConditions()) {
                if (condition.getValidity().getStartDate().getTime() <= validity.getTime() && condition.getValidity().getEndDate().getTime() >= validity.getTime()) {
                    return condition;
                }
            }
        }
        return null;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
