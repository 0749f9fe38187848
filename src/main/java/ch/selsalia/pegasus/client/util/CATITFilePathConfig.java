/*
 * Builds the client's folder layout under the user's home directory and creates missing folders on
 * demand: an application folder, with a config folder and a libs folder inside it. It also gives
 * per-customer certificate store paths and per-customer temporary folders. Every folder getter
 * rebuilds its path from getAppFolder on each call and runs mkdirs when the folder is missing, so
 * callers can use the result without checking that it exists.
 */
package ch.selsalia.pegasus.client.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.SystemUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CATITFilePathConfig {

    /**
     * Name of the application folder directly under the user's home; every other path here is
     * derived from it.
     */
    private static String defaultFolder = ".catit";

    static Logger logger = LoggerFactory.getLogger(CATITFilePathConfig.class);

    public static File getTrustStore(String customer) {

        // Resolves to <home>/.catit/config/<customer>/cert/truststore.jks; the customer and cert
        // subfolders are not created here, only the config folder is.
        String path = getConfigFolder().getAbsolutePath() + File.separator + customer + File.separator + "cert"
                + File.separator + "truststore.jks";
        return new File(path);
    }

    public static File getKeyStore(String customer) {

        String path = getConfigFolder().getAbsolutePath() + File.separator + customer + File.separator + "cert"
                + File.separator + "keystore.jks";
        return new File(path);
    }

    public static File getAppFolder() {

        File userHome = SystemUtils.getUserHome();

        File tempFile = new File(userHome.getAbsolutePath() + File.separator + defaultFolder + File.separator);

        if (!tempFile.exists()) {
            tempFile.mkdirs();
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempFile;

    }

    public static File getConfigFolder() {

        File tempFile = new File(getAppFolder().getAbsolutePath() + File.separator + "config" + File.separator);

        if (!tempFile.exists()) {
            tempFile.mkdirs();
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempFile;

    }

    public static File getCustomerSpecificTempDir(String customer) {

        // Per-customer folders sit inside the libs folder, e.g. customer "abc" gives
        // <home>/.catit/libs/catit-client-abc.
        String tempDir = CATITFilePathConfig.getTempDir().getAbsolutePath() + File.separator + "catit-client-"
                + customer + File.separator;

        File tempFile = new File(tempDir);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        return tempFile;
    }

    public static File getTempDir() {

        File tempFile = new File(getAppFolder().getAbsolutePath() + File.separator + "libs" + File.separator);

        if (!tempFile.exists()) {
            tempFile.mkdirs();
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempFile;

    }

}
