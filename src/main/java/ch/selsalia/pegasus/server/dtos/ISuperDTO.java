package ch.selsalia.pegasus.server.dtos;

import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.io.Serializable;

/**
 * All DTOs needs to be annotated with {@link DTO} to parse all necessary fields and definitions.
 */
public interface ISuperDTO extends Serializable, IUniversal {

    /**
     * The Id of this Object.
     *
     * @return the id
     */
    Long getId();

    /**
     * The Id of this Object.
     *
     * @param id the new id
     */
    void setId(Long id);

    /**
     * Get ClientOID.
     *
     * @return Long clientOID
     */
    Long getClientOId();

    /**
     * Set ClientOID.
     *
     * @param oId Long clientOID
     */
    void setClientOId(Long oId);
}
