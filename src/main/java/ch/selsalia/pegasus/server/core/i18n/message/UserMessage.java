package ch.selsalia.pegasus.server.core.i18n.message;

/**
 * Identifies one user message template and the number of arguments it takes.
 */
public final class UserMessage {

	private final int numArgs;
	private final String identifier;

	public UserMessage(final int numArgs, final String identifier) {
		this.numArgs = numArgs;
		this.identifier = identifier;
	}

	public int getNumArgs() {
		return numArgs;
	}

	public String getIdentifier() {
		return identifier;
	}

	@Override
	public String toString() {
		return identifier;
	}
}
