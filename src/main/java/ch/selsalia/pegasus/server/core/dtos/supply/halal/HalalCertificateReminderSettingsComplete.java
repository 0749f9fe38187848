/*
 * Carries the reminder settings for halal certificates as a mutable bean: whether the check runs
 * automatically, the timer schedule, a recipients string and a time threshold. JAXB reads and
 * writes the fields directly, because of field access, so the getters and setters are plain
 * pass-throughs with no checks or defaults beyond autoCheck.
 */
package ch.selsalia.pegasus.server.core.dtos.supply.halal;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The target names the entity class as a string, so the compiler does not catch it if that entity
 * is renamed.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.halal.HalalCertificateReminderSettings")
public class HalalCertificateReminderSettingsComplete extends ADTO{

	/**
	 * Starts as false rather than null, but the setter accepts null, so callers of getAutoCheck
	 * must still handle a null Boolean.
	 */
	@XmlAttribute
	private Boolean autoCheck = false;

	private TimerServiceSettingsComplete timerService;

	@XmlAttribute
	private String recipients;

	private DateDurationComplete reminderTimeThreshold;

	public Boolean getAutoCheck() {
		return autoCheck;
	}

	public void setAutoCheck(final Boolean autoCheck) {
		this.autoCheck = autoCheck;
	}

	public TimerServiceSettingsComplete getTimerService() {
		return timerService;
	}

	public void setTimerService(final TimerServiceSettingsComplete timerService) {
		this.timerService = timerService;
	}

	public String getRecipients() {
		return recipients;
	}

	public void setRecipients(final String recipients) {
		this.recipients = recipients;
	}

	public DateDurationComplete getReminderTimeThreshold() {
		return reminderTimeThreshold;
	}

	public void setReminderTimeThreshold(final DateDurationComplete reminderTimeThreshold) {
		this.reminderTimeThreshold = reminderTimeThreshold;
	}

}
