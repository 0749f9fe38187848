/*
 * Describes a rotation duration by 31 day-of-month flags plus two flags for odd and even months,
 * all bound as XML attributes through field access. Each flag starts as false, so a freshly built
 * or partly unmarshalled object selects no day and no month until flags are set. The accessors
 * store and return each flag unchanged, and getDates gathers the 31 day flags into an array
 * indexed from zero.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Rotation duration that selects days of the month and odd or even months.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.DayOfMonthRotation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DayOfMonthRotationComplete extends RotationDurationComplete {

	/**
	 * Every day flag starts as false rather than null. JAXB runs these initialisers when it
	 * creates the object, so an attribute absent from the input yields false, while a setter
	 * called with null still stores null.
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

	@XmlAttribute
	private Boolean day8 = false;

	@XmlAttribute
	private Boolean day9 = false;

	@XmlAttribute
	private Boolean day10 = false;

	@XmlAttribute
	private Boolean day11 = false;

	@XmlAttribute
	private Boolean day12 = false;

	@XmlAttribute
	private Boolean day13 = false;

	@XmlAttribute
	private Boolean day14 = false;

	@XmlAttribute
	private Boolean day15 = false;

	@XmlAttribute
	private Boolean day16 = false;

	@XmlAttribute
	private Boolean day17 = false;

	@XmlAttribute
	private Boolean day18 = false;

	@XmlAttribute
	private Boolean day19 = false;

	@XmlAttribute
	private Boolean day20 = false;

	@XmlAttribute
	private Boolean day21 = false;

	@XmlAttribute
	private Boolean day22 = false;

	@XmlAttribute
	private Boolean day23 = false;

	@XmlAttribute
	private Boolean day24 = false;

	@XmlAttribute
	private Boolean day25 = false;

	@XmlAttribute
	private Boolean day26 = false;

	@XmlAttribute
	private Boolean day27 = false;

	@XmlAttribute
	private Boolean day28 = false;

	/**
	 * The flags for day29 to day31 work like the rest, and nothing here relates them to month
	 * length, so day31 can be set even though several months have no 31st.
	 */
	@XmlAttribute
	private Boolean day29 = false;

	@XmlAttribute
	private Boolean day30 = false;

	@XmlAttribute
	private Boolean day31 = false;

	/**
	 * The two month flags are independent of the day flags and of each other: both may be true or
	 * both false at once, and no rule here ties them together.
	 */
	@XmlAttribute
	private Boolean useOddMonths = false;

	@XmlAttribute
	private Boolean useEvenMonths = false;

	/**
	 * This is the no-argument constructor used by JAXB. The field initialisers still run, so all
	 * 33 flags start as false.
	 */
	public DayOfMonthRotationComplete() {
	}

	/**
	 * Each day getter returns its boxed flag, which is null only if the matching setter was given
	 * null. The accessors for day1 to day31 all follow this pattern, each reading or writing only
	 * its own field.
	 */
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

	public Boolean getDay8() {
		return this.day8;
	}

	public void setDay8(Boolean day8) {
		this.day8 = day8;
	}

	public Boolean getDay9() {
		return this.day9;
	}

	public void setDay9(Boolean day9) {
		this.day9 = day9;
	}

	public Boolean getDay10() {
		return this.day10;
	}

	public void setDay10(Boolean day10) {
		this.day10 = day10;
	}

	public Boolean getDay11() {
		return this.day11;
	}

	public void setDay11(Boolean day11) {
		this.day11 = day11;
	}

	public Boolean getDay12() {
		return this.day12;
	}

	public void setDay12(Boolean day12) {
		this.day12 = day12;
	}

	public Boolean getDay13() {
		return this.day13;
	}

	public void setDay13(Boolean day13) {
		this.day13 = day13;
	}

	public Boolean getDay14() {
		return this.day14;
	}

	public void setDay14(Boolean day14) {
		this.day14 = day14;
	}

	public Boolean getDay15() {
		return this.day15;
	}

	public void setDay15(Boolean day15) {
		this.day15 = day15;
	}

	public Boolean getDay16() {
		return this.day16;
	}

	public void setDay16(Boolean day16) {
		this.day16 = day16;
	}

	public Boolean getDay17() {
		return this.day17;
	}

	public void setDay17(Boolean day17) {
		this.day17 = day17;
	}

	public Boolean getDay18() {
		return this.day18;
	}

	public void setDay18(Boolean day18) {
		this.day18 = day18;
	}

	public Boolean getDay19() {
		return this.day19;
	}

	public void setDay19(Boolean day19) {
		this.day19 = day19;
	}

	public Boolean getDay20() {
		return this.day20;
	}

	public void setDay20(Boolean day20) {
		this.day20 = day20;
	}

	public Boolean getDay21() {
		return this.day21;
	}

	public void setDay21(Boolean day21) {
		this.day21 = day21;
	}

	public Boolean getDay22() {
		return this.day22;
	}

	public void setDay22(Boolean day22) {
		this.day22 = day22;
	}

	public Boolean getDay23() {
		return this.day23;
	}

	public void setDay23(Boolean day23) {
		this.day23 = day23;
	}

	public Boolean getDay24() {
		return this.day24;
	}

	public void setDay24(Boolean day24) {
		this.day24 = day24;
	}

	public Boolean getDay25() {
		return this.day25;
	}

	public void setDay25(Boolean day25) {
		this.day25 = day25;
	}

	public Boolean getDay26() {
		return this.day26;
	}

	public void setDay26(Boolean day26) {
		this.day26 = day26;
	}

	public Boolean getDay27() {
		return this.day27;
	}

	public void setDay27(Boolean day27) {
		this.day27 = day27;
	}

	public Boolean getDay28() {
		return this.day28;
	}

	public void setDay28(Boolean day28) {
		this.day28 = day28;
	}

	public Boolean getDay29() {
		return this.day29;
	}

	public void setDay29(Boolean day29) {
		this.day29 = day29;
	}

	public Boolean getDay30() {
		return this.day30;
	}

	public void setDay30(Boolean day30) {
		this.day30 = day30;
	}

	public Boolean getDay31() {
		return this.day31;
	}

	public void setDay31(Boolean day31) {
		this.day31 = day31;
	}

	/**
	 * Returns the odd-month flag as stored, so callers that unbox it should guard against a null
	 * set through setUseOddMonths.
	 */
	public Boolean getUseOddMonths() {
		return this.useOddMonths;
	}

	/**
	 * Stores the value without touching useEvenMonths, so the two month flags change one at a
	 * time.
	 */
	public void setUseOddMonths(Boolean useOddMonths) {
		this.useOddMonths = useOddMonths;
	}

	public Boolean getUseEvenMonths() {
		return this.useEvenMonths;
	}

	public void setUseEvenMonths(Boolean useEvenMonths) {
		this.useEvenMonths = useEvenMonths;
	}

	/**
	 * The day flags in order: day1 at index 0 up to day31 at index 30.
	 */
	public Boolean[] getDates() {
		// Builds a new 31-element array from the getters on each call, so writing to the array
		// does not change the fields. Entries follow day order, so getDates()[14] holds day15. An
		// entry can be null if a setter stored null.
		return new Boolean[] {
				getDay1(), getDay2(), getDay3(), getDay4(), getDay5(), getDay6(), getDay7(), getDay8(),
				getDay9(), getDay10(), getDay11(), getDay12(), getDay13(), getDay14(), getDay15(), getDay16(),
				getDay17(), getDay18(), getDay19(), getDay20(), getDay21(), getDay22(), getDay23(), getDay24(),
				getDay25(), getDay26(), getDay27(), getDay28(), getDay29(), getDay30(), getDay31() };
	}
}
