/*
 * Turns a product, basic article or equipment template into a display label of the form number,
 * dash, name. Products and equipment templates take the name of their current variant, while
 * articles carry their name directly.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class DeliveryInstructionConverter implements Converter<Object, String> {

    public String convert(Object object, Node<Object> currentNode, Object... param) {

        if (object instanceof ProductComplete) {
            return ((ProductComplete) object).getNumber() + " - "
                + ((ProductComplete) object).getCurrentVariant().getName();
        } else if (object instanceof BasicArticleLight) {
            return ((BasicArticleLight) object).getNumber() + " - "
                + ((BasicArticleLight) object).getName();
        } else if (object instanceof EquipmentTemplateComplete) {
            return ((EquipmentTemplateComplete) object).getNumber() + " - "
                + ((EquipmentTemplateComplete) object).getCurrentVariant().getName();
        }

        // Any other type yields the interface's NULL_RETURN value, and so does null, because
        // instanceof is false for null.
        return NULL_RETURN;
    }

    public Class<?> getParameterClass() {
        return null;
    }
}
