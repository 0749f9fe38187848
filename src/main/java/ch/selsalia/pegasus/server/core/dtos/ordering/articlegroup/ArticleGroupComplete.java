/*
 * Holds a complete article group for transfer: the light group data plus its list of entries and
 * an optional import file. XML binding uses field access, so the declared fields themselves, not
 * the getters, are what get marshalled. The import file carries @IgnoreField, and the entries do
 * not.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.articlegroup.ArticleGroup")
@XmlRootElement
public class ArticleGroupComplete extends ArticleGroupLight {

	/**
	 * Starts as an empty list so that a new instance returns an empty list, not null; setArticles
	 * stores whatever list it gets, null included, without copying it.
	 */
	private List<ArticleGroupEntryComplete> articles = new ArrayList<>();

	@IgnoreField
	private PegasusFileComplete importFile;

	public List<ArticleGroupEntryComplete> getArticles() {
		return articles;
	}

	public void setArticles(List<ArticleGroupEntryComplete> articles) {
		this.articles = articles;
	}

	public PegasusFileComplete getImportFile() {
		return importFile;
	}

	public void setImportFile(PegasusFileComplete importFile) {
		this.importFile = importFile;
	}

}
