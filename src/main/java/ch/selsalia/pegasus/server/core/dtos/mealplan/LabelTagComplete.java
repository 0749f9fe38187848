/*
 * Holds a label tag's description, code and priority as XML attributes, plus a logo file as a
 * nested element, on top of the master-data state from AMasterDataComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data: a label tag with code, priority and logo.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.LabelTag")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class LabelTagComplete extends AMasterDataComplete {

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String code;

	/**
	 * The priority is boxed and unchecked: any Integer or null is stored, and nothing here decides
	 * whether a lower or a higher value ranks first.
	 */
	@XmlAttribute
	private Integer priority;

	/**
	 * Without XmlAttribute, the logo is marshalled as a child element holding the whole
	 * PegasusFileComplete, and a null logo leaves the element out.
	 */
	private PegasusFileComplete logo;

	public LabelTagComplete() {
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getPriority() {
		return this.priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public PegasusFileComplete getLogo() {
		return this.logo;
	}

	public void setLogo(PegasusFileComplete logo) {
		this.logo = logo;
	}
}
