/*
 * Empty metamodel for ChangeNotificationStateE, with no fields and a private constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ChangeNotificationStateE_ extends DtoModelFactory {

	private ChangeNotificationStateE_() {
		super();
	}

}
