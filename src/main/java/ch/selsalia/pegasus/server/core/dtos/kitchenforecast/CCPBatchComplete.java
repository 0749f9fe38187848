/*
 * JAXB-bound DTO mapped to the CCPBatch entity, holding two groups of readings for one batch. The
 * heating group has a core temperature, heatingSeconds, a comment, a measure time and a user. The
 * fast chill group has begin and end times, begin and end temperatures and users, plus its own
 * comment. The class is the element type of the batches list in CCPEntryComplete. Every property
 * is a boxed or reference type, so each can stay null independently until it is set.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.CCPBatch")
public class CCPBatchComplete extends ADTO {

	/**
	 * XML attribute that JAXB omits when null, so an unset temperature produces no attribute
	 * rather than a zero.
	 */
	@XmlAttribute
	private Double heatingCoreTemperature;

	@XmlAttribute
	private Double heatingSeconds;

	@XmlAttribute
	private String heatingComment;

	/**
	 * java.sql.Timestamp goes through SqlTimestampAdapter for XML conversion. Without the adapter
	 * JAXB could not bind this type, because it has no no-argument constructor.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp heatingMeasureTime;

	/**
	 * A user DTO rather than an attribute, so it marshals as a child element. It carries the
	 * PROXYNODE client mode, like the other two user fields.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight heatingUser;

	/**
	 * Uses the same adapter as heatingMeasureTime. The fast chill begin and end times are separate
	 * values, and nothing in this class checks that the end follows the begin.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp fastChillBeginTime;

	@XmlAttribute
	private Double fastChillBeginTemperature;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight fastChillBeginUser;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp fastChillEndTime;

	@XmlAttribute
	private Double fastChillEndTemperature;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight fastChillEndUser;

	/**
	 * Kept separate from heatingComment, so each group holds its own free text.
	 */
	@XmlAttribute
	private String fastChillComment;

	public Double getHeatingCoreTemperature() {
		return heatingCoreTemperature;
	}

	public void setHeatingCoreTemperature(Double heatingCoreTemperature) {
		this.heatingCoreTemperature = heatingCoreTemperature;
	}

	public Double getHeatingSeconds() {
		return heatingSeconds;
	}

	public void setHeatingSeconds(Double heatingSeconds) {
		this.heatingSeconds = heatingSeconds;
	}

	public String getHeatingComment() {
		return heatingComment;
	}

	public void setHeatingComment(String heatingComment) {
		this.heatingComment = heatingComment;
	}

	public Timestamp getHeatingMeasureTime() {
		return heatingMeasureTime;
	}

	public void setHeatingMeasureTime(Timestamp heatingMeasureTime) {
		this.heatingMeasureTime = heatingMeasureTime;
	}

	public UserLight getHeatingUser() {
		return heatingUser;
	}

	public void setHeatingUser(UserLight heatingUser) {
		this.heatingUser = heatingUser;
	}

	public Timestamp getFastChillBeginTime() {
		return fastChillBeginTime;
	}

	public void setFastChillBeginTime(Timestamp fastChillBeginTime) {
		this.fastChillBeginTime = fastChillBeginTime;
	}

	public Double getFastChillBeginTemperature() {
		return fastChillBeginTemperature;
	}

	public void setFastChillBeginTemperature(Double fastChillBeginTemperature) {
		this.fastChillBeginTemperature = fastChillBeginTemperature;
	}

	public UserLight getFastChillBeginUser() {
		return fastChillBeginUser;
	}

	public void setFastChillBeginUser(UserLight fastChillBeginUser) {
		this.fastChillBeginUser = fastChillBeginUser;
	}

	public Timestamp getFastChillEndTime() {
		return fastChillEndTime;
	}

	public void setFastChillEndTime(Timestamp fastChillEndTime) {
		this.fastChillEndTime = fastChillEndTime;
	}

	public Double getFastChillEndTemperature() {
		return fastChillEndTemperature;
	}

	public void setFastChillEndTemperature(Double fastChillEndTemperature) {
		this.fastChillEndTemperature = fastChillEndTemperature;
	}

	public UserLight getFastChillEndUser() {
		return fastChillEndUser;
	}

	public void setFastChillEndUser(UserLight fastChillEndUser) {
		this.fastChillEndUser = fastChillEndUser;
	}

	public String getFastChillComment() {
		return fastChillComment;
	}

	public void setFastChillComment(String fastChillComment) {
		this.fastChillComment = fastChillComment;
	}


}
