/*
 * Memberless marker type that, like IEmbeddable, inherits everything from ISuperEntity.
 */
package ch.selsalia.pegasus.server.entities;

public interface IEntity extends ISuperEntity {

}
