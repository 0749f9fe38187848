/*
 * Runs eleven regex replaceAll passes over the name, one per accented letter such as ä, È or à,
 * and returns the result. A null name throws NullPointerException.
 */
package ch.selsalia.pegasus.server.core.util;

public class CharachterSet {

    public static String changeUmlauts(String name) {
        name = name.replaceAll("ä", "ä");
        name = name.replaceAll("Ä", "Ä");
        name = name.replaceAll("Ü", "Ü");
        name = name.replaceAll("ö", "ö");
        name = name.replaceAll("Ö", "Ö");
        name = name.replaceAll("è", "è");
        name = name.replaceAll("È", "È");
        name = name.replaceAll("é", "é");
        name = name.replaceAll("É", "É");
        name = name.replaceAll("à", "à");
        name = name.replaceAll("À", "À");
        return name;
    }
}
