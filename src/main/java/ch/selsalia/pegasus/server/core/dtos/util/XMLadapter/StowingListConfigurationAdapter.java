/*
 * Links a stowing list configuration to its stowing list template through an id and XmlCache.
 * Marshalling only writes the list's id into the configuration and does not cache it.
 * Unmarshalling looks the id up in the cache, then takes the id from the list it found and caches
 * that list again.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class StowingListConfigurationAdapter
		extends XmlAdapter<StowingListConfigurationComplete, StowingListConfigurationComplete> {

	@Override
	public StowingListConfigurationComplete unmarshal(StowingListConfigurationComplete v) throws Exception {
		// Unlike marshal, this needs a non-null configuration, and an id missing from the cache
		// sets the list to null so the next block is skipped.
		if (v.getStowingListId() != null) {
			v.setStowingList((StowingListTemplateLight) XmlCache.getXmlCache().get(v.getStowingListId()));
		}
		// This also handles a list bound without an id: the list gets its id set and is cached for
		// later lookups.
		if (v.getStowingList() != null) {
			v.setStowingListId(v.getStowingList().getId());
			XmlCache.getXmlCache().put(v.getStowingList().getId(), v.getStowingList());
		}

		return v;
	}

	@Override
	public StowingListConfigurationComplete marshal(StowingListConfigurationComplete v) throws Exception {
		if (v == null) {
			return null;
		}
		// Without a list, any id already on the configuration is kept.
		if (v.getStowingList() != null) {
			v.setStowingListId(v.getStowingList().getId());
		}

		return v;
	}

}
