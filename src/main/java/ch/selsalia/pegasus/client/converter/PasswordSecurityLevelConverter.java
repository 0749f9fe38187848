/*
 * Renders a password security level as its description, followed in brackets by the strength label
 * and the numeric strength.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PasswordSecurityLevelConverter implements Converter<PasswordSecurityLevelComplete, String> {
	
	@Override
	public String convert(PasswordSecurityLevelComplete o, Node<PasswordSecurityLevelComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// For description "D" and strength 3 the result is "D (<strength label> 3)", with the
		// label taken from Words.
		return  o.getDescription() + " (" + Words.Strength + " "+o.getPasswordStrength()+")";
	}
	
	@Override
	public Class<? extends PasswordSecurityLevelComplete> getParameterClass() {
		return PasswordSecurityLevelComplete.class;
	}
	
}
