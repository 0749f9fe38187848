package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * JAXB root wrapper around a map, so maps can be passed to and returned from services.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MapWrapper<K, V> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<K, V> map;

	public MapWrapper() {
		this.map = new HashMap<>();
	}

	public MapWrapper(final Map<K, V> map) {
		this.map = map;
	}

	public Map<K, V> getMap() {
		return this.map;
	}

	public void setMap(final Map<K, V> map) {
		this.map = map;
	}
}
