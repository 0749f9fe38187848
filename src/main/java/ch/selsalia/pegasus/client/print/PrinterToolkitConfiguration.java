/*
 * Keeps per-user printer settings as an ordered list of name/value pairs and saves them as a text
 * file, one "name%value" line per pair. The file sits in a folder under the user's home directory.
 * The first constructor call fixes that folder path for the whole class and creates the folder if
 * needed.
 */
package ch.selsalia.pegasus.client.print;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrinterToolkitConfiguration {
	
	/**
	 * Each entry is a two-element array with the name at index 0 and the value at index 1.
	 * addProperty allows duplicate names, and lookups then see only the first one.
	 */
	private final List<String[]> properties = new ArrayList<String[]>();
	
	/**
	 * It is set only in the constructor, so a configuration must have been constructed before
	 * writeFile builds a path from it.
	 */
	protected static String currentPath;
	
	public PrinterToolkitConfiguration() {
		if (currentPath == null) {
			currentPath = System.getProperty("user.home") + File.separator + ".catit" + File.separator;
			File directory = new File(currentPath);
			if (!directory.exists()) {
				directory.mkdirs();
				directory.setWritable(true);
			}
		}
	}
	
	public void addProperty(String name, String value) {
		String[] entry = new String[2];
		entry[0] = name;
		entry[1] = value;
		properties.add(entry);
	}
	
	public void updateProperty(String name, String value) {
		for (String[] entry : properties) {
			if (entry[0].equals(name)) {
				entry[1] = value;
				return;
			}
		}
		addProperty(name, value);
	}
	
	public static PrinterToolkitConfiguration loadConfiguration(UserLight currentUser) {
		PrinterToolkitConfiguration configuration = new PrinterToolkitConfiguration();
		String path = currentPath + currentUser.getUserName() + "_printer_config.catit";
		File file = new File(path);
		if (file.exists()) {
			BufferedReader input;
			try {
				input = new BufferedReader(new FileReader(file));
				try {
					String line = null;
					while ((line = input.readLine()) != null) {
						// A line such as "printer%Lab" gives two parts and is kept. "printer%"
						// gives one part, because split drops trailing empty strings, and a value
						// with a further percent sign gives three, so both lines are skipped.
						String[] parts = line.split("%");
						if (parts.length == 2) {
							configuration.addProperty(parts[0], parts[1]);
						}
					}
				} finally {
					input.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			// This is returned even if reading failed partway, holding the lines read before the
			// error; only a missing file gives null.
			return configuration;
		}
		return null;
	}
	
	public static void saveConfiguration(UserLight currentUser, PrinterToolkitConfiguration conf) {
		Iterator<String[]> it = conf.getProperties().iterator();
		String text = "";
		String linefeed = System.getProperty("line.separator");
		while (it.hasNext()) {
			String[] property = it.next();
			text += property[0] + "%" + property[1];
			// A null value ends the method before anything is written, so any existing file stays
			// as it was.
			if (property[1] == null) {
				return;
			}
			if (it.hasNext()) {
				text += linefeed;
			}
		}
		String fileName = currentUser.getUserName() + "_printer_config.catit";
		writeFile(text, fileName);
	}
	
	public static void writeFile(String text, String path) {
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
		try (Writer output = new BufferedWriter(new FileWriter(file))) {
			output.write(text);
			output.flush();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	public String getProperty(String name) {
		for (String[] property : properties) {
			if (property[0].equals(name)) {
				return property[1];
			}
		}
		return null;
	}
	
	public List<String[]> getProperties() {
		return properties;
	}
	
}
