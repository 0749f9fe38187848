/*
 * Starts the desktop client. Positional launcher arguments become pegasus.client.* system
 * properties, then wording, skin, attributes and application settings are set up, and the session
 * manager and main frame are built before the login screen is shown. The customer code from the
 * arguments, or from ConfigHelper when it is absent, goes to Words. Static helpers format byte
 * counts and set the default time zone and locale from system settings.
 */
package ch.selsalia.pegasus.client;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.modules.login.LoginModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.util.ClientExceptionHandler;
import ch.selsalia.pegasus.client.util.ConfigHelper;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.logger.LoggerOutputProxy;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {

	static Logger logger = LoggerFactory.getLogger(Main.class);

	public static void main(String[] args) {
		new Main(args);
	}

	/**
	 * Picks the largest power of the unit not above bytes and prints one decimal with its prefix:
	 * 1536 with si false gives exp 1, prefix "Ki" and "1.5 KiB", while 1500 with si true gives
	 * "1.5 kB". Values below the unit, negatives included, come back as plain bytes such as "999
	 * B".
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	public static void initTimeZoneAndLocale(SystemSettingsComplete settings) {
		// lets FIRST set default Timezone !
		String tz = settings != null ? settings.getDefaultTimeZone() : "Europe/Zurich";
		// When settings are given but their zone is null or empty, the JVM, user.timezone and Joda
		// defaults all stay unchanged.
		if (tz != null && !tz.isEmpty()) {
			TimeZone.setDefault(TimeZone.getTimeZone(tz));
			System.setProperty("user.timezone", tz);
			// Joda reads that property only once: set its zone too, as it may have been read
			// before the login (PeriodComplete starts days with Joda and ends them with Calendar).
			org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(TimeZone.getTimeZone(tz)));
		}
		String locale = settings != null ? settings.getDefaultLocale() : "en";
		if (locale == null || locale.isEmpty()) {
			locale = "en";
		}
		String country = settings != null ? settings.getDefaultCountry() : "de";
		if (country == null || country.isEmpty()) {
			country = "de";
		}
		// Null settings give language en with country de, and each part that is missing from given
		// settings falls back to the same value on its own.
		Locale.setDefault(new Locale(locale, country));
	}

	private void initApplicationSettings() {
		String animation = ApplicationSettingsLoader.getLoader().getAttribute(ApplicationSettingsLoader.ATT_ANIMATION_ACTIVE);
		boolean isAnimating = AttributesConverter.getBoolean4String(animation);
		// Copies the converted animation_active setting into the static AnimationProvider flag
		// before the frame and login screen are created below.
		AnimationProvider.isAnimationActiv = isAnimating;
	}

	public Main(String[] args) {
		// Any launcher argument switches System.out and System.err to logging proxies, so later
		// println output, including the final "is up" line, goes through them.
		if (args.length > 0) {
			System.setOut(LoggerOutputProxy.createDebugLoggingProxy(System.out));
			System.setErr(LoggerOutputProxy.createErrorLoggingProxy(System.err));
		}
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Main.logger.info("Start CATIT Client at " + df.format(new Date(System.currentTimeMillis())));
		Main.logger.info("Running on Java " + System.getProperty("java.version"));

		INodeCreator.setDefaultImpl(new DTONodeCreator());

		// The launcher arguments are turned into system properties before the skin, Words and the
		// loaders below run, and the returned customer code is what Words receives.
		String customerCode = processEJBProperties(args);

		LafLoader.loadSkin();
		new Words(customerCode);
		AttributeLoader.getAttributeLoader();
		LafLoader.getLafLoader();

		ApplicationSettingsLoader.getLoader();

		this.initApplicationSettings();
		SessionManagerImpl sessionManager = new SessionManagerImpl();

		ExceptionHandler.registerAWTQueueHandler();

		boolean retBoolean = false;
		// Argument 9 is the test-system flag; Boolean.valueOf gives true only for "true" in any
		// letter case, so any other text, or too few arguments, leaves it false.
		if (args.length > 9) {
			String testSystemBool = args[9];
			if (testSystemBool == null || testSystemBool.isEmpty()) {
				retBoolean = false;
			} else {
				try {
					retBoolean = Boolean.valueOf(testSystemBool).booleanValue();
				} catch (Exception e) {
					retBoolean = false;
				}
			}
		}

		MainFrame frame = new MainFrame(sessionManager, retBoolean);
		sessionManager.setApplication(frame);
		ExceptionHandler.getHandler().registerClientExceptionHandler(new ClientExceptionHandler(frame));
		frame.showScreen(new Screen(new LoginModule(sessionManager, frame, false)), null);
		System.out.println("CATIT Client is up");
	}

	/**
	 * Arguments are positional: 0 customer code, 4 forceWebService, 6 server name, 7 URL, 8 port,
	 * 9 test flag, 10 description, 11 useSSL, 12 ejbOverHttp, 13 protocol, 14 launcher version. A
	 * shorter array leaves the later ones empty.
	 */
	private String processEJBProperties(String[] args) {
		Main.logger.info("Init Start Up with launcher configuration");
		ConfigHelper confHelper = ConfigHelper.getInstance();
		String customerCode = "";
		String forceWebService = "";
		String serverName = "";
		String serverUrl = "";
		String serverPort = "";
		String description = "";
		String useSSL = "";
		String protocol = "";
		String ejbOverHttp = "";
		String appVersion = "";
		Boolean test = null;
		if (args.length > 0) {
			customerCode = args[0];
		}
		if (args.length > 4) {
			forceWebService = args[4];
		}
		if (args.length > 6) {
			serverName = args[6];
		}
		if (args.length > 7) {
			serverUrl = args[7];
		}
		if (args.length > 8) {
			serverPort = args[8];
		}
		if (args.length > 9) {
			test = Boolean.valueOf(args[9]);
		}
		if (args.length > 10) {
			description = args[10];
		}
		if (args.length > 11) {
			useSSL = args[11];
		}
		if (args.length > 12) {
			ejbOverHttp = args[12];
		}
		if (args.length > 13) {
			protocol = args[13];
		}
		if (args.length > 14) {
			appVersion = args[14];
		}
		if (customerCode == null || customerCode.isEmpty()) {
			// An empty customer code argument is replaced by the customercode entry from
			// ConfigHelper.
			customerCode = confHelper.getProperty("customercode");
		}

		Properties props = System.getProperties();
		// Only non-empty values are written, so a property that is already set, for example with
		// -D, stays when its argument is missing or blank.
		if (customerCode != null && !customerCode.equals("")) {
			props.setProperty("pegasus.client.customercode", customerCode);
		}
		if (forceWebService != null && !forceWebService.equals("")) {
			props.setProperty("pegasus.client.forceWebService", forceWebService);
		}
		if (!StringUtil.isBlank(serverName)) {
			props.setProperty("pegasus.client.servername", serverName);
		}
		if (!StringUtil.isBlank(serverUrl)) {
			props.setProperty("pegasus.client.serverurl", serverUrl);
		}
		if (!StringUtil.isBlank(serverPort)) {
			props.setProperty("pegasus.client.serverPort", serverPort);
		}
		if (!StringUtil.isBlank(description)) {
			props.setProperty("pegasus.client.description", description);
		}
		if (!StringUtil.isBlank(useSSL)) {
			props.setProperty("pegasus.client.useSSL", useSSL);
		}
		if (!StringUtil.isBlank(protocol)) {
			props.setProperty("pegasus.client.protocol", protocol);
		}
		if (!StringUtil.isBlank(ejbOverHttp)) {
			props.setProperty("pegasus.client.ejbOverHttp", ejbOverHttp);
		}

		// The test flag and launcher version are only logged here and are not stored as
		// properties.
		Main.logger.info("Startup configuration: customerCode={}, serverProfile={}, testSystem={}, ssl={}, forcedWebService={}, appLauncherVersion={}",
				logValue(customerCode), logValue(serverName), test, logValue(useSSL), logValue(forceWebService), logValue(appVersion));
		Main.logger.debug("Startup connection details: serverUrl={}, serverPort={}, serverDescription={}, ejbOverHttp={}, protocol={}", logValue(serverUrl),
				logValue(serverPort), logValue(description), logValue(ejbOverHttp), logValue(protocol));
		Main.logger.info("Init Start Up done");
		return customerCode;
	}

	/**
	 * Shows blank or missing values as "<not provided>" in the startup log.
	 */
	private static String logValue(String value) {
		return StringUtil.isBlank(value) ? "<not provided>" : value;
	}
}
