package ch.selsalia.pegasus.client.gui.table.smartaccess.popup;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;

/**
 * Produces the label shown for a sub-module access right in the popup.
 */
public interface SubModuleNameConverter {

    /**
     * converts a {@link SubModuleAccessRightComplete} to a {@link String}
     * 
     * @param access the {@link SubModuleAccessRightComplete} to convert
     * @return String representation
     */
    String convert(SubModuleAccessRightComplete access);

}
