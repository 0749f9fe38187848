/*
 * Holds the search criteria shared by equipment template searches and their variant searches:
 * number, customer, name, galley equipment type, period, modification state and product, each read
 * and written through a plain getter and setter pair. The class binds the generic parent
 * AVariantSearchConfiguration to the EQUIPMENT_TEMPLATE_COLUMN enum, so sorting uses those columns
 * and falls back to NUMBER. Only setName changes its input, passing it through limitString before
 * storing it.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@ADtoSearchConfiguration.SubClassIndex
@XmlSeeAlso({
	EquipmentTemplateSearchConfiguration.class,
	EquipmentTemplateVariantSearchConfiguration.class
})
public abstract class AEquipmentTemplateSearchConfiguration<T extends IDTO>
		extends AVariantSearchConfiguration<T, AEquipmentTemplateSearchConfiguration.EQUIPMENT_TEMPLATE_COLUMN> {
	
	// Columns a search of this kind can be sorted by; this enum is the column type argument given
	// to AVariantSearchConfiguration.
	public enum EQUIPMENT_TEMPLATE_COLUMN {
		NUMBER,
		NAME,
		CUSTOMER,
		PERIOD,
		STATE,
		EQUIPMENT_TYPE
	}
	
	// Only number and name are marked XmlAttribute, so JAXB maps just these two to XML attributes.
	@XmlAttribute
	private Integer number;
	private CustomerReference customer;
	@XmlAttribute
	private String name;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentTypeComplete galleyEquipmentType;
	private PeriodComplete period;
	private ModificationStateE state;
	private ProductComplete product;
	
	
	public Integer getNumber() {
		return this.number;
	}
	
	
	public void setNumber(final Integer number) {
		this.number = number;
	}
	
	
	public CustomerReference getCustomer() {
		return this.customer;
	}
	
	
	public void setCustomer(final CustomerReference customer) {
		this.customer = customer;
	}
	
	
	public String getName() {
		return this.name;
	}
	
	
	// Stores the result of limitString, not the raw argument, so getName can return a value that
	// differs from what was passed in.
	public void setName(final String name) {
		this.name = limitString(name);
	}
	
	
	public GalleyEquipmentTypeComplete getGalleyEquipmentType() {
		return this.galleyEquipmentType;
	}
	
	
	public void setGalleyEquipmentType(final GalleyEquipmentTypeComplete galleyEquipmentType) {
		this.galleyEquipmentType = galleyEquipmentType;
	}
	
	
	public PeriodComplete getPeriod() {
		return this.period;
	}
	
	
	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}
	
	
	public ModificationStateE getState() {
		return this.state;
	}
	
	
	public void setState(final ModificationStateE state) {
		this.state = state;
	}
	
	
	// Sorts by template number when no other column is chosen.
	@Override
	public EQUIPMENT_TEMPLATE_COLUMN getDefaultSortColumn() {
		return EQUIPMENT_TEMPLATE_COLUMN.NUMBER;
	}


	public ProductComplete getProduct() {
		return this.product;
	}


	public void setProduct(final ProductComplete product) {
		this.product = product;
	}
	
}
