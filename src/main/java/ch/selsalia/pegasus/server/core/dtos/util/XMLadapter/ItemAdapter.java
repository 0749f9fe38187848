/*
 * Exposes a trackable item to the binder as a plain Object and casts it back on reading. Unmarshal
 * throws ClassCastException when the bound value is not a TrackableItemComplete, and null passes
 * through both ways.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class ItemAdapter extends XmlAdapter<Object, TrackableItemComplete> {

	@Override
	public TrackableItemComplete unmarshal(Object v) throws Exception {
		return (TrackableItemComplete) v;
	}

	@Override
	public Object marshal(TrackableItemComplete v) throws Exception {
		return v;
	}
}
