/*
 * Empty marker interface that bounds the result type of ASearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.general;

public interface IUniversal {


}
