/*
 * Runs the undecorated main window: it swaps between a login screen and the signed-in module
 * screens as the session changes, animates each screen change, and lays out the title bar, the
 * current screen and the heads-up panel. Two application-wide AWT listeners watch every mouse and
 * key event. The mouse listener closes or shields the in-window popups kept in a shared static
 * list. The key listener drives function-key shortcuts, HUD navigation, registered global key
 * listeners and a typed-digit logout code. On a valid session the last screen and location are
 * restored from per-user filter-chain configurations, and logout clears the node caches and
 * returns to the login screen.
 */
package ch.selsalia.pegasus.client;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.gui.TitleBar;
import ch.selsalia.pegasus.client.gui.changelog.VersionUtils;
import ch.selsalia.pegasus.client.gui.debug.DebugWindow;
import ch.selsalia.pegasus.client.gui.hud.HUDPanel;
import ch.selsalia.pegasus.client.gui.hud.HistoryObject;
import ch.selsalia.pegasus.client.gui.hud.externopentool.SmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.NewFlightCreatedUpdater;
import ch.selsalia.pegasus.client.gui.modules.login.LoginModule;
import ch.selsalia.pegasus.client.gui.modules.noaccess.NoAccessScreen;
import ch.selsalia.pegasus.client.gui.submodules.SubModuleShortCut;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.GlobalKeyListener;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.MainFrameContentPanel;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.ScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.animators.Animator;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.autocompletion.AutoCompletionContainer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.helpdesk.HelpdeskSupport;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.SwitchLocationPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.impl.masterdata.MasterDataServiceManagerImpl;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.util.SessionEventHandler;
import ch.selsalia.pegasus.client.session.SessionListener;
import ch.selsalia.pegasus.client.session.SessionManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.FilePathConfiguration;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenSaver;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.utils.BarcodeType;
import ch.selsalia.utils.builder.BarcodeBuilder;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Timer;

/**
 * Serves as listener for look-and-feel changes, session changes, dragging of its own content pane
 * and the end of screen animations; its popup shadow and popUpClosed callbacks do nothing.
 */
