/*
 * Light DTO of a handling log that links one trackable item to one stowing list. For XML, the
 * whole class is converted through HandlingLogAdapter and the item field through ItemAdapter, so
 * those adapters set the output format rather than the fields declared here.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.HandlingLogAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.ItemAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.HandlingLog")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlJavaTypeAdapter(HandlingLogAdapter.class)
public class HandlingLogLight extends ADTO {

    /**
     * Both references are declared non-nullable to the DTO framework, so a log is expected to hold
     * both an item and a stowing list.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlJavaTypeAdapter(ItemAdapter.class)
    private TrackableItemComplete item;

    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListLight stowingList;

    public TrackableItemComplete getItem() {
        return item;
    }

    public void setItem(TrackableItemComplete item) {
        this.item = item;
    }

    public StowingListLight getStowingList() {
        return stowingList;
    }

    public void setStowingList(StowingListLight stowingList) {
        this.stowingList = stowingList;
    }
}
