/*
 * Marker subtype of ISuperDTO, separate from IDTO, with no own members.
 */
package ch.selsalia.pegasus.server.dtos;

public interface IEmbeddedDTO extends ISuperDTO {

}
