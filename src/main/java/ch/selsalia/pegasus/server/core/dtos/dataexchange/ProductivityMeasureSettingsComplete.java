/*
 * Carries productivity-measure settings as a data object that JAXB can write to and read from XML.
 * The two flags and the two address strings become attributes of the root element. The nested
 * timer settings object has no @XmlAttribute, so it is bound as a child element. Callers fill and
 * read the object through plain getters and setters, which neither check nor copy values.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.ProductivityMeasureSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductivityMeasureSettingsComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as false, so a new object, or one read from XML that lacks this attribute, reports
	 * false; calling the setter with null still makes it null.
	 */
	@XmlAttribute
	private Boolean useProductivityMeasure = false;

	/**
	 * Has no initializer, so unlike the flag above it stays null until it is set.
	 */
	@XmlAttribute
	private Boolean autoGenerateMeasure;

	private TimerServiceSettingsComplete timerServiceSettings;

	@XmlAttribute
	private String errorNotificationAddress;

	@XmlAttribute
	private String notificationAddress;

	/**
	 * @return the useProductivityMeasure
	 */
	public Boolean getUseProductivityMeasure() {
		return this.useProductivityMeasure;
	}

	/**
	 * @param useProductivityMeasure the useProductivityMeasure to set
	 */
	public void setUseProductivityMeasure(Boolean useProductivityMeasure) {
		this.useProductivityMeasure = useProductivityMeasure;
	}

	/**
	 * @return the autoGenerateMeasure
	 */
	public Boolean getAutoGenerateMeasure() {
		return this.autoGenerateMeasure;
	}

	/**
	 * @param autoGenerateMeasure the autoGenerateMeasure to set
	 */
	public void setAutoGenerateMeasure(Boolean autoGenerateMeasure) {
		this.autoGenerateMeasure = autoGenerateMeasure;
	}

	/**
	 * @return the timerServiceSettings
	 */
	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return this.timerServiceSettings;
	}

	/**
	 * @param timerServiceSettings the timerServiceSettings to set
	 */
	public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	/**
	 * @return the errorNotificationAddress
	 */
	public String getErrorNotificationAddress() {
		return this.errorNotificationAddress;
	}

	/**
	 * @param errorNotificationAddress the errorNotificationAddress to set
	 */
	public void setErrorNotificationAddress(String errorNotificationAddress) {
		this.errorNotificationAddress = errorNotificationAddress;
	}

	/**
	 * @return the notificationAddress
	 */
	public String getNotificationAddress() {
		return this.notificationAddress;
	}

	/**
	 * @param notificationAddress the notificationAddress to set
	 */
	public void setNotificationAddress(String notificationAddress) {
		this.notificationAddress = notificationAddress;
	}

}
