/*
 * Turns objects in the product breadcrumb into display text. The types are checked in a fixed
 * order and the first match wins: a product gives its current variant's name, a group gives its
 * name, a simple component gives its article's name, and a compound component gives its recipe
 * variant's name followed by the yield. A String is returned unchanged, and anything else gives an
 * empty string. The currentNode and param arguments are not used.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Implementation of converter for Product BreadCrumb Navigator
 */
public class ProductNavigatorConverter implements Converter<Object, String> {

    /**
     * Words placed around the yield of a compound component.
     */
    private String yieldPrefix = Words.BracketYield;
    private String yieldPostfix = Words.ClosingBracket;

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        if (o instanceof ProductComplete) {
            ProductComplete product = (ProductComplete) o;
            return product.getCurrentVariant().getName();
        }
        if (o instanceof SimpleProductComponentGroupComplete) {
            SimpleProductComponentGroupComplete group = (SimpleProductComponentGroupComplete) o;
            // A group without a name returns the interface's NULL_RETURN constant instead of null.
            if (group.getName() == null) {
                return NULL_RETURN;
            }
            return group.getName();
        }
        if (o instanceof SimpleComponentComplete) {
            SimpleComponentComplete simple = (SimpleComponentComplete) o;
            return simple.getArticle().getName();
        }
        if (o instanceof CompoundComponentComplete) {
            CompoundComponentComplete compound = (CompoundComponentComplete) o;
            Converter<Object, String> quantityRenderer = ConverterRegistry.getConverter(QuantityConverter1Decimal.class);
            // Builds the variant name, a space, the prefix, a space, the yield formatted by
            // QuantityConverter1Decimal (called with a null node), then the postfix with no space
            // before it.
            return compound.getUnderlyingRecipe().getCurrentVariant().getName() + " " + yieldPrefix + " " +
                    quantityRenderer.convert(compound.getUnderlyingRecipe().getCurrentVariant().getYield(), null) + yieldPostfix;
        }
        if (o instanceof String) {
            return ((String) o);
        }
        // Reached for null and for any unlisted type, since instanceof is false for null.
        return "";
    }

    @Override
    public Class<?> getParameterClass() {
        // Reports no parameter class.
        return null;
    }

}
