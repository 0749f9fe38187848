/*
 * Defines the verdicts an adapter returns when it judges whether a combo box element is
 * selectable, warned about, or blocked.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.activators;

public interface ActivationAdapter {

    public enum ActivationType {
        OK,
        FATAL,
        ALLERGEN_WARNING,
        DEACTIVATED,
        STATE_WARNING,
        HALAL_WARNING,
        CAN_NOT_CREATE_TRANSACTION
    }

    ActivationType isElementActive(Object ud);
}
