package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * JAXB root wrapper around a set, so sets can be passed to and returned from services.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SetWrapper<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Set<T> set;

	public SetWrapper() {
		this.set = new HashSet<>();
	}

	public SetWrapper(final Set<T> set) {
		this.set = set;
	}

	public Set<T> getSet() {
		return this.set;
	}

	public void setSet(final Set<T> set) {
		this.set = set;
	}
}
