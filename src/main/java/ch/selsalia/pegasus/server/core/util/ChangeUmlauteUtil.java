/*
 * Transliterates lowercase ä, ö and ü to ae, oe and ue, then replaces each character outside the
 * pattern's allowed ASCII set with X, so "Zürich 1" becomes "ZuerichX1". A null name is returned
 * unchanged.
 */
package ch.selsalia.pegasus.server.core.util;

public class ChangeUmlauteUtil {

	public static String changeUmlaute(String name) {
		if (name == null) {
			return name;
		}
		String new_name;
		name = name.replace("ä", "ae");
		name = name.replace("ö", "oe");
		name = name.replace("ü", "ue");
		new_name = "";
		for (int i = 0; i < name.length(); i++) {
			if (name.substring(i, i + 1).matches("[^a-zA-Z0-9-_]")) {
				new_name = new_name + "X";
			} else {
				new_name = new_name + name.substring(i, i + 1);				
			}
		}
		return new_name;
	}
}
