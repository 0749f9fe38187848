/*
 * Wraps a list of pax groups in one DTO, so a report configuration can refer to the whole set
 * through a single field. The list is the only field, and both its getter and its setter pass the
 * reference through without copying.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroups")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissReportConfigurationPaxGroupsComplete extends ADTO {

    /**
     * Starts as an empty ArrayList, so a fresh instance returns an empty list, not null. The
     * PROXYLIST mode tags this list for the client logic annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<EdelweissReportConfigurationPaxGroupComplete> groups = new ArrayList<>();

    /**
     * @return groups
     */
    public List<EdelweissReportConfigurationPaxGroupComplete> getGroups() {
        // Returns the live list, not a copy, so adding or removing through the result changes this
        // DTO.
        return this.groups;
    }

    /**
     * @param groups set groups
     */
    public void setGroups(final List<EdelweissReportConfigurationPaxGroupComplete> groups) {
        // Replaces the list reference as given; after passing null, getGroups returns null.
        this.groups = groups;
    }

}
