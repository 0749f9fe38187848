/*
 * Memberless marker type; all its accessors come from ISuperEntity.
 */
package ch.selsalia.pegasus.server.entities;

public interface IEmbeddable extends ISuperEntity {

}
