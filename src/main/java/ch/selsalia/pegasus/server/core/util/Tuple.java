/*
 * Holds two values of independent types and compares them by value, so a pair can serve as a
 * composite key in hash maps and sets. JAXB binds both fields directly through the no-argument
 * constructor.
 */
package ch.selsalia.pegasus.server.core.util;

import java.io.Serializable;
import java.util.Objects;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Pair of two values, equal to another pair when both values are equal.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Tuple<S, T> implements Serializable {

	private static final long serialVersionUID = 1L;

	protected S s;
	protected T t;

	public Tuple() {
	}

	public Tuple(S s, T t) {
		this.s = s;
		this.t = t;
	}

	public S getS() {
		return s;
	}

	public void setS(S s) {
		this.s = s;
	}

	public T getT() {
		return t;
	}

	public void setT(T t) {
		this.t = t;
	}

	/**
	 * Setters change this hash, so a tuple must not be modified while it is used as a hash key.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(s, t);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Tuple)) {
			return false;
		}
		Tuple<?, ?> other = (Tuple<?, ?>) obj;
		// Two null values count as equal; a subclass instance with the same values also compares
		// equal.
		return Objects.equals(s, other.s) && Objects.equals(t, other.t);
	}

	@Override
	public String toString() {
		return "(" + s + ", " + t + ")";
	}
}
