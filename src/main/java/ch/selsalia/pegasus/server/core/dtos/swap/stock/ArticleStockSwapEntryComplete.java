/*
 * Carries one article swap entry between server and client: the ids and light views of the article
 * being replaced and of its replacement, a list of per-charge swap data, a validation flag,
 * warning texts and three quantity figures. The @DTO annotation ties the class to the
 * ArticleStockSwapEntry entity class. JAXB field access serialises every instance field, so the
 * fields marked @XmlAttribute become XML attributes and the rest become child elements. The
 * methods only get and set fields; nothing is computed here.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleStockSwapEntry")
public class ArticleStockSwapEntryComplete extends ADTO {

	/**
	 * Only the ids are XML attributes; the BasicArticleLight objects below travel as child
	 * elements. The id and the object for the same side are set independently, and nothing in this
	 * class keeps them in step.
	 */
	@XmlAttribute
	private Integer oldArticle; // old article id
	@XmlAttribute
	private Integer newArticle; // new article id

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight oldBasicArticle; // old basic article

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight newBasicArticle; // new basic article

	/**
	 * Starts as an empty list, so the getter returns a usable list on a fresh instance. The getter
	 * hands out this same list, so adding to it changes the DTO. The setter stores the given
	 * reference as it is, null included.
	 */
	private List<ArticleStockSwapDataComplete> articleChargeList = new ArrayList<>();

	@XmlAttribute
	private Boolean validateState;

	private List<String> warnings = new ArrayList<>();

	/**
	 * The three quantities are held as text, so no sum or difference is calculated in this class;
	 * whoever fills the entry supplies values that are already formatted.
	 */
	@XmlAttribute
	private String oldArticleSumQuantity;

	@XmlAttribute
	private String newArticleSumQuantity;

	@XmlAttribute
	private String articleDiffQuantity;

	public BasicArticleLight getOldBasicArticle() {
		return this.oldBasicArticle;
	}

	public void setOldBasicArticle(final BasicArticleLight oldBasicArticle) {
		this.oldBasicArticle = oldBasicArticle;
	}

	public BasicArticleLight getNewBasicArticle() {
		return this.newBasicArticle;
	}

	public void setNewBasicArticle(final BasicArticleLight newBasicArticle) {
		this.newBasicArticle = newBasicArticle;
	}

	public List<String> getWarnings() {
		return this.warnings;
	}

	public void setWarnings(final List<String> warnings) {
		this.warnings = warnings;
	}

	public Boolean getValidateState() {
		return this.validateState;
	}

	public void setValidateState(final Boolean validateState) {
		this.validateState = validateState;
	}

	public Integer getOldArticle() {
		return this.oldArticle;
	}

	public void setOldArticle(final Integer oldArticle) {
		this.oldArticle = oldArticle;
	}

	public Integer getNewArticle() {
		return this.newArticle;
	}

	public void setNewArticle(final Integer newArticle) {
		this.newArticle = newArticle;
	}

	public List<ArticleStockSwapDataComplete> getArticleChargeList() {
		return this.articleChargeList;
	}

	public void setArticleChargeList(final List<ArticleStockSwapDataComplete> articleChargeList) {
		this.articleChargeList = articleChargeList;
	}

	/**
	 * @return the oldArticleSumQuantity
	 */
	public String getOldArticleSumQuantity() {
		return this.oldArticleSumQuantity;
	}

	/**
	 * @param oldArticleSumQuantity the oldArticleSumQuantity to set
	 */
	public void setOldArticleSumQuantity(final String oldArticleSumQuantity) {
		this.oldArticleSumQuantity = oldArticleSumQuantity;
	}

	/**
	 * @return the newArticleSumQuantity
	 */
	public String getNewArticleSumQuantity() {
		return this.newArticleSumQuantity;
	}

	/**
	 * @param newArticleSumQuantity the newArticleSumQuantity to set
	 */
	public void setNewArticleSumQuantity(final String newArticleSumQuantity) {
		this.newArticleSumQuantity = newArticleSumQuantity;
	}

	/**
	 * @return the articleDiffQuantity
	 */
	public String getArticleDiffQuantity() {
		return this.articleDiffQuantity;
	}

	/**
	 * @param articleDiffQuantity the articleDiffQuantity to set
	 */
	public void setArticleDiffQuantity(final String articleDiffQuantity) {
		this.articleDiffQuantity = articleDiffQuantity;
	}
	
	
}
