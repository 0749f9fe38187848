/*
 * Carries one product line of a product invoice configuration: the product, its quantity and a
 * back reference to the owning configuration. JAXB maps fields directly, writing quantity as an
 * attribute and leaving the back reference out of the XML. After reading, afterUnmarshal takes the
 * enclosing object that JAXB passes in and sets it as the owner.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.ProductInvoiceItem")
public class ProductInvoiceItemComplete extends ADTO {

	/**
	 * Flagged non-nullable and not updatable for the DTO layer, and handled as a proxy node.
	 */
	@DTOField(nullable = false, updatable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	@XmlAttribute
	private Integer quantity;

	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private ProductInvoiceConfigurationComplete invoice;

	public ProductComplete getProduct() {
		return this.product;
	}

	public void setProduct(final ProductComplete product) {
		this.product = product;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(final Integer quantity) {
		this.quantity = quantity;
	}

	public ProductInvoiceConfigurationComplete getInvoice() {
		return this.invoice;
	}

	public void setInvoice(final ProductInvoiceConfigurationComplete invoice) {
		this.invoice = invoice;
	}

	// JAXB callback: restores the back reference to the owning configuration
	public void afterUnmarshal(final Unmarshaller u, final Object invoice) {
		// Any other parent, including null when the item is itself the XML root, leaves invoice
		// unchanged. For example, an item read inside a ProductInvoiceConfigurationComplete gets
		// that object as its owner.
		if (invoice instanceof ProductInvoiceConfigurationComplete) {
			this.setInvoice((ProductInvoiceConfigurationComplete) invoice);
		}
	}

}
