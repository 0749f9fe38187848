/*
 * The three states of a change notification, mapped to the ChangeNotificationState entity.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.changenotification.ChangeNotificationState")
public enum ChangeNotificationStateE {
	OPEN, CHECKED, CHECKED_BY_MANAGER;

	/**
	 * Returns the Words text for each state, while name() still gives the constant name. The
	 * empty-string fallback is reached only by a constant that has no case.
	 */
	@Override
	public String toString() {
		switch (this) {
			case OPEN:
				return Words.Open;

			case CHECKED:
				return Words.Checked;

			case CHECKED_BY_MANAGER:
				return Words.CheckedByManager;

			default:
				break;
		}

		return "";
	}

}
