/*
 * Invoice line for a service product, holding the product, a quantity and a back-link to the
 * invoice configuration that contains it. The back-link is XmlTransient, so it never appears in
 * XML. afterUnmarshal restores it from the parent object that JAXB passes in when the item is read
 * as a child of an invoice configuration.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.serviceproduct.ServiceProductInvoiceItem")
public class ServiceProductInvoiceItemComplete extends ADTO {

	/**
	 * The product is required and, per updatable = false, is not changed through this DTO after
	 * creation.
	 */
	@DTOField(nullable = false, updatable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ServiceProductComplete serviceProduct;

	@XmlAttribute
	private Integer quantity;

	/**
	 * Because the field is excluded from XML, marshalling an item on its own carries no invoice;
	 * it is only refilled on unmarshal.
	 */
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private ServiceProductInvoiceConfigurationComplete invoice;

	public ServiceProductComplete getServiceProduct() {
		return this.serviceProduct;
	}

	public void setServiceProduct(ServiceProductComplete productReference) {
		this.serviceProduct = productReference;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public ServiceProductInvoiceConfigurationComplete getInvoice() {
		return this.invoice;
	}

	public void setInvoice(ServiceProductInvoiceConfigurationComplete invoice) {
		this.invoice = invoice;
	}

	/**
	 * A parent of any other type, or null, leaves invoice unchanged, since instanceof is false for
	 * null.
	 */
	public void afterUnmarshal(Unmarshaller u, Object invoice) {
		if (invoice instanceof ServiceProductInvoiceConfigurationComplete) {
			this.setInvoice((ServiceProductInvoiceConfigurationComplete) invoice);
		}
	}

}
