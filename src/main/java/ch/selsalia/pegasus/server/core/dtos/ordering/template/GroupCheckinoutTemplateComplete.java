/*
 * Full GroupCheckinoutTemplate DTO that adds no fields to OrderTemplateComplete and only names its
 * own target entity.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.GroupCheckinoutTemplate")
public class GroupCheckinoutTemplateComplete extends OrderTemplateComplete {

}
