/*
 * Checks that a string parses as a number above zero. It wraps the verdict, a message and the
 * checked component in a ValidatingObject.
 */
package ch.selsalia.pegasus.client.validator;

import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AmountExistenceValidator extends Validator<String> {

	@Override
	public ValidatingObject isValid(String o, Validatable v) {
		if (o == null || o.equals("")) {
			return new ValidatingObject(false, "", v);
		}
		Double d = null;
		try {
			d = Double.valueOf(o);
		} catch (NumberFormatException e) {
			return new ValidatingObject(false, Words.NotANumber, v);
		}
		// Zero and negative values fail, for example "0" or "-2.5". Blank input has already failed
		// above, with an empty message.
		if (d > 0) {
			return new ValidatingObject(true, "", v);
		}
		return new ValidatingObject(false, Words.NumberMustBeGreaterThan0, v);
	}

	@Override
	public boolean isRemoteValidation() {
		return false;
	}

}
