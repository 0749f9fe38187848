/*
 * Exposes the DTO currently selected in a view.
 */
package ch.selsalia.pegasus.client.gui.hud;

public interface DTOProvider {

    public Object getSelectedDTO();

}
