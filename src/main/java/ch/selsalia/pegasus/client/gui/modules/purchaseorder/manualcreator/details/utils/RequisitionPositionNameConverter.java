/*
 * Builds the display name of a requisition order position from the row node's child fields. When
 * the comment is flagged as the name and is not blank, the result is the comment with the article
 * name in brackets. Otherwise it is the article name alone, taken from the shared
 * BasicArticleConverter.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class RequisitionPositionNameConverter implements Converter<RequisitionOrderPositionComplete, String> {

    @Override
    public String convert(RequisitionOrderPositionComplete o, Node<RequisitionOrderPositionComplete> currentNode,
            Object... param) {
        // A null value returns the converter's NULL_RETURN constant.
        if (o == null) {
            return NULL_RETURN;
        }
        BasicArticleLight article = currentNode.getChildNamed(RequisitionOrderPositionComplete_.article).getValue();
        Boolean useCommentAsName = currentNode.getChildNamed(RequisitionOrderPositionComplete_.useCommentAsName)
                .getValue();
        String comment = currentNode.getChildNamed(RequisitionOrderPositionComplete_.comment).getValue();
        // There is no prefix, so returnValue stays empty until the comment is appended.
        String returnValue = "";

        String name = "";
        // The flag must be exactly TRUE and the comment non-blank; a null flag counts as false.
        if (Boolean.TRUE.equals(useCommentAsName) && !StringUtil.isBlank(comment)) {
            name += comment;
        }
        // With no usable comment only the article name is returned, for example "Flour 1kg".
        if (StringUtil.isBlank(name)) {
            return returnValue
                    + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                            article, null, new Object[0]);
        }
        returnValue += name;
        // With comment "Urgent" the result is "Urgent (Flour 1kg)".
        returnValue += " ("
                + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                        article, null, new Object[0]) + ")";
        return returnValue;
    }

    @Override
    public Class<? extends RequisitionOrderPositionComplete> getParameterClass() {
        return RequisitionOrderPositionComplete.class;
    }

}
