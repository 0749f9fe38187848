/*
 * Describes a material-disposition template with a code, a description and lists of supplier and
 * store references, mapped to its entity through the DTO annotation and to XML through field
 * access. Instances sort by code through compareTo. Which constructor is used decides whether the
 * two lists start empty or null.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.MatDispoSupplierAndStoreTemplate")
public class MatDispoSupplierAndStoreTemplateComplete extends AMasterDataComplete
		implements Comparable<MatDispoSupplierAndStoreTemplateComplete> {
	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<SupplierLight> suppliers;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StoreLight> stores;

	public MatDispoSupplierAndStoreTemplateComplete() {
		this.suppliers = new ArrayList<>();
		this.stores = new ArrayList<>();
	}

	/**
	 * This constructor does not initialise suppliers and stores, so they stay null until a setter
	 * is called, unlike with the no-argument constructor.
	 */
	public MatDispoSupplierAndStoreTemplateComplete(Long id) {
		super();
		super.setId(id);
	}

	/*
	 * Compare to
	 */
	@Override
	public int compareTo(MatDispoSupplierAndStoreTemplateComplete o) {
		// A null argument sorts before this object. Otherwise the order is the natural String
		// order of code, so "A1" comes before "B2"; this.code must be non-null or the call throws
		// NullPointerException.
		if (o == null) {
			return 1;
		}
		return this.code.compareTo(o.code);
	}

	//
	// Get Methods
	//
	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	//
	// Set Methods
	//
	public void setCode(String value) {
		this.code = value;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public List<SupplierLight> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(List<SupplierLight> suppliers) {
		this.suppliers = suppliers;
	}

	public List<StoreLight> getStores() {
		return stores;
	}

	public void setStores(List<StoreLight> stores) {
		this.stores = stores;
	}

}
