/*
 * Carries the plain values of a change notification (number, state, type, two timestamps, std,
 * difference, remark and descriptive strings) on top of ChangeNotificationReference, and orders
 * notifications by number. With field access, JAXB reads and writes the fields directly, so the
 * getters and setters take no part in the XML mapping. Fields marked XmlAttribute become
 * attributes, and the rest, such as state and type, become elements. creationTimestamp,
 * processedAtTimestamp and std pass through SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.changenotification.ChangeNotification"
)
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class ChangeNotificationLight extends ChangeNotificationReference implements Comparable<ChangeNotificationLight> {

	/**
	 * Marked readonly for the DTO layer and written as an XML attribute; it is also the only sort
	 * key used by compareTo.
	 */
	@DTOField(
		readonly = true
	)
	@XmlAttribute
	private Integer number;

	private ChangeNotificationStateE state;
	private ChangeNotificationTypeE type;

	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp creationTimestamp;

	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp processedAtTimestamp;

	/**
	 * outboundCode, std, creationUserName and destinationAirport carry IgnoreField, yet they are
	 * still mapped to XML and still listed in ChangeNotificationLight_.
	 */
	@IgnoreField
	@XmlAttribute
	private String outboundCode;

	@IgnoreField
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp std;

	@XmlAttribute
	private Integer difference;

	@XmlAttribute
	private String remark;

	@IgnoreField
	@XmlAttribute
	private String creationUserName;

	@IgnoreField
	@XmlAttribute
	private String destinationAirport;

	/**
	 * Sorts ascending by number through Integer.compareTo, so notification 3 comes before 7. Both
	 * numbers must be set, because the call dereferences this number and compares against the
	 * other's value. Equal numbers give 0, so a sorted set keeps only one of two notifications
	 * that share a number.
	 */
	@Override
	public int compareTo(final ChangeNotificationLight o) {
		return number.compareTo(o.getNumber());
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public Timestamp getCreationTimestamp() {
		return this.creationTimestamp;
	}

	public void setCreationTimestamp(final Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public ChangeNotificationStateE getState() {
		return this.state;
	}

	public void setState(final ChangeNotificationStateE state) {
		this.state = state;
	}

	public Timestamp getProcessedAtTimestamp() {
		return this.processedAtTimestamp;
	}

	public void setProcessedAtTimestamp(final Timestamp processedAtTimestamp) {
		this.processedAtTimestamp = processedAtTimestamp;
	}

	public ChangeNotificationTypeE getType() {
		return this.type;
	}

	public void setType(final ChangeNotificationTypeE type) {
		this.type = type;
	}

	public Integer getDifference() {
		return this.difference;
	}

	public void setDifference(final Integer difference) {
		this.difference = difference;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(final String remark) {
		this.remark = remark;
	}

	public String getOutboundCode() {
		return this.outboundCode;
	}

	public void setOutboundCode(final String outboundCode) {
		this.outboundCode = outboundCode;
	}

	public Timestamp getStd() {
		return this.std;
	}

	public void setStd(final Timestamp std) {
		this.std = std;
	}

	public String getCreationUserName() {
		return this.creationUserName;
	}

	/**
	 * The parameter is named creationUser, but it sets creationUserName, the String field, not the
	 * UserLight link in ChangeNotificationComplete.
	 */
	public void setCreationUserName(final String creationUser) {
		this.creationUserName = creationUser;
	}

	public String getDestinationAirport() {
		return this.destinationAirport;
	}

	public void setDestinationAirport(final String destinationAirport) {
		this.destinationAirport = destinationAirport;
	}
}
