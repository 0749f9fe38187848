/*
 * Builds the display name of a purchase order position from the row node's child fields. The
 * department's code, when one is set, comes first. Next comes either the comment shown as the name
 * with the article name in brackets, or the article name alone. The article name always comes from
 * the shared BasicArticleConverter.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class PurchasePositionNameConverter implements Converter<PurchaseOrderPositionLight, String> {

    @Override
    public String convert(PurchaseOrderPositionLight o, Node<PurchaseOrderPositionLight> currentNode, Object... param) {
        // A null value returns the converter's NULL_RETURN constant.
        if (o == null) {
            return NULL_RETURN;
        }
        BasicArticleLight article = currentNode.getChildNamed(PurchaseOrderPositionLight_.article).getValue();
        Boolean useCommentAsName = currentNode.getChildNamed(PurchaseOrderPositionLight_.useCommentAsName).getValue();
        String comment = currentNode.getChildNamed(PurchaseOrderPositionLight_.comment).getValue();
        InternalCostCenterComplete department = currentNode.getChildNamed(PurchaseOrderPositionLight_.department)
                .getValue();
        String returnValue = "";
        // Department code "K100" gives the prefix "K100 - ". The prefix is kept on both return
        // paths below.
        if (department != null) {
            returnValue = department.getCode() + " - ";
        }
        String name = "";
        // The comment counts only when the flag is exactly TRUE and the comment is not blank; a
        // null flag counts as false.
        if (Boolean.TRUE.equals(useCommentAsName) && !StringUtil.isBlank(comment)) {
            name += comment;
        }
        // With no usable comment the result is prefix plus article name, for example "K100 - Flour
        // 1kg", or just "Flour 1kg" without a department.
        if (StringUtil.isBlank(name)) {
            return returnValue
                    + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                            article, null, new Object[0]);
        }
        // With comment "Urgent" the result becomes "K100 - Urgent (Flour 1kg)".
        returnValue += name;
        returnValue += " ("
                + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                        article, null, new Object[0]) + ")";
        return returnValue;
    }

    @Override
    public Class<? extends PurchaseOrderPositionLight> getParameterClass() {
        return PurchaseOrderPositionLight.class;
    }

}
