/*
 * Transfer object for a special-meal label that wraps one meal and an outbound flag. It keeps no
 * label configuration of its own: both the getter and the setter pass straight through to the
 * wrapped meal, so the meal must be set before either is called. The label type is constant, so
 * every instance reports itself as a special-meal label.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.label.SpecialMealLabel")
public class SpecialMealLabelComplete extends ADTO implements ILabelComplete {

    /**
     * Marked not nullable and not updatable; if it is null, getLabelConfiguration and
     * setLabelConfiguration throw NullPointerException.
     */
    @DTOField(updatable = false, nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SpecialMealComplete meal;

    /**
     * Starts as false and is written as an XML attribute rather than as a child element.
     */
    @XmlAttribute
    private Boolean isOutbound = false;

    @Override
    public LabelConfigurationComplete getLabelConfiguration() {
        return meal.getLabelConfiguration();
    }

    @Override
    public void setLabelConfiguration(LabelConfigurationComplete labelConfig) {
        meal.setLabelConfiguration(labelConfig);
    }

    @Override
    public LabelTypeE getType() {
        return LabelTypeE.SPECIAL_MEAL;
    }

    public SpecialMealComplete getMeal() {
        return meal;
    }

    public void setMeal(SpecialMealComplete meal) {
        this.meal = meal;
    }

    public Boolean getIsOutbound() {
        return isOutbound;
    }

    public void setIsOutbound(Boolean isOutbound) {
        this.isOutbound = isOutbound;
    }

}
