/*
 * Holds a filter configuration as an ordered list of name/value string pairs and persists it as
 * text files in a folder under the user's home directory, one file per customer, screen and user
 * name. The constructor sets up the shared static folder path on first use, and the static load,
 * save and remove methods build their file names from that path. Each saved line has the form
 * name%value. The class also builds a default search period running from one week before now to
 * one week after.
 */
package ch.selsalia.pegasus.client.gui.utils.filterchain;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterChainConfiguration {

	/**
	 * Each entry is a two-element array with the name at index 0 and the value at index 1, kept in
	 * insertion order; a repeated name adds a second entry rather than replacing the first.
	 */
	private List<String[]> properties = new ArrayList<String[]>();
	/**
	 * Shared by all instances and the static methods; it ends with a separator, so file names are
	 * appended to it directly.
	 */
	private static String currentPath;

	public FilterChainConfiguration() {
		// Only the first construction computes the path and creates the folder; later
		// constructions reuse it.
		if (currentPath == null) {
			currentPath = System.getProperty("user.home") + File.separator + ".catit" + File.separator;
			File dir = new File(currentPath);
			if (!dir.exists()) {
				dir.mkdirs();
				dir.setWritable(true);
			}
		}
	}

	public void addProperty(String name, String value) {
		String[] entry = new String[2];
		entry[0] = name;
		entry[1] = value;
		properties.add(entry);
	}

	/**
	 * Returns null when no file exists for this customer, screen and user. If reading fails
	 * partway, the exception is printed and the pairs read so far are returned. currentServer is
	 * not part of the file name.
	 */
	public static FilterChainConfiguration loadConfiguration(String currentScreen, UserLight currentUser,
			String currentServer, String currentCustomer) {
		// Creating the instance first makes sure currentPath is set before the path below is built
		// from it.
		FilterChainConfiguration config = new FilterChainConfiguration();
		String path = currentPath + currentCustomer + "_" + currentScreen + "_" + currentUser.getUserName()
				+ "_config.catit";

		File file = new File(path);

		if (file.exists()) {
			try {
				BufferedReader input = new BufferedReader(new FileReader(file));
				try {
					String line = null;
					while ((line = input.readLine()) != null) {
						// A line "a%b" splits into two parts and is kept; "a%b%c" (three parts),
						// "a" and "a%" (one part, since split drops trailing empty strings) are
						// skipped.
						String[] parts = line.split("%");
						if (parts.length == 2) {
							config.addProperty(parts[0], parts[1]);
						}
					}
				} finally {
					input.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			return config;
		}
		return null;
	}

	public static void saveConfiguration(String currentScreen, UserLight currentUser, FilterChainConfiguration conf,
			String currentServer, String currentCustomer) {
		if (conf == null) {
			return;
		}
		Iterator<String[]> it = conf.getProperties().iterator();
		String content = "";
		String linefeed = System.getProperty("line.separator");
		while (it.hasNext()) {
			String[] entry = it.next();
			content = content + entry[0] + "%" + entry[1];
			// The entry has already been appended, but returning here means nothing is written and
			// any existing file stays unchanged when a value is null.
			if (entry[1] == null) {
				return;
			}
			// Separators go only between entries, so (a,1),(b,2) gives "a%1", a line separator,
			// then "b%2" with no trailing newline; an empty list writes an empty file.
			if (it.hasNext()) {
				content = content + linefeed;
			}
		}

		// Uses the same name pattern as loadConfiguration, so the next load finds this file.
		String fileName = currentCustomer + "_" + currentScreen + "_" + currentUser.getUserName() + "_config" + ".catit";
		writeFile(content, fileName);
	}

	/**
	 * Replaces the file by deleting it, creating it anew and writing the content; failures are
	 * printed, not thrown.
	 */
	private static void writeFile(String content, String path) {

		String fullPath = currentPath + path;
		File file = new File(fullPath);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// try-with-resources closes the FileWriter, but the BufferedWriter must be flushed so its
		// buffered text reaches the file.
		try (FileWriter out = new FileWriter(file);) {
			Writer output = new BufferedWriter(out);
			output.write(content);
			output.flush();
			output.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	public List<String[]> getProperties() {
		return properties;
	}

	/**
	 * Deletes the file that loadConfiguration reads when the screen name is MainFrame's fully
	 * qualified class name; serverName is not used.
	 */
	public static void removeDefaultConfiguration(UserLight currentUser, String serverName, String customerName) {
		String content = "";

		String fileName = customerName + "_" + MainFrame.class.getName() + "_" + currentUser.getUserName() + "_config"
				+ ".catit";
		deleteFile(content, fileName);
	}

	/**
	 * The content argument is not used; a missing file is a no-op and the result of delete is
	 * ignored.
	 */
	private static void deleteFile(String content, String fileName) {
		String fullPath = currentPath + fileName;
		File file = new File(fullPath);
		if (file.exists()) {
			file.delete();
		}
	}

	public static PeriodComplete getDefaultSearchPeriod() {
		long now = System.currentTimeMillis();
		// 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int, so the product does not
		// overflow before it is widened to long.
		long start = now - (1000 * 60 * 60 * 24 * 7);
		long end = now + (1000 * 60 * 60 * 24 * 7);
		ConverterRegistry.getConverter(DateConverter.class);
		Date startDate = new Date(start);
		Date endDate = new Date(end);
		return new PeriodComplete(startDate, endDate);
	}

	/**
	 * Returns the two dates formatted by the registered DateConverter in the form
	 * start<>end<>true.
	 */
	public static String getDefaultSearchPeriodString() {
		long now = System.currentTimeMillis();
		long start = now - (1000 * 60 * 60 * 24 * 7);
		long end = now + (1000 * 60 * 60 * 24 * 7);
		Converter converter = ConverterRegistry.getConverter(DateConverter.class);
		Date startDate = new Date(start);
		Date endDate = new Date(end);

		String result = (String) converter.convert(startDate, null, new Object[0]);
		result += "<>";
		result += converter.convert(endDate, null, new Object[0]);
		result += "<>true";
		return result;
	}

	/**
	 * Accepts the yyyy-[m]m-[d]d form that java.sql.Date.valueOf parses and throws
	 * IllegalArgumentException otherwise; createDateString writes yyyy-mm-dd, so values from it
	 * read back.
	 */
	public static Date readDate(String value) {
		return Date.valueOf(value);
	}

	public static String createDateString(Date date) {
		return date.toString();
	}
}
