/*
 * Lists the two service states, DEBUG and IMPL.
 */
package ch.selsalia.pegasus.client.services;

public enum ServiceState {

	DEBUG, IMPL

}
