/*
 * Turns an order position row into display text, read from the row node's child fields and not
 * from the value object itself. For a light position, a non-blank comment flagged as the name is
 * shown with the article name in brackets. Otherwise only the article name from the shared
 * BasicArticleConverter is shown. Preview positions always show just their article name, and any
 * other type yields an empty string.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class PositionNameConverter implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        // A null value returns the converter's NULL_RETURN constant, not an empty string.
        if (o == null) {
            return NULL_RETURN;
        }
        String returnValue = "";

        if (o instanceof PurchaseOrderPositionLight) {
            BasicArticleLight article = currentNode.getChildNamed(PurchaseOrderPositionLight_.article).getValue();
            Boolean useCommentAsName = currentNode.getChildNamed(PurchaseOrderPositionLight_.useCommentAsName)
                    .getValue();
            String comment = currentNode.getChildNamed(PurchaseOrderPositionLight_.comment).getValue();
            // Both the flag and a non-blank comment are required. Boolean.TRUE.equals treats a
            // null flag as false.
            if (Boolean.TRUE.equals(useCommentAsName) && !StringUtil.isBlank(comment)) {
                returnValue += comment;
            }

            // With no usable comment, the article name alone is returned, for example "Flour 1kg".
            if (StringUtil.isBlank(returnValue)) {
                return ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                        article, null, new Object[0]);
            }

            // With flag true and comment "Urgent", the result is "Urgent (Flour 1kg)".
            returnValue += " ("
                    + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                            article, null, new Object[0]) + ")";
        } else if (o instanceof PurchaseOrderPositionPreviewComplete) {
            // In this branch returnValue is still empty, so the check below always returns the
            // article name.
            BasicArticleLight article = currentNode.getChildNamed(PurchaseOrderPositionPreviewComplete_.article)
                    .getValue();
            if (StringUtil.isBlank(returnValue)) {
                return ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                        article, null, new Object[0]);
            }
            returnValue += " ("
                    + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                            article, null, new Object[0]) + ")";
        }
        // Reached with an empty string when the value is neither position type.
        return returnValue;

    }

    /**
     * Only the light position class is declared here, even though convert also handles preview
     * positions.
     */
    @Override
    public Class<? extends PurchaseOrderPositionLight> getParameterClass() {
        return PurchaseOrderPositionLight.class;
    }

}
