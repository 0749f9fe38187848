/*
 * DTO holding charge-label print settings: whether automatic printing is used and the name of the
 * style sheet to use. Both are written as XML attributes and mapped to the named entity.
 */
package ch.selsalia.pegasus.server.core.dtos.print;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement()
@DTO(target = "ch.selsalia.pegasus.server.core.entities.print.ChargeLabelPrintSettings")
public class ChargeLabelPrintSettingsComplete extends ADTO {

	/**
	 * Boxed Boolean, so it can be null (unset), and JAXB then omits the attribute.
	 */
	@XmlAttribute
	private Boolean useAutoPrinting;

	/**
	 * Style sheet name; a null value is likewise left out of the XML.
	 */
	@XmlAttribute
	private String usedStyleSheetName;

	public Boolean getUseAutoPrinting() {
		return this.useAutoPrinting;
	}

	public void setUseAutoPrinting(Boolean useAutoPrinting) {
		this.useAutoPrinting = useAutoPrinting;
	}

	public String getUsedStyleSheetName() {
		return this.usedStyleSheetName;
	}

	public void setUsedStyleSheetName(String usedStyleSheetName) {
		this.usedStyleSheetName = usedStyleSheetName;
	}

}
