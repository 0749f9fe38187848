/*
 * Builds and runs the custom title bar of the main window, where the skin, the logo and the
 * test-system label sit on the left, the version display comes next and the button row is placed
 * right to left. install creates every child, listens for its own mouse events, registers with the
 * session manager and listens to each button. It applies the look-and-feel and layout attributes
 * and the session's visibility rules before adding the children. buttonPressed sends each button
 * to a MainFrame action, and exit and logout first ask for confirmation. setHUDButtonsEnabled and
 * setEnabled share blockingNumber and isBlockingEnabled, so that a block set by number outlasts
 * later plain enable and disable calls.
 */
package ch.selsalia.pegasus.client.gui;

import static ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState.UP;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.VersionDisplay;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.AboutButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ChangelogButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExitButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HUDButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HelpButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HomeButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.LogoutButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.MaximizeButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.MessageToolButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.MinimizeButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.UserButton;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.session.SessionListener;
import ch.selsalia.pegasus.client.session.SessionManager;
import ch.selsalia.pegasus.client.util.DisplayUtils;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

public class TitleBar extends JPanelFadable implements LafListener, AttributeListener, MouseListener,
		MouseMotionListener, SessionListener, ImageConsumer, ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts true and is changed only by setHUDButtonsEnabled when its number is a multiple of 7;
	 * isHUDAccessible reports it.
	 */
	private boolean isHUDReady = true;

	/**
	 * Static, so every TitleBar instance shares one logo; it is loaded once by loadImages and
	 * reset by clearImages.
	 */
	private static BufferedImage logoImage;

	private TextLabel testSystemTitle;

	private VersionDisplay versionDisplay;

	private LogoutButton logoutButton;

	private HUDButton hudButton;

	private HelpButton helpButton;

	private ChangelogButton changelogButton;

	private UserButton userButton;

	private AboutButton aboutToolButton;

	private MessageToolButton messageToolButton;

	private VerticalSeparator separator;

	private MinimizeButton minimizeButton;

	private MaximizeButton maximizeButton;

	private ExitButton exitButton;

	private HomeButton homeButton;

	/**
	 * Last number passed to setHUDButtonsEnabled. It starts at 0, and because 0 is divisible by 5,
	 * 7 and 17, setEnabled changes no button until a non-zero number is set.
	 */
	private int blockingNumber;

	private boolean isBlockingEnabled;

	private boolean isMaximized;

	/**
	 * Frame location saved before maximizing and restored on the next toggle; it is created on
	 * first use.
	 */
	private Point backupPoint;

	private Dimension backupDimension;

	/**
	 * Mouse position inside the bar at the last press; mouseDragged measures the drag against it.
	 */
	private Point dragPoint;

	private Skin3Field skin;

	private MainFrame mainFrame;

	/**
	 * Read from the layout attributes in attributeChanged and used by TitleBarLayout as the
	 * spacing between icons.
	 */
	private int gapBetweenIcons = 0;

	private int innerHorizontalTitleBorder = 0;

	public TitleBar(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
		install(mainFrame);
	}

	@Override
	public void setEnabled(boolean isEnabled) {

		// A button group follows a plain enable call only when the last blocking number did not
		// select it and the requested state equals the blocked state. Example: after
		// setHUDButtonsEnabled(false, 35), setEnabled(false) changes only user and home, because
		// 35 is a multiple of 5 and 7 but not of 17, and setEnabled(true) changes nothing.
		if (blockingNumber % 5 != 0 && isEnabled == isBlockingEnabled) {
			logoutButton.setEnabled(isEnabled);
		}
		if (blockingNumber % 7 != 0 && isEnabled == isBlockingEnabled) {
			hudButton.setEnabled(isEnabled);
			changelogButton.setEnabled(isEnabled);
		}
		if (blockingNumber % 17 != 0 && isEnabled == isBlockingEnabled) {
			userButton.setEnabled(isEnabled);
			homeButton.setEnabled(isEnabled);
		}
	}

	/**
	 * Returns true only when the HUD button is enabled and ThreadSafeLoader reports its operation
	 * as finished. The error dialog appears only when the button is enabled but that operation is
	 * still running; a disabled button returns false without a dialog.
	 */
	public boolean isHUDOpenable() {
		if (hudButton.isEnabled()) {
			if (ThreadSafeLoader.isOperationFinished()) {
				return true;
			} else {
				InnerPopupFactory.showErrorDialog(
						"<b>Unable to show HUD</b><br/>Please finish all print/save Processes first!", this);
			}
		}
		return false;
	}

	// magicNumber divisible by 5 affects logout, by 7 HUD/changelog, by 17 user/home
	public void setHUDButtonsEnabled(boolean isEnabled, int magicNumber) {
		// Remembered so that setEnabled can skip the groups this number selected. One number can
		// select several groups, for example 35 selects logout and HUD/changelog.
		blockingNumber = magicNumber;
		isBlockingEnabled = isEnabled;
		if (magicNumber % 5 == 0) {
			logoutButton.setEnabled(isEnabled);
		}
		if (magicNumber % 7 == 0) {
			isHUDReady = isEnabled;
			hudButton.setEnabled(isEnabled);
			changelogButton.setEnabled(isEnabled);
		}
		if (magicNumber % 17 == 0) {
			userButton.setEnabled(isEnabled);
			homeButton.setEnabled(isEnabled);
		}
	}

	public boolean isHUDAccessible() {
		return isHUDReady;
	}

	/**
	 * The null check covers a bar that has been killed, since kill clears versionDisplay.
	 */
	public void updateVersionNo() {
		if (versionDisplay != null) {
			versionDisplay.updateString();
		}
	}

	private void install(MainFrame frame) {
		// The skin must exist before attributeChanged runs, because setSize asks it for the bar
		// height.
		skin = (Skin3Field) DefaultSkins.TitleBarTexture.createDynamicSkin();

		addMouseListener(this);
		addMouseMotionListener(this);
		if (frame.isTestSystem()) {
			testSystemTitle = new TextLabel(Words.TestSystem);
			testSystemTitle.setFont(testSystemTitle.getFont().deriveFont(Font.BOLD, 18f));
			testSystemTitle.setForeground(new Color(255, 153, 0));
			testSystemTitle.setForegroundColor2(new Color(255, 0, 0));
			testSystemTitle.setEnabled(true);
			testSystemTitle.setEmbossed(true);
		}

		// Progress goes to 0 here and to 1 once all children are built and wired.
		versionDisplay = new VersionDisplay(frame);
		versionDisplay.setProgress(0.0f);

		setFocusable(true);
		mainFrame.getSessionManager().addSessionListener(this);

		setLayout(new TitleBarLayout());
		setOpaque(false);
		logoutButton = new LogoutButton();
		hudButton = new HUDButton();
		aboutToolButton = new AboutButton();
		homeButton = new HomeButton();
		changelogButton = new ChangelogButton();
		separator = new VerticalSeparator();
		separator.setBackground(new Color(102, 102, 102));
		minimizeButton = new MinimizeButton();
		maximizeButton = new MaximizeButton();
		exitButton = new ExitButton();
		userButton = new UserButton();
		helpButton = new HelpButton();
		setFocusTraversalPolicyProvider(false);
		setFocusCycleRoot(false);
		// The look-and-feel pass loads the logo image, which paint and TitleBarLayout read. The
		// attribute pass reads the icon gap and border and sizes the bar.
		lafAttributeChanged("All attribues changed");
		attributeChanged("All attributes changed");
		exitButton.addButtonListener(this);
		logoutButton.addButtonListener(this);
		hudButton.addButtonListener(this);
		aboutToolButton.addButtonListener(this);
		helpButton.addButtonListener(this);
		userButton.addButtonListener(this);
		homeButton.addButtonListener(this);
		changelogButton.addButtonListener(this);
		minimizeButton.addButtonListener(this);
		maximizeButton.addButtonListener(this);
		// Visibility rules come from the current session before the children are added; this must
		// follow the creation of every button, because sessionChanged touches each of them.
		sessionChanged(mainFrame.getSessionManager());
		loadTooltip();
		versionDisplay.setProgress(1.0f);
		add(versionDisplay);
		add(logoutButton);
		add(hudButton);
		add(userButton);
		add(aboutToolButton);
		add(helpButton);
		add(homeButton);
		add(changelogButton);
		add(separator);
		add(minimizeButton);
		add(maximizeButton);
		add(exitButton);
		// The test-system label exists only when the frame reports a test system, so it is added
		// only in that case.
		if (testSystemTitle != null) {
			add(testSystemTitle);
		}
		validate();
	}

	private void loadTooltip() {
		aboutToolButton.setToolTipText(Words.About);
		changelogButton.setToolTipText(Words.ShowChangelog);
		helpButton.setToolTipText(Words.ShowHelp);
		homeButton.setToolTipText(Words.ChangeLocation);
		userButton.setToolTipText(Words.UserSettings);
		hudButton.setToolTipText(Words.ShowsHud);
		logoutButton.setToolTipText(Words.Logout);
		exitButton.setToolTipText(Words.QuitCatIt);
	}

	@Override
	public void paint(Graphics g) {
		// Paints in fixed order: the skin background faded by the current fader, then the logo,
		// then the children on top.
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());
		skin.paint(g2, 0, 0, getWidth(), UP);
		// The logo is drawn 10 px from the left and about centred vertically, 2 px lower. Example:
		// a 40 px bar with a 24 px logo puts its top at (40 - 24) / 2 + 2 = 10.
		g2.drawImage(logoImage, new AffineTransform(1f, 0f, 0f, 1f, 10,
				(getHeight() - logoImage.getHeight()) / 2 + 2), null);
		paintChildren(g2);
	}

	@Override
	public void setSize(int w, int h) {
		// The requested height is ignored; the bar is always as tall as the skin's middle image in
		// the UP state.
		super.setSize(w, getPreferredHeight());
	}

	public int getPreferredHeight() {
		return skin.getImageMiddle(UP).getHeight();
	}

	@Override
	public void attributeChanged(String attributeName) {
		// Reacts to the combined change name used by install and to changes of either layout
		// value, and reloads both values in each case. Integer.valueOf throws
		// NumberFormatException if either attribute is missing or not a whole number.
		if ("All attributes changed".equals(attributeName) || "horizontal_icon_gap_in_title".equals(attributeName)
				|| "inner_horizontal_title_border".equals(attributeName)) {
			gapBetweenIcons = Integer.valueOf(AttributeLoader.getAttributeLoader().getAttribute(
					"horizontal_icon_gap_in_title"));
			innerHorizontalTitleBorder = Integer.valueOf(AttributeLoader.getAttributeLoader().getAttribute(
					"inner_horizontal_title_border"));
			// Resizing to the current width re-applies the fixed skin height and lays the bar out
			// again with the new spacing.
			setSize(getWidth(), getHeight());
			repaint(32);
		}
	}

	@Override
	public void lafAttributeChanged(String att) {
		loadImages();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A double left-click anywhere on the bar toggles maximize, in the same way as the
		// maximize button.
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
			maximizeWindow();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		dragPoint = new Point(e.getX(), e.getY());
		// Focus is requested on each press so that the bar, which is focusable, takes keyboard
		// focus from other components.
		requestFocusInWindow();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// The frame is moved by the press position minus the current position, both inside the
		// bar. Example: pressed at (100, 10) and dragged to (130, 15), moveFrame gets (-30, -5).
		if (mainFrame != null && dragPoint != null) {
			mainFrame.moveFrame(
					(int) (dragPoint.getX() - e.getX()),
					(int) (dragPoint.getY() - e.getY()));
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void sessionChanged(SessionManager manager) {

		// Each numeric code allowed by the session shows one group: 3 exit, 5 logout, 7 HUD and
		// changelog, 13 about and help, 11 user and home. Minimize, maximize and the separator are
		// not affected here.
		if (manager.isTitleIconAllowed(3)) {
			exitButton.setVisible(true);
		} else {
			exitButton.setVisible(false);
		}

		if (manager.isTitleIconAllowed(5)) {
			logoutButton.setVisible(true);
		} else {
			logoutButton.setVisible(false);
		}

		if (manager.isTitleIconAllowed(7)) {
			hudButton.setVisible(true);
			changelogButton.setVisible(true);
		} else {
			hudButton.setVisible(false);
			changelogButton.setVisible(false);
		}

		if (manager.isTitleIconAllowed(13)) {
			aboutToolButton.setVisible(true);
			helpButton.setVisible(true);
		} else {
			aboutToolButton.setVisible(false);
			helpButton.setVisible(false);
		}

		if (manager.isTitleIconAllowed(11)) {
			userButton.setVisible(true);
			homeButton.setVisible(true);
		} else {
			userButton.setVisible(false);
			homeButton.setVisible(false);
		}
		if (testSystemTitle != null) {
			testSystemTitle.setVisible(true);
		}
		// Validation lays the bar out again, so that TitleBarLayout fills or leaves the gaps of
		// the buttons that were shown or hidden.
		validate();
	}

	@Override
	public void kill() {
		// The isKilled check makes repeated calls do nothing. Children are killed before their
		// fields are cleared, so each is shut down once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (versionDisplay != null) {
			versionDisplay.kill();
		}
		if (logoutButton != null) {
			logoutButton.kill();
		}
		if (hudButton != null) {
			hudButton.kill();
		}
		if (helpButton != null) {
			helpButton.kill();
		}
		if (userButton != null) {
			userButton.kill();
		}
		if (separator != null) {
			separator.kill();
		}
		if (minimizeButton != null) {
			minimizeButton.kill();
		}
		if (maximizeButton != null) {
			maximizeButton.kill();
		}
		if (exitButton != null) {
			exitButton.kill();
		}
		if (homeButton != null) {
			homeButton.kill();
		}
		if (changelogButton != null) {
			changelogButton.kill();
		}
		if (aboutToolButton != null) {
			aboutToolButton.kill();
		}
		if (testSystemTitle != null) {
			testSystemTitle.kill();
		}
		versionDisplay = null;
		logoutButton = null;
		hudButton = null;
		helpButton = null;
		userButton = null;
		separator = null;
		minimizeButton = null;
		maximizeButton = null;
		exitButton = null;
		homeButton = null;
		changelogButton = null;
		aboutToolButton = null;
		testSystemTitle = null;

	}

	/**
	 * Places the test label and version display left to right after the logo, then the buttons
	 * right to left from the right border. Each visible button moves the cursor further left.
	 */
	private class TitleBarLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int aHeight = skin.getImageMiddle(UP).getHeight();
			int w = parent.getWidth();

			// The left part starts after the skin's left cap, the logo width and 20 px of padding.
			int currentX = skin.getImageLeft(UP).getWidth() + logoImage.getWidth() + 20;
			if (testSystemTitle != null) {
				testSystemTitle.setLocation(
						currentX,
						(int) ((parent.getHeight() - testSystemTitle.getPreferredSize().getHeight()) / 2.0) - 2);
				testSystemTitle.setSize(testSystemTitle.getPreferredSize());
				currentX = testSystemTitle.getX() + testSystemTitle.getWidth() + 5;
			}
			if (versionDisplay != null) {
				versionDisplay.setLocation(
						currentX,
						(int) ((parent.getHeight() - versionDisplay.getPreferredSize().getHeight()) / 2.0));
				versionDisplay.setSize(versionDisplay.getPreferredSize());
			}
			// The exit button is made square, using its preferred width for both sides. It is
			// sized even when hidden, because its width sets the starting cursor.
			exitButton.setSize((int) exitButton.getPreferredSize().getWidth(), (int) exitButton.getPreferredSize()
					.getWidth());
			// Example: width 1000, border 10, exit width 20 and gap 8 put exit at x 970; maximize
			// then starts at 970 - (8 / 2 + 20) = 946.
			currentX = w - (innerHorizontalTitleBorder + exitButton.getWidth());
			if (exitButton.isVisible()) {
				exitButton.setLocation(currentX, (aHeight - exitButton.getHeight()) / 2);
				currentX -= gapBetweenIcons / 2 + exitButton.getWidth();
			}
			if (maximizeButton.isVisible()) {
				maximizeButton.setSize(maximizeButton.getPreferredSize());
				maximizeButton.setLocation(currentX, (aHeight - maximizeButton.getHeight()) / 2);
				currentX -= gapBetweenIcons / 2 + maximizeButton.getWidth();
			}
			if (minimizeButton.isVisible()) {
				minimizeButton.setSize(minimizeButton.getPreferredSize());
				minimizeButton.setLocation(currentX, (aHeight - minimizeButton.getHeight()) / 2);
				// After minimize only the gap is taken off. The separator step then takes off the
				// gap, its own width and the minimize width.
				currentX -= gapBetweenIcons;
			}
			if (separator.isVisible()) {
				separator.setLocation(currentX, 1);
				separator.setSize(1, parent.getHeight() - 2);
				currentX -= gapBetweenIcons + separator.getWidth() + minimizeButton.getWidth();
			}
			if (logoutButton.isVisible()) {
				logoutButton.setSize((int) logoutButton.getPreferredSize().getWidth(), (int) logoutButton
						.getPreferredSize().getWidth());
				logoutButton.setLocation(currentX,
						(int) ((parent.getHeight() - logoutButton.getPreferredSize().getHeight()) / 2.0));
				currentX -= gapBetweenIcons + logoutButton.getWidth();
			}
			if (hudButton.isVisible()) {
				hudButton.setSize((int) hudButton.getPreferredSize().getWidth(), (int) hudButton.getPreferredSize()
						.getWidth());
				// The HUD button's y comes from the logout button's y minus 1, and user, home,
				// help, changelog and about then follow the HUD button's y. This ties all their
				// rows to the logout position.
				hudButton.setLocation(currentX, logoutButton.getY() - 1);
				currentX -= gapBetweenIcons + hudButton.getWidth();
			}
			if (userButton.isVisible()) {
				userButton.setSize(userButton.getPreferredSize());
				userButton.setLocation(currentX, hudButton.getY() + 1);
				currentX -= gapBetweenIcons + userButton.getWidth();
			}
			if (homeButton.isVisible()) {
				homeButton.setSize(homeButton.getPreferredSize());
				homeButton.setLocation(currentX, hudButton.getY() + 1);
				currentX -= gapBetweenIcons + homeButton.getWidth();
			}
			if (helpButton.isVisible()) {
				helpButton.setSize(helpButton.getPreferredSize());
				helpButton.setLocation(currentX, hudButton.getY());
				currentX -= gapBetweenIcons + helpButton.getWidth();
			}
			if (changelogButton.isVisible()) {
				changelogButton.setSize(changelogButton.getPreferredSize());
				changelogButton.setLocation(currentX, hudButton.getY());
				currentX -= gapBetweenIcons + changelogButton.getWidth();
			}
			if (aboutToolButton.isVisible()) {
				aboutToolButton.setSize(aboutToolButton.getPreferredSize());
				aboutToolButton.setLocation(currentX, hudButton.getY());
				currentX -= gapBetweenIcons + aboutToolButton.getWidth();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}
	}

	@Override
	public void loadImages() {
		// The logo is loaded only while the shared image is empty, so later look-and-feel changes
		// keep the first logo until clearImages resets it.
		if (logoImage == null) {
			logoImage = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
					"titlebar_logo"));

		}
	}

	private void maximizeWindow() {
		// Toggles between states. Restoring uses the bounds saved on the last maximize, and
		// maximizing saves the current bounds first, reusing the saved objects.
		if (isMaximized) {
			mainFrame.setSize((int) backupDimension.getWidth(), (int) backupDimension.getHeight());
			mainFrame.setLocation((int) backupPoint.getX(), (int) backupPoint.getY());
			isMaximized = false;
		} else {
			if (backupPoint == null) {
				backupPoint = new Point();
			}
			backupPoint.setLocation(mainFrame.getX(), mainFrame.getY());
			if (backupDimension == null) {
				backupDimension = new Dimension();
			}
			backupDimension.setSize(mainFrame.getWidth(), mainFrame.getHeight());
			DisplayUtils.maximizeFrame(mainFrame);
			isMaximized = true;
		}
		// The frame content is laid out again after both changes, because the frame size changed.
		mainFrame.relayoutContent();
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == hudButton) {
			mainFrame.showHud(!mainFrame.isHudVisible());
		} else if (source == exitButton) {
			// The unsaved-data warning is added for any view that is not a ScreenTableView. For a
			// ScreenTableView it is added only while that table is expanded.
			String t = "";
			if (mainFrame.getScreen().getView() instanceof ScreenTableView) {
				ScreenTableView v = (ScreenTableView) mainFrame.getScreen().getView();
				if (v.isExpanded()) {
					t = Words.AllUnsavedDateWillBeLost + "<br/><br/><b>" + Words.ContinueAndExitAnyway + "</b>";
				}
			} else {
				t = Words.AllUnsavedDateWillBeLost + "<br/><br/><b>" + Words.ContinueAndExitAnyway + "</b>";
			}
			InnerPopupFactory.showDesicionPopup(Words.ExitCatit, "<b>" + Words.AreYouSureToExit + "</b><br/>" + t,
					source, new InnerPopUpListener2() {

						@Override
						public void popUpClosed(InnerPopUp2 source, Object... args) {
							// A null argument list returns without acting. Any other result logs
							// out and then ends the JVM with status 0.
							if (args == null) {
								return;
							}
							mainFrame.logout();
							System.exit(0);
						}
					}, 250, -1, PopupType.NORMAL);
		} else if (source == maximizeButton) {
			maximizeWindow();
		} else if (source == minimizeButton) {
			// Minimizing sets the frame's extended state to ICONIFIED directly, without saving
			// bounds, so it does not affect the maximize toggle.
			mainFrame.setExtendedState(Frame.ICONIFIED);
		} else if (source == logoutButton) {

			String t = "";
			if (mainFrame.getScreen().getView() instanceof ScreenTableView) {
				ScreenTableView v = (ScreenTableView) mainFrame.getScreen().getView();
				if (v.isExpanded()) {
					t = Words.AllUnsavedDateWillBeLost + "<br/><br/><b>" + Words.ContinueAndExitAnyway + "</b>";
				}
			} else {
				t = Words.AllUnsavedDateWillBeLost + "<br/><br/><b>" + Words.ContinueAndExitAnyway + "</b>";
			}

			// Builds the same warning as exit. On confirmation it only logs out, and the
			// application keeps running.
			InnerPopupFactory.showDesicionPopup(Words.Logout, "<b>" + Words.AreYouSureToLogout + "</b><br/>" + t,
					source, new InnerPopUpListener2() {

						@Override
						public void popUpClosed(InnerPopUp2 source, Object... args) {
							if (args == null) {
								return;
							}
							mainFrame.logout();
						}
					}, 250, -1, PopupType.NORMAL);
		} else if (source == helpButton) {
			mainFrame.showHelp();
		} else if (source == aboutToolButton) {
			mainFrame.showAbout();
		} else if (source == userButton) {
			mainFrame.showUserDataChangePopup(userButton);
		} else if (source == homeButton) {
			mainFrame.changeLocation(homeButton, x, y);
		} else if (source == changelogButton) {
			mainFrame.showChangeLog(false);
		}
	}

	@Override
	public void clearImages() {
		// Clearing the shared logo first makes loadImages fetch it again from the current
		// look-and-feel attribute, for every instance.
		logoImage = null;
		loadImages();
	}
}
