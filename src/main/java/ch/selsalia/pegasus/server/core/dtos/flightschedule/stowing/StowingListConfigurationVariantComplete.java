/*
 * Holds one variant configuration: the owning stowing-list template variant and a map from variant
 * legs to template legs. The variant field is never written to XML. After unmarshalling it is
 * restored from the enclosing element, so an instance read outside such a parent keeps a null
 * variant. The leg map starts empty and is marked IgnoreField.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.HashMap;
import java.util.Map;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.StowingListVariantConfiguration")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StowingListConfigurationVariantComplete extends ADTO {

    /**
     * Required and fixed after creation on the DTO side, but XmlTransient, so only afterUnmarshal
     * sets it during XML reading.
     */
    @DTOField(nullable = false, updatable = false)
    @Bidirectional(target = "stowingListConfigs")
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private StowingListTemplateVariantLight variant;

    /**
     * Initialised at declaration, so a new instance never starts with a null map.
     */
    @IgnoreField
    private Map<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete> legMapping = new HashMap<>();

    public void setLegMapping(Map<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete> legMapping) {
        this.legMapping = legMapping;
    }

    public Map<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete> getLegMapping() {
        return this.legMapping;
    }

    public StowingListTemplateVariantLight getVariant() {
        return this.variant;
    }

    public void setVariant(StowingListTemplateVariantLight variant) {
        this.variant = variant;
    }

    /**
     * Any parent that is not a variant type leaves variant untouched, which after plain
     * unmarshalling means null.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof StowingListTemplateVariantLight) {
            this.variant = (StowingListTemplateVariantLight) parent;
        }
        // A StowingListTemplateVariantComplete can be stored in this field only because it is a
        // StowingListTemplateVariantLight, so such a parent also matches the first check.
        if (parent instanceof StowingListTemplateVariantComplete) {
            this.variant = (StowingListTemplateVariantComplete) parent;
        }
    }
}
