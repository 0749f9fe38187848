package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a label. It is reused by ItemLabelComplete entries and DrawerContentComplete
 * deliverables.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.label.LabelEntry")
public class LabelEntryComplete extends ADTO {

	@XmlAttribute
	private String text;

	/**
	 * Boxed Integer, so null is possible and callers must check for it before unboxing.
	 */
	@XmlAttribute
	private Integer quantity;

	/**
	 * No XML annotation here, so with FIELD access JAXB serializes it as a child element rather
	 * than an attribute.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete unit;

	/**
	 * The sequence number of this label report entry.
	 */
	@XmlAttribute
	private Integer sequenceNumber;

	/**
	 * The itemCos sequence number this label entry is originally linked to and represents.
	 */
	@XmlAttribute
	private Integer originSequenceNumber;

	@XmlAttribute
	private String ingredientDescription;

	@XmlAttribute
	private String longIngredientDescription;

	/**
	 * The barcode associated with this entry.
	 */
	@XmlAttribute
	private String productBarCode;

	@XmlAttribute
	private String lotNumber;

	/**
	 * java.sql.Date is converted through SqlDateAdapter, because JAXB does not map this type the
	 * way it maps java.util.Date.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date expiryDate;

	/**
	 * Defaults to 1, so an entry prints one label unless it is changed. Null or values below one
	 * are not rejected here.
	 */
	@XmlAttribute
	private Integer labelCount = 1;

	@XmlAttribute
	private String deliveryLotNumber;

	@XmlAttribute
	private String nutritionText;

	@XmlAttribute
	private String preparationText;

	@XmlAttribute
	private String allergenText;

	/**
	 * Starts as an empty list. The setter may replace it with null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<LabelTagComplete> labelTags = new ArrayList<>();

	@XmlAttribute
	private String allergenInfoSheetName;

	/**
	 * Price and weight carry no XML attribute annotation, so with FIELD access they are serialized
	 * as child elements.
	 */
	private PriceComplete price;

	/**
	 * The weight of this entry.
	 */
	private QuantityComplete weight;

	/**
	 * If the delivery sheet entry has NOT been generated from an ItemCos.
	 */
	@XmlAttribute
	private Boolean customEntry;

	/**
	 * @return the originSequenceNumber
	 */
	public Integer getOriginSequenceNumber() {
		return this.originSequenceNumber;
	}

	/**
	 * @param originSequenceNumber
	 *            the originSequenceNumber to set
	 */
	public void setOriginSequenceNumber(Integer originSequenceNumber) {
		this.originSequenceNumber = originSequenceNumber;
	}

	/**
	 * Setter for field allergenInfoSheetName.
	 * 
	 * @param name
	 *            as string
	 */
	public void setAllergenInfoSheetName(String name) {
		this.allergenInfoSheetName = name;
	}

	/**
	 * Getter for field allergenInfoSheetName.
	 * 
	 * @return name as string.
	 */
	public String getAllergenInfoSheetName() {
		return this.allergenInfoSheetName;
	}

	/**
	 * Setter for field preparationText.
	 * 
	 * @param text
	 *            as string
	 */
	public void setPreparationText(String text) {
		this.preparationText = text;
	}

	/**
	 * Getter for field preparationText.
	 * 
	 * @return preparationText as string
	 */
	public String getPreparationText() {
		return this.preparationText;
	}

