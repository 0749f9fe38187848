/*
 * Base for typed field checks: subclasses implement isValid and isRemoteValidation. Auto-fixing
 * stays off and its hooks do nothing unless a subclass overrides them.
 */
package ch.selsalia.pegasus.client.validator;

import ch.selsalia.pegasus.client.gui.utils.Validatable;

public abstract class Validator<T> {

	protected boolean done = false;

	public abstract ValidatingObject isValid(T o, Validatable v);

	public abstract boolean isRemoteValidation();

	public boolean isAutoFixingEnabled() {
		return false;
	}

	public String getAutoFixingText() {
		return "";
	}

	public void doAutoFixing(Object o) {
		return;
	}

	public boolean isValidated() {
		return this.done;
	}
}
