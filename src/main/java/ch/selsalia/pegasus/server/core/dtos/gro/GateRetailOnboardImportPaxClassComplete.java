/*
 * One passenger class entry of an imported row: the class text as it appeared in the source, the
 * CabinClassComplete selected for it, an amount and a processed flag. Each
 * GateRetailOnboardImportDataComplete holds a list of these in paxData. JAXB binds the fields
 * directly, writing the three scalars as attributes and the selected class as a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.gro.GateRetailOnboardImportPaxClass")
public class GateRetailOnboardImportPaxClassComplete extends ADTO {

	@XmlAttribute
	private String originPaxClass;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete selectedPaxClass;

	/**
	 * A boxed Integer with no default, so it is null until set and any unboxing must check for
	 * that.
	 */
	@XmlAttribute
	private Integer amount;

	@XmlAttribute
	private Boolean processed;

	public String getOriginPaxClass() {
		return this.originPaxClass;
	}

	public void setOriginPaxClass(String originPaxClass) {
		this.originPaxClass = originPaxClass;
	}

	public CabinClassComplete getSelectedPaxClass() {
		return this.selectedPaxClass;
	}

	public void setSelectedPaxClass(CabinClassComplete selectedPaxClass) {
		this.selectedPaxClass = selectedPaxClass;
	}

	public Integer getAmount() {
		return this.amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Boolean getProcessed() {
		return this.processed;
	}

	public void setProcessed(Boolean processed) {
		this.processed = processed;
	}
}
