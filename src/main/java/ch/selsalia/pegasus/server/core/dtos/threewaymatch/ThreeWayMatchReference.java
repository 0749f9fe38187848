/*
 * Identity-only form of a three-way match that adds nothing to ALocalizedDeletableDTO except two
 * constructors, one empty and one taking an id, both forwarding to super.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;

public class ThreeWayMatchReference extends ALocalizedDeletableDTO {

	public ThreeWayMatchReference() {
		super();
	}

	public ThreeWayMatchReference(Long id) {
		super(id);
	}

}
