/*
 * Marker interface with no methods, which @DTO maps to the permanent-deletable entity type named
 * in its target.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.IPermanetDeletableEntity")
public interface IPermanentDeletableDTO extends IDTO {

}
