/*
 * Filter choice for in-use status in which each constant overrides toString with a text constant
 * from Words instead of sharing one switch.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.InUseState")
public enum InUseStateE {
	ALL {
		@Override
		public String toString() {
			return Words.All;
		}
	},
	NOT_USED {
		@Override
		public String toString() {
			return Words.OnlyNotInUse;
		}
	},
	ONLY_USED {
		@Override
		public String toString() {
			return Words.OnlyUsed;
		}
	};
}
