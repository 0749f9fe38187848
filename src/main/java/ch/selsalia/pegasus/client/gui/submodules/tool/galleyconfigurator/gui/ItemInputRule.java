/*
 * Decides whether an insert may be placed into a galley equipment node, using the loose equipment
 * type and the loose insert type from the system settings. A null argument is refused. Anything
 * whose value is not an insert type is allowed, and so is any galley node without an equipment
 * type. Otherwise a galley of the loose equipment type accepts only the loose insert, and every
 * other galley accepts every insert except the loose one.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class ItemInputRule {

    public boolean isInputAllowed(Node galleyNode, Node drawerTray) {

        if (galleyNode == null) {
            return false;
        }
        if (drawerTray == null) {
            return false;
        }

        if (drawerTray.getValue() instanceof GalleyEquipmentInsertTypeComplete) {
            GalleyEquipmentTypeComplete compartment = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue().getLooseEquipmentType();
            GalleyEquipmentInsertTypeComplete loose = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue().getLooseEquipmentInsertType();
            if (galleyNode.getChildNamed("equipmentType") != null
                    && ((Node<GalleyEquipmentTypeComplete>) galleyNode.getChildNamed("equipmentType")).getValue() != null) {
                GalleyEquipmentTypeComplete currentType = ((Node<GalleyEquipmentTypeComplete>) galleyNode.getChildNamed("equipmentType"))
                        .getValue();
                GalleyEquipmentInsertTypeComplete currentInsertType = ((Node<GalleyEquipmentInsertTypeComplete>) drawerTray).getValue();
                // Example: a galley of the loose type with the loose insert gives true; the same
                // galley with another insert gives false; any other galley type with the loose
                // insert gives false.
                if (currentType.equals(compartment)) {
                    if (loose.equals(currentInsertType)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (loose.equals(currentInsertType)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

}