	/**
	 * @return the price
	 */
	public PriceComplete getPrice() {
		return this.price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	public QuantityComplete getWeight() {
		return this.weight;
	}

	public void setWeight(QuantityComplete weight) {
		this.weight = weight;
	}

	public List<LabelTagComplete> getLabelTags() {
		return this.labelTags;
	}

	public void setLabelTags(List<LabelTagComplete> labelTags) {
		this.labelTags = labelTags;
	}

	/**
	 * Getter for field nutritionText.
	 * 
	 * @return nutrition information for this report label.
	 */
	public String getNutritionText() {
		return this.nutritionText;
	}

	/**
	 * Setter for field nutritionText.
	 * 
	 * @param nutritionText
	 *            string to be stored as information.
	 */
	public void setNutritionText(String nutritionText) {
		this.nutritionText = nutritionText;
	}

	/**
	 * Getter for field allergenText.
	 * 
	 * @return allergene information for this report label.
	 */
	public String getAllergenText() {
		return this.allergenText;
	}

	/**
	 * Setter for field allergenText.
	 * 
	 * @param allergenText
	 *            string to be stored as allergene information.
	 */
	public void setAllergenText(String allergenText) {
		this.allergenText = allergenText;
	}

	/**
	 * Returns the delivery lot number linked to this delivery sheet entry.
	 *
	 * @return the {@link DeliveryLog} number linked.
	 */
	public String getDeliveryLotNumber() {
		return this.deliveryLotNumber;
	}

	/**
	 * Sets the given string as {@link DeliveryLog} number.
	 *
	 * @param deliveryLotNumber
	 *            Number as string.
	 */
	public void setDeliveryLotNumber(String deliveryLotNumber) {
		this.deliveryLotNumber = deliveryLotNumber;
	}

	/**
	 * Sets the amount of labels to be printed.
	 *
	 * @param labelCount
	 *            Integer.
	 */
	public void setLabelCount(Integer labelCount) {
		this.labelCount = labelCount;
	}

	/**
	 * Returns the specified amount of labels for the report.
	 *
	 * @return the amount of labels to be printed.
	 */
	public Integer getLabelCount() {
		return this.labelCount;
	}

	/**
	 * Returns the batch lot number for this label.
	 *
	 * @return The given batch lot number.
	 */
	public String getLotNumber() {
		return this.lotNumber;
	}

	/**
	 * Sets the given batch lot number.
	 *
	 * @param lotNumber
	 *            The given batch lot number to be set.
	 */
	public void setLotNumber(String lotNumber) {
		this.lotNumber = lotNumber;
	}

	/**
	 * Returns the expiry date for this label.
	 *
	 * @return The given expiry date.
	 */
	public Date getExpiryDate() {
		return this.expiryDate;
	}

	/**
	 * Sets the given expiry date to this label.
	 *
	 * @param expiryDate
	 *            The expiry date to be set.
	 */
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getLongIngredientDescription() {
		return this.longIngredientDescription;
	}

	public void setLongIngredientDescription(String longIngredientDescription) {
		this.longIngredientDescription = longIngredientDescription;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the quantity
	 */
	public Integer getQuantity() {
		return this.quantity;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return the unit
	 */
	public UnitComplete getUnit_2() {
		// The getter is named getUnit_2 while the setter is setUnit. Bean tooling will therefore
		// see no plain "unit" read property, and the metamodel entry "unit" relies on the field
		// name.
		return this.unit;
	}

	/**
	 * @param mu
	 *            the unit to set
	 */
	public void setUnit(UnitComplete mu) {
		this.unit = mu;
	}

	/**
	 * @return the sequenceNumber
	 */
	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	/**
	 * @param sequenceNumber
	 *            the sequenceNumber to set
	 */
	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * @return the ingredientDescription
	 */
	public String getIngredientDescription() {
		return this.ingredientDescription;
	}

	/**
	 * @param ingredientDescription
	 *            the ingredientDescription to set
	 */
	public void setIngredientDescription(String ingredientDescription) {
		this.ingredientDescription = ingredientDescription;
	}

	/**
	 * @return the productBarCode
	 */
	public String getProductBarCode() {
		return this.productBarCode;
	}

	/**
	 * @param productBarCode
	 *            the productBarCode to set
	 */
	public void setProductBarCode(String productBarCode) {
		this.productBarCode = productBarCode;
	}

	/**
	 * @return the customEntry
	 */
	public Boolean getCustomEntry() {
		return this.customEntry;
	}

	/**
	 * @param customEntry
	 *            the customEntry to set
	 */
	public void setCustomEntry(Boolean customEntry) {
		this.customEntry = customEntry;
	}

}
