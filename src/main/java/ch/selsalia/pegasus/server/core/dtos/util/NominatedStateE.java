/*
 * Three-way nomination filter that @DTO maps to an entity enum; each constant overrides toString
 * with a fixed uppercase English label instead of a Words text.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.NominatedState")
public enum NominatedStateE {
	ALL {
		@Override
		public String toString() {
			return "ALL";
		}
	},
	NOT_NOMINATED {
		@Override
		public String toString() {
			return "ONLY NOT NOMINATED";
		}
	},
	ONLY_NOMINATED {
		@Override
		public String toString() {
			return "ONLY NOMINATED";
		}
	};
}
