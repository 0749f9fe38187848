/*
 * Persists a configuration's properties as text lines of the form key%value, in a file named after
 * the user. It uses the property storage, currentPath and writeFile that it inherits.
 * loadConfiguration reads such a file back into a new instance, and saveConfiguration writes one
 * out. LATEST_PATH is a key name for this store.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.print.PrinterToolkitConfiguration;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

public class FilePathConfiguration extends PrinterToolkitConfiguration {

    public final static String LATEST_PATH = "latest_path";

    /**
     * Returns null when the file doesn't exist; on a read error it returns whatever lines were
     * read before the failure.
     */
    public static FilePathConfiguration loadConfiguration(UserLight currentUser) {
        FilePathConfiguration config = new FilePathConfiguration();
        String path = "";
        if (currentUser != null) {
            path = currentPath + currentUser.getUserName() + "_file_config.catit";
        } else {
            path = currentPath + "_file_config.catit";
        }
        File file = new File(path);
        if (file.exists()) {
            try {
                BufferedReader input = new BufferedReader(new FileReader(file));
                try {
                    String line = null;
                    while ((line = input.readLine()) != null) {
                        String[] parts = line.split("%", 2);
                        // Lines with no separator are skipped; only the first % separates the key
                        // from the value.
                        if (parts.length == 2) {
                            config.addProperty(parts[0], parts[1]);
                        }
                    }
                } finally {
                    // Closes the reader even when readLine throws.
                    input.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return config;
        }

        return null;
    }


    public static void saveConfiguration(UserLight currentUser, FilePathConfiguration conf) {

        Iterator<String[]> it = conf.getProperties().iterator();
        String content = "";
        String linefeed = System.getProperty("line.separator");
        while (it.hasNext()) {
            String[] entry = it.next();
            // Entries with a null value are skipped; all other entries are still written.
            if (entry[1] == null) {
                continue;
            }
            content += entry[0] + "%" + entry[1];
            // The separator goes only between entries. With entries a=1 and b=null, the content is
            // a%1 followed by a trailing separator, and loading skips that empty line because it
            // has no %.
            if (it.hasNext()) {
                content += linefeed;
            }
        }
        // Without a user, falls back to the same shared name that loading uses.
        String fn = (currentUser != null ? currentUser.getUserName() : "") + "_file_config.catit";
        writeFile(content, fn);

    }

}
