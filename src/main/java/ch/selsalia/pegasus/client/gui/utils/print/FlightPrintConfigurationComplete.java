package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;

/**
 * Print configuration, this contains the flight the user wants to print.
 */
public class FlightPrintConfigurationComplete extends APrintConfigurationComplete<FlightReference> {

}
