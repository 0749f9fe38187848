/*
 * DTO for one à la carte meal, mapped to the AlaCarteMeal entity, linking its order, the leg it
 * belongs to and a label configuration. All three are DTO references marked PROXYNODE and bound to
 * XML by field, with the leg passed through LegAdapter. The class only stores and returns these
 * references.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.LegAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.AlaCarteMeal")
public class AlaCarteMealComplete extends ADTO {

    /**
     * Flagged readonly and non-nullable, yet the setter assigns any value, null included, with no
     * check.
     */
    @DTOField(readonly = true, nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AlaCarteMealOrderComplete order;

    /**
     * Typed by the ILegComplete interface, so LegAdapter converts whichever concrete leg is held.
     */
    @DTOField(readonly = true, nullable = false)
    @XmlJavaTypeAdapter(LegAdapter.class)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ILegComplete leg;

    /**
     * Carries IgnoreField instead of DTOField, with the same readonly and non-nullable flags.
     */
    @IgnoreField(readonly = true, nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private LabelConfigurationComplete labelConfiguration;

    public AlaCarteMealOrderComplete getOrder() {
        return order;
    }

    public void setOrder(AlaCarteMealOrderComplete value) {
        this.order = value;
    }

    public ILegComplete getLeg() {
        return leg;
    }

    public void setLeg(ILegComplete value) {
        this.leg = value;
    }

    public LabelConfigurationComplete getLabelConfiguration() {
        return labelConfiguration;
    }

    public void setLabelConfiguration(LabelConfigurationComplete value) {
        this.labelConfiguration = value;
    }

}
