package ch.selsalia.pegasus.server.core.i18n;

/**
 * The listener interface for receiving languageStrings events.
 */
public interface LanguageStringsListener {

	/**
	 * Language string changed.
	 * 
	 * @param classId the class id
	 */
	void languageStringChanged(String classId);

}
