/*
 * Maps a stowing rule to a fixed label, "DOWN" or "UP", by comparing it by identity against the
 * two known constants.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSPMLStowingRule;

public class GalleyEquipmentSPMLStrategyConverter implements Converter<GalleyEquipmentSPMLStowingRule, String> {

    @Override
    public String convert(GalleyEquipmentSPMLStowingRule object, Node<GalleyEquipmentSPMLStowingRule> currentNode, Object... param) {

        if (object == null) {
            return NULL_RETURN;
        } else {
            // The comparison uses ==, so only those exact constant instances match, and any other
            // rule value falls through to the final return.
            if (object == GalleyEquipmentSPMLStowingRule.DOWN) {
                return "DOWN";
            } else if (object == GalleyEquipmentSPMLStowingRule.UP) {
                return "UP";
            }
            
        }
        // Reached for a non-null rule that is neither DOWN nor UP, which gives the same result as
        // null.
        return NULL_RETURN;
    }

    @Override
    public Class<? extends GalleyEquipmentSPMLStowingRule> getParameterClass() {
        return GalleyEquipmentSPMLStowingRule.class;
    }
}
