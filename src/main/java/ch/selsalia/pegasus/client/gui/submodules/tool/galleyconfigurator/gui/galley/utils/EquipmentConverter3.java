/*
 * Builds the display label for one galley equipment: its name and a comma if it has a name, then
 * its position code, then its equipment set type in parentheses as rendered by the registered
 * EquipmentTypeConverter. Null input yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.EquipmentTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;

public class EquipmentConverter3 implements Converter<GalleyEquipmentComplete, String> {

    @Override
    public String convert(GalleyEquipmentComplete o, Node<GalleyEquipmentComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // With a null name the label begins at the position code, e.g. position A1 gives "A1
        // (...)", while name N gives "N, A1 (...)".
        String t = (o.getEquipmentName() != null ? o.getEquipmentName() + ", " : "") + o.getPositionCode();
        EquipmentTypeConverter c = ConverterRegistry.getConverter(EquipmentTypeConverter.class);
        t = t + " (" + c.convert(o.getEquipmentSetType(), null) + ")";
        return t;
    }

    @Override
    public Class<? extends GalleyEquipmentComplete> getParameterClass() {
        return GalleyEquipmentComplete.class;
    }

}
