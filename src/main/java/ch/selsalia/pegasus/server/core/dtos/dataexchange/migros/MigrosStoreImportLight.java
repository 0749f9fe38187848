/*
 * Extends MigrosDataComplete with one extra flag, removeOrphans, which is written as an XML
 * attribute. It also provides two constructors: one that leaves the data type to the superclass
 * default, and one that passes a given data type on.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosStoreImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosStoreImportLight extends MigrosDataComplete {

	/**
	 * removeOrphans starts as null, not false, so readers must handle null as well as false.
	 */
	@XmlAttribute
	private Boolean removeOrphans;

	/**
	 * Used by JAXB and by callers that do not fix a data type. It passes none to
	 * MigrosDataComplete.
	 */
	public MigrosStoreImportLight() {
		super();
	}

	/**
	 * Forwards the given type to MigrosDataComplete. MigrosStoreImportComplete uses this
	 * constructor to pass Store.
	 */
	public MigrosStoreImportLight(final MigrosDataTypeE dataType) {
		super(dataType);
	}

	public Boolean getRemoveOrphans() {
		return this.removeOrphans;
	}

	public void setRemoveOrphans(final Boolean removeOrphans) {
		this.removeOrphans = removeOrphans;
	}

}
