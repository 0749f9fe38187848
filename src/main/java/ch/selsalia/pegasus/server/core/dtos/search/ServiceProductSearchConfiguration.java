/*
 * Search configuration for service products that returns ServiceProductComplete. Its filters and
 * sort settings come from AServiceProductSearchConfiguration, and it adds only the identifier
 * SearchImplType.SERVICE_PRODUCT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ServiceProductSearchConfiguration extends AServiceProductSearchConfiguration<ServiceProductComplete> {

	public SearchImplType getIdentifier() {
		return SearchImplType.SERVICE_PRODUCT;
	}
}
