/*
 * Declares an empty interface that has no methods.
 */
package ch.selsalia.pegasus.client.services.impl;

public interface ServiceManagerImpl {
}
