/*
 * Marker subtype of ISuperDTO that declares no members of its own.
 */
package ch.selsalia.pegasus.server.dtos;

public interface IDTO extends ISuperDTO {

}