public class MainFrame extends JFrame
implements LafListener, SessionListener, MouseListener, MouseMotionListener, AnimationListener,
	AutoCompletionContainer, InnerPopUpListener2, PopupContainer, SessionEventHandler {

	private static final long serialVersionUID = 1L;

	/**
	 * Chooses how morphScreens animates a change between screens that are not row smart screens:
	 * FADIN alpha-fades both screens, MOVEIN slides the new screen down from above while the old
	 * one slides down and out.
	 */
	public enum AnimationState {
		FADIN,
		MOVEIN;
	}

	/**
	 * Replaced in the constructor by the "client_debug_mode" setting; Boolean.valueOf gives true
	 * only for "true" in any case, so a missing setting turns debug off.
	 */
	public static boolean DEBUG = true;

	/**
	 * Static and read by morphScreens on every switch, so a change applies to all later
	 * transitions.
	 */
	public static AnimationState usedState = AnimationState.MOVEIN;

	/**
	 * Starts at the user's home directory and is replaced by loadDefaultPath or setDefaultPath;
	 * being static, one value is shared by every caller.
	 */
	private static String defaultFolder = System.getProperty("user.home");

	/**
	 * Press point inside the content pane, recorded by mousePressed; mouseDragged moves the frame
	 * by the cursor's offset from it.
	 */
	private Point backupPoint;

	private TitleBar titleBar;

	private HUDPanel hudPanel;

	private Screen contentPort;

	/**
	 * The screen replaced by the latest switch; animationFinished animates it backward again.
	 */
	private Screen oldPort;

	/**
	 * Asked in registration order for non-digit key presses; the first listener that matches
	 * handles the key and stops the search.
	 */
	private final java.util.List<GlobalKeyListener> keyListeners = new ArrayList<GlobalKeyListener>();

	/**
	 * Identifier of the last screen shown with a definition name; it is written to the "main"
	 * configuration on each such switch and again on exit.
	 */
	private String currentScreenDef;

	/**
	 * Set false when a press lands on the panel's resize handler, so mouseDragged then leaves the
	 * frame where it is.
	 */
	private boolean isDragable = false;

	/**
	 * Static registry of open popups, filled only through openPopup and closePopup; both global
	 * listeners read it to decide whether input must be filtered.
	 */
	private static final ArrayList<InnerPopUp2> currentlyOpenPopUp = new ArrayList<InnerPopUp2>();

	/**
	 * While true, the mouse filter ignores every event, so clicks outside popups reach their
	 * components unchanged.
	 */
	public static boolean isTempRelease = false;

	private MainFrameContentPanel panel;

	private SessionManagerImpl sessionMgn;

	/**
	 * Items faded in one by one by invokeFadeIn, the last pushed first.
	 */
	private final Stack<Fadable> invokeQueue = new Stack<Fadable>();

	private AWTEventListener allOthersListener;

	/**
	 * True while the login screen is up; logoutImmediately then does nothing, and setIsLogin
	 * removes or adds the title bar to match.
	 */
	private boolean isLogin = true;

	private String currentScreenClass;

	/**
	 * Given to every Mover built in morphScreens, so both sides of a slide finish together.
	 */
	final int animationDuration = 700;

	/**
	 * Raw definition name from the latest showScreen call; null for login and no-access screens.
	 */
	private String latestDefName;

	/**
	 * Rolling window of digits typed anywhere in the application, created on the first digit and
	 * kept no longer than the logout code by appendToInputBuffer.
	 */
	private StringBuffer inputBuffer;

	/**
	 * Logout code built by checkForLogout; while it is null, typed digits are not buffered.
	 */
	private String barcode;

	/**
	 * Background checker started and stopped by setFlightChecker; logout passes null, which stops
	 * it.
	 */
	private NewFlightCreatedUpdater flightChecker;

	/**
	 * The three spacing values come from the attribute loader and are refreshed by
	 * MainFrameLayout.attributeChanged.
	 */
	private int applicationHorizontalBorder;

	private int applicationVerticalBorder;

	private int screenHorizontalPadding;

	private boolean isTestSystem;

	/**
	 * Reads the debug setting before handing it to ServiceManagerRegistry, publishes this frame
	 * through static fields of ErrorSupport and ThreadSafeLoader, sets the icons from 16 to 256
	 * pixels, registers both global listeners and the default uncaught-exception handler, attaches
	 * the session manager, then builds the content and shows the frame.
	 */
	public MainFrame(final SessionManagerImpl sessionManager, final boolean testSystem) {
		super(Words.ApplicationName);
		// Swing allows undecorating only before the frame becomes displayable, so this has to come
		// before setVisible.
		this.setUndecorated(true);
		this.setIsTestSystem(testSystem);
		DEBUG = Boolean.valueOf(ApplicationSettingsLoader.getLoader().getAttribute("client_debug_mode")).booleanValue();
		if (DEBUG) {
			new DebugWindow();
		}
		ServiceManagerRegistry.setDebugMode(DEBUG);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// These static references let error and loader helpers reach the window without it being
		// passed to them.
		ErrorSupport.mainFrame = this;
		ThreadSafeLoader.mainFrame = this;

		List<BufferedImage> imgs = new ArrayList<BufferedImage>();
		imgs.add(AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"application_icon_16")));
		imgs.add(AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"application_icon_24")));
		imgs.add(AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"application_icon_32")));
		imgs.add(AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"application_icon_48")));
		imgs.add(AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"application_icon_256")));
		// The last image added, the 256-pixel one, becomes the dock icon.
		MacOsDockIconSupport.setDockIcon(imgs.get(imgs.size() - 1));
		this.setIconImages(imgs);
		this.registerKeyEvents();
		this.registerEventsForConsuming();
		// Exceptions not caught in any thread go to the shared ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler.getHandler());
		// Registers this frame as session listener before install builds the content.
		this.setSessionManager(sessionManager);
		this.install();
		this.setVisible(true);
	}

	// builds the logout barcode once; scanning it logs the current user out
	private void checkForLogout() {
		// Runs only while no code exists yet; if the system settings node or its value is missing,
		// barcode stays null and the check repeats on the next digit typed.
		if (barcode == null) {

			Node<SystemSettingsComplete> affixClass = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
			if (affixClass != null) {
				SystemSettingsComplete settings = affixClass.getValue();
				if (settings != null) {
					// An EAN-13 code with checksum, made from the customer id of the settings and
					// a fixed number part.
					barcode = BarcodeBuilder.getBuilder().createBarcodeWithoutCategoryWithChecksum(
						CompanyUtil.getCATITCustomerId(settings),
						"9807770077",
						BarcodeType.EAN_13, false);

					// A leading zero is dropped, so for example "0123456789012" is matched as
					// "123456789012".
					if (barcode.startsWith("0")) {
						barcode = barcode.substring(1, barcode.length());
					}
				}
			}
		}
	}

	/**
	 * Stops the previous checker before replacing it, so at most one of them runs; passing null
	 * only stops the current one.
	 */
	public void setFlightChecker(final NewFlightCreatedUpdater flightChecker) {
		if (this.flightChecker != null) {
			this.flightChecker.stopChecker();
		}
		this.flightChecker = flightChecker;
		if (this.flightChecker != null) {
			this.flightChecker.startChecker();
		}
	}

	public NewFlightCreatedUpdater getFlightChecker() {
		return flightChecker;
	}

	public static String getDefaultPath() {
		return defaultFolder;
	}

	/**
	 * Saves the path for the user currently logged in, as given by UserServiceManager.
	 */
	public static void setDefaultPath(final String newDefaultPath) {
		setDefaultPath(ServiceManagerRegistry.getService(UserServiceManager.class)
		.getCurrentUser(), newDefaultPath);
	}

	/**
	 * A null user leaves the folder unchanged. Otherwise the static folder is updated and stored
	 * as "latest_path" in the user's FilePathConfiguration, starting a new configuration when none
	 * was saved.
	 */
	public static void setDefaultPath(final UserLight user, final String newDefaultPath) {
		if (user == null) {
			return;
		}
		defaultFolder = newDefaultPath;
		FilePathConfiguration config = FilePathConfiguration.loadConfiguration(user);
		if (config == null) {
			config = new FilePathConfiguration();
		}
		config.updateProperty("latest_path", defaultFolder);
		FilePathConfiguration.saveConfiguration(user, config);
	}

	/**
	 * Stores two per-user configurations, each also keyed by server name and customer code: "main"
	 * with the current screen identifier and "location" with the home-base code of the current
	 * location. sessionChanged reads the first property of each back at the next login.
	 */
	public void exitCatit() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty("screen", this.currentScreenDef);
		FilterChainConfiguration.saveConfiguration("main",
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), c,
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());

		FilterChainConfiguration c1 = new FilterChainConfiguration();
		c1.addProperty("location",
			ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentLocation().getValue().getHomeBase().getCode());
		FilterChainConfiguration.saveConfiguration("location",
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), c1,
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());

	}

	public void setIsTestSystem(final boolean isTestSystem) {
		this.isTestSystem = isTestSystem;
	}

	public boolean isTestSystem() {
		return isTestSystem;
	}

	/**
	 * Listeners live in a list, so the same one added twice is asked twice, and remove drops only
	 * its first entry.
	 */
	public void addGlobalKeyListener(final GlobalKeyListener listener) {
		keyListeners.add(listener);
	}

	public void removeGlobalKeyListener(final GlobalKeyListener listener) {
		keyListeners.remove(listener);
	}

	/**
	 * Keeps the current folder when there is no configuration or no "latest_path" property;
	 * nothing is written back.
	 */
	public static void loadDefaultPath(final UserLight user) {
		FilePathConfiguration config = FilePathConfiguration.loadConfiguration(user);
		if (config != null) {
			String path = config.getProperty("latest_path");
			if (path != null) {
				defaultFolder = path;
			}
		}
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	public Screen getScreen() {
		return contentPort;
	}

	public SessionManagerImpl getSessionManager() {
		return sessionMgn;
	}

	/**
	 * Only popups registered here are known to the filters; closing one that was never registered
	 * leaves the list as it is.
	 */
	public static void openPopup(final InnerPopUp2 pop) {
		currentlyOpenPopUp.add(pop);
	}

	public static void closePopup(final InnerPopUp2 pop) {
		currentlyOpenPopUp.remove(pop);
	}

	/**
	 * Matches by identity, so only the popup component itself counts, not its children; the mouse
	 * filter walks up the parent chain to find the owner.
	 */
	private InnerPopUp2 isPopup(final Component c) {
		for (InnerPopUp2 p : currentlyOpenPopUp) {
			if (p == c) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Returns the first open popup, in opening order, that counts c as its caller.
	 */
	private InnerPopUp2 isCaller(final Component c) {
		for (InnerPopUp2 p : currentlyOpenPopUp) {
			if (p.isCaller(c)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Returns the first open popup that claims c as an inner component, which covers components
	 * outside its own parent chain.
	 */
	private InnerPopUp2 isInnerComponent(final Component c) {
		for (InnerPopUp2 p : currentlyOpenPopUp) {
			if (p.isInnerComponent(c)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Hides every non-blocking popup whose content validates, except the given one and any popup
	 * that claims c. It loops over a copy, so popups removed from the shared list while hiding do
	 * not disturb the loop.
	 */
	private void closePopups(final InnerPopUp2 exception, final Component c) {
		ArrayList<InnerPopUp2> clone = (ArrayList<InnerPopUp2>) currentlyOpenPopUp.clone();
		for (InnerPopUp2 p : clone) {
			if (!p.isBlocking() && p.validateContent() && p != exception && !p.isInnerComponent(c)) {
				p.hidePopUp();
			}
		}
	}

	/**
	 * Acts only while at least one popup is open and isTempRelease is false. Each event is sorted
	 * into one of three cases: inside a popup, on a popup's caller, or elsewhere.
	 */
	private void registerEventsForConsuming() {
		this.allOthersListener = new AWTEventListener() {

			@Override
			public void eventDispatched(final AWTEvent event) {
				if (currentlyOpenPopUp.size() > 0) {
					if (!isTempRelease) {
						MouseEvent e = (MouseEvent) event;
						if (e.getComponent() != null) {
							Component o = e.getComponent();

							// Swing's basic combo popup names its list "ComboBox.list" and its
							// scroller "ComboBox.scrollPane"; events on them pass through so
							// dropdowns opened inside a popup still work.
							if (o.getName() != null
								&& (o.getName().equals("ComboBox.list") || o.getName().equals("ComboBox.scrollPane"))) {
								return;
							}
							InnerPopUp2 currentPopup = null;
							// Climbs the parent chain; o ends as null when no ancestor is a
							// registered popup.
							while (o != null) {
								if ((currentPopup = isPopup(o)) != null) {
									break;
								}
								o = o.getParent();
							}
							// The event is outside every popup.
							if (o == null) {
								// Any event on a popup's caller is consumed; a release also closes
								// that popup when it is non-blocking and its content validates.
								if ((currentPopup = isCaller(e.getComponent())) != null) {
									if (e.getID() == MouseEvent.MOUSE_RELEASED && !currentPopup.isBlocking()
										&& currentPopup.validateContent()) {
										currentPopup.hidePopUp();
									}
									e.consume();
								} else if ((currentPopup = isInnerComponent(e.getComponent())) == null) {
									if (e.getID() == MouseEvent.MOUSE_PRESSED) {
										ArrayList<InnerPopUp2> clone = (ArrayList<InnerPopUp2>) currentlyOpenPopUp
											.clone();
										for (InnerPopUp2 p : clone) {
											if (!p.isBlocking() && p.validateContent()) {
												p.hidePopUp();
											} else {
												e.consume();
											}
										}
									} else if (e.getID() == MouseEvent.MOUSE_WHEEL) {
										e.consume();
									} else {
										for (InnerPopUp2 p : currentlyOpenPopUp) {
											if (p.isBlocking()) {
												e.consume();
											}
										}
									}
								}
							} else if (currentPopup != null && e.getID() == MouseEvent.MOUSE_PRESSED) {
								closePopups(currentPopup, e.getComponent());
							}
						}
					}
				}
			}
		};
		// Registering on the default Toolkit delivers mouse, motion and wheel events from every
		// component of the application to this listener.
		Toolkit.getDefaultToolkit().addAWTEventListener(this.allOthersListener, AWTEvent.MOUSE_EVENT_MASK
			| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
	}

	/**
	 * Handles key presses only. F12 logs out. While popups are open only F2 and F3 screenshots
	 * work. Otherwise the keys drive the HUD, Escape, Ctrl+S, screenshots, the logout code and
	 * global listeners.
	 */
	private void registerKeyEvents() {
		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {

			@Override
			public void eventDispatched(final AWTEvent event) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					KeyEvent keyEvent = (KeyEvent) event;
					// No return follows, so handling of F12 goes on through the branches below.
					if (keyEvent.getKeyCode() == KeyEvent.VK_F12) {
						logoutImmediately();
					}
					// With a popup open, every other key is ignored here after the screenshot
					// keys.
					if (currentlyOpenPopUp.size() > 0) {
						if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
							ScreenSaver.saveScreenShot2Disc(getContentPane());
						} else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
							if (currentlyOpenPopUp.size() > 0) {
								ScreenSaver.savePopupToDisk(currentlyOpenPopUp);
							}
						}
						return;
					}
					if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
						// The HUD toggles only with a valid session and when the title bar allows
						// it.
						if (sessionMgn.isSessionValid() && titleBar.isHUDAccessible()) {
							showHud(!isHudVisible());
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
						ScreenSaver.saveScreenShot2Disc(getContentPane());
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
						if (isHudVisible()) {
							hudPanel.escapeKeyPressed();
						} else {
							contentPort.escapeKeyPressed();
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_S && keyEvent.isControlDown()) {
						contentPort.saveKeyPressed();
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
						if (isHudVisible()) {
							ScreenSaver.saveScreenShot2Disc(hudPanel);
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
						if (isHudVisible()) {
							ScreenSaver.saveHudToDisk(hudPanel);
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
						if (isHudVisible()) {
							hudPanel.moveFocusLeft();
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
						if (isHudVisible()) {
							hudPanel.moveFocusRight();
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
						if (isHudVisible()) {
							hudPanel.moveFocusUp();
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
						if (isHudVisible()) {
							hudPanel.moveFocusDown();
						}
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
						if (isHudVisible()) {
							hudPanel.moveFocusDown();
						}
					} else {
						// Only the top-row digit codes VK_0 to VK_9 feed the logout buffer;
						// numeric keypad keys have other codes.
						if (keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9) {
							if (inputBuffer == null) {
								inputBuffer = new StringBuffer();
							}
							checkForLogout();
							// The typed character, not the key code, is buffered.
							String t = "" + (((KeyEvent) event).getKeyChar());
							if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_BACK_SPACE) {
								if (inputBuffer.length() > 0) {
									inputBuffer = new StringBuffer(inputBuffer.subSequence(0, inputBuffer.length() - 1));
								}
							} else {
								appendToInputBuffer(t);
							}
							// Because the buffer is trimmed to the code's length, this matches
							// once the last digits typed equal the code; with a 12-digit code, the
							// 12 most recent digits are compared.
							if (!StringUtil.isBlank(barcode) && inputBuffer.toString().contains(barcode)) {
								logoutImmediately();
								return;
							}
						} else {
							// Non-digit keys go to the global listeners; the first match handles
							// the key and ends processing.
							for (GlobalKeyListener l : keyListeners) {
								if (l.matchRegister(keyEvent)) {
									l.process();
									return;
								}
							}
						}
					}
				}
			}
		}, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Does nothing until both buffer and code exist, then keeps only the last barcode.length()
	 * characters by deleting from the front. With a 12-digit code and a full buffer, appending "7"
	 * gives 13 characters and the first one is removed.
	 */
	void appendToInputBuffer(final String s) {
		if (inputBuffer == null) {
			return;
		}
		if (barcode == null) {
			return;
		}
		inputBuffer.append(s);
		if (inputBuffer.length() > barcode.length()) {
			inputBuffer.delete(0, inputBuffer.length() - barcode.length());
		}
	}

	/**
	 * Ignored on the login screen. The loop always takes the popup at index 0, so each hide has to
	 * remove that popup from the shared list through closePopup for the loop to end.
	 */
	private void logoutImmediately() {
		if (isLogin) {
			return;
		}
		while (!currentlyOpenPopUp.isEmpty()) {
			InnerPopUp2 innerPopUp2 = currentlyOpenPopUp.get(0);
			innerPopUp2.hidePopUp(null);
			innerPopUp2.setVisible(false);
		}
		logout();
	}

	/**
	 * Detaches from the previous manager so its events stop reaching this frame; the argument must
	 * be non-null because the listener is added to it.
	 */
	public void setSessionManager(final SessionManagerImpl sessionMgn) {
		if (this.sessionMgn != null) {
			this.sessionMgn.removeSessionListener(this);
		}
		this.sessionMgn = sessionMgn;
		this.sessionMgn.addSessionListener(this);
	}

	/**
	 * Wraps the definition in a SubModuleShortCut with the given key and the flag set to true.
	 */
	public static SubModuleShortCut createShortCut(final SubModuleDefinitionComplete d, final int key) {
		SubModuleShortCut<SubModuleDefinitionComplete> scut = new SubModuleShortCut<SubModuleDefinitionComplete>(key,
			true,
			d);
		return scut;
	}

	/**
	 * Makes the panel the content pane with this frame listening for drags, applies the
	 * background, installs the layout, enters login mode, which removes the title bar, sizes the
	 * window to 1024 by 768 and queues the title bar for a delayed fade-in.
	 */
	private void install() {

		this.panel = new MainFrameContentPanel(this);
		this.panel.addMouseMotionListener(this);

		this.titleBar = new TitleBar(this);
		this.setContentPane(this.panel);

		this.getContentPane().setFocusable(true);
		this.getContentPane().addMouseListener(this);
		// lafAttributeChanged ignores its argument and always reapplies the background color.
		this.lafAttributeChanged("All attribues changed");

		this.getContentPane().setLayout(new MainFrameLayout());
		this.setIsLogin(true);
		this.setSize(1024, 768);
		this.invokeQueue.push(this.titleBar);
		this.invokeFadeIn();
	}

	/**
	 * Leaving login appends the title bar at the end of the child list with progress reset, a
	 * fresh version number and a fade-in; entering login removes it. The panel is told in both
	 * cases.
	 */
	public void setIsLogin(final boolean isLogin) {
		this.isLogin = isLogin;
		if (!this.isLogin) {
			titleBar.setProgress(0);
			titleBar.updateVersionNo();
			this.getContentPane().add(this.titleBar, -1);
			titleBar.fadeIn();
		} else {
			this.getContentPane().remove(this.titleBar);
		}
		this.panel.setLogin(isLogin);
	}

	public boolean isHudVisible() {
		if (hudPanel == null) {
			return false;
		} else {
			return hudPanel.isVisible();
		}
	}

	public boolean isPopupOpen() {
		return currentlyOpenPopUp.size() > 0;
	}

	/**
	 * Does nothing unless the title bar allows the HUD. Screen animations finish at once first.
	 * Showing always builds a new HUDPanel and kills any hidden one left over. Hiding fades out
	 * and drops the reference at once, so isHudVisible reports false right away.
	 */
	public void showHud(final boolean showHud) {
		if (this.titleBar.isHUDOpenable()) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.contentPort.completeAllAnimationsImmediately();
			this.contentPort.showHud(true);
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			if (showHud != isHudVisible()) {
				if (showHud) {
					if (hudPanel != null) {
						hudPanel.kill();
						hudPanel = null;
					}
					if (hudPanel == null) {
						hudPanel = new HUDPanel(this, this.contentPort.getView(),
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
						hudPanel.setProgress(0);
						// In Swing the child at index 0 is painted on top, so the HUD covers the
						// screen.
						this.getContentPane().add(hudPanel, 0);
					}
					hudPanel.setVisible(true);
					hudPanel.showHUD();
					this.getContentPane().invalidate();
					this.getContentPane().validate();
				} else {
					hudPanel.fadeOut(true);
					hudPanel = null;
				}
			}
		}
	}

	public String getLatestDefName() {
		return latestDefName;
	}

	/**
	 * The old screen is kept only if it differs from the new one, so showing the same screen again
	 * has no outgoing animation. A non-null definition name is saved as the current screen at
	 * once. A visible HUD delays the switch until its fade-out finishes.
	 */
	public void showScreen(final Screen contentPort, final String defName) {
		final Screen oldScreen;
		if (this.contentPort != null && this.contentPort != contentPort) {
			oldScreen = this.contentPort;
		} else {
			oldScreen = null;
		}
		this.contentPort = contentPort;
		this.latestDefName = defName;
		if (defName != null) {
			this.currentScreenDef = HUDToolkit.getIdentifierForClassName(defName);
			FilterChainConfiguration c = new FilterChainConfiguration();
			c.addProperty("screen", this.currentScreenDef);
			FilterChainConfiguration.saveConfiguration("main",
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), c,
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
		}
		if (isHudVisible()) {
			hudPanel.getFader().addAnimationListener(new AnimationListener() {

				@Override
				public void animationFinished(final boolean wasFadin) {
					doScreenSwitch(contentPort, oldScreen);
				}
			});
			hudPanel.fadeOut(true);
			hudPanel = null;
		} else {
			doScreenSwitch(contentPort, oldScreen);
		}
	}

	/**
	 * Turns off the HUD buttons during the switch; showHUDButtons turns them on again. The old
	 * screen is set to be removed after its fade-out, morphScreens sets up both animators, and
	 * views that are ScreenInsert are told the screen is set.
	 */
	private void doScreenSwitch(final Screen contentPort, final Screen oldScreen) {
		this.titleBar.setHUDButtonsEnabled(false, 85085);
		contentPort.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
			"default_background_color")));
		if (oldScreen != null) {
			oldScreen.killAfterFadeOut();
		}
		morphScreens(this.contentPort, oldScreen);
		oldPort = oldScreen;
		// Index -1 appends the screen at the end of the child list, below the title bar and HUD.
		this.getContentPane().add(this.contentPort, -1);
		contentPort.animateForward(-1);
		if (oldPort != null) {
			oldPort.animateBackward(-1, true);
		}
		if (this.contentPort != null && this.contentPort.getView() != null
			&& this.contentPort.getView() instanceof ScreenInsert) {
			this.contentPort.getView().screenSet();
		}
		this.validate();
	}

	public <T extends IUniversal> void openExternalTool(final SmartExternOpenTool<T> tool, final Component hudButton, final int x,
		final int y) {
		tool.execute(hudButton);
	}

	/**
	 * Returns true for a horizontal slide between row smart screens, false otherwise. When the new
	 * view is a row smart screen, the old screen leaves to the left by its own width and the new
	 * one enters from the right edge. In a 1024-pixel frame with the old screen at x 20, the new
	 * screen moves from 1024 to 20.
	 */
	private boolean morphScreens(final Screen newScreen, final Screen oldScreen) {
		Animator a;
		Animator animator;
		if (newScreen.getView() instanceof RowSmartScreen) {
			a = new Animator(new Mover<Screen>(oldScreen, oldScreen.getX(), oldScreen.getY(), -oldScreen.getWidth(),
				oldScreen.getY()));
			oldScreen.setAnimator(a);
			animator = new Animator(new Mover<Screen>(newScreen, this.getWidth(), oldScreen.getY(), oldScreen.getX(),
				oldScreen.getY()));
			newScreen.setAnimator(animator);
			if (newScreen.getView() instanceof PegasusSubModule) {
				((Mover) animator.getAnimator()).addAnimationListener((AnimationListener) newScreen.getView());
			}
			((Mover) animator.getAnimator()).setAnimationDuration(animationDuration);
			((Mover) a.getAnimator()).setAnimationDuration(animationDuration);
			newScreen.setLocation(this.getWidth(), oldScreen.getY());
			return true;
		} else if (oldScreen != null && oldScreen.getView() instanceof RowSmartScreen) {
			a = new Animator(new Mover<Screen>(oldScreen, oldScreen.getX(), oldScreen.getY(), this.getWidth(),
				oldScreen.getY()));
			oldScreen.setAnimator(a);
			animator = new Animator(new Mover<Screen>(newScreen, -oldScreen.getWidth(), oldScreen.getY(),
				oldScreen.getX(), oldScreen.getY()));
			newScreen.setAnimator(animator);
			((Mover) animator.getAnimator()).setAnimationDuration(animationDuration);
			((Mover) a.getAnimator()).setAnimationDuration(animationDuration);
			newScreen.setLocation(-oldScreen.getWidth(), oldScreen.getY());
			return true;
		} else {
			// The target defaults to getScreenPosition and the new screen's height, but follows
			// the old screen's place and height when one exists.
			Point p = getScreenPosition();
			int x = p.x;
			int y = p.y;
			int h = newScreen.getHeight();
			if (oldScreen != null) {
				x = oldScreen.getX();
				y = oldScreen.getY();
				h = oldScreen.getHeight();
			}
			switch (usedState) {
			case FADIN:
				if (oldScreen != null) {
					oldScreen.setAnimator(new Animator(new AlphaFader<Screen>(oldScreen)));
				}
				newScreen.setAnimator(new Animator(new AlphaFader<Screen>(newScreen)));
				break;
			case MOVEIN:
				if (oldScreen != null) {
					Animator a1 = new Animator(new Mover<Screen>(oldScreen, oldScreen.getX(), oldScreen.getY(),
						oldScreen
							.getX(), oldScreen.getHeight() + oldScreen.getY()));
					((Mover) a1.getAnimator()).setAnimationDuration(animationDuration);
					oldScreen.setAnimator(a1);
				}
				// The new screen starts h pixels above its target and slides down; with h 700 and
				// y 48 it moves from minus 700 to 48, while the old screen slides down by its own
				// height.
				Animator animator1 = new Animator(new Mover<Screen>(newScreen, x, -1 * h, x, y));
				((Mover) animator1.getAnimator()).setAnimationDuration(animationDuration);

				newScreen.setAnimator(animator1);
				// A PegasusSubModule view listens to the mover to learn when the slide ends.
				if (newScreen.getView() instanceof PegasusSubModule) {
					((Mover) animator1.getAnimator()).addAnimationListener((AnimationListener) newScreen.getView());
				}
				newScreen.setLocation(x, -1 * h);
				break;
			}
			return false;
		}
	}

	/**
	 * Turns the HUD buttons on again, passing the number on to the title bar unchanged.
	 */
	public void showHUDButtons(final int magicNumber) {
		this.titleBar.setHUDButtonsEnabled(true, magicNumber);
	}

	/**
	 * Subtracts the deltas: a drag 10 pixels to the right gives dx minus 10 and moves the frame 10
	 * pixels right.
	 */
	public void moveFrame(final int dx, final int dy) {
		this.setLocation((this.getX() - dx), (this.getY() - dy));
	}

	@Override
	public void lafAttributeChanged(final String att) {
		this.getContentPane()
		.setBackground(
			AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_background_color")));
		if (contentPort != null) {
			contentPort.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_background_color")));
		}
	}

	/**
	 * A one-shot Swing Timer fires on the event thread after half of the "animationTime"
	 * attribute, fades in the top item and calls this method again. Each queued item therefore
	 * follows the previous one by that interval; an animationTime of 400 spaces them 200 apart.
	 */
	private void invokeFadeIn() {
		if (!this.invokeQueue.isEmpty()) {
			Timer timer = new Timer(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
				.getAttribute("animationTime")).intValue() / 2, new ActionListener() {

					@Override
					public void actionPerformed(final ActionEvent e) {
						MainFrame.this.invokeQueue.pop().fadeIn();
						MainFrame.this.invokeFadeIn();
					}
				});
			timer.setRepeats(false);
			timer.start();
		}
	}

	/**
	 * VersionUtils returns null on failure; the error dialog appears only when the change log was
	 * asked for directly, so the automatic check at login fails quietly.
	 */
	public void showChangeLog(final boolean versionCheck) {

		if (VersionUtils.showChangeLog(
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
			(JComponent) getContentPane(),
			versionCheck) == null
			&& !versionCheck) {
			InnerPopupFactory.showErrorDialog("Unable to show current Change Log", "Error while read Data from Server", null,
				this);
		}
	}

	/**
	 * A valid session leaves login mode and restores the saved location and screen; a null or
	 * invalid one shows a fresh login screen.
	 */
	@Override
	public void sessionChanged(final SessionManager mgn) {
		if (mgn != null && mgn.isSessionValid()) {
			this.setIsLogin(false);
			if (ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser() != null) {
				FilterChainConfiguration c = FilterChainConfiguration.loadConfiguration("main",
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
					ServiceManagerRegistry.getService(DefaultServiceManager.class)
						.getServerName(),
					ServiceManagerRegistry.getService(DefaultServiceManager.class)
						.getCustomerCode());
				FilterChainConfiguration c1 = FilterChainConfiguration.loadConfiguration("location",
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
					ServiceManagerRegistry.getService(DefaultServiceManager.class)
						.getServerName(),
					ServiceManagerRegistry.getService(DefaultServiceManager.class)
						.getCustomerCode());
				loadDefaultPath(ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
				String defScreen = null;
				String defLocation = null;
				// Only the first property of each configuration is used, with its value at index
				// 1, as both are saved with a single property.
				if (c != null && c.getProperties().size() > 0) {
					String[] e = c.getProperties().get(0);
					defScreen = e[1];
				}
				if (c1 != null && c1.getProperties().size() > 0) {
					String[] e = c1.getProperties().get(0);
					defLocation = e[1];
				}
				if (defLocation != null) {
					java.util.List<LocationComplete> locs = NodeToolkit.getAffixList(LocationComplete.class).getValue();
					LocationComplete cLoc = ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentLocation().getValue();
					LocationComplete nLoc = null;
					// The last location whose home-base code matches wins; it is switched to only
					// when it differs from the current one, and a failed call shows an error and
					// keeps the current location.
					for (LocationComplete l : locs) {
						if (l.getHomeBase().getCode().equals(defLocation)) {
							nLoc = l;
						}
					}
					if (nLoc != null && !cLoc.equals(nLoc)) {
						try {
							ServiceManagerRegistry.getService(UserServiceManager.class)
								.switchLocation(nLoc);
						} catch (ClientServerCallException e) {
							InnerPopupFactory.showErrorDialog(e, this);
						}
					}
				}

				// The saved screen is dropped when its invoker has no class, the class cannot be
				// loaded, or it is a row smart screen, so those are never restored at login.
				if (defScreen != null) {
					String clazz = HUDToolkit.getScreenClassForInvoker(defScreen);
					Class<?> rClazz = null;
					if (clazz != null) {
						try {
							rClazz = Class.forName(clazz);
							if (RowSmartScreen.class.isAssignableFrom(rClazz)) {
								defScreen = null;
							}
						} catch (ClassNotFoundException e) {
							defScreen = null;
						} catch (NullPointerException e) {
							defScreen = null;
						}
					} else {
						defScreen = null;
					}
				}
				// Falls back to the first module of the user; without modules defScreen stays null
				// and the no-access screen appears.
				if (defScreen == null
					&& !ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser().getModules().isEmpty())
					{
					defScreen = ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser().getModules().get(0).
						getModule().getInvokingName();
				}
				titleBar.updateVersionNo();
				showChangeLog(true);
				// Mobile and driver users always get a no-access screen; Boolean.TRUE.equals
				// treats a null flag as false.
				if (Boolean.TRUE.equals(ServiceManagerRegistry.getService(UserServiceManager.class)
						.getCurrentUser().getMobileUser())) {
					this.showScreen((Screen) ScreenViewProvider.forName(new HistoryObject(NoAccessScreen.class.getName(),
						"Mobile Users can't login to CATIT Desktop App", null), this), null);
				} else if (Boolean.TRUE.equals(ServiceManagerRegistry.getService(UserServiceManager.class)
						.getCurrentUser().getDriverUser())) {
					this.showScreen((Screen) ScreenViewProvider.forName(new HistoryObject(NoAccessScreen.class.getName(),
						"Driver Users can't login to CATIT Desktop App", null), this), null);
				} else {
					if (defScreen != null) {
						String clazz = HUDToolkit.getScreenClassForInvoker(defScreen);
						if (clazz == null) {
							this.showScreen((Screen) ScreenViewProvider.forName(new HistoryObject(NoAccessScreen.class.getName(),
								"No Access granted", null), this), null);
						} else {
							// Only a resolved screen class is passed as definition name, so
							// no-access screens are never saved as the last screen.
							this.showScreen((Screen) ScreenViewProvider.forName(new HistoryObject(clazz, "No Access granted", null),
								this),
								clazz);
						}
					} else {
						this.showScreen((Screen) ScreenViewProvider.forName(new HistoryObject(NoAccessScreen.class.getName(),
							"No Access granted", null), this), null);
					}
				}

			}
		} else {
			// The login screen gets no definition name, so it is never saved as the last screen.
			this.showScreen(new Screen(new LoginModule(this.sessionMgn, this, true)), null);
		}
	}

	@Override
	public void mouseClicked(final MouseEvent e) {}

	@Override
	public void mouseEntered(final MouseEvent e) {}

	@Override
	public void mouseExited(final MouseEvent e) {}

	/**
	 * A press on the panel's resize handler turns dragging off; the press point is kept for
	 * mouseDragged.
	 */
	@Override
	public void mousePressed(final MouseEvent e) {
		this.getContentPane().requestFocusInWindow();
		if (this.panel.isIntersectingResizeHandler(e.getX(), e.getY())) {
			this.isDragable = false;
		} else {
			this.isDragable = true;
		}
		backupPoint = new Point(e.getX(), e.getY());
	}

	@Override
	public void mouseReleased(final MouseEvent e) {}

	/**
	 * x is horizontal border plus screen padding; y is vertical border plus the height of the
	 * title bar texture's left image in the UP state.
	 */
	private Point getScreenPosition() {
		Point p = new Point();
		p.x = this.applicationHorizontalBorder;
		p.x += this.screenHorizontalPadding;
		p.y = this.applicationVerticalBorder;
		p.y += ((Skin3Field) DefaultSkins.TitleBarTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP).getHeight();
		return p;
	}

	/**
	 * Lays out the content pane and, as attribute listener, keeps the three spacing fields
	 * current; its constructor loads all three once.
	 */
	private class MainFrameLayout extends DefaultLayout implements AttributeListener {

		public MainFrameLayout() {
			this.attributeChanged("All attributes changed");
		}

		/**
		 * Nothing is placed until the title bar exists. The title bar spans the width minus both
		 * borders and the full height. The screen is snapped to 20,48 only when it is not
		 * animating, so running animations keep control of its place. Its width is w minus twice
		 * border plus padding, so 1024 with border 5 and padding 15 gives 984. The HUD covers the
		 * whole pane.
		 */
		@Override
		public void layoutContainer(final Container parent) {
			int w = parent.getWidth();
			int h = parent.getHeight();
			int targetX;
			int targetY;
			if (titleBar != null) {

				titleBar.setLocation(MainFrame.this.applicationHorizontalBorder, MainFrame.this.applicationVerticalBorder);
				titleBar.setSize(w - 2 * MainFrame.this.applicationHorizontalBorder, h);
				if (contentPort != null) {

					if (!contentPort.isAnimating(AlphaFader.FadeType.Any)) {
						targetX = 20;
						targetY = 48;
						// Each branch changes only the coordinates that differ; in every case the
						// screen ends at 20,48.
						if (contentPort.getX() != targetX && contentPort.getY() != targetY) {
							contentPort.setLocation(targetX, targetY);
						} else if (contentPort.getY() != targetY) {
							contentPort.setLocation(contentPort.getX(), targetY);
						} else if (contentPort.getX() != targetX) {
							contentPort.setLocation(targetX, contentPort.getY());
						}

					}
					contentPort.setSize(w - 2 * (MainFrame.this.applicationHorizontalBorder +
						MainFrame.this.screenHorizontalPadding), h - (titleBar.getY() + titleBar.getHeight()) -
						MainFrame.this.applicationVerticalBorder);

				}

				if (hudPanel != null) {
					hudPanel.setLocation(0, 0);
					hudPanel.setSize(w, h);
				}
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The frame size comes from setSize in install, so no preferred size is given.
			return new Dimension(0, 0);
		}

		/**
		 * "All attributes changed" reloads all three values and invalidates the layout once at the
		 * end; a single known name reloads only that value and invalidates at once; any other name
		 * changes nothing.
		 */
		@Override
		public void attributeChanged(final String attributeName) {
			boolean isAll = false;
			if ("All attributes changed".equals(attributeName)) {
				isAll = true;
			}
			if (isAll || "application_horizontal_border".equals(attributeName)) {
				MainFrame.this.applicationHorizontalBorder =
					AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().
						getAttribute("application_horizontal_border"));
				if (!isAll) {
					invalidateLayout(null);
				}
			}
			if (isAll || "application_vertical_border".equals(attributeName)) {
				MainFrame.this.applicationVerticalBorder =
					AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().
						getAttribute("application_vertical_border"));
				if (!isAll) {
					invalidateLayout(null);
				}
			}
			if (isAll || "screen_horizontal_inset".equals(attributeName)) {
				MainFrame.this.screenHorizontalPadding =
					AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().
						getAttribute("screen_horizontal_inset"));
				if (!isAll) {
					invalidateLayout(null);
				}
			}
			if (isAll) {
				invalidateLayout(null);
			}
		}
	}

	public Screen getCurrenScreen() {
		return contentPort;
	}

	/**
	 * Adding the current screen again moves it to the end of the child list before both screens
	 * run their animations using "smartscreen_animation_time".
	 */
	@Override
	public void animationFinished(final boolean wasFadin) {
		getContentPane().add(contentPort, -1);
		long time = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
			"smartscreen_animation_time")).intValue();
		contentPort.animateForward(time);
		if (oldPort != null) {
			oldPort.animateBackward(time, true);
		}
	}

	/**
	 * Event points are relative to the content pane, which moves with the frame, so the press
	 * point stays under the cursor while dragging.
	 */
	@Override
	public void mouseDragged(final MouseEvent e) {
		if (isDragable) {
			this.moveFrame((int) (backupPoint.getX() - e.getX()), (int) (backupPoint.getY() - e.getY()));
		}
	}

	@Override
	public void mouseMoved(final MouseEvent e) {}

	public void relayoutContent() {
		contentPort.validate();
	}

	/**
	 * Stops the flight checker before the server logout.
	 */
	public void logout() {
		setFlightChecker(null);
		logout(true);
	}

	/**
	 * A failed server call shows an error but the local logout still runs; an
	 * IllegalStateException ends the JVM with status 0. Caches are then cleared, login mode is set
	 * and sessionChanged(null) shows the login screen.
	 */
	public void logout(final boolean withServerLogout) {
		if (withServerLogout) {
			try {
				ServiceManagerRegistry.getService(UserServiceManager.class).logout();
				EjbContextFactory.getInstance().closeInitialContext();
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			} catch (IllegalStateException e1) {
				System.exit(0);
			}
		}
		clearAllNodes(true);
		setIsLogin(true);
		sessionChanged(null);
	}

	/**
	 * The node toolkit and the default node creator are always cleared; the master-data cache only
	 * when cleanDataCache is true.
	 */
	public void clearAllNodes(final boolean cleanDataCache) {
		NodeToolkit.clearAll();
		INodeCreator.getDefaultImpl().clearAllNodes();
		if (cleanDataCache) {
			MasterDataServiceManagerImpl.cache.clear();
		}
	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {}

	/**
	 * Uses the class set through setCurrentScreenClass, not the screen from showScreen, to find
	 * the invoker and then the module definition for the current user.
	 */
	public void showHelp() {
		Object o = HUDToolkit.getModuleDefinitionForInvoker(HUDToolkit.getInvokerNameForTopScreenClass(currentScreenClass),
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		HelpdeskSupport.openManual(o, this);
	}

	public void setCurrentScreenClass(final String classname) {
		this.currentScreenClass = classname;
	}

	@Override
	public void showShadow() {

	}

	@Override
	public void hideShadow() {

	}

	/**
	 * Builds a node for the current user with the default node creator and shows the contact
	 * popup, 550 by 400, at the user button; the close callback does nothing.
	 */
	public void showUserDataChangePopup(final Button userButton) {
		Node<UserComplete> userNode = INodeCreator.getDefaultImpl().getNode4DTO(
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
			false,
			false);
		InnerPopupFactory.showUserContactEditPopup(userNode, 550, 400, userButton, new InnerPopUpListener2() {

			@Override
			public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

			}
		});
	}

	/**
	 * Reuses the popup from InnerPopUp2.getInnerPopUp, attached to the home button and showing the
	 * location switch view centered in the screen, 400 wide.
	 */
	public void changeLocation(final Button homeButton, final int x, final int y) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setAttributes(homeButton, true, true, Words.SwitchCurrentLocation);
		popUp.setView(new SwitchLocationPopupInsert(ServiceManagerRegistry
			.getService(UserServiceManager.class)
			.getCurrentUser(), this));
		popUp.showPopUpWithinScreenMiddle(400, -1, null, homeButton);
	}

	public void updateVersion() {
		titleBar.updateVersionNo();
	}

	public void showMessageTool() {
	}

	public void showAbout() {
		VersionUtils.showAboutWindow((JComponent) this.getContentPane());
	}

	public MainFrameContentPanel getPanel() {
		return panel;
	}

}
