/*
 * Complete form of an article price contract. It adds the contract's article entries, an exported
 * flag and optional tax-zone settings to the light contract.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceContract")
public class ArticlePriceContractComplete extends ArticlePriceContractLight {

	/**
	 * Marked bidirectional with target contract, which names the property on each entry that
	 * points back to this contract.
	 */
	@Bidirectional(target = "contract")
	private List<ArticlePriceContractEntryComplete> articles;

	/**
	 * exported and useTaxZone are written as XML attributes; the list and the tax zone are written
	 * as child elements.
	 */
	@XmlAttribute
	private Boolean exported;

	@XmlAttribute
	private Boolean useTaxZone;

	private TaxZoneComplete taxZone;

	/**
	 * Starts with exported set to false and an empty article list; useTaxZone and taxZone stay
	 * null until set.
	 */
	public ArticlePriceContractComplete() {
		this.exported = false;
		this.articles = new ArrayList<ArticlePriceContractEntryComplete>();
	}

	public Boolean getExported() {
		return this.exported;
	}

	public void setExported(Boolean exported) {
		this.exported = exported;
	}

	public List<ArticlePriceContractEntryComplete> getArticles() {
		return this.articles;
	}

	public void setArticles(List<ArticlePriceContractEntryComplete> articles) {
		this.articles = articles;
	}

	public Boolean getUseTaxZone() {
		return this.useTaxZone;
	}

	public void setUseTaxZone(Boolean useTaxZone) {
		this.useTaxZone = useTaxZone;
	}

	public TaxZoneComplete getTaxZone() {
		return this.taxZone;
	}

	public void setTaxZone(TaxZoneComplete taxZone) {
		this.taxZone = taxZone;
	}
}
