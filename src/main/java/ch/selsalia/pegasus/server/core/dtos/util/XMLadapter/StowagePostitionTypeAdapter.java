/*
 * Keeps a placement's stowage position type linked to its id across XML binding. Marshalling
 * copies the type's id into the placement and caches the type in XmlCache under that id, and
 * unmarshalling resolves the id back to the cached type. Reading restores the type only for ids
 * that were cached earlier in the same process.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AlternativeStowagePositionTypePlacementComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class StowagePostitionTypeAdapter
		extends XmlAdapter<AlternativeStowagePositionTypePlacementComplete, AlternativeStowagePositionTypePlacementComplete> {

	@Override
	public AlternativeStowagePositionTypePlacementComplete unmarshal(AlternativeStowagePositionTypePlacementComplete v) throws Exception {
		// This always overwrites the bound type: a null id or an id with no cache entry leaves the
		// type null. Unlike marshal, it needs a non-null placement.
		v.setStowagePositionType((StowagePositionTypeComplete) XmlCache.getXmlCache().get(v.getStowagePositionTypeId()));
		return v;
	}

	@Override
	public AlternativeStowagePositionTypePlacementComplete marshal(AlternativeStowagePositionTypePlacementComplete v) throws Exception {
		if (v == null) {
			return null;
		}
		// Without a type, the placement keeps whatever id it already had and nothing is cached.
		if (v.getStowagePositionType() != null) {
			v.setStowagePositionTypeId(v.getStowagePositionType().getId());
			XmlCache.getXmlCache().put(v.getStowagePositionType().getId(), v.getStowagePositionType());
		}

		return v;
	}

}
