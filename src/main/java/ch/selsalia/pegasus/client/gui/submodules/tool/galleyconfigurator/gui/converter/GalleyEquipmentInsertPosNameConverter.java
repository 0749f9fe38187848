/*
 * Shows a delivery space by its space name, and returns the converter's NULL_RETURN value for a
 * null space instead of failing.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;

public class GalleyEquipmentInsertPosNameConverter implements Converter<DeliverySpaceComplete, String> {

    @Override
    public String convert(DeliverySpaceComplete object, Node<DeliverySpaceComplete> currentNode,
        Object... param) {

        if (object == null) {
            return NULL_RETURN;
        }
        return object.getSpaceName();
    }

    @Override
    public Class<? extends DeliverySpaceComplete> getParameterClass() {
        // Reports DeliverySpaceComplete as the parameter class, unlike the Object-based converters
        // here, which report null.
        return DeliverySpaceComplete.class;
    }

}
