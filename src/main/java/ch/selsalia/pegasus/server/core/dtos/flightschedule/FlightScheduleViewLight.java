/*
 * Holds one flat row from the FlightScheduleView entity named in @DTO: the schedule, its customer,
 * its stowinglisttemplate and mealplantemplate data, and its legSta and legStd entries, given as
 * plain ids, codes, numbers and timestamps instead of nested DTOs. JAXB binds the fields directly.
 * Fields marked @XmlAttribute become attributes named after the field. The Timestamp fields have
 * no @XmlAttribute, so they are written as elements and converted by SqlTimestampAdapter. Every
 * getter and setter passes its value straight through, with no checks and no derived values.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Where FlightScheduleLight nests objects, this class keeps ids and single columns, for example
 * flightscheduleCategoryId in place of a FlightCategoryComplete.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.FlightScheduleView")
public class FlightScheduleViewLight extends ADTO {

	@XmlAttribute
	private Long flightscheduleId;
	@XmlAttribute
	private Integer flightscheduleNumber;
	/**
	 * Both sta and std are Timestamp here, not the java.sql.Time that FlightScheduleLight uses, so
	 * each carries a date as well as a time.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp sta;
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp std;
	@XmlAttribute
	private String inboundcode;
	@XmlAttribute
	private String outboundcode;
	@XmlAttribute
	private Long customerId;
	/**
	 * Seven separate flags take the place of FlightScheduleLight's daysOfWeek list. Each starts
	 * false, so a day that is never set reads false rather than null.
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
	/**
	 * The stowinglisttemplate fields give its id, name, report name and number, plus start and end
	 * timestamps.
	 */
	@XmlAttribute
	private Long stowinglisttemplateId;
	@XmlAttribute
	private String stowinglisttemplateName;
	@XmlAttribute
	private String stowinglisttemplateReportname;
	@XmlAttribute
	private Integer stowinglisttemplateNumber;
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp stowinglisttemplateStartdate;
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp stowinglisttemplateEnddate;

	/**
	 * The mealplantemplate fields follow the same pattern but have no report name. The number
	 * field is spelled mealplantemplatenumber with a lowercase n, and JAXB uses that spelling for
	 * the attribute name.
	 */
	@XmlAttribute
	private Long mealplantemplateId;
	@XmlAttribute
	private String mealplantemplateName;
	@XmlAttribute
	private Integer mealplantemplatenumber;
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp mealplantemplateStartdate;
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp mealplantemplateEnddate;

	/**
	 * This flag and flightscheduleAutocheckout start false, while flightscheduleCategoryId and
	 * flightscheduleState start null.
	 */
	@XmlAttribute
	private Boolean flightscheduleIsdeleted = false;
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp flightscheduleStart;
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp flightscheduleEnd;
	@XmlAttribute
	private Boolean flightscheduleAutocheckout = false;
	@XmlAttribute
	private Long flightscheduleCategoryId;
	/**
	 * State is a plain Integer here, whereas FlightScheduleLight holds a ModificationStateE; this
	 * class does no conversion between the two.
	 */
	@XmlAttribute
	private Integer flightscheduleState;

	/**
	 * legStaId with legStaFlightno, and legStdId with legStdFlightno, each pair a leg id with its
	 * flight number string.
	 */
	@XmlAttribute
	private Long legStaId;
	@XmlAttribute
	private String legStaFlightno;
	@XmlAttribute
	private Long legStdId;
	@XmlAttribute
	private String legStdFlightno;

	/**
	 * Written as an XML attribute next to customerId; it has no default, so it stays null until
	 * set.
	 */
	@XmlAttribute
	private String customerCode;

	public Long getFlightscheduleId() {
		return this.flightscheduleId;
	}

	public void setFlightscheduleId(final Long flightscheduleId) {
		this.flightscheduleId = flightscheduleId;
	}

	public Integer getFlightscheduleNumber() {
		return this.flightscheduleNumber;
	}

	public void setFlightscheduleNumber(final Integer flightscheduleNumber) {
		this.flightscheduleNumber = flightscheduleNumber;
	}

	public Timestamp getSta() {
		return this.sta;
	}

	public void setSta(final Timestamp sta) {
		this.sta = sta;
	}

	public Timestamp getStd() {
		return this.std;
	}

	public void setStd(final Timestamp std) {
		this.std = std;
	}

	public String getInboundcode() {
		return this.inboundcode;
	}

	public void setInboundcode(final String inboundcode) {
		this.inboundcode = inboundcode;
	}

	public String getOutboundcode() {
		return this.outboundcode;
	}

	public void setOutboundcode(final String outboundcode) {
		this.outboundcode = outboundcode;
	}

	public Long getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(final Long customerId) {
		this.customerId = customerId;
	}

	/**
	 * Returns the stored Boolean, which is null only after setDay1(null), because the field starts
	 * false.
	 */
	public Boolean getDay1() {
		return this.day1;
	}

	public void setDay1(final Boolean day1) {
		this.day1 = day1;
	}

	public Boolean getDay2() {
		return this.day2;
	}

	public void setDay2(final Boolean day2) {
		this.day2 = day2;
	}

	public Boolean getDay3() {
		return this.day3;
	}

	public void setDay3(final Boolean day3) {
		this.day3 = day3;
	}

	public Boolean getDay4() {
		return this.day4;
	}

	public void setDay4(final Boolean day4) {
		this.day4 = day4;
	}

	public Boolean getDay5() {
		return this.day5;
	}

	public void setDay5(final Boolean day5) {
		this.day5 = day5;
	}

	public Boolean getDay6() {
		return this.day6;
	}

	public void setDay6(final Boolean day6) {
		this.day6 = day6;
	}

	public Boolean getDay7() {
		return this.day7;
	}

	public void setDay7(final Boolean day7) {
		this.day7 = day7;
	}

	public Long getStowinglisttemplateId() {
		return this.stowinglisttemplateId;
	}

	public void setStowinglisttemplateId(final Long stowinglisttemplateId) {
		this.stowinglisttemplateId = stowinglisttemplateId;
	}

	public String getStowinglisttemplateName() {
		return this.stowinglisttemplateName;
	}

	public void setStowinglisttemplateName(final String stowinglisttemplateName) {
		this.stowinglisttemplateName = stowinglisttemplateName;
	}

	public String getStowinglisttemplateReportname() {
		return this.stowinglisttemplateReportname;
	}

	public void setStowinglisttemplateReportname(final String stowinglisttemplateReportname) {
		this.stowinglisttemplateReportname = stowinglisttemplateReportname;
	}

	public Integer getStowinglisttemplateNumber() {
		return this.stowinglisttemplateNumber;
	}

	public void setStowinglisttemplateNumber(final Integer stowinglisttemplateNumber) {
		this.stowinglisttemplateNumber = stowinglisttemplateNumber;
	}

	public Timestamp getStowinglisttemplateStartdate() {
		return this.stowinglisttemplateStartdate;
	}

	public void setStowinglisttemplateStartdate(final Timestamp stowinglisttemplateStartdate) {
		this.stowinglisttemplateStartdate = stowinglisttemplateStartdate;
	}

	public Timestamp getStowinglisttemplateEnddate() {
		return this.stowinglisttemplateEnddate;
	}

	public void setStowinglisttemplateEnddate(final Timestamp stowinglisttemplateEnddate) {
		this.stowinglisttemplateEnddate = stowinglisttemplateEnddate;
	}

	public Long getMealplantemplateId() {
		return this.mealplantemplateId;
	}

	public void setMealplantemplateId(final Long mealplantemplateId) {
		this.mealplantemplateId = mealplantemplateId;
	}

	public String getMealplantemplateName() {
		return this.mealplantemplateName;
	}

	public void setMealplantemplateName(final String mealplantemplateName) {
		this.mealplantemplateName = mealplantemplateName;
	}

	/**
	 * The accessor names keep the field's lowercase-n spelling.
	 */
	public Integer getMealplantemplatenumber() {
		return this.mealplantemplatenumber;
	}

	public void setMealplantemplatenumber(final Integer mealplantemplatenumber) {
		this.mealplantemplatenumber = mealplantemplatenumber;
	}

	public Timestamp getMealplantemplateStartdate() {
		return this.mealplantemplateStartdate;
	}

	public void setMealplantemplateStartdate(final Timestamp mealplantemplateStartdate) {
		this.mealplantemplateStartdate = mealplantemplateStartdate;
	}

	public Timestamp getMealplantemplateEnddate() {
		return this.mealplantemplateEnddate;
	}

	public void setMealplantemplateEnddate(final Timestamp mealplantemplateEnddate) {
		this.mealplantemplateEnddate = mealplantemplateEnddate;
	}

	public Boolean getFlightscheduleIsdeleted() {
		return this.flightscheduleIsdeleted;
	}

	public void setFlightscheduleIsdeleted(final Boolean flightscheduleIsdeleted) {
		this.flightscheduleIsdeleted = flightscheduleIsdeleted;
	}

	public Timestamp getFlightscheduleStart() {
		return this.flightscheduleStart;
	}

	public void setFlightscheduleStart(final Timestamp flightscheduleStart) {
		this.flightscheduleStart = flightscheduleStart;
	}

	public Timestamp getFlightscheduleEnd() {
		return this.flightscheduleEnd;
	}

	public void setFlightscheduleEnd(final Timestamp flightscheduleEnd) {
		this.flightscheduleEnd = flightscheduleEnd;
	}

	public Boolean getFlightscheduleAutocheckout() {
		return this.flightscheduleAutocheckout;
	}

	public void setFlightscheduleAutocheckout(final Boolean flightscheduleAutocheckout) {
		this.flightscheduleAutocheckout = flightscheduleAutocheckout;
	}

	public Long getFlightscheduleCategoryId() {
		return this.flightscheduleCategoryId;
	}

	public void setFlightscheduleCategoryId(final Long flightscheduleCategoryId) {
		this.flightscheduleCategoryId = flightscheduleCategoryId;
	}

	/**
	 * Returns the raw Integer state with no mapping to ModificationStateE.
	 */
	public Integer getFlightscheduleState() {
		return this.flightscheduleState;
	}

	public void setFlightscheduleState(final Integer flightscheduleState) {
		this.flightscheduleState = flightscheduleState;
	}

	public Long getLegStaId() {
		return this.legStaId;
	}

	public void setLegStaId(final Long legStaId) {
		this.legStaId = legStaId;
	}

	public String getLegStaFlightno() {
		return this.legStaFlightno;
	}

	public void setLegStaFlightno(final String legStaFlightno) {
		this.legStaFlightno = legStaFlightno;
	}

	public Long getLegStdId() {
		return this.legStdId;
	}

	public void setLegStdId(final Long legStdId) {
		this.legStdId = legStdId;
	}

	public String getLegStdFlightno() {
		return this.legStdFlightno;
	}

	public void setLegStdFlightno(final String legStdFlightno) {
		this.legStdFlightno = legStdFlightno;
	}

	/**
	 * Returns null unless setCustomerCode has been called, because the field has no initial value.
	 */
	public String getCustomerCode() {
		return this.customerCode;
	}

	public void setCustomerCode(final String customerCode) {
		this.customerCode = customerCode;
	}

}
