/*
 * Settings DTO that extends the common data-exchange settings with a day limit and two boolean
 * switches, and is mapped to the DataExchangeDeleteDataSettings entity named in the @DTO target.
 * Plain getters and setters expose the three fields, which take their defaults when the no-arg
 * constructor runs.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * dataexchange settings
 *
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.DataExchangeDeleteDataSettings")
public class DataExchangeDeleteDataSettingsComplete extends DataExchangeSettingsComplete {

	public DataExchangeDeleteDataSettingsComplete() {
		super();
	}

	public int getDeleteTimeLimitInDays() {
		return deleteTimeLimitInDays;
	}

	public void setDeleteTimeLimitInDays(int deleteTimeLimitInDays) {
		this.deleteTimeLimitInDays = deleteTimeLimitInDays;
	}

	public boolean isSaveFileInPersistedDirectory() {
		return saveFileInPersistedDirectory;
	}

	public void setSaveFileInPersistedDirectory(boolean saveFileInPersistedDirectory) {
		this.saveFileInPersistedDirectory = saveFileInPersistedDirectory;
	}

	public boolean isMoveParsedFilesIntoBackupFolder() {
		return moveParsedFilesIntoBackupFolder;
	}

	public void setMoveParsedFilesIntoBackupFolder(boolean moveParsedFilesIntoBackupFolder) {
		this.moveParsedFilesIntoBackupFolder = moveParsedFilesIntoBackupFolder;
	}

	private boolean saveFileInPersistedDirectory = false;
	/**
	 * Primitive int, so it is never null and starts at 30; the setter accepts any value, including
	 * zero or negative, without checks.
	 */
	private int deleteTimeLimitInDays = 30;
	private boolean moveParsedFilesIntoBackupFolder = false;
}
