package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by their absolute path, ignoring case.
 */
class AdminConfigClosure5x1 implements Comparator<File> {

	/**
	 * The comparator keeps no state; the owner argument is not stored.
	 */
	AdminConfigClosure5x1(final AdminConfigClosure5 owner) {}

	@Override
	public int compare(File left, File right) {
		// Two paths that differ only in letter case compare as equal.
		return left.getAbsolutePath().compareToIgnoreCase(right.getAbsolutePath());
	}
}
