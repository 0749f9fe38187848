/*
 * Checks each rounding strategy: DOWN and UP go to the lower and the higher whole number. STANDARD
 * rounds halves upward, so 2.5 becomes 3 but −2.5 becomes −2. FILL leaves 2.2 as it is.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;

class RoundingToolkitTest {

	@Test
	void roundsByStrategy() {
		assertEquals(2.0, RoundingToolkit.round(2.7, RoundingStrategyE.DOWN));
		assertEquals(3.0, RoundingToolkit.round(2.2, RoundingStrategyE.UP));
		assertEquals(3.0, RoundingToolkit.round(2.5, RoundingStrategyE.STANDARD));
		assertEquals(-2.0, RoundingToolkit.round(-2.5, RoundingStrategyE.STANDARD));
		assertEquals(2.2, RoundingToolkit.round(2.2, RoundingStrategyE.FILL));
	}
}
