/*
 * An empty class, not an interface, that serves only as the element type of IStore positions.
 */
package ch.selsalia.pegasus.server.core.calculator;

public class IStorePosition {

	// just a marker

}
