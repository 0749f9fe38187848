/*
 * Enumerates the categories a stored file can belong to. Each constant carries a lowercase
 * directory name, returned by getDirectory. toString returns a localized label from Words instead
 * of the constant name, so the label and the directory name are independent.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.file.FileCategory")
public enum FileCategoryE {
	
	STYLESHEET("stylesheet"),
	PICTURE("picture"),
	REPORT("report"),
	TEMP("temp"),
	IMPORT("import"),
	SOB("sob"),
	FTP_BACKUP("ftp_backup"),
	DOCUMENT("document"),
	DEFAULT("default");
	
	private final String directory;
	
	private FileCategoryE(final String directory) {
		this.directory = directory;
	}
	
	public String getDirectory() {
		return directory;
	}
	
	@Override
	public String toString() {
		switch(this) {
			case STYLESHEET:
				return Words.Stylesheet;
			case PICTURE:
				return Words.Picture;
			case REPORT:
				return Words.Report;
			case TEMP:
				return Words.Temp;
			case IMPORT:
				return Words.Import;
			case SOB:
				return Words.Sob;
			case FTP_BACKUP:
				return Words.FtpBackup;
			case DOCUMENT:
				return Words.Document;
			case DEFAULT:
				return Words.Default;
		}
		
		// Reached only if a constant is added without a matching case, because the switch covers
		// every current constant.
		return "";
	}
	
}
