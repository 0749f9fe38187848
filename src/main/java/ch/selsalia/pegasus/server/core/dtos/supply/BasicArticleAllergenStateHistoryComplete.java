/*
 * Records one change of a basic article's allergen declaration state: the state before, the state
 * after, and when the change was performed. JAXB reads and writes the three fields directly as
 * child elements. Each getter and setter only reads or stores its field, so nothing checks that
 * the two states differ or that a timestamp is set.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticleAllergenStateHistory")
public class BasicArticleAllergenStateHistoryComplete extends ADTO {

	/**
	 * Either state may be null; neither field has a default.
	 */
	private AllergenDeclarationStateE oldState;

	private AllergenDeclarationStateE newState;

	/**
	 * The adapter is needed because JAXB cannot bind java.sql.Timestamp directly, since that class
	 * lacks a no-argument constructor.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp perfomedAt;

	/**
	 * @return the oldState
	 */
	public AllergenDeclarationStateE getOldState() {
		return this.oldState;
	}

	/**
	 * @param oldState
	 *            the oldState to set
	 */
	public void setOldState(AllergenDeclarationStateE oldState) {
		this.oldState = oldState;
	}

	/**
	 * @return the newState
	 */
	public AllergenDeclarationStateE getNewState() {
		return this.newState;
	}

	/**
	 * @param newState
	 *            the newState to set
	 */
	public void setNewState(AllergenDeclarationStateE newState) {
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

}
