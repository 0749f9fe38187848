/*
 * Callback told whether validation now passes, using STATE_VALID or STATE_INVALID.
 */
package ch.selsalia.pegasus.client.validator;

public interface ValidationChangedListener {

	public static final int STATE_VALID = 3;
	public static final int STATE_INVALID = 5;

	public void validationChanged(int state);

}
