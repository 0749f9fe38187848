/*
 * Renders a galley equipment set as its galley code, or as NULL_RETURN when the set is null;
 * TemplatePopup uses it to label the entries of its galley combo box.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;

public class GalleyEquipmentConverter2 implements Converter<GalleyEquipmentSetComplete, String> {

    @Override
    public String convert(GalleyEquipmentSetComplete o, Node<GalleyEquipmentSetComplete> currentNode,
            final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getGalleyCode();
    }

    @Override
    public Class<? extends GalleyEquipmentSetComplete> getParameterClass() {
        return GalleyEquipmentSetComplete.class;
    }

}
