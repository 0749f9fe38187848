/*
 * Adds the import's data rows to the light import DTO. JAXB reads and writes it through the
 * fields, so a complete import holds every inherited header field plus its rows.
 */
package ch.selsalia.pegasus.server.core.dtos.sage;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sage.SageImport")
public class SageImportComplete extends SageImportLight {

	/**
	 * Starts as an empty list, so getData is non-null unless setData is given null. setData stores
	 * the caller's list itself.
	 */
	private List<SageImportDataComplete> data = new ArrayList<>();

	public List<SageImportDataComplete> getData() {
		return this.data;
	}

	public void setData(List<SageImportDataComplete> data) {
		this.data = data;
	}

}
