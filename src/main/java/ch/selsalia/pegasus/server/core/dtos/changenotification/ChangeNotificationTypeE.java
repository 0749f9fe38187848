/*
 * The eight kinds of change notification, mapped to the ChangeNotificationType entity.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.changenotification.ChangeNotificationType")
public enum ChangeNotificationTypeE {
	MANUAL, STOWING, PAX, REGULAR, SPML, ALACARTE, ADDITIONAL, CANCEL;

	/**
	 * Returns each constant's Words label, so SPML yields Words.Spml, while name() still returns
	 * the constant name. The empty string is returned only for a constant that has no case.
	 */
	@Override
	public String toString() {
		switch (this) {
			case MANUAL:
				return Words.Manual;

			case STOWING:
				return Words.Stowing;

			case PAX:
				return Words.Pax;

			case REGULAR:
				return Words.Regular;
				
			case SPML:
				return Words.Spml;

			case ALACARTE:
		        return Words.AlaCarte;
				
			case ADDITIONAL:
				return Words.Additional;

			case CANCEL:
				return Words.Cancel;

			default:
				break;
		}

		return "";
	}
}
