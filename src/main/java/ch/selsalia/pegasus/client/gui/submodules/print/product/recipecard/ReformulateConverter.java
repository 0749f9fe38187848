package ch.selsalia.pegasus.client.gui.submodules.print.product.recipecard;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;

/**
 * Converter that returns a fixed note stating that the recipes are formulated for one piece of the product.
 */
public class ReformulateConverter implements Converter<ProductReference, String> {

    /**
     * Default Constructor
     */
    public ReformulateConverter() {
    }

    /**
     * Returns the fixed note; the arguments are ignored.
     *
     * @param o
     *            object to convert
     * @return the note text
     */
    @Override
    public String convert(final ProductReference o, final Node<ProductReference> currentNode, final Object... param) {
        // The text is the same for every product and every node, and a null product is accepted.
        return "The Recipe within this Product are formulated for 1 Piece of this Product.";
    }

    @Override
    public Class<? extends ProductReference> getParameterClass() {
        // The declared parameter class is ProductReference, even though convert never reads its
        // argument.
        return ProductReference.class;
    }

}
