/*
 * JAXB-mapped record of one change to an article's nutrition state: the old and new
 * ArticleNutritionStateE, when it happened, who made it and an optional comment. It is a plain
 * bean of getters and setters with no logic, and its field names are mirrored as strings in
 * BasicArticleNutritionStateHistoryComplete_.
 */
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticleNutritionStateHistory")
public class BasicArticleNutritionStateHistoryComplete extends ADTO {

	/**
	 * oldState and newState are independent fields; nothing here keeps them different or non-null.
	 */
	private ArticleNutritionStateE oldState;

	private ArticleNutritionStateE newState;

	/**
	 * A java.sql.Timestamp goes through SqlTimestampAdapter for its XML form, so changing this
	 * field's type also means changing the adapter.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp perfomedAt;

	private UserLight changeUser;

	@XmlAttribute
	private String comment;

	public ArticleNutritionStateE getOldState() {
		return oldState;
	}

	public void setOldState(ArticleNutritionStateE oldState) {
		this.oldState = oldState;
	}

	public ArticleNutritionStateE getNewState() {
		return newState;
	}

	public void setNewState(ArticleNutritionStateE newState) {
		this.newState = newState;
	}

	public Timestamp getPerfomedAt() {
		return perfomedAt;
	}

	public void setPerfomedAt(Timestamp perfomedAt) {
		this.perfomedAt = perfomedAt;
	}

	public UserLight getChangeUser() {
		return changeUser;
	}

	public void setChangeUser(UserLight changeUser) {
		this.changeUser = changeUser;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
