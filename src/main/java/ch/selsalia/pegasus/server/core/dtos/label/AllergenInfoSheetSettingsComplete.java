/*
 * Holds the settings for allergen info sheets as a data transfer object that maps, per its @DTO
 * target, to the label AllergenInfoSheetSettings entity. It is marshalled to XML with every
 * property written as an attribute of the root element. Because of field access, JAXB reads and
 * writes the fields directly, so the getters and setters serve Java callers only. The four Boolean
 * flags start as false, while the three strings and the print count start as null.
 */
package ch.selsalia.pegasus.server.core.dtos.label;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.label.AllergenInfoSheetSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class AllergenInfoSheetSettingsComplete extends ADTO {

	/**
	 * Only this field sets maxStringLength, and it uses Integer.MAX_VALUE, so the disclaimer's
	 * length is bounded by nothing smaller than the largest int value.
	 */
	@DTOField(maxStringLength = Integer.MAX_VALUE)
	@XmlAttribute
	private String disclaimer;

	/**
	 * This is a wrapper Boolean with a false initializer. A freshly built instance reports false,
	 * including one JAXB creates before it reads XML that lacks a showImages attribute. Only an
	 * explicit setShowImages(null) makes it null, and JAXB then leaves the attribute out when
	 * marshalling.
	 */
	@XmlAttribute
	private Boolean showImages = false;

	@XmlAttribute
	private String defaultNoAllergenSymbol;

	@XmlAttribute
	private String defaultNotApprovedArticleText;

	/**
	 * This field has no initializer, so getAllergenCodeDescriptionPrintCount returns null until it
	 * is set, and callers that unbox it to int must handle that case.
	 */
	@XmlAttribute
	private Integer allergenCodeDescriptionPrintCount;

	/**
	 * Like showImages, this flag and the three below default to false but can still be set to null
	 * through their setters.
	 */
	@XmlAttribute
	private Boolean showDraftOnGroupedSheet = false;

	@XmlAttribute
	private Boolean showDraftOnDetailedSheet = false;

	@XmlAttribute
	private Boolean useProductAllergenDeclaration = false;

	@XmlAttribute
	private Boolean showAllergenTraces = false;

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public Boolean getShowImages() {
		return showImages;
	}

	public void setShowImages(Boolean showImages) {
		this.showImages = showImages;
	}

	public String getDefaultNoAllergenSymbol() {
		return defaultNoAllergenSymbol;
	}

	public void setDefaultNoAllergenSymbol(String defaultNoAllergenSymbol) {
		this.defaultNoAllergenSymbol = defaultNoAllergenSymbol;
	}

	public String getDefaultNotApprovedArticleText() {
		return defaultNotApprovedArticleText;
	}

	public void setDefaultNotApprovedArticleText(String defaultNotApprovedArticleText) {
		this.defaultNotApprovedArticleText = defaultNotApprovedArticleText;
	}

	public Boolean getShowDraftOnGroupedSheet() {
		return showDraftOnGroupedSheet;
	}

	public void setShowDraftOnGroupedSheet(Boolean showDraftOnGroupedSheet) {
		this.showDraftOnGroupedSheet = showDraftOnGroupedSheet;
	}

	public Boolean getShowDraftOnDetailedSheet() {
		return showDraftOnDetailedSheet;
	}

	public void setShowDraftOnDetailedSheet(Boolean showDraftOnDetailedSheet) {
		this.showDraftOnDetailedSheet = showDraftOnDetailedSheet;
	}

	public Integer getAllergenCodeDescriptionPrintCount() {
		return allergenCodeDescriptionPrintCount;
	}

	public void setAllergenCodeDescriptionPrintCount(Integer allergenCodeDescriptionPrintCount) {
		this.allergenCodeDescriptionPrintCount = allergenCodeDescriptionPrintCount;
	}

	public Boolean getUseProductAllergenDeclaration() {
		return useProductAllergenDeclaration;
	}

	public void setUseProductAllergenDeclaration(Boolean useProductAllergenDeclaration) {
		this.useProductAllergenDeclaration = useProductAllergenDeclaration;
	}

	public Boolean getShowAllergenTraces() {
		return showAllergenTraces;
	}

	public void setShowAllergenTraces(Boolean showAllergenTraces) {
		this.showAllergenTraces = showAllergenTraces;
	}
}
