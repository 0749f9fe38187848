/*
 * Holds the settings for a timed job over a list of SFTP endpoints: an on/off flag, the timer, the
 * endpoints themselves and a keep-alive duration. Only active is an XML attribute; the other
 * fields are child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.FTPFileReaperExchangeSettings")
public class FTPFileReaperExchangeSettingsComplete extends ADTO {

	@XmlAttribute
	private Boolean active = false;
	/**
	 * timerService and timeKeepAlive have no default and stay null until set.
	 */
	private TimerServiceSettingsComplete timerService;
	/**
	 * Starts empty, so getReapers returns null only after setReapers has been given null. The
	 * getter hands out the live list, so changes to it change this object.
	 */
	private List<SFTPDataExchangeSettingsComplete> reapers = new ArrayList<>();
	private DateDurationComplete timeKeepAlive;

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public TimerServiceSettingsComplete getTimerService() {
		return timerService;
	}

	public void setTimerService(TimerServiceSettingsComplete timerService) {
		this.timerService = timerService;
	}

	public List<SFTPDataExchangeSettingsComplete> getReapers() {
		return reapers;
	}

	public void setReapers(List<SFTPDataExchangeSettingsComplete> reapers) {
		this.reapers = reapers;
	}

	public DateDurationComplete getTimeKeepAlive() {
		return timeKeepAlive;
	}

	public void setTimeKeepAlive(DateDurationComplete timeKeepAlive) {
		this.timeKeepAlive = timeKeepAlive;
	}

}
