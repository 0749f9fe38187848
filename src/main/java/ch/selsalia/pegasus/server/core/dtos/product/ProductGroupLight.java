/*
 * Carries the light view of a product group on top of ProductGroupReference. Number, name, report
 * name and customer number are XML attributes, and the customer is a nested element. Each value is
 * set on its own through plain accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Light form of a product group: number, names and customer.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductGroupLight extends ProductGroupReference {

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String reportName;

	/**
	 * Stored separately from customer. No code here keeps the two in step, so one can be set
	 * without the other.
	 */
	@XmlAttribute
	private String customerNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	public ProductGroupLight() {
	}

	/**
	 * Passes the id to ProductGroupReference; the fields of this class stay null.
	 */
	public ProductGroupLight(Long id) {
		super(id);
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReportName() {
		return this.reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getCustomerNumber() {
		return this.customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}
}
