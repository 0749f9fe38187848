/*
 * Full view of a product category that adds nested subcategories, a customer restriction flag and
 * the list of customers allowed for the category. XML marshalling and unmarshalling walk the
 * subcategory tree. Before marshalling, each node prepares itself and then its children. After
 * unmarshalling, each node registers itself in the shared XML cache before finishing itself and
 * its children. Errors at any node are logged and swallowed, so one failing node does not abort
 * the walk.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ProductCategory")
public class ProductCategoryComplete extends ProductCategoryLight {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(ProductCategoryComplete.class);

	/**
	 * Each subcategory is itself a complete category, so the tree can nest to any depth. The list
	 * starts empty.
	 */
	private List<ProductCategoryComplete> subCategories = new ArrayList<>();

	@XmlAttribute
	private Boolean customerRestriction;

	/**
	 * Starts empty and is handled as a proxy list.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CustomerLight> allowedCustomers = new ArrayList<>();

	/**
	 * @return the subCategories
	 */
	public List<ProductCategoryComplete> getSubCategories() {
		return subCategories;
	}

	/**
	 * @param subCategories the subCategories to set
	 */
	public void setSubCategories(List<ProductCategoryComplete> subCategories) {
		this.subCategories = subCategories;
	}

	/**
	 * @return the allowedCustomers
	 */
	public List<CustomerLight> getAllowedCustomers() {
		return allowedCustomers;
	}

	/**
	 * @param allowedCustomers the allowedCustomers to set
	 */
	public void setAllowedCustomers(List<CustomerLight> allowedCustomers) {
		this.allowedCustomers = allowedCustomers;
	}

	/**
	 * @return the customerRestriction
	 */
	public Boolean getCustomerRestriction() {
		return customerRestriction;
	}

	/**
	 * @param customerRestriction the customerRestriction to set
	 */
	public void setCustomerRestriction(Boolean customerRestriction) {
		this.customerRestriction = customerRestriction;
	}

	@Override
	public void beforeMarshal(Marshaller m) {
		try {
			super.beforeMarshal(m);
			// Recurses only after this node's own preparation. Each child catches its own
			// Throwable, so a failing child does not stop its siblings from being prepared.
			subCategories.forEach(x -> x.beforeMarshal(m));
		} catch (Throwable e) {
			// Catching Throwable keeps marshalling going. The log message is empty, so only the
			// stack trace identifies the failure.
			logger.error("", e);
		}
	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		try {
			// Registered under its cache id before the superclass and the children run, so lookups
			// made during those steps can already find this instance.
			XmlCache.getXmlCache().put(this.getCacheId(), this);
			super.afterUnmarshal(u, parent);
			for (ProductCategoryComplete subCategory : subCategories) {
				// Each child gets the same parent argument that this node received, not this node.
				subCategory.afterUnmarshal(u, parent);
			}
		} catch (Throwable e) {
			logger.error("", e);
		}
	}
}
