/*
 * Supplies tooltip text for a packaging table row by passing the article held in the inherited
 * node, together with that node, to the registered packaging quantity formula converter.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.tooltip.impls.PackagingQuantityFormulaCoverter;
import ch.selsalia.pegasus.client.gui.utils.tooltip.impls.PackagingTableToolTipCreator;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

public class ToolTipGenerator extends PackagingTableToolTipCreator {

    @Override
    public String getToolTipText() {
        if (node != null && node.getValue(BasicArticleComplete.class) != null) {
            PackagingQuantityFormulaCoverter c = ConverterRegistry.getConverter(PackagingQuantityFormulaCoverter.class);
            String t = c.convert(node.getValue(BasicArticleComplete.class), node);
            return t;
        }
        // When no node is set, or the node holds no BasicArticleComplete, this fixed message is
        // shown instead.
        return "variantNode not set";
    }

}
