/*
 * A leg DTO for a stowing list template variant that holds a back reference to its owning variant.
 * The reference itself is not written to XML. Before marshalling, beforeMarshal flattens it into
 * stowingListId plus a useNormalId flag saying whether that number is an id or a clientOId. After
 * unmarshalling, afterUnmarshal takes the JAXB parent if it is a variant reference, and otherwise
 * rebuilds a reference from the two attributes.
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
import jakarta.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplateVariantLeg")
public class StowingListTemplateVariantLegComplete extends ALegComplete implements IStowingListLegComplete {

    /**
     * Skipped by JAXB, so the link to the variant survives serialization only through
     * stowingListId and useNormalId.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private StowingListTemplateVariantReference stowingList;

    /**
     * Written as an attribute in place of the transient stowingList; it holds either the id or the
     * clientOId, as useNormalId records.
     */
    @IgnoreField
    @XmlAttribute
    private Long stowingListId;

    @IgnoreField
    @XmlAttribute
    private Boolean useNormalId;

    /**
     * @return the stowingList
     */
    public StowingListTemplateVariantReference getStowingList() {
        return this.stowingList;
    }

    /**
     * @param stowingList the stowingList to set
     */
    public void setStowingList(final StowingListTemplateVariantReference stowingList) {
        this.stowingList = stowingList;
    }

    /**
     * @return the stowingListId
     */
    public Long getStowingListId() {
        return this.stowingListId;
    }

    /**
     * @param stowingListId the stowingListId to set
     */
    public void setStowingListId(final Long stowingListId) {
        this.stowingListId = stowingListId;
    }

    /**
     * @return the useNormalId
     */
    public Boolean getUseNormalId() {
        return this.useNormalId;
    }

    /**
     * @param useNormalId the useNormalId to set
     */
    public void setUseNormalId(final Boolean useNormalId) {
        this.useNormalId = useNormalId;
    }

    /**
     * If stowingList is null, stowingListId and useNormalId keep whatever values they held before
     * and are written as they stand.
     */
    public void beforeMarshal(final Marshaller m) {
        if (this.stowingList != null) {
            // A stored id is preferred; an unsaved variant falls back to its clientOId, for
            // example id null and clientOId 7 give stowingListId 7 and useNormalId false.
            if (this.stowingList.getId() != null) {
                this.stowingListId = this.stowingList.getId();
                this.useNormalId = true;
            } else {
                this.stowingListId = this.stowingList.getClientOId();
                this.useNormalId = false;
            }
        }
    }

    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        // A parent of any other type, or a null parent, is ignored here.
        if (parent instanceof StowingListTemplateVariantReference) {
            this.stowingList = (StowingListTemplateVariantReference) parent;
        }
        // The reference is rebuilt from the id only if the parent did not supply one, so a parent
        // reference always takes precedence.
        if (this.stowingListId != null && this.stowingList == null) {
            this.stowingList = new StowingListTemplateVariantReference();
            // A null useNormalId counts as false, so the number is stored as a clientOId; in the
            // example above, stowingListId 7 becomes a new reference with clientOId 7.
            if (Boolean.TRUE.equals(this.useNormalId)) {
                this.stowingList.setId(this.stowingListId);
            } else {
                this.stowingList.setClientOId(this.stowingListId);
            }
        }
    }

}
