/*
 * Light form of an article-data import, mapped to the same MigrosArticleImport entity as the
 * complete form. It adds a validity date to the shared record fields but carries no positions. The
 * typed constructor lets subclasses pass their own data type, and the no-argument one defaults to
 * ArticleData.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosArticleImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosArticleImportLight extends MigrosDataComplete {

	/**
	 * When the record is written to or read from XML, this java.sql.Date passes through
	 * SqlDateAdapter.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;

	/**
	 * Subclasses call this to pass their data type on to MigrosDataComplete.
	 */
	public MigrosArticleImportLight(MigrosDataTypeE dataType) {
		super(dataType);

	}

	/**
	 * Also the constructor JAXB uses; it sets the same data type that the complete form passes.
	 */
	public MigrosArticleImportLight() {
		super(MigrosDataTypeE.ArticleData);

	}

	/**
	 * @return the validityDate
	 */
	public Date getValidityDate() {
		return this.validityDate;
	}

	/**
	 * @param validityDate
	 *            the validityDate to set
	 */
	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

}
