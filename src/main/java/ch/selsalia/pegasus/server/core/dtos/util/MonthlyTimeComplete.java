/*
 * A FixTimeComplete subclass that @DTO maps to a separate entity; its constructor keeps type
 * FIX_TIME and zero time parts, with unit left null.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.MonthlyTime")
public class MonthlyTimeComplete extends FixTimeComplete {

	public MonthlyTimeComplete() {
		super();
	}

}
