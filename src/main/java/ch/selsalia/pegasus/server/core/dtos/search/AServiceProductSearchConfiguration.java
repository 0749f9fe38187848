/*
 * Holds the filters shared by service-product and service-product-variant searches, the two
 * subclasses named in @XmlSeeAlso. It binds the superclass's column type to SERVICE_PRODUCT_COLUMN
 * and makes NUMBER the default sort column. Name and number are written as XML attributes, the
 * customer reference is a PROXYNODE, and every filter may stay null when it is not set.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({
		ServiceProductVariantSearchConfiguration.class,
		ServiceProductSearchConfiguration.class
})
@ADtoSearchConfiguration.SubClassIndex
public abstract class AServiceProductSearchConfiguration<T extends IDTO> extends ADtoSearchConfiguration<T, AServiceProductSearchConfiguration.SERVICE_PRODUCT_COLUMN> {

	// Allowed sort columns; getDefaultSortColumn must return one of these constants.
	public enum SERVICE_PRODUCT_COLUMN {
		 NUMBER, NAME, PERIOD, CUSTOMER, STATE
	}

	@XmlAttribute
	private String name;
	@XmlAttribute
	private Integer number;
	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	private ModificationStateE state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The stored name is whatever limitString returns for the argument, which is not
		// necessarily the argument itself.
		this.name = limitString(name);
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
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

	@Override
	public SERVICE_PRODUCT_COLUMN getDefaultSortColumn() {
		return SERVICE_PRODUCT_COLUMN.NUMBER;
	}
}
