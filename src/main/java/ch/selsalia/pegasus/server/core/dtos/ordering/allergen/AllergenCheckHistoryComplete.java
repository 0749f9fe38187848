/*
 * Records one allergen check: whether a check was made, its status, a comment, the user who
 * checked and the time. It maps to the AllergenCheckHistory entity and binds to XML through its
 * fields, with the two flags and the comment as attributes and the user and date as child
 * elements. The getters and setters only store and return values, with no checks or defaults.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.allergen.AllergenCheckHistory")
public class AllergenCheckHistoryComplete extends ADTO {

	/**
	 * Both flags are Boolean wrappers, so each can be null, true or false. JAXB leaves a null
	 * attribute out of the XML instead of writing it as false.
	 */
	@XmlAttribute
	private Boolean allergenChecked;

	@XmlAttribute
	private Boolean allergenStatus;

	@XmlAttribute
	private String allergenCheckComment;

	/**
	 * The user is a proxy node and is not marked as an attribute, so it is marshalled as a nested
	 * element.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight allergenCheckUser;

	/**
	 * The timestamp goes through SqlTimestampAdapter because java.sql.Timestamp has no no-argument
	 * constructor for JAXB to use.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp allergenCheckDate;

	/**
	 * @return the allergenChecked
	 */
	public Boolean getAllergenChecked() {
		return this.allergenChecked;
	}

	/**
	 * @param allergenChecked the allergenChecked to set
	 */
	public void setAllergenChecked(final Boolean allergenChecked) {
		this.allergenChecked = allergenChecked;
	}

	/**
	 * @return the allergenStatus
	 */
	public Boolean getAllergenStatus() {
		return this.allergenStatus;
	}

	/**
	 * @param allergenStatus the allergenStatus to set
	 */
	public void setAllergenStatus(final Boolean allergenStatus) {
		this.allergenStatus = allergenStatus;
	}

	/**
	 * @return the allergenCheckComment
	 */
	public String getAllergenCheckComment() {
		return this.allergenCheckComment;
	}

	/**
	 * @param allergenCheckComment the allergenCheckComment to set
	 */
	public void setAllergenCheckComment(final String allergenCheckComment) {
		this.allergenCheckComment = allergenCheckComment;
	}

	/**
	 * @return the allergenCheckUser
	 */
	public UserLight getAllergenCheckUser() {
		return this.allergenCheckUser;
	}

	/**
	 * @param allergenCheckUser the allergenCheckUser to set
	 */
	public void setAllergenCheckUser(final UserLight allergenCheckUser) {
		this.allergenCheckUser = allergenCheckUser;
	}

	/**
	 * @return the allergenCheckDate
	 */
	public Timestamp getAllergenCheckDate() {
		return this.allergenCheckDate;
	}

	/**
	 * @param allergenCheckDate the allergenCheckDate to set
	 */
	public void setAllergenCheckDate(final Timestamp allergenCheckDate) {
		this.allergenCheckDate = allergenCheckDate;
	}

}
