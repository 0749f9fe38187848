/*
 * Marks null and empty strings invalid and anything else valid, including whitespace-only text;
 * every result carries an empty message, and the check is not remote.
 */
package ch.selsalia.pegasus.client.validator;

import ch.selsalia.pegasus.client.gui.utils.Validatable;

public class StringNotEmptyValidator extends Validator<String> {

	@Override
	public ValidatingObject isValid(String value, Validatable validatable) {
		if (value == null) {
			return new ValidatingObject(false, "", validatable);
		}
		if (value.equals("")) {
			return new ValidatingObject(false, "", validatable);
		}
		return new ValidatingObject(true, "", validatable);
	}

	@Override
	public boolean isRemoteValidation() {
		return false;
	}
	
}
