/*
 * The smallest view of the ManualPurchaseOrderPreview entity: it adds nothing to ADTO and is
 * extended by the light view.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.ManualPurchaseOrderPreview")
public class ManualPurchaseOrderPreviewReference extends ADTO {

}
