/*
 * Extends the light view of an article swap import with the uploaded sheet, the list of swap
 * entries and a free-text description. It adds no logic: the accessors only read and write the
 * fields.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleSwapDataImport")
public class ArticleSwapDataImportComplete extends ArticleSwapDataImportLight {

	private PegasusFileComplete sheet;

	/**
	 * Starts as an empty list, but setArticleSwaps replaces the reference and can set it to null.
	 */
	private List<ArticleSwapEntryComplete> articleSwaps = new ArrayList<>();

	@XmlAttribute
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public List<ArticleSwapEntryComplete> getArticleSwaps() {
		return articleSwaps;
	}

	public void setArticleSwaps(final List<ArticleSwapEntryComplete> articleSwaps) {
		this.articleSwaps = articleSwaps;
	}

	public PegasusFileComplete getSheet() {
		return sheet;
	}

	public void setSheet(final PegasusFileComplete sheet) {
		this.sheet = sheet;
	}

}
