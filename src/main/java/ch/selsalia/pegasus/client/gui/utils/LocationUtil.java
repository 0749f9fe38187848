package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ILocalizedDTO;

public class LocationUtil {

	/**
	 * Ensures that there is exactly one location in dto.eligibleLocations that is the current location
	 * 
	 * @param dto
	 *            dto to update
	 */
	public static void ensureCurrentLocation(ILocalizedDTO dto) {
		// Whatever was eligible before is dropped; afterwards the list holds only the current user
		// location.
		dto.getEligibleLocations().clear();

		dto.getEligibleLocations().add(
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
	}

}
