/*
 * Carries one item substitution line between server and client. It holds where the line applies
 * (flight, cabin class, period), the articles swapped out and in with their quantities, linked
 * product and recipe references, creation data, and a set of flags and free-text fields. It is a
 * plain bean whose state lives entirely in its fields, and its accessors read and write them
 * without checks or derived values. Scalars and strings map to XML attributes and nested objects
 * to elements, and the creation timestamp goes through SqlTimestampAdapter. Flags start false and
 * most text fields start empty, so a new entry serializes them as values rather than leaving them
 * out.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.ItemSubstitutionEntry")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ItemSubstitutionEntryComplete extends ADTO {

	/**
	 * Flight, cabin class, both articles and the type are marked PROXYNODE for the client logic
	 * layer, as are the product and recipe links below. The quantities, the period and the
	 * creation user carry no such mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight originArticle;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight newArticle;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ItemSubstitutionTypeE substitutionType;

	/**
	 * These are two independent quantities. Nothing here links them to each other or to the
	 * articles, and the useComplete flags below are stored separately with nothing keeping them
	 * consistent with these values.
	 */
	private QuantityComplete originQuantity;
	private QuantityComplete replacedQuantity;

	/**
	 * remark is the only attribute string without an initializer, so it stays null until set,
	 * unlike requestPerson, approvalPerson and remarkReason.
	 */
	@XmlAttribute
	private String remark;
	/**
	 * The Boolean flags start false, but as wrapper types they can still be set to null, and a
	 * caller unboxing the getter result would then throw NullPointerException.
	 */
	@XmlAttribute
	private Boolean useCompleteOriginQuantity = false;
	@XmlAttribute
	private Boolean useCompleteReplacedQuantity = false;
	@XmlAttribute
	private Boolean unknownAllergens = false;

	/**
	 * The class never sets creationDate or creationUser itself; they hold whatever the code that
	 * builds the DTO assigns.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;
	private UserReference creationUser;

	/**
	 * prod and rp, originProd and originRp, and newProd and newRp form three product and recipe
	 * pairs held side by side. The class does not require that only one of each pair is set, or
	 * that they agree with the articles.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete prod;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete rp;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete originProd;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete originRp;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete newProd;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete newRp;

	/**
	 * frozen, nominated and inHouse default to false like the other flags and are written as
	 * attributes.
	 */
	@XmlAttribute
	private Boolean frozen = false;

	@XmlAttribute
	private Boolean nominated = false;

	@XmlAttribute
	private Boolean inHouse = false;

	/**
	 * period has no default and is written as a nested element, so it stays null unless set.
	 */
	private PeriodComplete period;

	/**
	 * Defaults to an empty string rather than null, so readers of a new entry get a non-null value
	 * unless null is set explicitly.
	 */
	@XmlAttribute
	private String requestPerson = "";

	@XmlAttribute
	private String approvalPerson = "";

	@XmlAttribute
	private Boolean informCustomer = false;

	@XmlAttribute
	private Boolean faLetter = false;

	@XmlAttribute
	private Boolean passOnCosts = false;

	/**
	 * Starts empty and is kept separate from remark, which starts null.
	 */
	@XmlAttribute
	private String remarkReason = "";

	@XmlAttribute
	private Boolean stockOut = false;

	/**
	 * Needs no body because every default comes from the field initializers; JAXB binding needs a
	 * no-arg constructor.
	 */
	public ItemSubstitutionEntryComplete() {

	}

	public Boolean getFrozen() {
		return this.frozen;
	}

	public void setFrozen(Boolean frozen) {
		this.frozen = frozen;
	}

	public Boolean getNominated() {
		return this.nominated;
	}

	public void setNominated(Boolean nominated) {
		this.nominated = nominated;
	}

	public Boolean getInHouse() {
		return this.inHouse;
	}

	public void setInHouse(Boolean inHouse) {
		this.inHouse = inHouse;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public String getRequestPerson() {
		return this.requestPerson;
	}

	public void setRequestPerson(String requestPerson) {
		this.requestPerson = requestPerson;
	}

	public String getApprovalPerson() {
		return this.approvalPerson;
	}

	public void setApprovalPerson(String approvalPerson) {
		this.approvalPerson = approvalPerson;
	}

	public Boolean getInformCustomer() {
		return this.informCustomer;
	}

	public void setInformCustomer(Boolean informCustomer) {
		this.informCustomer = informCustomer;
	}

	public Boolean getFaLetter() {
		return this.faLetter;
	}

	public void setFaLetter(Boolean faLetter) {
		this.faLetter = faLetter;
	}

	public Boolean getPassOnCosts() {
		return this.passOnCosts;
	}

	public void setPassOnCosts(Boolean passOnCosts) {
		this.passOnCosts = passOnCosts;
	}

	public String getRemarkReason() {
		return this.remarkReason;
	}

	public void setRemarkReason(String remarkReason) {
		this.remarkReason = remarkReason;
	}

	public Boolean getStockOut() {
		return this.stockOut;
	}

	public void setStockOut(Boolean stockOut) {
		this.stockOut = stockOut;
	}

	public FlightLight getFlight() {
		return this.flight;
	}

	public void setFlight(FlightLight flight) {
		this.flight = flight;
	}

	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	public void setCabinClass(CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public QuantityComplete getReplacedQuantity() {
		return this.replacedQuantity;
	}

	public void setReplacedQuantity(QuantityComplete replacedQuantity) {
		this.replacedQuantity = replacedQuantity;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public BasicArticleLight getOriginArticle() {
		return this.originArticle;
	}

	public void setOriginArticle(BasicArticleLight originArticle) {
		this.originArticle = originArticle;
	}

	public QuantityComplete getOriginQuantity() {
		return this.originQuantity;
	}

	public void setOriginQuantity(QuantityComplete originQuantity) {
		this.originQuantity = originQuantity;
	}

	public Boolean getUseCompleteOriginQuantity() {
		return this.useCompleteOriginQuantity;
	}

	public void setUseCompleteOriginQuantity(Boolean useCompleteOriginQuantity) {
		this.useCompleteOriginQuantity = useCompleteOriginQuantity;
	}

	public Boolean getUseCompleteReplacedQuantity() {
		return this.useCompleteReplacedQuantity;
	}

	public void setUseCompleteReplacedQuantity(Boolean useCompleteReplacedQuantity) {
		this.useCompleteReplacedQuantity = useCompleteReplacedQuantity;
	}

	public Boolean getUnknownAllergens() {
		return this.unknownAllergens;
	}

	public void setUnknownAllergens(Boolean unknownAllergens) {
		this.unknownAllergens = unknownAllergens;
	}

	/**
	 * Stays null until set, because the field has no initializer, unlike the flags.
	 */
	public ItemSubstitutionTypeE getSubstitutionType() {
		return this.substitutionType;
	}

	public void setSubstitutionType(ItemSubstitutionTypeE substitutionType) {
		this.substitutionType = substitutionType;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public UserReference getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserReference creationUser) {
		this.creationUser = creationUser;
	}

	public BasicArticleLight getNewArticle() {
		return this.newArticle;
	}

	public void setNewArticle(BasicArticleLight newArticle) {
		this.newArticle = newArticle;
	}

	public ProductComplete getProd() {
		return this.prod;
	}

	public void setProd(ProductComplete prod) {
		this.prod = prod;
	}

	public RecipeComplete getRp() {
		return this.rp;
	}

	public void setRp(RecipeComplete rp) {
		this.rp = rp;
	}

	public ProductComplete getOriginProd() {
		return this.originProd;
	}

	public void setOriginProd(ProductComplete originProd) {
		this.originProd = originProd;
	}

	public RecipeComplete getOriginRp() {
		return this.originRp;
	}

	public void setOriginRp(RecipeComplete originRp) {
		this.originRp = originRp;
	}

	public ProductComplete getNewProd() {
		return this.newProd;
	}

	public void setNewProd(ProductComplete newProd) {
		this.newProd = newProd;
	}

	public RecipeComplete getNewRp() {
		return this.newRp;
	}

	public void setNewRp(RecipeComplete newRp) {
		this.newRp = newRp;
	}
}
