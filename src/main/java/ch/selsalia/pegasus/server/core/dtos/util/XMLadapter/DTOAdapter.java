/*
 * Bridges a DTO interface type and the abstract ADTO class that the XML binder handles. Unmarshal
 * returns the bound ADTO cast to the requested type, and marshal returns the object when it is an
 * ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class DTOAdapter<E extends IDTO> extends XmlAdapter<ADTO, E> {

	/**
	 * The binder creates adapters by reflection, which needs this public no-argument constructor.
	 */
	public DTOAdapter() {

	}

	@SuppressWarnings("unchecked")
	@Override
	public E unmarshal(ADTO v) throws Exception {
		E ret = null;
		try {
			ret = (E) v;
		} catch (ClassCastException e) {
			System.out.println("Problem with marshalling (1) ---- CHECK DTOAdapter => " + e.getMessage());
		}
		return ret;
	}

	@Override
	public ADTO marshal(E v) throws Exception {
		// Any value that is not an ADTO, including null, prints a message and marshals as null.
		if (v instanceof ADTO ret) {
			return ret;
		}
		System.out.println("Problem with marshalling (2) ---- CHECK DTOAdapter, given Object is not ADTO.class => is " + v);
		return null;
	}
}
