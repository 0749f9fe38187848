package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.print.PrinterToolkitConfiguration;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

/**
 * Per-user file path settings, stored as lines of key%value.
 */
public class FilePathConfiguration extends PrinterToolkitConfiguration {

    public final static String LATEST_PATH = "latest_path";

    public static FilePathConfiguration loadConfiguration(UserLight currentUser) {
        FilePathConfiguration config = new FilePathConfiguration();
        String path = "";
        if (currentUser != null) {
            // Without a user the name becomes just the suffix, so all anonymous sessions share one
            // file.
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
                        String[] parts = line.split("%");
                        // Lines with no separator or more than one are skipped, so values
                        // containing % are lost.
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
            // A read error still returns the partly filled config; only a missing file gives null.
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
            content += entry[0] + "%" + entry[1];
            // A null value aborts the whole save, so nothing at all is written.
            if (entry[1] == null) {
                return;
            }
            if (it.hasNext()) {
                content += linefeed;
            }
        }
        // Requires a non-null user, unlike loading, which falls back to a shared name.
        String fn = currentUser.getUserName() + "_file_config.catit";
        writeFile(content, fn);

    }

}
