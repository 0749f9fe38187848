/*
 * Log entry for a timer service, mapped to LogTimerServiceMessage and serialized to XML through
 * its fields. It holds the user, the service type and its name, a comment, the start, end and
 * next-start times, an interval length, a log message and the downloaded files. Text and number
 * fields become XML attributes, timestamps go through SqlTimestampAdapter, and user and info
 * become child elements.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.LogTimerServiceMessage")
public class LogTimerServiceMessageComplete extends ADTO {

	/**
	 * Has no annotation, so with field access JAXB writes the whole UserComplete as a nested
	 * element.
	 */
	private UserComplete user;
	/**
	 * Written as an element, while infoName keeps a separate textual name as an attribute.
	 */
	private ServiceTypesForTimerService info;
	@XmlAttribute
	private String infoName;
	@XmlAttribute
	private String comment;
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp startTime;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp endTime;
	/**
	 * A boxed Long attribute whose unit is not stated in this class, and it may be null.
	 */
	@XmlAttribute
	private Long intervallDuration;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp nextStart;
	@XmlAttribute
	private String logMessage;
	/**
	 * All downloaded files are held in one String attribute rather than a list, so any separator
	 * depends on the code that fills it.
	 */
	@XmlAttribute
	private String listOfDownloadedFiles;

	public UserComplete getUser() {
		return user;
	}

	public void setUser(UserComplete user) {
		this.user = user;
	}

	public ServiceTypesForTimerService getInfo() {
		return info;
	}

	public void setInfo(ServiceTypesForTimerService info) {
		this.info = info;
	}

	public String getInfoName() {
		return infoName;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public Long getIntervallDuration() {
		return intervallDuration;
	}

	public void setIntervallDuration(Long intervallDuration) {
		this.intervallDuration = intervallDuration;
	}

	public Timestamp getNextStart() {
		return nextStart;
	}

	public void setNextStart(Timestamp nextStart) {
		this.nextStart = nextStart;
	}

	public String getLogMessage() {
		return logMessage;
	}

	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	public String getListOfDownloadedFiles() {
		return listOfDownloadedFiles;
	}

	public void setListOfDownloadedFiles(String listOfDownloadedFiles) {
		this.listOfDownloadedFiles = listOfDownloadedFiles;
	}

}
