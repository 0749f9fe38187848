/*
 * Leg of a stowing list template that keeps a back link to its owning template's light view.
 * Around JAXB the link is swapped for an id. beforeMarshal copies the template id into stowingId
 * and clears stowingList. afterUnmarshal restores stowingList from the enclosing XML element.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplateLeg")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StowingListTemplateLegComplete extends ALegComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLight stowingList;

    @XmlAttribute
    @IgnoreField
    private Long stowingId;

    public StowingListTemplateLight getStowingList() {
        return stowingList;
    }

    public void setStowingList(StowingListTemplateLight stowingList) {
        this.stowingList = stowingList;
    }

    public Long getStowingId() {
        return stowingId;
    }

    public void setStowingId(Long stowingId) {
        this.stowingId = stowingId;
    }

    /**
     * Clearing the back link keeps the parent from being written again inside each leg. The
     * instance keeps stowingList as null after marshalling.
     */
    public void beforeMarshal(Marshaller m) {
        if (this.stowingList != null) {
            this.stowingId = this.stowingList.getId();
        }
        // Runs even when stowingList was already null; in that case stowingId keeps whatever value
        // it had before.
        setStowingList(null);
    }

    /**
     * Restores the link only when the XML parent is a StowingListTemplateLight, which includes
     * StowingListTemplateComplete. Otherwise stowingList stays null and only stowingId remains.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof StowingListTemplateLight) {
            this.stowingList = (StowingListTemplateLight)parent;
        }
    }
}
