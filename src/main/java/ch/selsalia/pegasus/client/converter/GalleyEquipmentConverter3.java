/*
 * Shows a galley equipment as its position code followed by its equipment set type in parentheses,
 * returning NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;

public class GalleyEquipmentConverter3 implements Converter<GalleyEquipmentLight, String> {

    @Override
    public String convert(GalleyEquipmentLight o, Node<GalleyEquipmentLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Either part prints as "null" inside the text when it is missing.
        return o.getPositionCode() + " (" + o.getEquipmentSetType() + ")";
    }

    @Override
    public Class<? extends GalleyEquipmentLight> getParameterClass() {
        return GalleyEquipmentLight.class;
    }
}
