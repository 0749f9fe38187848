/*
 * Service-product search for variants that returns ServiceProductVariantComplete. It adds a
 * validity date to the filters inherited from AServiceProductSearchConfiguration and reports
 * SearchImplType.SERVICE_PRODUCT_VARIANT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ServiceProductVariantSearchConfiguration
	extends AServiceProductSearchConfiguration<ServiceProductVariantComplete> {

	/**
	 * Defaults to the moment the object is built, so a new configuration, or one unmarshalled
	 * without this element, holds its creation time. SqlTimestampAdapter converts the value to and
	 * from its XML form.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp validityDate = new Timestamp(System.currentTimeMillis());

	/**
	 * @return the identifier
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.SERVICE_PRODUCT_VARIANT;
	}

	/**
	 * @return the validityDate
	 */
	public Timestamp getValidityDate() {
		return validityDate;
	}

	/**
	 * @param validityDate
	 *            the validityDate to set
	 */
	public void setValidityDate(Timestamp validityDate) {
		// Stored as given, including null; the mutable Timestamp is not copied.
		this.validityDate = validityDate;
	}
}
