package ch.selsalia.pegasus.server.core.dtos.store.customsdeadline;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * DTO for {@link CustomsDeadlineSettings}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.customsdeadline.CustomsDeadlineSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CustomsDeadlineSettingsComplete extends ADTO {

	/**
	 * Bound as an XML attribute because the access type is FIELD, so the private field itself is
	 * what gets serialized. Null is allowed, since the boxed Long means "not set".
	 */
	@XmlAttribute
	private Long defaultDeadlineDays;

	@XmlAttribute
	private Long defaultWarningDays;

	/**
	 * Has no XmlAttribute, so it is written as a nested child element, being a complex type.
	 */
	private TimerServiceSettingsComplete deadlineCheckTimer;

	/**
	 * Held as a single String. Any splitting into several recipients happens wherever this value
	 * is read.
	 */
	@XmlAttribute
	private String mailRecipients;

	/**
	 * A boxed Boolean, so null, true and false are three distinct states. Callers that unbox it
	 * must handle null.
	 */
	@XmlAttribute
	private Boolean useAutoCheck;

	/**
	 * @return the useAutoCheck
	 */
	public Boolean getUseAutoCheck() {
		return this.useAutoCheck;
	}

	/**
	 * @param useAutoCheck the useAutoCheck to set
	 */
	public void setUseAutoCheck(final Boolean useAutoCheck) {
		this.useAutoCheck = useAutoCheck;
	}

	/**
	 * @return the defaultDeadlineDays
	 */
	public Long getDefaultDeadlineDays() {
		return this.defaultDeadlineDays;
	}

	/**
	 * @param defaultDeadlineDays the defaultDeadlineDays to set
	 */
	public void setDefaultDeadlineDays(final Long defaultDeadlineDays) {
		this.defaultDeadlineDays = defaultDeadlineDays;
	}

	/**
	 * @return the defaultWarningDays
	 */
	public Long getDefaultWarningDays() {
		return this.defaultWarningDays;
	}

	/**
	 * @param defaultWarningDays the defaultWarningDays to set
	 */
	public void setDefaultWarningDays(final Long defaultWarningDays) {
		this.defaultWarningDays = defaultWarningDays;
	}

	/**
	 * @return the deadlineCheckTimer
	 */
	public TimerServiceSettingsComplete getDeadlineCheckTimer() {
		return this.deadlineCheckTimer;
	}

	/**
	 * @param deadlineCheckTimer the deadlineCheckTimer to set
	 */
	public void setDeadlineCheckTimer(final TimerServiceSettingsComplete deadlineCheckTimer) {
		this.deadlineCheckTimer = deadlineCheckTimer;
	}

	/**
	 * @return the mailRecipients
	 */
	public String getMailRecipients() {
		return this.mailRecipients;
	}

	/**
	 * @param mailRecipients the mailRecipients to set
	 */
	public void setMailRecipients(final String mailRecipients) {
		this.mailRecipients = mailRecipients;
	}

}
