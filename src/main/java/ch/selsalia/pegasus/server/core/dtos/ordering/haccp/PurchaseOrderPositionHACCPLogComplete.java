/*
 * Holds the record of one check on a purchase order position: text notes on condition, yes/no
 * checks, a temperature, batch and expiry data, the check date and the user who checked. Plain
 * text and Boolean values are written as XML attributes. The two dates become child elements
 * converted through SqlDateAdapter, and the user is a nested element. Every value uses a wrapper
 * type, so null means not recorded and is distinct from false or zero. The accessors do no
 * validation, and no rule links related fields, for example the expiry date with noExpiryDate.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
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

@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.haccp.PurchaseOrderPositionHACCPLog")
@XmlRootElement
public class PurchaseOrderPositionHACCPLogComplete extends ADTO {

	/**
	 * Declared explicitly so the serialized form keeps a fixed version id across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null attribute values are left out of the XML entirely.
	 */
	@XmlAttribute
	private String articleCondition;

	@XmlAttribute
	private Boolean specificationOk;

	@XmlAttribute
	private String truckCondition;

	@XmlAttribute
	private Boolean externalPackageOk;

	@XmlAttribute
	private Boolean haccpSystem;

	@XmlAttribute
	private String chargeNo;

	@XmlAttribute
	private String truckType;

	@XmlAttribute
	private Boolean truckOk;

	@XmlAttribute
	private Boolean chilledState;

	@XmlAttribute
	private Boolean frozenState;

	/**
	 * The code does not keep noExpiryDate, expiryText and expiryDate consistent with one another;
	 * all three can be set at once.
	 */
	@XmlAttribute
	private Boolean noExpiryDate;

	/**
	 * purchaseCharge and noPurchaseChargeText are independent here; a text is accepted whatever
	 * the flag holds.
	 */
	@XmlAttribute
	private Boolean purchaseCharge;

	@XmlAttribute
	private String noPurchaseChargeText;

	@XmlAttribute
	private String expiryText;

	@XmlAttribute
	private Boolean qualityCondition;

	/**
	 * Any double, including negative values, NaN or null, is accepted; no unit is fixed by this
	 * code.
	 */
	@XmlAttribute
	private Double temperature;

	@XmlAttribute
	private Boolean halalState;

	/**
	 * This is not an attribute, so the date is written as a child element, and SqlDateAdapter
	 * converts between java.sql.Date and its XML text.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date expiryDate;

	@XmlAttribute
	private Boolean okState;

	@XmlAttribute
	private String comment;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date checkDate;

	/**
	 * The checking user is kept in light form and marked with the PROXYNODE client logic mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	/**
	 * All accessors are plain get/set pairs, in no set order. A java.sql.Date passed in is stored
	 * by reference, so changing that object later also changes this DTO.
	 */
	public Boolean getExternalPackageOk() {
		return externalPackageOk;
	}

	public Boolean getSpecificationOk() {
		return specificationOk;
	}

	public String getTruckCondition() {
		return truckCondition;
	}

	public void setExternalPackageOk(Boolean externalPackageOk) {
		this.externalPackageOk = externalPackageOk;
	}

	public void setSpecificationOk(Boolean specificationOk) {
		this.specificationOk = specificationOk;
	}

	public void setTruckCondition(String truckCondition) {
		this.truckCondition = truckCondition;
	}

	public Boolean getNoExpiryDate() {
		return noExpiryDate;
	}

	public void setExpiryText(String expiryText) {
		this.expiryText = expiryText;
	}

	public String getExpiryText() {
		return expiryText;
	}

	public void setNoExpiryDate(Boolean noExpiryDate) {
		this.noExpiryDate = noExpiryDate;
	}

	public Boolean getChilledState() {
		return chilledState;
	}

	public void setChilledState(Boolean chilledState) {
		this.chilledState = chilledState;
	}

	public Boolean getFrozenState() {
		return frozenState;
	}

	public void setFrozenState(Boolean frozenState) {
		this.frozenState = frozenState;
	}

	public String getChargeNo() {
		return chargeNo;
	}

	public void setChargeNo(String chargeNo) {
		this.chargeNo = chargeNo;
	}

	public String getTruckType() {
		return truckType;
	}

	public void setTruckType(String truckType) {
		this.truckType = truckType;
	}

	public Boolean getTruckOk() {
		return truckOk;
	}

	public void setTruckOk(Boolean truckOk) {
		this.truckOk = truckOk;
	}

	public Boolean getQualityCondition() {
		return qualityCondition;
	}

	public void setQualityCondition(Boolean qualityCondition) {
		this.qualityCondition = qualityCondition;
	}

	public Double getTemperature() {
		return temperature;
	}

	public void setTemperature(Double temperature) {
		this.temperature = temperature;
	}

	public Boolean getHalalState() {
		return halalState;
	}

	public void setHalalState(Boolean halalState) {
		this.halalState = halalState;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Boolean getOkState() {
		return okState;
	}

	public void setOkState(Boolean okState) {
		this.okState = okState;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(Date checkDate) {
		this.checkDate = checkDate;
	}

	public UserLight getUser() {
		return user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public String getArticleCondition() {
		return articleCondition;
	}

	public void setArticleCondition(String articleCondition) {
		this.articleCondition = articleCondition;
	}

	public Boolean getHaccpSystem() {
		return haccpSystem;
	}

	public void setHaccpSystem(Boolean haccpSystem) {
		this.haccpSystem = haccpSystem;
	}

	public Boolean getPurchaseCharge() {
		return purchaseCharge;
	}

	public void setPurchaseCharge(Boolean purchaseCharge) {
		this.purchaseCharge = purchaseCharge;
	}

	public String getNoPurchaseChargeText() {
		return noPurchaseChargeText;
	}

	public void setNoPurchaseChargeText(String noPurchaseChargeText) {
		this.noPurchaseChargeText = noPurchaseChargeText;
	}

}
