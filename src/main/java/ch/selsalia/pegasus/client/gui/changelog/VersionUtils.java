/*
 * Opens the changelog and about popups and reports the application version. showChangeLog can
 * compare the running version with the one last recorded for the user and show the bundled
 * changelog page in a popup. It then stores the new version on the user object and,
 * asynchronously, through the user service, so the check passes next time.
 */
package ch.selsalia.pegasus.client.gui.changelog;

import ch.selsalia.pegasus.client.ApplicationSettingsLoader;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.AboutPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.SimpleComponentPopupInsert;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.net.URL;

import javax.swing.JComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionUtils {

	static Logger log = LoggerFactory.getLogger(VersionUtils.class);

	/**
	 * Returns false when the check is on and the user already has this version, true once the
	 * popup is opened, and null when Changelog.html is not found; with checkForVersion false the
	 * changelog is always shown and nothing is recorded.
	 */
	public static Boolean showChangeLog(final UserComplete user, final JComponent parent, boolean checkForVersion) {
		String version = null;
		if (checkForVersion) {
			version = ApplicationSettingsLoader.getLoader().getAttribute("application_version");
			String userVersion = user.getLastLoginVersion();
			if (version.equals(userVersion)) {
				return false;
			}
		}
		// Looked up through the context class loader, so the page must be a resource at the
		// classpath root.
		URL url = Thread.currentThread().getContextClassLoader().getResource("Changelog.html");
		if (url != null) {
			showHTML(parent, url);
			if (checkForVersion) {
				// The version is stored only after the popup opened, so a missing changelog leaves
				// the recorded version unchanged and the check repeats on the next call.
				setUserVersion(user, version);
			}
			return true;
		}
		log.debug("ERROR: Changelog.html not found!");
		return null;
	}

	public static void showAboutWindow(final JComponent parent) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(parent, true, true, Words.About);
		pop.enableCancelButton(false);
		pop.setView(new AboutPopupInsert());
		pop.setResizeAllowed(false);
		pop.showPopUpWithinScreenMiddle(600, 265, null, parent);
	}

	/**
	 * Snapshot builds report the build number instead: version 1.4-SNAPSHOT with build number 212
	 * gives "build 212", while 1.4 is returned unchanged.
	 */
	public static String getAppVersion() {
		String version = ApplicationSettingsLoader.getLoader().getAttribute("application_version");
		String buildNumber = ApplicationSettingsLoader.getLoader().getAttribute("build_number");
		return version.contains("SNAPSHOT") ? "build " + buildNumber : version;
	}

	private static void showHTML(final JComponent parent, final URL url) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(parent, true, true, Words.ChangeLog);
		pop.enableCancelButton(false);
		pop.setView(new SimpleComponentPopupInsert(new ChangeLogViewer(url)));
		pop.showPopUpWithinScreenMiddle(400, 500, null, parent);
	}

	/**
	 * Sets the version on the local user first, then runs the server update through
	 * ThreadSafeLoader; the updated user returned by the service is written into its node with
	 * value 0L.
	 */
	private static void setUserVersion(final UserComplete user, final String version) {
		user.setLastLoginVersion(version);
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public RemoteLoader getInvoker() {
				return null;
			}

			@Override
			public Node<?> loadData() throws Exception {
				UserServiceManager userService =
						ServiceManagerRegistry.getService(UserServiceManager.class);
				UserComplete nUser = userService.updateLoginVersion(user, version).getValue();
				Node<UserComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(nUser, false, false);
				node4DTO.setValue(nUser, 0L);
				return null;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
}
