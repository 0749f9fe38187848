/*
 * Wraps a result value together with the info, warning and error ClientMessages gathered while
 * producing it. The value is fixed at construction, while messages are appended in call order to
 * three separate lists. The getters return those same lists rather than copies, so additions made
 * through them are also visible in this object.
 */
package ch.selsalia.pegasus.server.core.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Return<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null, since the constructor does not check it.
	 */
	private final T value;
	private final List<ClientMessage> infos = new ArrayList<>();
	private final List<ClientMessage> warnings = new ArrayList<>();
	private final List<ClientMessage> errors = new ArrayList<>();

	public Return(T value) {
		this.value = value;
	}

	public void addInfo(ClientMessage message) {
		this.infos.add(message);
	}

	public void addWarning(ClientMessage message) {
		this.warnings.add(message);
	}

	public void addError(ClientMessage message) {
		this.errors.add(message);
	}

	public T getValue() {
		return value;
	}

	public List<ClientMessage> getInfos() {
		return infos;
	}

	public List<ClientMessage> getWarnings() {
		return warnings;
	}

	public List<ClientMessage> getErrors() {
		return errors;
	}

}
