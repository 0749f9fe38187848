/*
 * Holds three values of independent types and compares them by value, so a triple can serve as a
 * composite key in hash maps and sets. JAXB binds the three fields directly and uses the
 * no-argument constructor, which leaves them null.
 */
package ch.selsalia.pegasus.server.core.util;

import java.io.Serializable;
import java.util.Objects;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Group of three values, equal to another triple when all three values are equal.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Triple<S, T, U> implements Serializable {

	private static final long serialVersionUID = 1L;

	protected S s;
	protected T t;
	protected U u;

	public Triple() {
	}

	public Triple(S s, T t, U u) {
		this.s = s;
		this.t = t;
		this.u = u;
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

	public U getU() {
		return u;
	}

	public void setU(U u) {
		this.u = u;
	}

	/**
	 * Setters change this hash, so a triple must not be modified while it is a key in a hash map
	 * or set.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(s, t, u);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Generic types are erased, so triples with different declared types are equal when their
		// values are.
		if (!(obj instanceof Triple)) {
			return false;
		}
		Triple<?, ?, ?> other = (Triple<?, ?, ?>) obj;
		// Objects.equals treats two nulls as equal, matching Objects.hash, which accepts nulls.
		return Objects.equals(s, other.s) && Objects.equals(t, other.t) && Objects.equals(u, other.u);
	}

	@Override
	public String toString() {
		// Prints as (s, t, u), with null values shown as null.
		return "(" + s + ", " + t + ", " + u + ")";
	}
}
