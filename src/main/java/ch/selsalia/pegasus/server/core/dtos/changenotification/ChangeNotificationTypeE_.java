/*
 * Empty metamodel for ChangeNotificationTypeE, with no fields and a private constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ChangeNotificationTypeE_ extends DtoModelFactory {

	private ChangeNotificationTypeE_() {
		super();
	}

}
