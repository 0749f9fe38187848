/*
 * One usage record of a basic article holds a reference to the article, a usage type from
 * ArticleUsageTypeE and a name, all bound by JAXB straight from the fields. Only name is an XML
 * attribute, while article and type are child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * One place where a basic article is used (handling, product, recipe, stowing list or template).
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.BasicArticleUsage")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BasicArticleUsageComplete extends ADTO {

	/**
	 * Held as a BasicArticleReference rather than a fuller article DTO, and marked with the
	 * PROXYNODE mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	/**
	 * A null type is left out of the XML, like any null field bound by JAXB.
	 */
	private ArticleUsageTypeE type;

	@XmlAttribute
	private String name;

	public BasicArticleUsageComplete() {
	}

	public BasicArticleUsageComplete(Long id) {
		super(id);
	}

	public BasicArticleReference getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

	public ArticleUsageTypeE getType() {
		return this.type;
	}

	public void setType(ArticleUsageTypeE type) {
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
