/*
 * Registry of message definitions: each public static field binds a property key to a definition
 * subclass whose name ends in its parameter count, from 0 to 5. The private _0 to _5 factories
 * build these, and the ClientMessage constructors accept only the matching subclass, so the type
 * fixes the arity. ClientMessageResolver.validate depends on the fields being public static and on
 * the numeric suffix of each class name.
 */
package ch.selsalia.pegasus.server.core.error;

public final class ClientMessages {

	public static final ClientMessageDefinition0 TEST_MESSAGE_1 = _0("test_message_code_1");
	public static final ClientMessageDefinition1 TEST_MESSAGE_2 = _1("test_message_code_2");
	public static final ClientMessageDefinition3 TEST_MESSAGE_3 = _3("test_message_code_3");

	private static ClientMessageDefinition0 _0(String msgCode) {
		return new ClientMessageDefinition0(msgCode);
	}

	private static ClientMessageDefinition1 _1(String msgCode) {
		return new ClientMessageDefinition1(msgCode);
	}

	private static ClientMessageDefinition2 _2(String msgCode) {
		return new ClientMessageDefinition2(msgCode);
	}

	private static ClientMessageDefinition3 _3(String msgCode) {
		return new ClientMessageDefinition3(msgCode);
	}

	private static ClientMessageDefinition4 _4(String msgCode) {
		return new ClientMessageDefinition4(msgCode);
	}

	private static ClientMessageDefinition5 _5(String msgCode) {
		return new ClientMessageDefinition5(msgCode);
	}

	/**
	 * Abstract base that holds the property key; its package-private constructor limits subclasses
	 * to this package.
	 */
	static abstract class ClientMessageDefinition {

		private final String msgCode;

		ClientMessageDefinition(String msgCode) {
			this.msgCode = msgCode;
		}

		String getMsgCode() {
			return msgCode;
		}
	}

	/**
	 * The subclasses carry no extra state; the class itself and the digit ending its name encode
	 * the parameter count.
	 */
	static final class ClientMessageDefinition0 extends ClientMessageDefinition {

		ClientMessageDefinition0(String msgCode) {
			super(msgCode);
		}
	}

	static final class ClientMessageDefinition1 extends ClientMessageDefinition {

		ClientMessageDefinition1(String msgCode) {
			super(msgCode);
		}
	}

	static final class ClientMessageDefinition2 extends ClientMessageDefinition {

		ClientMessageDefinition2(String msgCode) {
			super(msgCode);
		}
	}

	static final class ClientMessageDefinition3 extends ClientMessageDefinition {

		ClientMessageDefinition3(String msgCode) {
			super(msgCode);
		}
	}

	static final class ClientMessageDefinition4 extends ClientMessageDefinition {

		ClientMessageDefinition4(String msgCode) {
			super(msgCode);
		}
	}

	/**
	 * A new arity needs a subclass named with a numeric suffix, since validate parses that suffix
	 * as an int, plus a factory and a matching ClientMessage constructor.
	 */
	static final class ClientMessageDefinition5 extends ClientMessageDefinition {

		ClientMessageDefinition5(String msgCode) {
			super(msgCode);
		}
	}
}
