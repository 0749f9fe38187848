/*
 * Adds the deliverables and galley equipment sets of a stowing list to the light contract; both
 * are passed as Collection, so implementations choose the concrete collection type.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;

import java.util.Collection;

public interface IStowingListComplete extends IStowingListLight {

    Collection<DeliverableComplete> getDeliverables();

    Collection<GalleyEquipmentSetComplete> getGalleyEquipmentSets();

    void setDeliverables(Collection<DeliverableComplete> deliverables);

    void setGalleyEquipmentSets(Collection<GalleyEquipmentSetComplete> galleyEquipmentSets);

}
