/*
 * Full form of an article-data import record, mapped to the MigrosArticleImport entity. It adds
 * the list of imported article positions to the validity date and shared record fields it
 * inherits. JAXB reads and writes its fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosArticleImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosArticleImportComplete extends MigrosArticleImportLight {

	/**
	 * Starts as an empty list, so getPositions returns null only after setPositions has stored
	 * null.
	 */
	private List<MigrosArticlePositionImportComplete> positions = new ArrayList<>();

	public MigrosArticleImportComplete() {
		// Every instance made through this constructor, including those JAXB creates, gets the
		// ArticleData data type.
		super(MigrosDataTypeE.ArticleData);
	}

	/**
	 * @return the positions
	 */
	public List<MigrosArticlePositionImportComplete> getPositions() {
		return this.positions;
	}

	/**
	 * @param positions
	 *            the positions to set
	 */
	public void setPositions(List<MigrosArticlePositionImportComplete> positions) {
		this.positions = positions;
	}
}
