/*
 * Turns a GalleyEquipmentSetTypeE value into its localized label from Words, and returns
 * NULL_RETURN when the value is null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class EquipmentTypeConverter implements Converter<GalleyEquipmentSetTypeE, String> {

    @Override
    public String convert(GalleyEquipmentSetTypeE o, Node<GalleyEquipmentSetTypeE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // CABINE and HOLD each map to a Words label. Any other constant falls to the default and
        // shows NULL_RETURN, so a new enum constant needs its own case here to get a label.
        switch (o) {
            case CABINE:
                return Words.Cabine;
            case HOLD:
                return Words.Hold;
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends GalleyEquipmentSetTypeE> getParameterClass() {
        return GalleyEquipmentSetTypeE.class;
    }

}
