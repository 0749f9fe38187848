/*
 * Summary form of a document scan spot check review: its name, validity and review flags, period,
 * entry count, and who created and reviewed it and when. It sits between the reference form, which
 * holds only identity, and the complete form, which adds the entries. All three target the same
 * entity. With field access, JAXB binds the fields directly, writing simple values as attributes
 * and nested objects as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.documentscan.DocumentScanSpotCheckReview")
public class DocumentScanSpotCheckReviewLight extends DocumentScanSpotCheckReviewReference {

	@XmlAttribute
	private String name;
	@XmlAttribute
	private Boolean valid;
	@XmlAttribute
	private Boolean reviewed;
	/**
	 * No attribute mark, so the period is written as a nested element.
	 */
	private TimestampPeriodComplete timestampPeriod;
	/**
	 * Set on its own; nothing in this class computes it, and it is not derived from the complete
	 * form's entries list.
	 */
	@XmlAttribute
	private Integer numberOfEntries;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;
	/**
	 * Both timestamps go through the adapter instead of default JAXB binding, which cannot handle
	 * java.sql.Timestamp by itself.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp reviewedDate;
	/**
	 * Like creationUser, this holds only a light user form and is marked with the proxy-node mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight reviewUser;

	public DocumentScanSpotCheckReviewLight() {
	}

	public Boolean getReviewed() {
		return this.reviewed;
	}

	public void setReviewed(Boolean reviewed) {
		this.reviewed = reviewed;
	}

	public Timestamp getReviewedDate() {
		return this.reviewedDate;
	}

	public void setReviewedDate(Timestamp reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public UserLight getReviewUser() {
		return this.reviewUser;
	}

	public void setReviewUser(UserLight reviewUser) {
		this.reviewUser = reviewUser;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getValid() {
		return this.valid;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}

	public TimestampPeriodComplete getTimestampPeriod() {
		return this.timestampPeriod;
	}

	public void setTimestampPeriod(TimestampPeriodComplete timestampPeriod) {
		this.timestampPeriod = timestampPeriod;
	}

	public Integer getNumberOfEntries() {
		return this.numberOfEntries;
	}

	public void setNumberOfEntries(Integer numberOfEntries) {
		this.numberOfEntries = numberOfEntries;
	}

}
