package ch.selsalia.pegasus.client.services.interfaces;

/**
 * This interface will have to be used to get a service from the
 * {@link ch.selsalia.pegasus.client.services.ServiceManagerRegistry#getService(Class)} method.
 *
 */
public interface IServiceManager {

}
