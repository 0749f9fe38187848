/*
 * Holds the filter values of a supplier search and maps them to XML through JAXB field access.
 * Number, name, country, invoice reference number and the known-supplier flag become attributes,
 * and the article category becomes a nested element. The generic arguments tie the class to
 * SupplierLight results sorted by the SUPPLIER_COLUMN constants, with NAME as the default. String
 * setters pass their input through the inherited limitString before storing it, and
 * getSearchConfig turns the current values into labelled string pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SupplierSearchConfiguration
		extends ADtoSearchConfiguration<SupplierLight, SupplierSearchConfiguration.SUPPLIER_COLUMN> {

	@XmlAttribute
	private Integer number;
	@XmlAttribute
	private String name;
	@XmlAttribute
	private String country;
	/**
	 * This field has no XmlAttribute, so under FIELD access JAXB binds the reference as a child
	 * element. It also carries the PROXYNODE client logic node mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryReference articleCategory;

	@XmlAttribute
	private String invoiceReferenceNumber;
	@XmlAttribute
	private Boolean knownSupplier;

	public void setKnownSupplier(final Boolean knownSupplier) {
		this.knownSupplier = knownSupplier;
	}

	public Boolean getKnownSupplier() {
		return this.knownSupplier;
	}

	public enum SUPPLIER_COLUMN {
		NUMBER,
		NAME,
		COUNTRY,
		KNOWN_SUPPLIER;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.SUPPLIER;
	}

	public String getInvoiceReferenceNumber() {
		return invoiceReferenceNumber;
	}

	public void setInvoiceReferenceNumber(final String invoiceReferenceNumber) {
		// Under FIELD access JAXB writes fields directly, so values that arrive through
		// unmarshalling skip this limitString call. Only values set through the setter are
		// limited.
		this.invoiceReferenceNumber = limitString(invoiceReferenceNumber);
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(final String country) {
		this.country = limitString(country);
	}

	public ArticleCategoryReference getArticleCategory() {
		return articleCategory;
	}

	public void setArticleCategory(final ArticleCategoryReference articleCategory) {
		this.articleCategory = articleCategory;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = limitString(name);
	}

	@Override
	public SUPPLIER_COLUMN getDefaultSortColumn() {
		return SUPPLIER_COLUMN.NAME;
	}

	/**
	 * The pairs come in a fixed order: number, name, country, known supplier, invoice reference. A
	 * null number becomes an empty string, but a null name, country or invoice reference stays
	 * null in its pair. articleCategory is not listed.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		final List<Tuple<String, String>> ret = new ArrayList<>();

		ret.add(new Tuple<String, String>(Words.Number, number != null ? number.toString() : ""));
		ret.add(new Tuple<String, String>(Words.Name, name));
		ret.add(new Tuple<String, String>(Words.Country, country));
		// Only Boolean.TRUE yields Words.Yes. Both false and null give Words.NoAnswer.
		ret.add(new Tuple<String, String>(Words.KnownSupplier,
				Boolean.TRUE.equals(knownSupplier) ? Words.Yes : Words.NoAnswer));
		ret.add(new Tuple<String, String>(Words.InvoiceReferenceNo, invoiceReferenceNumber));

		return ret;
	}

}
