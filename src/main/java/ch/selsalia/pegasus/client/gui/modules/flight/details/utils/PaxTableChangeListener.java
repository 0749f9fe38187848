/*
 * Callback for a passenger class figure whose count changed to a new integer value.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;

public interface PaxTableChangeListener {

	void paxChanged(PaxFigureComplete paxClass, int intValue);

}
