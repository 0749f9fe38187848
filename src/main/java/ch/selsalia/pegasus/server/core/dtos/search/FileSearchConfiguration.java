/*
 * Search configuration for stored files (PegasusFileComplete). It filters by category,
 * subcategory, file name and suffix, sorts by FILENAME by default, and reports the FILE
 * identifier. category and subCategory are marshalled as XML elements, while fileName and
 * fileSuffix are marshalled as attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FileSearchConfiguration extends ADtoSearchConfiguration<PegasusFileComplete, FileSearchConfiguration.FILE_COLUMN> {

	private FileCategoryE category;
	private FileCategoryE subCategory;
	@XmlAttribute
	private String fileName;
	@XmlAttribute
	private String fileSuffix;

	/**
	 * Sortable columns; DESCRIPTION has no matching filter field in this class.
	 */
	public static enum FILE_COLUMN {
		FILENAME,
		FILESUFFIX,
		CATEGORY,
		SUBCATEGORY,
		DESCRIPTION;
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.FILE;
	}

	@Override
	public FileSearchConfiguration.FILE_COLUMN getDefaultSortColumn() {
		return FILE_COLUMN.FILENAME;
	}

	public FileCategoryE getCategory() {
		return this.category;
	}

	public void setCategory(FileCategoryE category) {
		this.category = category;
	}

	public FileCategoryE getSubCategory() {
		return this.subCategory;
	}

	public void setSubCategory(FileCategoryE subCategory) {
		this.subCategory = subCategory;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		// The name is shortened through the inherited limitString before storage, so the getter
		// returns the stored value.
		this.fileName = limitString(fileName);
	}

	public String getFileSuffix() {
		return this.fileSuffix;
	}

	public void setFileSuffix(String fileSuffix) {
		// Stored exactly as passed, without a limitString call.
		this.fileSuffix = fileSuffix;
	}

}
