package ch.selsalia.pegasus.client.gui.utils;

/**
 * Enables or disables a component.
 *
 */
public interface EnableChecker {

    /**
     * disable or enable the component.
     *
     * @param editable
     *            the editable value.
     */
    public void setEnabled(boolean editable);

}
