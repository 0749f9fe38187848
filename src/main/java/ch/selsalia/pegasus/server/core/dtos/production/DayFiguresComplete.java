/*
 * Per-day quantity figures for production: required and planned amounts, stock, the day and
 * whether a user set them. Amounts and the flag are XML attributes, while the day is an element
 * converted through SqlDateAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.DayFigures")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DayFiguresComplete extends ADTO {

	/**
	 * Integer wrappers allow null, so an unset amount stays distinct from zero and is left out of
	 * the XML attributes.
	 */
	@XmlAttribute
	private Integer requiredAmount;
	@XmlAttribute
	private Integer plannedAmount;
	@XmlAttribute
	private Integer stock;
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date day;
	@XmlAttribute
	private Boolean setByUser;

	/**
	 * Only this no-arg constructor sets setByUser to false.
	 */
	public DayFiguresComplete() {
		this.setByUser = false;
	}

	/**
	 * Leaves stock and setByUser null, so a caller that unboxes getSetByUser() on such an instance
	 * throws unless the flag is set afterwards.
	 */
	public DayFiguresComplete(Date day, Integer requiredAmount, Integer plannedAmount) {
		this.requiredAmount = requiredAmount;
		this.plannedAmount = plannedAmount;
		this.day = day;
	}

	public Integer getRequiredAmount() {
		return this.requiredAmount;
	}

	public void setRequiredAmount(Integer requiredAmount) {
		this.requiredAmount = requiredAmount;
	}

	public Integer getStock() {
		return this.stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}

	public Integer getPlannedAmount() {
		return this.plannedAmount;
	}

	public void setPlannedAmount(Integer plannedAmount) {
		this.plannedAmount = plannedAmount;
	}

	public Date getDay() {
		return this.day;
	}

	public void setDay(Date day) {
		this.day = day;
	}

	public Boolean getSetByUser() {
		return this.setByUser;
	}

	public void setSetByUser(Boolean setByUser) {
		this.setByUser = setByUser;
	}

}
