/*
 * Extends the light meal-plan DTO with the detail fields for the same MealPlanTemplate entity:
 * meal-plan configurations, two product catalogs, a comment, a report name, an image and a list of
 * warning texts. JAXB binds the fields directly rather than through the getters. Every accessor is
 * a plain read or write of its field, with no checks and no copies.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealPlanTemplate")
@FieldOrder("legs")
public class MealPlanComplete extends MealPlanLight {

	/**
	 * Starts as an empty list so callers can add to it without a null check. The setter stores the
	 * caller's own list, so passing null makes the getter return null.
	 */
	@DTOField(readonly = true)
	private List<MealPlanConfigurationComplete> mealplanConfigs = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductCatalogLight spmlCatalog;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductCatalogLight alaCarteCatalog;

	/**
	 * Written as an XML attribute rather than a child element; reportName below is handled the
	 * same way.
	 */
	@XmlAttribute
	private String comment;

	@XmlAttribute
	private String reportName;

	private PegasusFileComplete image;

	/**
	 * Kept apart from the inherited hasWarnings flag: nothing in this class updates one when the
	 * other changes.
	 */
	private List<String> warnings = new ArrayList<>();

	public List<MealPlanConfigurationComplete> getMealplanConfigs() {
		return mealplanConfigs;
	}

	public void setMealplanConfigs(List<MealPlanConfigurationComplete> mealplanConfigs) {
		this.mealplanConfigs = mealplanConfigs;
	}

	public ProductCatalogLight getSpmlCatalog() {
		return spmlCatalog;
	}

	public void setSpmlCatalog(ProductCatalogLight spmlCatalog) {
		this.spmlCatalog = spmlCatalog;
	}

	public ProductCatalogLight getAlaCarteCatalog() {
		return alaCarteCatalog;
	}

	public void setAlaCarteCatalog(ProductCatalogLight alaCarteCatalog) {
		this.alaCarteCatalog = alaCarteCatalog;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getReportName() {
		return this.reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public PegasusFileComplete getImage() {
		return this.image;
	}

	public void setImage(PegasusFileComplete image) {
		this.image = image;
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public void setWarnings(List<String> warnings) {
		this.warnings = warnings;
	}

}
