/*
 * Search filter for recipe variants. It adds a validity timestamp and a usePeriod flag to what
 * ARecipeSearchConfiguration provides, maps them for JAXB as an XML root element, and reports
 * RECIPE_VARIANT as its identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeVariantSearchConfiguration extends ARecipeSearchConfiguration<RecipeVariantLight> {

	public enum RECIPE_COLUMN {
		NUMBER, NAME, CATEGORY, CREATION_DATE, STATE, PRICE, START_DATE, END_DATE, CUSTOMER
	}

	/**
	 * Defaults to the moment the object is created, so a fresh configuration carries that time
	 * rather than null unless setValidityDate replaces it; the adapter converts the SQL timestamp
	 * for XML.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp validityDate = new Timestamp(System.currentTimeMillis());

	/**
	 * Starts as false rather than null, though the setter accepts null.
	 */
	@XmlAttribute
	private Boolean usePeriod = false;

	public RecipeVariantSearchConfiguration() {
		super();
	}

	/**
	 * The number goes to the ARecipeSearchConfiguration constructor; validityDate and usePeriod
	 * still get their defaults, because field initializers run after super returns.
	 */
	public RecipeVariantSearchConfiguration(final Integer number) {
		super(number);
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.RECIPE_VARIANT;
	}

	public Timestamp getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(final Timestamp validityDate) {
		this.validityDate = validityDate;
	}

	public Boolean getUsePeriod() {
		return this.usePeriod;
	}

	public void setUsePeriod(final Boolean usePeriod) {
		this.usePeriod = usePeriod;
	}

}
