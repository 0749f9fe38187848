/*
 * Holds the incident log reminder settings for transfer and XML binding. These are a switch for
 * automatic reminder checks, the flags remind1Week, remind2Days, remind1Day and remindOverdue, an
 * address for overdue notices, and nested timer service settings. All simple values are XML
 * attributes, and the timer settings become a child element. Accessors are plain, with no checks
 * between fields.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentLogSettings")
public class IncidentLogSettingsComplete extends ADTO {

	/**
	 * Defaults to false, while the four remind flags start as null. Callers reading those flags
	 * should allow for null when the attribute was never set.
	 */
	@XmlAttribute
	private Boolean autoCheckIncidentReminder = false;
	@XmlAttribute
	private Boolean remind1Week;
	@XmlAttribute
	private Boolean remind2Days;
	@XmlAttribute
	private Boolean remind1Day;
	@XmlAttribute
	private Boolean remindOverdue;
	@XmlAttribute
	private String overdueNotificationAddress;
	private TimerServiceSettingsComplete timerServiceIncidentReminder;

	public Boolean getAutoCheckIncidentReminder() {
		return this.autoCheckIncidentReminder;
	}

	public void setAutoCheckIncidentReminder(Boolean autoCheckIncidentReminder) {
		this.autoCheckIncidentReminder = autoCheckIncidentReminder;
	}

	public Boolean getRemind1Week() {
		return this.remind1Week;
	}

	public void setRemind1Week(Boolean remind1Week) {
		this.remind1Week = remind1Week;
	}

	public Boolean getRemind2Days() {
		return this.remind2Days;
	}

	public void setRemind2Days(Boolean remind2Days) {
		this.remind2Days = remind2Days;
	}

	public Boolean getRemind1Day() {
		return this.remind1Day;
	}

	public void setRemind1Day(Boolean remind1Day) {
		this.remind1Day = remind1Day;
	}

	public Boolean getRemindOverdue() {
		return this.remindOverdue;
	}

	public void setRemindOverdue(Boolean remindOverdue) {
		this.remindOverdue = remindOverdue;
	}

	public TimerServiceSettingsComplete getTimerServiceIncidentReminder() {
		return this.timerServiceIncidentReminder;
	}

	public void setTimerServiceIncidentReminder(TimerServiceSettingsComplete timerServiceIncidentReminder) {
		this.timerServiceIncidentReminder = timerServiceIncidentReminder;
	}

	public String getOverdueNotificationAddress() {
		return this.overdueNotificationAddress;
	}

	public void setOverdueNotificationAddress(String overdueNotificationAddress) {
		this.overdueNotificationAddress = overdueNotificationAddress;
	}

}
