package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * JAXB root wrapper around a list, so lists can be passed to and returned from services.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ListWrapper<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> list;

	public ListWrapper() {
		this.list = new ArrayList<>();
	}

	public ListWrapper(final List<T> list) {
		this.list = list;
	}

	public List<T> getList() {
		return this.list;
	}

	public void setList(final List<T> list) {
		this.list = list;
	}
}
