/*
 * Minimal handle to an article-data import that carries only the ADTO base identity and none of
 * the record's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosArticleImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosArticleImportReference extends ADTO {

	/**
	 * JAXB uses this constructor; the id stays unset.
	 */
	public MigrosArticleImportReference() {

	}

	/**
	 * @param id
	 */
	public MigrosArticleImportReference(Long id) {
		// Passes the id on to ADTO so that the reference points at an existing import.
		super(id);

	}

}
