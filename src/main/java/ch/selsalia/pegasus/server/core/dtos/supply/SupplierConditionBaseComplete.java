/*
 * Holds a supplier reference together with two lists, one of condition specifications and one of
 * condition categories, and adds no logic beyond plain accessors. The @DTO annotation links the
 * class to its entity through a fully qualified class name written as a string, so that string has
 * to be edited by hand if the entity moves.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.basicarticle.SupplierConditionBase")
public class SupplierConditionBaseComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(
			nullable = false)
	private ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight supplier;
	/**
	 * Both lists start as empty ArrayLists, so the getters return a list rather than null until a
	 * setter is given null; the getters hand out these same list objects, so callers who add to
	 * them change this DTO directly.
	 */
	private List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete> specifications = new ArrayList<>();
	private List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete> supplierConditionCategory = new ArrayList<>();

	/**
	 * @return the supplier
	 */
	public ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight getSupplier() {
		return supplier;
	}

	/**
	 * @param supplier the supplier to set
	 */
	public void setSupplier(ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight supplier) {
		this.supplier = supplier;
	}

	/**
	 * @return the specifications
	 */
	public List<SupplierConditionSpecificationComplete> getSpecifications() {
		return specifications;
	}

	/**
	 * @param specifications the specifications to set
	 */
	public void setSpecifications(List<SupplierConditionSpecificationComplete> specifications) {
		this.specifications = specifications;
	}

	/**
	 * @return the supplierConditionCategory
	 */
	public List<SupplierConditionCategoryComplete> getSupplierConditionCategory() {
		return supplierConditionCategory;
	}

	/**
	 * @param supplierConditionCategory the supplierConditionCategory to set
	 */
	public void setSupplierConditionCategory(List<SupplierConditionCategoryComplete> supplierConditionCategory) {
		this.supplierConditionCategory = supplierConditionCategory;
	}

}
