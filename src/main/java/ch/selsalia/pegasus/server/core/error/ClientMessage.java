/*
 * Pairs a message definition with its parameter values, which ClientMessageResolver later formats
 * into text. There is one constructor per definition arity, so the compiler makes the number of
 * parameters passed match the definition's type; for example, a ClientMessageDefinition2 can only
 * be built with exactly two params.
 */
package ch.selsalia.pegasus.server.core.error;

public class ClientMessage {

	private final ClientMessages.ClientMessageDefinition definition;
	/**
	 * Never null; its length equals the arity of the definition class, so it is empty for
	 * ClientMessageDefinition0.
	 */
	private final Object[] params;

	public ClientMessage(ClientMessages.ClientMessageDefinition0 definition) {
		this.definition = definition;
		params = new Object[0];
	}

	public ClientMessage(ClientMessages.ClientMessageDefinition1 definition, Object param) {
		this.definition = definition;
		params = new Object[] { param };
	}

	public ClientMessage(ClientMessages.ClientMessageDefinition2 definition, Object param1, Object param2) {
		this.definition = definition;
		params = new Object[] { param1, param2 };
	}

	public ClientMessage(ClientMessages.ClientMessageDefinition3 definition, Object param1, Object param2, Object param3) {
		this.definition = definition;
		params = new Object[] { param1, param2, param3 };
	}

	public ClientMessage(ClientMessages.ClientMessageDefinition4 definition, Object param1, Object param2, Object param3, Object param4) {
		this.definition = definition;
		params = new Object[] { param1, param2, param3, param4 };
	}

	public ClientMessage(ClientMessages.ClientMessageDefinition5 definition, Object param1, Object param2, Object param3, Object param4, Object param5) {
		this.definition = definition;
		params = new Object[] { param1, param2, param3, param4, param5 };
	}

	/**
	 * Package-private so that only the resolver in this package reads the definition and params.
	 */
	ClientMessages.ClientMessageDefinition getDefinition() {
		return definition;
	}

	/**
	 * Returns the internal array itself, so changes made by a caller affect this message.
	 */
	Object[] getParams() {
		return params;
	}
}
