/*
 * Client-side contract for deleting and restoring any deletable DTO, reachable through
 * ServiceManagerRegistry because it extends IServiceManager.
 */
package ch.selsalia.pegasus.client.services.interfaces;

import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IPermanentDeletableDTOWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.GenericService;

/**
 * Overrides three GenericService methods with ClientServerCallException in the throws clause, so
 * client code handles that one type; delete and restoreTopLevel take an ADeletableDTO and return
 * one in an OptionalWrapper, while deletePermanently takes an IPermanentDeletableDTOWrapper and
 * returns nothing.
 */
public interface GenericServiceManager extends GenericService, IServiceManager {

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.GenericService#deletePermanently(ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper
     * .IPermanentDeletableDTOWrapper)
     */
    @Override
    void deletePermanently(final IPermanentDeletableDTOWrapper dto) throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.GenericService#delete(ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO)
     */
    @Override
    OptionalWrapper<ADeletableDTO> delete(final ADeletableDTO dto) throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.GenericService#restoreTopLevel(ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO)
     */
    @Override
    OptionalWrapper<ADeletableDTO> restoreTopLevel(final ADeletableDTO dto) throws ClientServerCallException;

}
