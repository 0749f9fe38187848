/*
 * Carries weekly production-plan settings as a JAXB-bindable object: day start and end times,
 * flags for weekly planning and production charges, two default expiry values, seven per-weekday
 * lists of UpdateConfigurationComplete and a list of per-store configurations. JAXB binds the
 * fields directly, so XML names follow the field names and the getters and setters play no part in
 * marshalling. The class holds no logic; callers fill it through the setters, and
 * WeeklyPlanSettingsComplete_ describes the same properties by name.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FIELD access makes JAXB read and write the private fields themselves, so every non-static,
 * non-transient field is bound, and a getter without a backing field adds nothing to the XML.
 */
@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.WeeklyPlanSettings")
public class WeeklyPlanSettingsComplete extends ADTO {

	/**
	 * Time values pass through SqlTimeAdapter on the way to and from XML and are written as child
	 * elements, not attributes.
	 */
	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private java.sql.Time dayStart;

	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private java.sql.Time dayEnd;

	/**
	 * A boxed Boolean attribute stays null when incoming XML lacks it, and unboxing that null into
	 * a boolean throws NullPointerException.
	 */
	@XmlAttribute
	private Boolean useProductionCharges;

	@XmlAttribute
	private Boolean useWeeklyPlan;

	/**
	 * Written as an XML attribute like the two flags above, and also null when absent.
	 */
	@XmlAttribute
	private Integer defaultProductExpiryDate;

	@XmlAttribute
	private Integer defaultRecipeExpiryDate;

	@IgnoreField
	private List<UpdateConfigurationComplete> mondayUpdateCount = new ArrayList<>();

	@IgnoreField
	private List<UpdateConfigurationComplete> tuesdayUpdateCount = new ArrayList<>();

	@IgnoreField
	private List<UpdateConfigurationComplete> wednesdayUpdateCount = new ArrayList<>();

	@IgnoreField
	private List<UpdateConfigurationComplete> thursdayUpdateCount = new ArrayList<>();

	@IgnoreField
	private List<UpdateConfigurationComplete> fridayUpdateCount = new ArrayList<>();

	@IgnoreField
	private List<UpdateConfigurationComplete> saturdayUpdateCount = new ArrayList<>();

	@IgnoreField
	private List<UpdateConfigurationComplete> sundayUpdateCount = new ArrayList<>();

	/**
	 * This field has no JAXB annotation, so under FIELD access it becomes repeated child elements,
	 * one per WeeklyPlanStoreConfigurationComplete.
	 */
	private List<WeeklyPlanStoreConfigurationComplete> storeConfigurations = new ArrayList<>();

	public Boolean getUseWeeklyPlan() {
		return useWeeklyPlan;
	}

	public void setUseWeeklyPlan(Boolean useWeeklyPlan) {
		this.useWeeklyPlan = useWeeklyPlan;
	}

	public Boolean getUseProductionCharges() {
		return useProductionCharges;
	}

	public void setUseProductionCharges(Boolean useProductionCharges) {
		this.useProductionCharges = useProductionCharges;
	}

	public java.sql.Time getDayStart() {
		return dayStart;
	}

	public void setDayStart(java.sql.Time dayStart) {
		this.dayStart = dayStart;
	}

	public java.sql.Time getDayEnd() {
		return dayEnd;
	}

	public void setDayEnd(java.sql.Time dayEnd) {
		this.dayEnd = dayEnd;
	}

	/**
	 * Returns the field's own list, not a copy, so adding to it changes this object's Monday
	 * entries; the other list getters behave the same way.
	 */
	public List<UpdateConfigurationComplete> getMondayUpdateCount() {
		return mondayUpdateCount;
	}

	public void setMondayUpdateCount(List<UpdateConfigurationComplete> mondayUpdateCount) {
		this.mondayUpdateCount = mondayUpdateCount;
	}

	public List<UpdateConfigurationComplete> getTuesdayUpdateCount() {
		return tuesdayUpdateCount;
	}

	public void setTuesdayUpdateCount(List<UpdateConfigurationComplete> tuesdayUpdateCount) {
		this.tuesdayUpdateCount = tuesdayUpdateCount;
	}

	public List<UpdateConfigurationComplete> getWednesdayUpdateCount() {
		return wednesdayUpdateCount;
	}

	public void setWednesdayUpdateCount(List<UpdateConfigurationComplete> wednesdayUpdateCount) {
		this.wednesdayUpdateCount = wednesdayUpdateCount;
	}

	public List<UpdateConfigurationComplete> getThursdayUpdateCount() {
		return thursdayUpdateCount;
	}

	public void setThursdayUpdateCount(List<UpdateConfigurationComplete> thursdayUpdateCount) {
		this.thursdayUpdateCount = thursdayUpdateCount;
	}

	public List<UpdateConfigurationComplete> getFridayUpdateCount() {
		return fridayUpdateCount;
	}

	public void setFridayUpdateCount(List<UpdateConfigurationComplete> fridayUpdateCount) {
		this.fridayUpdateCount = fridayUpdateCount;
	}

	public List<UpdateConfigurationComplete> getSaturdayUpdateCount() {
		return saturdayUpdateCount;
	}

	public void setSaturdayUpdateCount(List<UpdateConfigurationComplete> saturdayUpdateCount) {
		this.saturdayUpdateCount = saturdayUpdateCount;
	}

	public List<UpdateConfigurationComplete> getSundayUpdateCount() {
		return sundayUpdateCount;
	}

	public void setSundayUpdateCount(List<UpdateConfigurationComplete> sundayUpdateCount) {
		this.sundayUpdateCount = sundayUpdateCount;
	}

	public List<WeeklyPlanStoreConfigurationComplete> getStoreConfigurations() {
		return storeConfigurations;
	}

	public void setStoreConfigurations(List<WeeklyPlanStoreConfigurationComplete> storeConfigurations) {
		this.storeConfigurations = storeConfigurations;
	}

	public Integer getDefaultProductExpiryDate() {
		return defaultProductExpiryDate;
	}

	public void setDefaultProductExpiryDate(Integer defaultProductExpiryDate) {
		this.defaultProductExpiryDate = defaultProductExpiryDate;
	}

	public Integer getDefaultRecipeExpiryDate() {
		return defaultRecipeExpiryDate;
	}

	public void setDefaultRecipeExpiryDate(Integer defaultRecipeExpiryDate) {
		this.defaultRecipeExpiryDate = defaultRecipeExpiryDate;
	}

}
