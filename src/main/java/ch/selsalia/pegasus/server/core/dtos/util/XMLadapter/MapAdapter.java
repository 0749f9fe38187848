/*
 * Binds any raw Map through a MapWrapper. Marshal wraps the map, and unmarshal returns the
 * wrapper's map, with key and value types left unchecked.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.Map;

public class MapAdapter extends XmlAdapter<MapWrapper, Map> {

	@Override
	public Map unmarshal(MapWrapper v) throws Exception {
		return v.getMap();
	}

	@Override
	public MapWrapper marshal(Map v) throws Exception {
		return new MapWrapper<>(v);
	}
}
