/*
 * Holds fixed values shared across the server: built-in user names, a far-future date, the
 * platform line separator, a default search result count and a folder name; the private
 * constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core;

import java.sql.Date;

import org.joda.time.DateTime;

public final class Constants {

	private Constants() {
	}

	/**
	 * Built at midnight in the JVM default time zone through Joda-Time, so its exact millisecond
	 * value depends on that zone.
	 */
	public static final Date DATE_INFINITY = new Date(new DateTime(6666, 7, 6, 0, 0, 0, 0).getMillis());
	public static final String APP_NAME_INTERNAL = "pegasus";
	public static final String CATIT_URI_SCHEME = "catit";
	public static final String ADMIN_USERNAME = "admin";

	public static final String ROBOT_USERNAME = "robot";
	public static final String ROBOT_FIRSTNAME = "Mr.";
	public static final String ROBOT_LASTNAME = "Robot";

	/**
	 * Read once at class load from the JVM, so it is the server's line separator.
	 */
	public static final String NEWLINE = System.getProperty("line.separator");

	public static final int DEFAULT_NUM_SEARCH_RESULTS = 30;

	public static final String SUPPORT_MAIL = "support@vendor.example";
	public static final String LOGOUT_BARCODE = "9807770077";

	public static final String BACKUP_FOLDER = "backupfolder";

}
