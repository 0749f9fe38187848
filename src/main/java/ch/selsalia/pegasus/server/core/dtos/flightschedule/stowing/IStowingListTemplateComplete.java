/*
 * Does for stowing list templates what IStowingListComplete does for stowing lists: adds
 * deliverables and galley equipment sets as collections on top of the template's light contract.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;

import java.util.Collection;

public interface IStowingListTemplateComplete extends IStowingListTemplateLight {

    Collection<DeliverableComplete> getDeliverables();

    Collection<GalleyEquipmentSetComplete> getGalleyEquipmentSets();

    void setDeliverables(Collection<DeliverableComplete> deliverables);

    void setGalleyEquipmentSets(Collection<GalleyEquipmentSetComplete> galleyEquipmentSets);

}
