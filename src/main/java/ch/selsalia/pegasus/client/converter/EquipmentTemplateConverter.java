/*
 * Shows an equipment template as its number, " - ", and the name of its current variant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;

public class EquipmentTemplateConverter implements Converter<EquipmentTemplateComplete, String> {

    @Override
    public String convert(EquipmentTemplateComplete o, Node<EquipmentTemplateComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // A non-null template whose current variant is null throws NullPointerException here; only
        // a null template gives NULL_RETURN.
        return o.getNumber() + " - " + o.getCurrentVariant().getName();
    }

    @Override
    public Class<? extends EquipmentTemplateComplete> getParameterClass() {
        return EquipmentTemplateComplete.class;
    }

}
