/*
 * Maps a supplier condition to its supplier through an untyped converter that declares no
 * parameter class.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;

public class SupplierCondition2SupplierConverter implements Converter {

    @Override
    public Object convert(Object o, Node currentNode, Object... param) {
        // The input must be a SupplierConditionComplete; any other object fails this cast.
        SupplierConditionComplete c = (SupplierConditionComplete) o;
        return c.getSupplier();
    }

    @Override
    public Class getParameterClass() {
        return null;
    }

}
