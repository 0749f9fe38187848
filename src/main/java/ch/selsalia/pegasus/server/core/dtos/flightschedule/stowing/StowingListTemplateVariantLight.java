/*
 * Carries a stowing list template variant between server and client and through JAXB XML: its
 * flags, legs, seat and galley load configurations, handling costs, and links to an aircraft and a
 * base template, on top of the id handling inherited from StowingListTemplateVariantReference.
 * Apart from two JAXB callbacks, its methods are plain accessors over the fields. The base link is
 * never written to XML. Instead, beforeMarshal flattens it into the baseId, baseNumber,
 * baseCustomer and baseDeleted attributes. After reading, afterUnmarshal rebuilds it from the
 * enclosing parent element or from XmlCache by baseId. Collection fields start as empty lists, and
 * setters keep the list they are given.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplateVariant")
@FieldOrder(value = "legs", otherFields = FieldOrder.Order.AFTER)
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StowingListTemplateVariantLight extends StowingListTemplateVariantReference implements IStowingListLight, VariantLight {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(EquipmentTemplateVariantLight.class);
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private StowingListTemplateLight base;

	/**
	 * baseId, baseNumber, baseCustomer and baseDeleted are XML-side mirrors of base, filled by
	 * beforeMarshal. baseId is also the key afterUnmarshal uses to find base in XmlCache.
	 */
	@XmlAttribute
	@IgnoreField
	private Long baseId;

	@XmlAttribute
	@IgnoreField
	private Integer baseNumber;

	@XmlAttribute
	@IgnoreField
	private String baseCustomer;

	@XmlAttribute
	@IgnoreField
	private Boolean baseDeleted;

	@XmlAttribute
	private Boolean overflowEcoToBusiness;

	@XmlAttribute
	private String stowingVersion;

	@XmlAttribute
	private Boolean mergeEcoAndEcoPremiumOnCheckerSheet;

	@XmlAttribute
	private Boolean loadOnlySPMLOnInbound;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLevelComplete flightLevel;

	/**
	 * May be null, and is declared bidirectional with the meal plan's stowingList property.
	 */
	@DTOField(nullable = true)
	@Bidirectional(target = "stowingList")
	private MealPlanConfigurationComplete mealplan;

	private ModificationStateE state;

	@XmlAttribute
	private Boolean hasWarnings;

	@XmlAttribute
	private Boolean useOnlyForCurrentCustomer;

	@XmlAttribute
	private String internalComment;

	/**
	 * Declared non-empty for DTO handling. A freshly constructed instance starts with an empty
	 * list, so legs must be added before that rule holds.
	 */
	@DTOField(empty = false)
	private List<StowingListTemplateVariantLegComplete> legs = new ArrayList<>();

	private PeriodComplete validityPeriod;

	/**
	 * Both seal counts default to 1, and loadAdditionalOnly and offloadOnly default to false. The
	 * other Boolean flags start as null, so their getters can return null on a new instance.
	 */
	@XmlAttribute
	private Integer defaultBoundedOutboundSeals = 1;
	@XmlAttribute
	private Integer defaultBoundedInboundSeals = 1;

	@XmlAttribute
	private Boolean loadAdditionalOnly = false;

	@XmlAttribute
	private Boolean offloadOnly = false;

	@XmlAttribute
	private Boolean fillEmptyEquipments;

	private List<SeatConfigurationComplete> seatConfigurations = new ArrayList<>();

	/**
	 * Must be present and cannot be changed after creation, per the DTOField flags.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false, updatable = false)
	private AircraftLight aircraft;

	/**
	 * Must be present and non-empty.
	 */
	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String reportName;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<HandlingCostComplete> handlingCosts = new ArrayList<>();

	@XmlAttribute
	private String remark;

	@IgnoreField
	private List<StowingListConfigurationVariantComplete> stowingListConfigs = new ArrayList<>();

	@XmlAttribute
	private String limeFlightMigrationCode;

	@IgnoreField
	private StowingListTemplateVariantReference template;

	private List<GalleyLoadConfigurationComplete> loadConfigurations = new ArrayList<>();

	public StowingListTemplateVariantLight() {
	}

	public String getStowingVersion() {
		return this.stowingVersion;
	}

	public void setStowingVersion(String stowingVersion) {
		this.stowingVersion = stowingVersion;
	}

	public Boolean getLoadOnlySPMLOnInbound() {
		return this.loadOnlySPMLOnInbound;
	}

	public void setLoadOnlySPMLOnInbound(Boolean loadOnlySPMLOnInbound) {
		this.loadOnlySPMLOnInbound = loadOnlySPMLOnInbound;
	}

	public List<GalleyLoadConfigurationComplete> getLoadConfigurations() {
		return this.loadConfigurations;
	}

	public void setLoadConfigurations(List<GalleyLoadConfigurationComplete> loadConfigurations) {
		this.loadConfigurations = loadConfigurations;
	}

	public FlightLevelComplete getFlightLevel() {
		return this.flightLevel;
	}

	public void setFlightLevel(FlightLevelComplete flightLevel) {
		this.flightLevel = flightLevel;
	}

	public StowingListTemplateLight getBase() {
		return this.base;
	}

	public void setBase(StowingListTemplateLight base) {
		this.base = base;
	}

	public MealPlanConfigurationComplete getMealplan() {
		return this.mealplan;
	}

	public void setMealplan(MealPlanConfigurationComplete mealplan) {
		this.mealplan = mealplan;
	}

	public ModificationStateE getState() {
		return this.state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public Boolean getUseOnlyForCurrentCustomer() {
		return this.useOnlyForCurrentCustomer;
	}

	public void setUseOnlyForCurrentCustomer(Boolean useOnlyForCurrentCustomer) {
		this.useOnlyForCurrentCustomer = useOnlyForCurrentCustomer;
	}

	public Boolean getHasWarnings() {
		return this.hasWarnings;
	}

	public void setHasWarnings(Boolean hasWarnings) {
		this.hasWarnings = hasWarnings;
	}

	/**
	 * The list is returned live, not copied. A setter stores the caller's list itself, so later
	 * changes to it show through, and passing null replaces the empty default with null.
	 */
	public List<StowingListTemplateVariantLegComplete> getLegs() {
		return this.legs;
	}

	public void setLegs(List<StowingListTemplateVariantLegComplete> legs) {
		this.legs = legs;
	}

	@Override
	public PeriodComplete getValidityPeriod() {
		return this.validityPeriod;
	}

	@Override
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public Integer getDefaultBoundedOutboundSeals() {
		return this.defaultBoundedOutboundSeals;
	}

	public void setDefaultBoundedOutboundSeals(Integer defaultBoundedOutboundSeals) {
		this.defaultBoundedOutboundSeals = defaultBoundedOutboundSeals;
	}

	public Integer getDefaultBoundedInboundSeals() {
		return this.defaultBoundedInboundSeals;
	}

	public void setDefaultBoundedInboundSeals(Integer defaultBoundedInboundSeals) {
		this.defaultBoundedInboundSeals = defaultBoundedInboundSeals;
	}

	public Boolean getLoadAdditionalOnly() {
		return this.loadAdditionalOnly;
	}

	public void setLoadAdditionalOnly(Boolean loadAdditionalOnly) {
		this.loadAdditionalOnly = loadAdditionalOnly;
	}

	public Boolean getOffloadOnly() {
		return this.offloadOnly;
	}

	public void setOffloadOnly(Boolean offloadOnly) {
		this.offloadOnly = offloadOnly;
	}

	public Boolean getFillEmptyEquipments() {
		return this.fillEmptyEquipments;
	}

	public void setFillEmptyEquipments(Boolean fillEmptyEquipments) {
		this.fillEmptyEquipments = fillEmptyEquipments;
	}

	@Override
	public List<SeatConfigurationComplete> getSeatConfigurations() {
		return this.seatConfigurations;
	}

	@Override
	public void setSeatConfigurations(List<SeatConfigurationComplete> seatConfigurations) {
		this.seatConfigurations = seatConfigurations;
	}

	@Override
	public List<HandlingCostComplete> getHandlingCosts() {
		return this.handlingCosts;
	}

	@Override
	public void setHandlingCosts(List<HandlingCostComplete> handlingCosts) {
		this.handlingCosts = handlingCosts;
	}

	public String getReportName() {
		return this.reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	@Override
	public AircraftLight getAircraft() {
		return this.aircraft;
	}

	@Override
	public void setAircraft(AircraftLight aircraft) {
		this.aircraft = aircraft;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<StowingListConfigurationVariantComplete> getStowingListConfigs() {
		return this.stowingListConfigs;
	}

	public void setStowingListConfigs(List<StowingListConfigurationVariantComplete> stowingListConfigs) {
		this.stowingListConfigs = stowingListConfigs;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public StowingListTemplateVariantReference getTemplate() {
		return this.template;
	}

	public void setTemplate(StowingListTemplateVariantReference template) {
		this.template = template;
	}

	public String getLimeFlightMigrationCode() {
		return this.limeFlightMigrationCode;
	}

	public void setLimeFlightMigrationCode(String limeFlightMigrationCode) {
		this.limeFlightMigrationCode = limeFlightMigrationCode;
	}

	public String getInternalComment() {
		return this.internalComment;
	}

	public void setInternalComment(String internalComment) {
		this.internalComment = internalComment;
	}

	public Integer getBaseNumber() {
		return this.baseNumber;
	}

	public void setBaseNumber(Integer baseNumber) {
		this.baseNumber = baseNumber;
	}

	public Long getBaseId() {
		return this.baseId;
	}

	public void setBaseId(Long baseId) {
		this.baseId = baseId;
	}

	public String getBaseCustomer() {
		return this.baseCustomer;
	}

	public void setBaseCustomer(String baseCustomer) {
		this.baseCustomer = baseCustomer;
	}

	public Boolean getBaseDeleted() {
		return this.baseDeleted;
	}

	public void setBaseDeleted(Boolean baseDeleted) {
		this.baseDeleted = baseDeleted;
	}

	public Boolean getOverflowEcoToBusiness() {
		return this.overflowEcoToBusiness;
	}

	public void setOverflowEcoToBusiness(Boolean overflowEcoToBusiness) {
		this.overflowEcoToBusiness = overflowEcoToBusiness;
	}

	/**
	 * JAXB calls this before writing the object, so the transient base can travel as attributes.
	 * When base is null nothing is copied, and the base* attributes keep whatever values they
	 * already hold, for example from an earlier unmarshal.
	 */
	public void beforeMarshal(Marshaller marshaller) {
		try {
			if (getBase() != null) {
				this.setBaseId(getBase().getId());
				this.setBaseNumber(getBase().getNumber());
				if (getBase().getCustomer() != null) {
					// Joins number and name with " - ", so number 12 and name Air give "12 - Air".
					// Without a customer, baseCustomer keeps its previous value.
					this.setBaseCustomer(getBase().getCustomer().getNumber() + " - " + getBase().getCustomer().getName());
				}
				this.setBaseDeleted(getBase().getIsDeleted());
			}

		} catch (Throwable e) {
			// Any Throwable is logged with an empty message and swallowed, so marshalling goes on
			// with whatever base* values were set before the failure.
			logger.error("", e);
		}
	}

	/**
	 * JAXB calls this after the fields and attributes are read, so baseId is already available
	 * here.
	 */
	public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		// When nested under a StowingListTemplateLight element, the enclosing object is taken as
		// base directly, and the cache is not consulted.
		if (parent instanceof StowingListTemplateLight) {
			base = (StowingListTemplateLight) parent;
		} else if (getBaseId() != null && XmlCache.getXmlCache().get(getBaseId()) != null) {
			this.setBase((StowingListTemplateLight) XmlCache.getXmlCache().get(getBaseId()));
		}
	}

	public Boolean getMergeEcoAndEcoPremiumOnCheckerSheet() {
		return mergeEcoAndEcoPremiumOnCheckerSheet;
	}

	public void setMergeEcoAndEcoPremiumOnCheckerSheet(Boolean mergeEcoAndEcoPremiumOnCheckerSheet) {
		this.mergeEcoAndEcoPremiumOnCheckerSheet = mergeEcoAndEcoPremiumOnCheckerSheet;
	}
}
