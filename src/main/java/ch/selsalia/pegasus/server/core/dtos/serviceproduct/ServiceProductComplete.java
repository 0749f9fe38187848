/*
 * Full service product data transfer object, mapped to the same entity as ServiceProductReference.
 * It adds number, customer, creation date, period, variants, invoice configuration and work-type
 * flags. JAXB binds its fields directly: number and the Boolean flags become attributes, while
 * nested objects become elements. After unmarshalling, each instance registers itself in the
 * shared XmlCache under its cache id.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.serviceproduct.ServiceProduct")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ServiceProductComplete extends ServiceProductReference {

	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	/**
	 * customer and period are flagged non-nullable for the DTO mapping, while number and
	 * creationDate are read-only there.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private CustomerLight customer;

	/**
	 * The timestamp is converted for XML through SqlTimestampAdapter rather than JAXB's default
	 * handling of java.sql.Timestamp.
	 */
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@DTOField(nullable = false)
	private PeriodComplete period;

	private List<ServiceProductVariantReference> variants;

	@IgnoreField
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ServiceProductVariantComplete currentVariant;

	/**
	 * Starts as false rather than null, so getIsInvoiced returns false until it is set;
	 * setIsInvoiced may still store null.
	 */
	@IgnoreField
	@XmlAttribute
	private Boolean isInvoiced = false;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ServiceProductInvoiceConfigurationComplete invoice;

	@XmlAttribute
	private Boolean hourlyWork;

	@XmlAttribute
	private Boolean fixWork;

	/**
	 * Starts variants as an empty list, so a default-built instance never returns null from
	 * getVariants unless setVariants later passes null.
	 */
	public ServiceProductComplete() {
		this.variants = new ArrayList<>();
	}

	public Boolean getHourlyWork() {
		return this.hourlyWork;
	}

	public void setHourlyWork(Boolean hourlyWork) {
		this.hourlyWork = hourlyWork;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public List<ServiceProductVariantReference> getVariants() {
		return this.variants;
	}

	/**
	 * Stores the given list itself, so later changes made by the caller show through getVariants.
	 */
	public void setVariants(List<ServiceProductVariantReference> variants) {
		this.variants = variants;
	}

	public ServiceProductVariantComplete getCurrentVariant() {
		return this.currentVariant;
	}

	public void setCurrentVariant(ServiceProductVariantComplete currentVariant) {
		this.currentVariant = currentVariant;
	}

	public Boolean getIsInvoiced() {
		return this.isInvoiced;
	}

	public void setIsInvoiced(Boolean isInvoiced) {
		this.isInvoiced = isInvoiced;
	}

	public ServiceProductInvoiceConfigurationComplete getInvoice() {
		return this.invoice;
	}

	public void setInvoice(ServiceProductInvoiceConfigurationComplete invoice) {
		this.invoice = invoice;
	}

	/**
	 * JAXB calls this after it has filled the object. The second argument is the parent element's
	 * object and is not used here. The cache receives this exact instance, keyed by getCacheId.
	 */
	public void afterUnmarshal(Unmarshaller u, Object product) {
		XmlCache.getXmlCache().put(this.getCacheId(), this);
	}

	public Boolean getFixWork() {
		return fixWork;
	}

	public void setFixWork(Boolean fixWork) {
		this.fixWork = fixWork;
	}
}
