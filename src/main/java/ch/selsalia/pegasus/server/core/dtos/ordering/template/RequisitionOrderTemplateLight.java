/*
 * Light requisition order template, mapped to the RequisitionOrderTemplate entity and declaring
 * nothing beyond OrderTemplateLight.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.RequisitionOrderTemplate")
public class RequisitionOrderTemplateLight extends OrderTemplateLight {

    public RequisitionOrderTemplateLight() {

    }
}
