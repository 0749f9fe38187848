/*
 * Fetches the temporary file removal settings from the remote TemporaryFileRemoveService, which is
 * looked up through EjbContextFactory on each call.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.supply.TemporaryFileRemoveServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.TemporaryFileRemoveService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemporaryFileRemoveServiceManagerImpl implements TemporaryFileRemoveServiceManager {

	private static Logger log = LoggerFactory.getLogger(TemporaryFileRemoveServiceManagerImpl.class);

	@Override
	public OptionalWrapper<TemporaryFileRemoveSettingsComplete> getTemporaryFileRemoveSettings() {
		try {
			return EjbContextFactory.getInstance().getService(TemporaryFileRemoveService.class)
					.getTemporaryFileRemoveSettings();
		} catch (Exception e) {
			// Unlike the RetailInMotion manager, a failure here is neither reported through
			// ErrorSupport nor rethrown. Only a fixed message is logged and null is returned
			// instead of a wrapper, so callers must check for null.
			log.error("TemporaryFileRemoveSettings-Config");
			return null;
		}

	}

}
