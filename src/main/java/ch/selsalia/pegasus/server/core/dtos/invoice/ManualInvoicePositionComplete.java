/*
 * Holds one hand-entered invoice line as a DTO that JAXB binds field by field and that @DTO maps
 * to its entity. It carries a name, a nested PriceComplete, a list of applied tax rates and an
 * ordering number.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A manually entered invoice position with its price, taxes and sequence.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.ManualInvoicePosition")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ManualInvoicePositionComplete extends ADTO {

	@XmlAttribute
	private String name;

	private PriceComplete price;

	/**
	 * The taxes are marked PROXYLIST and start as an empty list, so getTaxes is non-null unless
	 * setTaxes stores null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<TaxRateComplete> taxes = new ArrayList<>();

	/**
	 * The sequence is an Integer wrapper, so a position may have no sequence at all.
	 */
	@XmlAttribute
	private Integer sequence;

	public ManualInvoicePositionComplete() {
	}

	public ManualInvoicePositionComplete(Long id) {
		super(id);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PriceComplete getPrice() {
		return this.price;
	}

	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	public List<TaxRateComplete> getTaxes() {
		return this.taxes;
	}

	/**
	 * The setter stores the given list reference itself, so changes the caller makes later show up
	 * here.
	 */
	public void setTaxes(List<TaxRateComplete> taxes) {
		this.taxes = taxes;
	}

	public Integer getSequence() {
		return this.sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
}
