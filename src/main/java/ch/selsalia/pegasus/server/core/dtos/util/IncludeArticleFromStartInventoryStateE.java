/*
 * Three-way inventory filter that @DTO maps to an entity enum; each constant returns a fixed
 * uppercase English label rather than a Words text.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.IncludeArticleFromStartInventoryState")
public enum IncludeArticleFromStartInventoryStateE {
	ALL {
		@Override
		public String toString() {
			return "ALL";
		}
	},
	START_INVENTORY_ONLY {
		@Override
		public String toString() {
			return "ONLY START INVENTORY";
		}
	},
	END_INVENTORY_ONLY {
		@Override
		public String toString() {
			return "ONLY END INVENTORY";
		}
	};
}
