/*
 * Holds the change-notification settings as one XML root element whose six values are all
 * attributes, mapped to the ChangeNotificationSettings entity. Every field has an initializer, so
 * a new instance starts with those values, such as active false and maxHoursBeforeFlight 36. An
 * instance unmarshalled from XML that lacks an attribute also keeps that field's initial value.
 * Because the fields are boxed types, a setter can store null, which replaces the default rather
 * than restoring it.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.changenotification.ChangeNotificationSettings"
)
public class ChangeNotificationSettingsComplete extends ADTO {

	@XmlAttribute
	private Boolean active = false;

	@XmlAttribute
	private Integer maxHoursBeforeFlight = 36;

	@XmlAttribute
	private Integer updateInterval = 30;

	/**
	 * The name puts this value in seconds, so 300 is five minutes; the other intervals state no
	 * unit here.
	 */
	@XmlAttribute
	private Integer autoFadeOutSeconds = 300;

	@XmlAttribute
	private Integer animationInterval = 1;

	@XmlAttribute
	private Integer animationDelay = 30;

	/**
	 * Returns this same instance, not a copy, so changes made through the result change this
	 * object.
	 */
	public ChangeNotificationSettingsComplete getSettings() {
		return this;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Integer getMaxHoursBeforeFlight() {
		return maxHoursBeforeFlight;
	}

	public void setMaxHoursBeforeFlight(Integer maxHoursBeforeFlight) {
		this.maxHoursBeforeFlight = maxHoursBeforeFlight;
	}

	public Integer getUpdateInterval() {
		return updateInterval;
	}

	public void setUpdateInterval(Integer updateInterval) {
		this.updateInterval = updateInterval;
	}

	public Integer getAnimationDelay() {
		return animationDelay;
	}

	public void setAnimationDelay(Integer animationDelay) {
		this.animationDelay = animationDelay;
	}

	public Integer getAutoFadeOutSeconds() {
		return autoFadeOutSeconds;
	}

	public void setAutoFadeOutSeconds(Integer autoFadeOutSeconds) {
		this.autoFadeOutSeconds = autoFadeOutSeconds;
	}

	public Integer getAnimationInterval() {
		return animationInterval;
	}

	public void setAnimationInterval(Integer animationInterval) {
		this.animationInterval = animationInterval;
	}

}
