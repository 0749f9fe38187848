package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.HandlingLogLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.HandlingLogAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO representing a label printed for a HandlingLog or CompaniesProduct.
 * 
 * @see HandlingLog
 * 
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.label.ItemLabel")
@FieldOrder(value = "handlingLog", otherFields = FieldOrder.Order.AFTER)
public class ItemLabelComplete extends ADTO implements ILabelComplete {

	/**
	 * List of line entries.
	 */
	private List<LabelEntryComplete> entries = new ArrayList<>();

	/**
	 * Declared non-null in the DTO mapping. The label configuration accessors below go through
	 * this handling log, so they fail while it is unset.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlJavaTypeAdapter(HandlingLogAdapter.class)
	private HandlingLogLight handlingLog;

	/**
	 * The barcode representation of a product.
	 */
	@XmlAttribute
	private String barcode;

	/**
	 * Listing of allergens contained within this product.
	 */
	@XmlAttribute
	private String allergene;

	/**
	 * Listing of additives contained within this product.
	 */
	@XmlAttribute
	private String additives;

	/**
	 * Other allergens which may cause traces of them within this product.
	 */
	@XmlAttribute
	private String traces;

	/*
	 * TODO: Check for ability to remove.
	 */
	private ColorComplete overrideColor;

	/*
	 * TODO: Check for ability to remove.
	 */
	private ColorComplete normalColor;

	/**
	 * List of cabinClasses the original item is assigned to.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CabinClassComplete> cabinClasses;

	/**
	 * Leg holding the item for which this ReportItem is being created.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLegComplete leg;

	/**
	 * Listing of all {@link StowedDeliverable} entities stowed in the handling log's currently/previously assigned
	 * {@link DeliverySpaces}.
	 */
	private List<DrawerContentComplete> stowedDeliverables = new ArrayList<>();

	/**
	 * This labelfile is the preferred style sheet to be used for the creation of the report. If not specified the
	 * default style sheet of the label configuration has to be used.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ReportFileComplete preferredStyleSheet;

	/**
	 * Constructor.
	 */
	public ItemLabelComplete() {
		// The cabin class list is created here instead of at its declaration. The effect is the
		// same: a new instance starts with an empty, non-null list.
		this.cabinClasses = new ArrayList<>();
	}

	/**
	 * Returns the style sheet to be used for the generation of the report.
	 * 
	 * @return The style sheet to be used.
	 */
	public ReportFileComplete getPreferredStyleSheet() {
		return this.preferredStyleSheet;
	}

	/**
	 * Sets the given style sheet on this one. Which will be used.
	 * 
	 * @param preferredStyleSheet
	 *            The style sheet to be set.
	 */
	public void setPreferredStyleSheet(ReportFileComplete preferredStyleSheet) {
		this.preferredStyleSheet = preferredStyleSheet;
	}

	/**
	 * Returns the label configuration saved for this item.
	 * 
	 * @return The stored label configuration.
	 */
	@Override
	public LabelConfigurationComplete getLabelConfiguration() {
		// Reads from the item of the handling log. It throws a NullPointerException if the
		// handling log, or the item it returns, is null.
		return this.handlingLog.getItem().getLabelConfiguration();
	}

	/**
	 * Sets the given label configuration for this item.
	 * 
	 * @param labelConfig
	 *            The new label configuration.
	 */
	@Override
	public void setLabelConfiguration(LabelConfigurationComplete labelConfig) {
		// Writes the configuration onto the handling log's item, so every holder of that item sees
		// the change. It has the same null preconditions as the getter.
		this.handlingLog.getItem().setLabelConfiguration(labelConfig);
	}

	/**
	 * Return the type constant for the concrete ILabelComplete impl.
	 * 
	 * @return The type for this DTO.
	 */
	@Override
	public LabelTypeE getType() {
		// This constant is the only way callers holding an ILabelComplete can tell this
		// implementation apart from the others.
		return LabelTypeE.ITEM;
	}

	/**
	 * @return the lines
	 */
	public List<LabelEntryComplete> getEntries() {
		// Returns the live list, not a copy.
		return this.entries;
	}

	/**
	 * @param lines
	 *            the lines to set
	 */
	public void setEntries(List<LabelEntryComplete> lines) {
		// Replaces the list reference as given, and null is accepted.
		this.entries = lines;
	}

	/**
	 * @return the barcode
	 */
	public String getBarcode() {
		return this.barcode;
	}

	/**
	 * @param barcode
	 *            the barcode to set
	 */
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * @return the allergene
	 */
	public String getAllergene() {
		return this.allergene;
	}

	/**
	 * @param allergene
	 *            the allergene to set
	 */
	public void setAllergene(String allergene) {
		this.allergene = allergene;
	}

	/**
	 * @return the additives
	 */
	public String getAdditives() {
		return this.additives;
	}

	/**
	 * @param additives
	 *            the additives to set
	 */
	public void setAdditives(String additives) {
		this.additives = additives;
	}

	/**
	 * @return the traces
	 */
	public String getTraces() {
		return this.traces;
	}

	/**
	 * @param traces
	 *            the traces to set
	 */
	public void setTraces(String traces) {
		this.traces = traces;
	}

	/**
	 * @return the leg
	 */
	public FlightLegComplete getLeg() {
		return this.leg;
	}

	/**
	 * @param leg
	 *            the leg to set
	 */
	public void setLeg(FlightLegComplete leg) {
		this.leg = leg;
	}

	/**
	 * @return the handlingLog
	 */
	public HandlingLogLight getHandlingLog() {
		return this.handlingLog;
	}

	/**
	 * @param handlingLog
	 *            the handlingLog to set
	 */
	public void setHandlingLog(HandlingLogLight handlingLog) {
		this.handlingLog = handlingLog;
	}

	/**
	 * @return the stowedDeliverables
	 */
	public List<DrawerContentComplete> getStowedDeliverables() {
		// Returns the live list, so changes made by the caller alter this DTO.
		return this.stowedDeliverables;
	}

	/**
	 * @param stowedDeliverables
	 *            the stowedDeliverables to set
	 */
	public void setStowedDeliverables(List<DrawerContentComplete> stowedDeliverables) {
		// Stores the given reference without copying it, and null is accepted.
		this.stowedDeliverables = stowedDeliverables;
	}

	/**
	 * @return the overrideColor
	 */
	public ColorComplete getOverrideColor() {
		return this.overrideColor;
	}

	/**
	 * @param overrideColor
	 *            the overrideColor to set
	 */
	public void setOverrideColor(ColorComplete overrideColor) {
		this.overrideColor = overrideColor;
	}

	/**
	 * @return the normalColor
	 */
	public ColorComplete getNormalColor() {
		return this.normalColor;
	}

	/**
	 * @param normalColor
	 *            the normalColor to set
	 */
	public void setNormalColor(ColorComplete normalColor) {
		this.normalColor = normalColor;
	}

	/**
	 * @return the cabinClasses
	 */
	public List<CabinClassComplete> getCabinClasses() {
		// Returns the live list, so changes made by the caller alter this DTO.
		return this.cabinClasses;
	}

	/**
	 * @param cabinClasses
	 *            the cabinClasses to set
	 */
	public void setCabinClasses(List<CabinClassComplete> cabinClasses) {
		// Replaces the list as given. Passing null removes the non-null default set up in the
		// constructor.
		this.cabinClasses = cabinClasses;
	}

}
