/*
 * Turns ClientMessage objects into text using a language Properties table, and checks such a table
 * against the definitions declared in ClientMessages. getMessageString looks up the pattern by the
 * definition's code and fills its {} placeholders in order with the message's params through SLF4J
 * MessageFormatter. validate uses reflection to walk the public static definition fields and
 * compares each pattern's {} count with the arity encoded in the definition's class name.
 */
package ch.selsalia.pegasus.server.core.error;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

public class ClientMessageResolver {

	private final Properties languageProperties;

	private static final Logger log = LoggerFactory.getLogger(ClientMessageResolver.class);

	public ClientMessageResolver(Properties languageProperties) {
		this.languageProperties = languageProperties;
	}

	public String getMessageString(ClientMessage message) {
		// getProperty returns null for a code that is absent from the table; validate finds such
		// codes ahead of time.
		String pattern = languageProperties.getProperty(message.getDefinition().getMsgCode());
		return MessageFormatter.arrayFormat(pattern, message.getParams()).getMessage();
	}

	/**
	 * Validate the language properties file against the {@link ClientMessages} Impl.
	 *
	 * @param languageProperties
	 * @return List of invalid messages. Empty if everything is ok.
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public static List<String> validate(Properties languageProperties) throws IllegalArgumentException, IllegalAccessException {
		List<String> invalidCodes = new ArrayList<>();

		for (Field f : ClientMessages.class.getFields()) {
			Class<?> type = f.getType();

			// Only static fields whose type is a definition subclass are checked; getFields
			// already restricts the loop to public fields.
			if (ClientMessages.ClientMessageDefinition.class.isAssignableFrom(type) && Modifier.isStatic(f.getModifiers())) {

				// the parameter count is the suffix of the definition class name
				int numParams = new Integer(type.getSimpleName().substring(ClientMessages.ClientMessageDefinition.class.getSimpleName().length()));
				// Passing null to get reads the static field value without needing an instance.
				ClientMessages.ClientMessageDefinition def = (ClientMessages.ClientMessageDefinition) f.get(null);
				String code = def.getMsgCode();
				String msg = languageProperties.getProperty(code);

				if (msg == null) {
					invalidCodes.add(code + " (not defined)");
					continue;
				}

				// A limit of -1 keeps trailing empty strings, so a placeholder at the very end
				// still counts: "a {} b {}" splits into 3 pieces, which gives 2 parameters.
				int actualNumParams = msg.split("\\{\\}", -1).length - 1;
				if (numParams != actualNumParams) {
					invalidCodes.add(code + " (invalid number of parameters)");
				}
			}
		}

		// Problems are logged only at trace level; the caller has to inspect the returned list.
		for (String c : invalidCodes) {
			log.trace("Invalid property found: " + c);
		}

		if (invalidCodes.isEmpty()) {
			log.debug("Successfully validated language Properties!");
		}
		return invalidCodes;
	}
}
