/*
 * Implemented by a host that shows and hides a shadow on request.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

/**
 * <p>
 * this interface should be implemented by a component where to outside popup can be shown
 * 
 * </p>
 */
public interface PopupContainer {

    void showShadow();

    void hideShadow();
}
