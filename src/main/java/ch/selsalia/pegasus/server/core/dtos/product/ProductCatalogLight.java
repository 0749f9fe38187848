/*
 * Holds the light view of a product catalog: customer, titles, validity dates, editing state,
 * print release flag, number and catalog type. These sit on top of the id and deletion data
 * inherited from ProductCatalogReference. ProductCatalogComplete extends this class, so every
 * field here is also part of the complete view. JAXB maps the fields directly, with attributes for
 * scalars and adapters for the SQL dates.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * Mapped to the same ProductCatalog entity as the reference and complete views.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductCatalog")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductCatalogLight extends ProductCatalogReference {

	/**
	 * The customer is handled as a proxy node on the client, so only its light form is embedded.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@XmlAttribute
	private String title;

	@XmlAttribute
	private String internalName;

	/**
	 * java.sql.Date has no default JAXB mapping, so SqlDateAdapter converts it to and from XML;
	 * endDate uses the same adapter.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date startDate;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date endDate;

	/**
	 * Marked non-nullable for the DTO layer, and starts as DRAFT so a newly built catalog already
	 * has a valid value.
	 */
	@DTOField(nullable = false)
	private ModificationStateE state = ModificationStateE.DRAFT;

	@XmlAttribute
	private Boolean releasedForPrinting;

	/**
	 * Read-only at the DTO level, so the number is expected to be assigned by the server side
	 * rather than set by clients.
	 */
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	/**
	 * Non-nullable, with STANDARD as the default for new catalogs.
	 */
	@DTOField(nullable = false)
	private ProductCatalogTypeE catalogType = ProductCatalogTypeE.STANDARD;

	/**
	 * The no-argument constructor is needed by JAXB and leaves the id unset.
	 */
	public ProductCatalogLight() {
		super();
	}

	/**
	 * Passes the id up to ProductCatalogReference, which stores it with setId.
	 */
	public ProductCatalogLight(Long id) {
		super(id);
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public ModificationStateE getState() {
		return state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public ProductCatalogTypeE getCatalogType() {
		return catalogType;
	}

	public void setCatalogType(ProductCatalogTypeE catalogType) {
		this.catalogType = catalogType;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Boolean getReleasedForPrinting() {
		return releasedForPrinting;
	}

	public void setReleasedForPrinting(Boolean releasedForPrinting) {
		this.releasedForPrinting = releasedForPrinting;
	}

	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

}
