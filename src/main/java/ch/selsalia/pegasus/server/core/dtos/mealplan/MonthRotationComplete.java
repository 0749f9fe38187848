/*
 * Rotation duration that marks which of the twelve months are selected, keeping one Boolean flag
 * per month. Each flag is written as an XML attribute through field access. Every flag starts as
 * false, so an unset month reads as not selected rather than null. getDates gathers the flags, in
 * order, into a twelve-element array.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.MonthRotation"
)
public class MonthRotationComplete extends RotationDurationComplete {
	/**
	 * month1 sits at index 0 of the getDates array and month12 at index 11.
	 */
	@XmlAttribute
	private Boolean month1 = false;
	@XmlAttribute
	private Boolean month2 = false;
	@XmlAttribute
	private Boolean month3 = false;
	@XmlAttribute
	private Boolean month4 = false;
	@XmlAttribute
	private Boolean month5 = false;
	@XmlAttribute
	private Boolean month6 = false;
	@XmlAttribute
	private Boolean month7 = false;
	@XmlAttribute
	private Boolean month8 = false;
	@XmlAttribute
	private Boolean month9 = false;
	@XmlAttribute
	private Boolean month10 = false;
	@XmlAttribute
	private Boolean month11 = false;
	@XmlAttribute
	private Boolean month12 = false;


	public Boolean getMonth1() {
		return month1;
	}


	/**
	 * The setters accept null, so a flag can become null after construction even though every
	 * field starts as false.
	 */
	public void setMonth1(Boolean month1) {
		this.month1 = month1;
	}


	public Boolean getMonth2() {
		return month2;
	}


	public void setMonth2(Boolean month2) {
		this.month2 = month2;
	}


	public Boolean getMonth3() {
		return month3;
	}


	public void setMonth3(Boolean month3) {
		this.month3 = month3;
	}


	public Boolean getMonth4() {
		return month4;
	}


	public void setMonth4(Boolean month4) {
		this.month4 = month4;
	}


	public Boolean getMonth5() {
		return month5;
	}


	public void setMonth5(Boolean month5) {
		this.month5 = month5;
	}


	public Boolean getMonth6() {
		return month6;
	}


	public void setMonth6(Boolean month6) {
		this.month6 = month6;
	}


	public Boolean getMonth7() {
		return month7;
	}


	public void setMonth7(Boolean month7) {
		this.month7 = month7;
	}


	public Boolean getMonth8() {
		return month8;
	}


	public void setMonth8(Boolean month8) {
		this.month8 = month8;
	}


	public Boolean getMonth9() {
		return month9;
	}


	public void setMonth9(Boolean month9) {
		this.month9 = month9;
	}


	public Boolean getMonth10() {
		return month10;
	}


	public void setMonth10(Boolean month10) {
		this.month10 = month10;
	}


	public Boolean getMonth11() {
		return month11;
	}


	public void setMonth11(Boolean month11) {
		this.month11 = month11;
	}


	public Boolean getMonth12() {
		return month12;
	}


	public void setMonth12(Boolean month12) {
		this.month12 = month12;
	}


	/**
	 * Builds a new array on each call by going through the getters, so index i holds the flag for
	 * month i+1. For example, with only month3 and month12 true, the result is true at indices 2
	 * and 11 and false everywhere else. Writing to the returned array does not change the DTO.
	 */
	public Boolean[] getDates() {
		return new Boolean[] { getMonth1(), getMonth2(), getMonth3(), getMonth4(), getMonth5(), getMonth6(), getMonth7(),
				getMonth8(), getMonth9(), getMonth10(), getMonth11(), getMonth12() };
	}

}
