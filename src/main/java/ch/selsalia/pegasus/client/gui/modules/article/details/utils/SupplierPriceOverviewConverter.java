/*
 * Shows a supplier condition's price as the price of its first step, formatted through the
 * registry's PriceConverter1. A null condition, a missing step price or an empty step list all
 * yield the undefined label instead.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SupplierPriceOverviewConverter implements Converter<SupplierConditionComplete, String> {

    @Override
    public String convert(SupplierConditionComplete o, Node<SupplierConditionComplete> currentNode, Object... param) {

        if (o == null || o.getStepPrice() == null || o.getStepPrice().getSteps().size() <= 0) {
            return Words.Undefined;
        }

        // Only index zero is read, so the text follows whatever step comes first in the list and
        // ignores every later step.
        StepPriceFunctionComplete f = o.getStepPrice().getSteps().get(0);
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);
        return p.convert(f.getPrice(), null);

    }

    @Override
    public Class<? extends SupplierConditionComplete> getParameterClass() {
        return SupplierConditionComplete.class;
    }

}
