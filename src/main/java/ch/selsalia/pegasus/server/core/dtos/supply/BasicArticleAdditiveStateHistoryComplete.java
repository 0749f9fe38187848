package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * A single change of an article's additive state: old and new value, when it happened, who made
 * it, and an optional comment.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticleAdditiveStateHistory")
public class BasicArticleAdditiveStateHistoryComplete extends ADTO {

	private ArticleAdditiveStateE oldState;

	private ArticleAdditiveStateE newState;

	/**
	 * The field name is spelled perfomedAt, and the matching descriptor string depends on that
	 * exact spelling.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp perfomedAt;

	private UserLight changeUser;

	/**
	 * Written as an XML attribute, while the states, time and user are written as elements.
	 */
	@XmlAttribute
	private String comment;

	/**
	 * @return the oldState
	 */
	public ArticleAdditiveStateE getOldState() {
		return this.oldState;
	}

	/**
	 * @param oldState
	 *            the oldState to set
	 */
	public void setOldState(ArticleAdditiveStateE oldState) {
		this.oldState = oldState;
	}

	/**
	 * @return the newState
	 */
	public ArticleAdditiveStateE getNewState() {
		return this.newState;
	}

	/**
	 * @param newState
	 *            the newState to set
	 */
	public void setNewState(ArticleAdditiveStateE newState) {
		this.newState = newState;
	}

	/**
	 * @return the perfomedAt
	 */
	public Timestamp getPerfomedAt() {
		return this.perfomedAt;
	}

	/**
	 * @param perfomedAt
	 *            the perfomedAt to set
	 */
	public void setPerfomedAt(Timestamp perfomedAt) {
		this.perfomedAt = perfomedAt;
	}

	/**
	 * @return the changeUser
	 */
	public UserLight getChangeUser() {
		return this.changeUser;
	}

	/**
	 * @param changeUser
	 *            the changeUser to set
	 */
	public void setChangeUser(UserLight changeUser) {
		this.changeUser = changeUser;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return this.comment;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

}
