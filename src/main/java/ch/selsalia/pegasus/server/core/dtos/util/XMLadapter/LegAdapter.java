/*
 * Binds the leg interface through its abstract class ALegComplete. Unmarshal returns the object as
 * it is, and marshal casts, so a leg that does not extend ALegComplete throws ClassCastException;
 * null passes through both ways.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class LegAdapter extends XmlAdapter<ALegComplete, ILegComplete> {

	@Override
	public ILegComplete unmarshal(ALegComplete v) throws Exception {
		return v;
	}

	@Override
	public ALegComplete marshal(ILegComplete v) throws Exception {
		return (ALegComplete) v;
	}
}
