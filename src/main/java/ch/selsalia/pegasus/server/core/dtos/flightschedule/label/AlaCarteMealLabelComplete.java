package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * DTO representing a calculated 'A la carte meal'-object.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.label.AlaCarteMealLabel")
public class AlaCarteMealLabelComplete extends ADTO implements ILabelComplete {

	/**
	 * The DTO representing the Ala carte meals calculation entry.
	 */
	@DTOField(updatable = false, nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private AlaCarteMealComplete meal;

	/**
	 * Serialized as an XML attribute and starts as false, so a label built without calling the
	 * setter reads as not outbound. It can still be set to null through the setter.
	 */
	@XmlAttribute
	private Boolean isOutbound = false;

	/**
	 * Returns the label configuration saved for this item.
	 * 
	 * @return The stored label configuration.
	 */
	@Override
	public LabelConfigurationComplete getLabelConfiguration() {
		// Delegates to the meal and keeps no configuration of its own. The meal must be set first,
		// otherwise this throws a NullPointerException.
		return this.meal.getLabelConfiguration();
	}

	/**
	 * Sets the given label configuration for this item.
	 * 
	 * @param labelConfig
	 *            The new label configuration.
	 */
	@Override
	public void setLabelConfiguration(LabelConfigurationComplete labelConfig) {
		// Writes through to the meal, so the change is visible on the shared meal DTO. It throws a
		// NullPointerException if the meal has not been set.
		this.meal.setLabelConfiguration(labelConfig);
	}

	/**
	 * Return the type constant for the concrete ILabelComplete impl.
	 * 
	 * @return The type for this DTO.
	 */
	@Override
	public LabelTypeE getType() {
		// This constant is the only way callers holding an ILabelComplete can tell this
		// implementation apart from the others.
		return LabelTypeE.ALACARTE;
	}

	/**
	 * @return the meal
	 */
	public AlaCarteMealComplete getMeal() {
		return this.meal;
	}

	/**
	 * @param meal
	 *            the meal to set
	 */
	public void setMeal(AlaCarteMealComplete meal) {
		this.meal = meal;
	}

	/**
	 * Returns the wrapper type, so the value may be null if it was explicitly set that way.
	 */
	public Boolean getIsOutbound() {
		return isOutbound;
	}

	public void setIsOutbound(Boolean isOutbound) {
		this.isOutbound = isOutbound;
	}

}
