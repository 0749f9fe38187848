/*
 * Represents one article swap within an import. It holds the old and new article both as Integer
 * attributes and as light article references, a start date, an end date, a period, and lists of
 * recipes, products, stowing lists and handling costs. It also carries a validateState flag, a
 * list of warning strings and a hasStock flag. The constructor gives every list an empty
 * ArrayList, so a new entry never starts with a null list. Each setter can still replace a list
 * with null or with a list shared by the caller.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleSwapEntry")
public class ArticleSwapEntryComplete extends ADTO {

	/**
	 * oldArticle and newArticle are plain Integer attributes kept separate from oldBasicArticle
	 * and newBasicArticle. Nothing here keeps the two forms in step.
	 */
	@XmlAttribute
	private Integer oldArticle;

	@XmlAttribute
	private Integer newArticle;

	/**
	 * The dates pass through SqlDateAdapter as elements. They sit beside the period field and are
	 * neither derived from it nor synced with it.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date startPeriod;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date endPeriod;

	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight oldBasicArticle;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight newBasicArticle;

	/**
	 * The four lists use the PROXYLIST mode, while the two article references use PROXYNODE.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<RecipeComplete> recipes;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<ProductComplete> products;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StowingListTemplateLight> stowingLists;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<HandlingCostComplete> handlingCosts;

	@XmlAttribute
	private Boolean validateState;

	/**
	 * warnings has no XML annotation, so with field access JAXB writes each string as a repeated
	 * element.
	 */
	private List<String> warnings;

	/**
	 * hasStock defaults to false, while validateState has no default and starts as null. Code that
	 * reads validateState must handle null.
	 */
	@XmlAttribute
	private Boolean hasStock = false;

	public ArticleSwapEntryComplete() {
		this.recipes = new ArrayList<>();
		this.products = new ArrayList<>();
		this.stowingLists = new ArrayList<>();
		this.handlingCosts = new ArrayList<>();
		this.warnings = new ArrayList<>();
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	/**
	 * Returns the live list, so callers can add recipes to it directly.
	 */
	public List<RecipeComplete> getRecipes() {
		return recipes;
	}

	/**
	 * Like the other list setters, this stores the reference it is given, so the caller's later
	 * changes to that list show in this entry.
	 */
	public void setRecipes(final List<RecipeComplete> recipes) {
		this.recipes = recipes;
	}

	public List<ProductComplete> getProducts() {
		return products;
	}

	public void setProducts(final List<ProductComplete> products) {
		this.products = products;
	}

	public List<StowingListTemplateLight> getStowingLists() {
		return stowingLists;
	}

	public void setStowingLists(final List<StowingListTemplateLight> stowingLists) {
		this.stowingLists = stowingLists;
	}

	public List<HandlingCostComplete> getHandlingCosts() {
		return handlingCosts;
	}

	public void setHandlingCosts(final List<HandlingCostComplete> handlingCosts) {
		this.handlingCosts = handlingCosts;
	}

	public BasicArticleLight getOldBasicArticle() {
		return oldBasicArticle;
	}

	public void setOldBasicArticle(final BasicArticleLight oldBasicArticle) {
		this.oldBasicArticle = oldBasicArticle;
	}

	public BasicArticleLight getNewBasicArticle() {
		return newBasicArticle;
	}

	public void setNewBasicArticle(final BasicArticleLight newBasicArticle) {
		this.newBasicArticle = newBasicArticle;
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public void setWarnings(final List<String> warnings) {
		this.warnings = warnings;
	}

	public Boolean getValidateState() {
		return validateState;
	}

	public void setValidateState(final Boolean validate) {
		this.validateState = validate;
	}

	public Integer getOldArticle() {
		return oldArticle;
	}

	public void setOldArticle(final Integer oldArticle) {
		this.oldArticle = oldArticle;
	}

	public Integer getNewArticle() {
		return newArticle;
	}

	public void setNewArticle(final Integer newArticle) {
		this.newArticle = newArticle;
	}

	public Date getStartPeriod() {
		return startPeriod;
	}

	public void setStartPeriod(final Date startPeriod) {
		this.startPeriod = startPeriod;
	}

	public Date getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(final Date endPeriod) {
		this.endPeriod = endPeriod;
	}

	public Boolean getHasStock() {
		return hasStock;
	}

	public void setHasStock(final Boolean hasStock) {
		this.hasStock = hasStock;
	}

}
