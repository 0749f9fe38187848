/*
 * Carries the filter values for a search over BasicArticleUsageComplete records: an optional
 * article reference, a usage type and a name. It also carries the column enum that the base class
 * takes as its second type argument. JAXB binds the private fields directly, so the XML holds
 * exactly these fields, with name as an attribute and the other two as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.ArticleUsageTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleUsageComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BasicArticleUsageSearchConfiguration extends
		ADtoSearchConfiguration<BasicArticleUsageComplete, BasicArticleUsageSearchConfiguration.ARTICLE_USAGE_COLUMN> {

	/**
	 * Second type argument of the base class; getDefaultSortColumn picks NAME from these three
	 * constants.
	 */
	enum ARTICLE_USAGE_COLUMN {
		ARTICLE,
		TYPE,
		NAME;
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	private ArticleUsageTypeE type;

	@XmlAttribute
	private String name;

	@Override
	public ARTICLE_USAGE_COLUMN getDefaultSortColumn() {
		return ARTICLE_USAGE_COLUMN.NAME;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.BASIC_ARTICLE_USAGE;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the result of the inherited limitString rather than the raw argument, so getName
	 * returns that result.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

	public ArticleUsageTypeE getType() {
		return type;
	}

	public void setType(ArticleUsageTypeE type) {
		this.type = type;
	}

	public BasicArticleReference getArticle() {
		return article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

}
