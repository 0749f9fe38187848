package ch.selsalia.pegasus.client.gui.utils;

/**
 * <p>
 * Interface for components that can be marked as valid, invalid or with a warning.
 */
public interface Validatable {

    /** Sets the component to Valid */
    public void setValid();

    /** Sets the component to InValid */
    public void setInvalid();

    /** Sets the component to a warning */
    public void setWarning();

    /** Sets whether the current state is permanent */
    public void setPermanent(boolean shouldBeSet);

}
