/*
 * Abstract base for search configurations that filter by a validity date and an optional variant
 * period, layered on ADtoSearchConfiguration with the same two type parameters. Each new instance
 * starts with validityDate set to the moment it was built, and variantPeriod starts null.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Lists the concrete and abstract subclasses so that JAXB, when it binds this abstract type, also
 * knows these types and can serialize or read an instance of any of them.
 */
@XmlSeeAlso({ HandlingCostVariantSearchConfiguration.class, AHandlingCostSearchConfiguration.class,
		StowingListTemplateVariantSearchConfiguration.class, AStowingListTemplateSearchConfiguration.class,
		AEquipmentTemplateSearchConfiguration.class, EquipmentTemplateSearchConfiguration.class,
		EquipmentTemplateVariantSearchConfiguration.class, StowingListTemplateSearchConfiguration.class,
		HandlingCostSearchConfiguration.class })
@ADtoSearchConfiguration.SubClassIndex
public abstract class AVariantSearchConfiguration<T extends IDTO, E extends Enum<E>> extends ADtoSearchConfiguration<T, E> {

	// Serialized through SqlTimestampAdapter. The initializer runs per instance, so two
	// configurations built at different times carry different default dates.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp validityDate = new Timestamp(System.currentTimeMillis());

	private PeriodComplete variantPeriod;

	/**
	 * @return the validityDate
	 */
	public Timestamp getValidityDate() {
		return this.validityDate;
	}

	/**
	 * @param validityDate
	 *            the validityDate to set
	 */
	public void setValidityDate(final Timestamp validityDate) {
		// Stores the argument as given; passing null replaces the construction-time default.
		this.validityDate = validityDate;
	}

	/**
	 * @return the variantPeriod
	 */
	public PeriodComplete getVariantPeriod() {
		return this.variantPeriod;
	}

	/**
	 * @param variantPeriod
	 *            the variantPeriod to set
	 */
	public void setVariantPeriod(final PeriodComplete variantPeriod) {
		this.variantPeriod = variantPeriod;
	}

}
