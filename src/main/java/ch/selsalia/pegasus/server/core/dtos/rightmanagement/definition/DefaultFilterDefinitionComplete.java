/*
 * Adds no state of its own to ADTO and only ties the DTO to the default filter entity named in the
 * annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.DefaultFilterDefinition")
public class DefaultFilterDefinitionComplete extends ADTO {

}
