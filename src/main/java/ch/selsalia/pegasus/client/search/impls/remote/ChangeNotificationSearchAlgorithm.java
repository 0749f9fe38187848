/*
 * Gives the change notification search its configuration, typed to ChangeNotificationLight rows,
 * and inherits the searching itself from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.search.ChangeNotificationSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ChangeNotificationSearchAlgorithm extends SearchAlgorithm<ChangeNotificationLight> {

	@Override
	public ASearchConfiguration<ChangeNotificationLight, ? extends Enum<?>> getSearchConfiguration() {
		// A fresh configuration is built on every call, so a caller can change it without
		// affecting later searches. The raw cast lets the compiler accept it without checking its
		// type arguments.
		return (ASearchConfiguration) new ChangeNotificationSearchConfiguration();
	}

}
