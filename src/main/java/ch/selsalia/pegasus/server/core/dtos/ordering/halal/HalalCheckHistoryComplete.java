/*
 * Holds one halal check record for XML transfer: whether a check was made, its result, a comment,
 * the checking user and the check time. With FIELD access, JAXB reads and writes the fields
 * directly, so the getters and setters serve Java callers only and hold no logic. All flags are
 * Boolean wrappers, so each can also be null, meaning unset.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.halal;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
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

/**
 * The target is a plain string naming the paired entity class, so renaming that class does not
 * update it.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.halal.HalalCheckHistory")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class HalalCheckHistoryComplete extends ADTO {

	@XmlAttribute
	private Boolean halalChecked;

	@XmlAttribute
	private Boolean halalStatus;

	@XmlAttribute
	private String halalCheckComment;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight halalCheckUser;

	/**
	 * JAXB cannot bind java.sql.Timestamp on its own, so SqlTimestampAdapter converts it, and the
	 * value is written as an element.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp halalCheckDate;

	public HalalCheckHistoryComplete() {
	}

	public Boolean getHalalChecked() {
		return this.halalChecked;
	}

	public void setHalalChecked(final Boolean halalChecked) {
		this.halalChecked = halalChecked;
	}

	public Boolean getHalalStatus() {
		return this.halalStatus;
	}

	public void setHalalStatus(final Boolean halalStatus) {
		this.halalStatus = halalStatus;
	}

	public String getHalalCheckComment() {
		return this.halalCheckComment;
	}

	public void setHalalCheckComment(final String halalCheckComment) {
		this.halalCheckComment = halalCheckComment;
	}

	public Timestamp getHalalCheckDate() {
		return this.halalCheckDate;
	}

	public void setHalalCheckDate(final Timestamp halalCheckDate) {
		this.halalCheckDate = halalCheckDate;
	}

	public UserLight getHalalCheckUser() {
		return this.halalCheckUser;
	}

	public void setHalalCheckUser(final UserLight halalCheckUser) {
		this.halalCheckUser = halalCheckUser;
	}

}
