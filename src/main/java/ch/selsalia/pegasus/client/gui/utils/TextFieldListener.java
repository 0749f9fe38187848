/*
 * Single-method callback given the text field whose value changed; it can be written as a lambda.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;

@FunctionalInterface
public interface TextFieldListener {

	public void valueChanged(AbstractTextField source);

}
