/*
 * Two recursion modes chosen per field through the DTOConversion annotation.
 */
package ch.selsalia.pegasus.server.entities.annotations;

public enum RecursionMode {

	AUTO,
	FORCE

}
