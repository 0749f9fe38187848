/*
 * Abstract base for the invoice configuration DTOs; it holds the back reference from a
 * configuration to the InvoiceComplete that contains it. The reference is kept out of XML, since
 * writing it would lead back into the containing invoice. JAXB therefore calls afterUnmarshal
 * after reading each configuration, and that method copies in the parent when the parent is an
 * InvoiceComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlTransient;

/**
 * Both annotations name the same eight subclasses in different orders. A new configuration kind
 * must be added to each, or JAXB will not know its type when handling the configurations list.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.InvoiceConfiguration")
@DTOImplementations({ ServiceProductInvoiceConfigurationComplete.class, FlightInvoiceConfigurationComplete.class,
		TradeGoodInvoiceConfigurationComplete.class, ManualInvoiceConfigurationComplete.class,
		PurchaseInvoiceConfigurationComplete.class, RequisitionInvoiceConfigurationComplete.class,
		ProductInvoiceConfigurationComplete.class, HandlingCostInvoiceConfigurationComplete.class })
@XmlSeeAlso({ ProductInvoiceConfigurationComplete.class, TradeGoodInvoiceConfigurationComplete.class,
		FlightInvoiceConfigurationComplete.class, ServiceProductInvoiceConfigurationComplete.class,
		PurchaseInvoiceConfigurationComplete.class, RequisitionInvoiceConfigurationComplete.class,
		ManualInvoiceConfigurationComplete.class, HandlingCostInvoiceConfigurationComplete.class })
public abstract class InvoiceConfigurationComplete extends ADTO {

	@Bidirectional(target = "configurations")
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private InvoiceComplete invoice;

	// Starts with a separate new InvoiceComplete whose configurations list is empty and does not
	// contain this object, until setInvoice or afterUnmarshal replaces it.
	public InvoiceConfigurationComplete() {
		this.invoice = new InvoiceComplete();
	}

	/**
	 * Getter for invoice.
	 *
	 * @return the invoice
	 */
	public InvoiceComplete getInvoice() {
		return invoice;
	}

	/**
	 * Setter for invoice.
	 *
	 * @param invoice the invoice to set
	 */
	public void setInvoice(InvoiceComplete invoice) {
		this.invoice = invoice;
	}

	// JAXB callback: restores the back reference to the owning invoice
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		// When the parent is not an InvoiceComplete, for example when a configuration is the
		// document root and the parent is null, the invoice created by the constructor is kept.
		if (parent instanceof InvoiceComplete) {
			this.invoice = (InvoiceComplete) parent;
		}
	}
}
