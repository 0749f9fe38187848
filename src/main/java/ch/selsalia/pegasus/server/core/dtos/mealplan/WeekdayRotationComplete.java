/*
 * Carries a weekly rotation rule as seven Boolean day flags, each stored as an XML attribute on a
 * JAXB-bound subclass of RotationDurationComplete. The flags are read and written one by one, or
 * all at once in day order through getDates.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Rotation duration that selects weekdays.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.WeekdayRotation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WeekdayRotationComplete extends RotationDurationComplete {

	/**
	 * Each flag starts as false, so a new object, or an XML element without this attribute,
	 * selects no day. A setter can still store null.
	 */
	@XmlAttribute
	private Boolean day1 = false;

	@XmlAttribute
	private Boolean day2 = false;

	@XmlAttribute
	private Boolean day3 = false;

	@XmlAttribute
	private Boolean day4 = false;

	@XmlAttribute
	private Boolean day5 = false;

	@XmlAttribute
	private Boolean day6 = false;

	@XmlAttribute
	private Boolean day7 = false;

	public WeekdayRotationComplete() {
	}

	public Boolean getDay1() {
		return this.day1;
	}

	public void setDay1(Boolean day1) {
		this.day1 = day1;
	}

	public Boolean getDay2() {
		return this.day2;
	}

	public void setDay2(Boolean day2) {
		this.day2 = day2;
	}

	public Boolean getDay3() {
		return this.day3;
	}

	public void setDay3(Boolean day3) {
		this.day3 = day3;
	}

	public Boolean getDay4() {
		return this.day4;
	}

	public void setDay4(Boolean day4) {
		this.day4 = day4;
	}

	public Boolean getDay5() {
		return this.day5;
	}

	public void setDay5(Boolean day5) {
		this.day5 = day5;
	}

	public Boolean getDay6() {
		return this.day6;
	}

	public void setDay6(Boolean day6) {
		this.day6 = day6;
	}

	public Boolean getDay7() {
		return this.day7;
	}

	public void setDay7(Boolean day7) {
		this.day7 = day7;
	}

	/**
	 * The day flags in order: day1 at index 0 up to day7 at index 6.
	 */
	public Boolean[] getDates() {
		// A new array is built on every call, so writing into it leaves the fields unchanged. With
		// only day1 and day3 set to true, the result is true, false, true, false, false, false,
		// false. A flag set to null comes back as null.
		return new Boolean[] { getDay1(), getDay2(), getDay3(), getDay4(), getDay5(), getDay6(), getDay7() };
	}
}
