/*
 * Common DTO contract for trackable items. Each has a label configuration that can be read and
 * replaced, a code, a containing galley equipment set and an equipment set type. The listed
 * implementations are three galley equipment DTOs, and items compare against one another.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.TrackableItem")
@DTOImplementations(value = {
        GalleyEquipmentComplete.class,
        GalleyEquipmentInsertComplete.class,
        GalleyEquipmentReservedSpaceTrayComplete.class
})
public interface TrackableItemComplete extends IDTO, Comparable<TrackableItemComplete> {

        LabelConfigurationComplete getLabelConfiguration();

        void setLabelConfiguration(LabelConfigurationComplete label);

        String getCode();

        GalleyEquipmentSetLight getContainingGalley();

        GalleyEquipmentSetTypeE getEquipmentSetType();

}
