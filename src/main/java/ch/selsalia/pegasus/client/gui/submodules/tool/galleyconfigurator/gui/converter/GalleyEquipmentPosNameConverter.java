/*
 * Labels a galley equipment entry by its position code, followed by its equipment set type in
 * parentheses, and returns NULL_RETURN for a null entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;

public class GalleyEquipmentPosNameConverter implements Converter<GalleyEquipmentComplete, String> {

    @Override
    public String convert(GalleyEquipmentComplete object,
        Node<GalleyEquipmentComplete> currentNode, Object... param) {

        if (object == null) {
            return NULL_RETURN;
        }
        // For example, position code A1 with set type X yields "A1 (X)". A null field appears as
        // the text null through string concatenation.
        return object.getPositionCode() + " (" + object.getEquipmentSetType() + ")";
    }

    @Override
    public Class<? extends GalleyEquipmentComplete> getParameterClass() {
        return GalleyEquipmentComplete.class;
    }
}
