/*
 * The smallest form of a change notification, holding only what ALocalizedDTO provides and mapped
 * to the ChangeNotification entity.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.changenotification.ChangeNotification"
)
public class ChangeNotificationReference extends ALocalizedDTO {

	public ChangeNotificationReference() {
		super();
	}

	/**
	 * Builds a reference from an entity id alone, through setId.
	 */
	public ChangeNotificationReference(final Long id) {
		setId(id);
	}

}
