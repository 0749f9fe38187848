/*
 * Label text that shows the client version, the transport (" ws" for web services, " ejb"
 * otherwise), the server name, the logged-in user and, when one is set, the home-base code of the
 * current location. updateString rebuilds the whole text on each call from EjbContextFactory and
 * the UserServiceManager service, then schedules a repaint.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.gui.changelog.VersionUtils;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.IOException;

public class VersionDisplay extends TextLabel {

	private static final long serialVersionUID = 1L;

	private MainFrame main;

	public static final boolean SHOW_LOCAL_TIME = false;

	public VersionDisplay(MainFrame main) {
		super("");
		this.main = main;
	}

	@Override
	public void updateString() {

		String serverName;
		try {
			serverName = EjbContextFactory.getInstance().getOrbConfig().getName();
		} catch (IOException e) {
			// If the server name cannot be read, the update still goes ahead and this fallback
			// text is shown in its place.
			serverName = "unresolved_server";
		}
		String protocol = EjbContextFactory.getInstance().getUseWebServices() ? " ws" : " ejb";
		StringBuilder s = new StringBuilder();
		s.append(VersionUtils.getAppVersion() + protocol + "@ " + serverName);
		UserConverter c = ConverterRegistry.getConverter(UserConverter.class);
		s.append(", " + Words.LoggedInAs + " " + c.convert(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), null));
		// The location part is appended only when the current location holds a value; it adds " in
		// " followed by that location's home-base code.
		if (ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue() != null) {
			s.append(" in " + ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue().getHomeBase().getCode());
		}
		this.setText(s.toString());
		repaint(32);
	}

}
