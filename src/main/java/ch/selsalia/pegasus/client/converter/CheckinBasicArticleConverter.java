/*
 * Formats a BasicArticleLight for display as its number, its supplier article number in
 * parentheses and its name, or gives NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class CheckinBasicArticleConverter implements Converter<BasicArticleLight, String> {

    @Override
    public String convert(final BasicArticleLight o, final Node<BasicArticleLight> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        String supplierNo = o.getSupplierArticleNumber();
        // An empty supplier number is treated like a missing one, so both show "-". For example,
        // number 100, supplier number "" and name Salt give "100 (-) - Salt".
        if (supplierNo != null && supplierNo.isEmpty()) {
            supplierNo = null;
        }
        String t = o.getNumber() + " (" + (supplierNo != null ? supplierNo : "-") + ") - " + o.getName();

        return t;
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link BasicArticleLight}.
     */
    @Override
    public Class<? extends BasicArticleLight> getParameterClass() {
        return BasicArticleLight.class;
    }
}
