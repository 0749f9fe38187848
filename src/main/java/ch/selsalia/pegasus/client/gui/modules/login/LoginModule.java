/*
 * Presents the login form: user and password fields, a server chooser filled from the EJB context
 * configurations, a caps-lock hint, an error label and login and quit buttons, all placed by the
 * inner LoginLayout at fixed coordinates. A login runs in steps. Step one selects the server and
 * shows that server's message if it has one, and popUpClosed then resumes with step two. Step two
 * reads the fields, and step three arms a timeout and runs LoginModuleClosure2 on
 * ThreadSafeLoader. Step four handles password expiry. errorOccurred and remoteObjectLoaded return
 * the form to an editable or error state. If the timer fires first, the frame switches to the
 * server-down screen.
 */
package ch.selsalia.pegasus.client.gui.modules.login;

import ch.selsalia.pegasus.client.ApplicationSettingsLoader;
import ch.selsalia.pegasus.client.Main;
import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.gui.hud.HistoryObject;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.NewFlightCreatedUpdater;
import ch.selsalia.pegasus.client.gui.modules.serverdown.ServerDownScreen;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.ScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CapsLockActivePanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ESpecsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.session.SessionManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginModule extends ScreenInsert implements LafListener, ButtonListener, RemoteLoader, InnerPopUpListener2,
		ch.selsalia.pegasus.client.gui.modules.Module, ActionListener {

	private static final long serialVersionUID = 1L;

	private static Logger log = LoggerFactory.getLogger(LoginModule.class);

	private TextField userField;

	private TextField pwdField;

	public static final boolean DEBUG = true;

	private CapsLockActivePanel capslockPanel;

	private TextLabel userLabel;

	private TextLabel pwdLabel;

	/**
	 * Package-visible and hidden at first. It starts with the wrong-credentials text, which the
	 * constructor replaces with the config-not-found text when the server configurations cannot be
	 * loaded.
	 */
	TextLabel errorLabel;

	private TextButton okButton;

	private TextButton exitButton;

	private TextLabel serverSelectorLabel;

	/**
	 * Items read "n - name", with n counting from 1. The field is killed and set to null when
	 * remoteObjectLoaded runs or the password popup is closed without a result, so later uses
	 * check it or its label for null.
	 */
	private ComboBox serverSelector;

	/**
	 * Non-null only while a login attempt is showing progress. showAnimation creates it and
	 * hideAnimation drops it, and that null check is what stops a second animation from being
	 * added.
	 */
	private LoadingAnimation loadingAnimation;

	private SessionManager sessionManager;

	MainFrame frame;

	/**
	 * One-shot timer armed by startTimeOut; it is null whenever no timer is pending.
	 */
	private Timer timeoutTimer;

	/**
	 * Delay in milliseconds before serverDown runs: 300000 ms is five minutes.
	 */
	private int timeout = 300000;

	/**
	 * noAutologin is unboxed below, so it must not be null. When it is false and the
	 * configurations loaded, LoginModuleClosure starts at once on ThreadSafeLoader.
	 */
	public LoginModule(final SessionManager sessionManager, final MainFrame frame, Boolean noAutologin) {
		boolean error = false;
		this.sessionManager = sessionManager;
		this.frame = frame;
		this.addMouseMotionListener(frame);
		this.addMouseListener(frame);
		// Holds loader animations for at least 5000 ms; remoteObjectLoaded later lowers this to 0.
		ThreadSafeLoader.setAnimationMinTime(5000);
		this.userField = new TextField();
		this.userField.setProgress(1.0f);
		this.pwdField = new PasswordTextField();
		this.pwdField.setProgress(1.0f);
		this.userLabel = new TextLabel();
		this.pwdLabel = new TextLabel();
		this.errorLabel = new TextLabel();
		this.errorLabel.setText(Words.UsernameOrPasswordIsWrong);
		this.capslockPanel = new CapsLockActivePanel();
		this.capslockPanel.setProgress(0.0f);
		boolean hasCombo = AttributesConverter.getBoolean4String(ApplicationSettingsLoader.getLoader().getAttribute(
			"server_selector_on"));
		hasCombo = true;
		if (hasCombo) {
			this.serverSelectorLabel = new TextLabel();
			this.serverSelector = new ComboBox();
			List<EjbContextFactory.EjbContextConfig> ejbConfigContext = null;
			// Any Throwable from loading the configurations is caught. The flag it sets blocks the
			// automatic login and disables the form further down.
			try {
				ejbConfigContext = EjbContextFactory.getInstance().getOrbConfigsAndReload();
			} catch (Throwable e) {
				this.errorLabel.setText(Words.OrbConfigNotFound);
				log.error("Unable to load Orbconfigs " + e.getMessage());
				error = true;
			}
			if (ejbConfigContext != null) {
				int index = 0;
				// Two configurations named a and b give "1 - a" and "2 - b". login_step_one parses
				// that leading number back, so both places must keep the same format.
				for (EjbContextFactory.EjbContextConfig oc : ejbConfigContext) {
					StringBuilder label = new StringBuilder();
					index++;
					label.append(index).append(" - ").append(oc.getName());
					this.serverSelector.addItem(label.toString());
				}
				this.serverSelectorLabel.setProgress(1.0f);
				this.serverSelector.setProgress(1.0f);
				this.serverSelector.selectItem(this.serverSelector.getItemAt(0));
			}
		}

		this.okButton = new TextButton();
		this.exitButton = new TextButton(TextButton.BUTTON_TYPES.QUIT);
		this.userLabel.setText(Words.Username);
		this.pwdLabel.setText(Words.Password);
		this.okButton.setText(Words.Login);
		if (this.serverSelectorLabel != null) {
			this.serverSelectorLabel.setText(Words.Server);
		}
		this.okButton.addButtonListener(this);
		this.exitButton.addButtonListener(this);
		this.userField.addActionListener(this);
		this.pwdField.addActionListener(this);
		this.setOpaque(false);
		this.setLayout(new LoginLayout());
		// Applies fonts and colours once, using the same key string that lafAttributeChanged
		// checks for.
		this.lafAttributeChanged("All attribues changed");
		this.errorLabel.setVisible(false);
		ArrayList<Component> focusComponents = new ArrayList<Component>();
		focusComponents.addAll(this.userField.getFocusComponents());
		focusComponents.addAll(this.pwdField.getFocusComponents());
		focusComponents.add(this.okButton);
		focusComponents.add(this.exitButton);
		this.add(this.userField);
		this.add(this.pwdField);
		this.add(this.capslockPanel);
		this.add(this.userLabel);
		this.add(this.pwdLabel);
		this.add(this.errorLabel);
		this.add(this.okButton);
		this.add(this.exitButton);
		if (hasCombo) {
			this.add(this.serverSelector);
			this.add(this.serverSelectorLabel);
		}

		if (!noAutologin) {
			ThreadSafeExecutable run = new LoginModuleClosure(this, this, frame);
			if (!error) {
				ThreadSafeLoader.run(run);
			}
		}

		// A configuration failure leaves only the quit button usable, with the error text visible.
		if (error) {
			this.errorLabel.setVisible(true);
			this.serverSelector.setEnabled(false);
			this.okButton.setEnabled(false);
			this.userField.setEnabled(false);
			this.pwdField.setEnabled(false);
		}
	}

	/**
	 * Registers the user and loads locations and units. It then fetches system and view settings
	 * uncached and calls a series of cached settings and category getters whose results are not
	 * kept here. Only after all of that does it set the locale, mark the session valid and install
	 * the background flight checker. A server failure escapes as one of the declared exceptions
	 * before the session is marked valid.
	 */
	final void loadMasterDataAndInitSystem(MainFrame frame, UserComplete currentUser)
			throws ClientGetFromServerException, ClientServerCallException {
		ServiceManagerRegistry.getService(UserServiceManager.class).setCurrentUser(currentUser);
		ServiceManagerRegistry.getService(UserServiceManager.class).getAllLocations();
		UnitToolkit.loadUnits();
		// These uncached settings feed the Words instance, the time zone and locale, and the
		// CompanyUtil.isFPB check below.
		SystemSettingsComplete settings = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class).getSettingsUnCached().getValue();
		SystemViewSettingsComplete viewSettings = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached().getValue();

		ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
				.getRetailInMotionSettingsCached();
		ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
				.getRetailInMotionStockImageSettingsCached();

		ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
				.getRetailInMotionTransactionExchangeSettingsCached();

		ServiceManagerRegistry.getService(ESpecsServiceManager.class)
				.getEspescSettingsCached();
		ServiceManagerRegistry.getService(EdelweissServiceManager.class)
				.getSettingsCached();
		ServiceManagerRegistry.getService(PickNPayServiceManager.class)
				.getSettingsCached();

		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				.getRestaurantSettingsCached();
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				.getWeeklyPlanSettingsCached();

		ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class)
				.getSettingsCached();
		ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.getSettingsCached();

		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				.getPurchaseReleaseSettingsCached();

		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				.getTransgourmetSettingsCached();

		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllSuperProductCategoriesCached();

		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllSuperRecipeCategoriesCached();

		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllSuperArticleCategoriesCached();

		// A Words instance is built from the company code; the instance itself is not kept.
		new Words(settings.getCompanyName().geCode());
		frame.getSessionManager().setSessionValid();
		Main.initTimeZoneAndLocale(settings);
		if (CompanyUtil.isFPB(settings)) {
			// check for new flights in background
			ModuleAccessRightComplete flightModule = null;
			// Every module is scanned; if several match the flight identifier, the last one is
			// used.
			for (ModuleAccessRightComplete module : currentUser.getModules()) {
				if (module.getModule().getInvokingName().equals(FlightAccess.MODULE_FLIGHT.getIdentifier())) {
					flightModule = module;
				}
			}
			if (flightModule != null) {
				RDProvider provider = new RDProvider(flightModule);
				// The checker is created only when the user has write access to the background
				// flight check right.
				if (provider.isWritable(FlightAccess.CHECK_FOR_NEW_FLIGHTS_IN_BACKGROUND)) {
					NewFlightCreatedUpdater flightChecker = new NewFlightCreatedUpdater(frame);
					frame.setFlightChecker(flightChecker);
				}
			}
		}
	}

	/**
	 * An empty password does nothing. Otherwise the form is disabled and the animation is shown
	 * before the server message is read. If that read throws IOException, an error dialog appears
	 * and the form is reset; the timer is not armed yet at this point. A non-empty message opens a
	 * warning popup with this as listener, and login continues in popUpClosed.
	 */
	public void login_step_one() {
		if (this.pwdField.getText().isEmpty()) {
			return;
		}
		this.setEnabled(false);
		this.showAnimation();
		if (this.serverSelector != null) {
			String selectedItem = (String) this.serverSelector.getSelectedItem();
			// The server index is read from the label's leading number, as built in the
			// constructor: "3 - name" gives 3, which selects config index 2. The number ends at
			// the first " - " separator.
			int serverNumber = Integer.valueOf(selectedItem.substring(0, selectedItem.indexOf(" - ")));
			// setSelectedServer takes a zero-based index, hence the minus one.
			EjbContextFactory.getInstance().setSelectedServer(serverNumber - 1);
		}
		String msg = null;
		try {
			msg = EjbContextFactory.getInstance().getSelectedServerMSG();
		} catch (IOException e) {
			InnerPopupFactory.showErrorDialog(Words.UnableToDownloadServerInformation, this);
			this.setEnabled(true);
			stopTimeOut();
			this.hideAnimation();
			return;
		}
		// A null message and an empty one both skip the popup.
		if (msg != null && !msg.isEmpty()) {
			InnerPopupFactory.showWarningDialog(msg, this, this.okButton);
		} else {
			login_step_two();
		}
	}

	/**
	 * Returns without effect if kill has already nulled the fields.
	 */
	private void login_step_two() {
		if (this.userField == null || this.pwdField == null) {
			return;
		}
		login_step_three(this.userField.getText(), this.pwdField.getText());
	}

	private void login_step_three(String aUser, String aPwd) {
		// The timer is armed before the asynchronous call, so a server that never answers still
		// leads to serverDown after the timeout.
		startTimeOut();
		ThreadSafeExecutable run = new LoginModuleClosure2(this, this, aUser, aPwd);
		ThreadSafeLoader.run(run);
	}

	/**
	 * The form is re-enabled first. An expiry date that is set and not yet past, for example one
	 * hour ahead, announces the session to the frame and title bar. A null or past date instead
	 * opens the forced password-change popup.
	 */
	public void login_step_four() {
		this.setEnabled(true);
		this.hideAnimation();

		if (ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
				.getPasswordExpiryDate() != null
				&& ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
						.getPasswordExpiryDate().getTime() >= System.currentTimeMillis()) {
			frame.sessionChanged(sessionManager);
			frame.getTitleBar().sessionChanged(sessionManager);
			return;
		}

		// Closing the password popup with null arguments removes the server chooser and announces
		// no session. Any non-null arguments announce the new session.
		InnerPopUpListener2 handler = new InnerPopUpListener2() {
			@Override
			public void popUpClosed(InnerPopUp2 source, Object... xargs) {
				if (xargs == null) {
					if (LoginModule.this.serverSelector != null) {
						LoginModule.this.serverSelector.kill();
						LoginModule.this.serverSelector = null;
						// The label is killed without a null check because it is always created
						// together with the selector.
						LoginModule.this.serverSelectorLabel.kill();
						LoginModule.this.serverSelectorLabel = null;
					}
				} else {
					LoginModule.this.frame.sessionChanged(LoginModule.this.sessionManager);
					LoginModule.this.frame.getTitleBar().sessionChanged(LoginModule.this.sessionManager);
				}
			}
		};
		InnerPopupFactory.showPasswordChangePopup(
			this.okButton, handler,
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), true);
	}

	@Override
	public void stopAnimationsImmediately() {
	}

	@Override
	public void undo() {
	}

	@Override
	public void redo() {
	}

	@Override
	public void escapeKeyPressed() {
	}

	@Override
	public void saveKeyPressed() {
	}

	/**
	 * Only the OK and quit buttons register this listener, so every other source ends the JVM with
	 * status 0.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == this.okButton) {
			login_step_one();
		} else {
			System.exit(0);
		}
	}

	@Override
	public void screenSet() {
	}

	/**
	 * The node is ignored. Unless this module is killed, the chooser is removed, so later attempts
	 * reuse the server already selected. The error label is shown with its current text, and the
	 * 5000 ms animation minimum is dropped.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		if (!this.isKilled()) {
			if (this.serverSelector != null) {
				this.serverSelector.kill();
				this.serverSelector = null;
				this.serverSelectorLabel.kill();
				this.serverSelectorLabel = null;
			}
			this.errorLabel.setVisible(true);
			ThreadSafeLoader.setAnimationMinTime(0);
		}
	}

	/**
	 * Enter in either text field starts login, but only when the password field has text.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (this.pwdField.getText().isEmpty()) {
			return;
		}
		login_step_one();
	}

	/**
	 * Performs the same reset as the IOException path in login_step_one, and also cancels the
	 * timer armed in step three.
	 */
	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this);
		this.setEnabled(true);
		stopTimeOut();
		this.hideAnimation();
	}

	/**
	 * Callback for the server-message warning. Null arguments mean it was dismissed, so the form
	 * is reset; any other result continues to step two.
	 */
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		if (xargs == null) {
			this.setEnabled(true);
			stopTimeOut();
			this.hideAnimation();
		} else {
			// server message confirmed, continue with the login
			login_step_two();
		}
	}

	/**
	 * Labels start at x 302, y 140, with rows 8 px apart. Fields begin 10 px right of the widest
	 * label and share a 264 px budget with it. For example, a widest label of 80 px gives fields
	 * 184 px wide starting at x 392.
	 */
	private class LoginLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

		@Override
		public void layoutContainer(Container parent) {
			// The animation is centred in the parent at its preferred size.
			if (LoginModule.this.loadingAnimation != null) {
				LoginModule.this.loadingAnimation.setLocation(
					(int) ((parent.getWidth() - LoginModule.this.loadingAnimation.getPreferredSize().getWidth()) / 2d),
					(int) ((parent.getHeight() - LoginModule.this.loadingAnimation.getPreferredSize().getHeight()) / 2d));
				LoginModule.this.loadingAnimation.setSize(LoginModule.this.loadingAnimation.getPreferredSize());
			}
			// Widest preferred width among the user, password and server labels, so that every
			// field lines up in one column.
			int maxWidth = (int) LoginModule.this.userLabel.getPreferredSize().getWidth();
			if (maxWidth < LoginModule.this.pwdLabel.getPreferredSize().getWidth()) {
				maxWidth = (int) LoginModule.this.pwdLabel.getPreferredSize().getWidth();
			}
			if (LoginModule.this.serverSelectorLabel != null) {
				if (maxWidth < LoginModule.this.serverSelectorLabel.getPreferredSize().getWidth()) {
					maxWidth = (int) LoginModule.this.serverSelectorLabel.getPreferredSize().getWidth();
				}
			}

			LoginModule.this.userLabel.setLocation(302, 140);
			LoginModule.this.userLabel.setSize(maxWidth, (int) LoginModule.this.userLabel.getPreferredSize()
					.getHeight());
			LoginModule.this.pwdLabel.setLocation(LoginModule.this.userLabel.getX(), LoginModule.this.userLabel.getY()
					+ LoginModule.this.userLabel.getHeight() + 8);
			LoginModule.this.pwdLabel.setSize(maxWidth, (int) LoginModule.this.pwdLabel.getPreferredSize().getHeight());
			int currentY = LoginModule.this.pwdLabel.getY() + LoginModule.this.pwdLabel.getHeight() + 8;
			if (LoginModule.this.serverSelectorLabel != null) {
				LoginModule.this.serverSelectorLabel.setLocation(LoginModule.this.userLabel.getX(), currentY);
				LoginModule.this.serverSelectorLabel.setSize(maxWidth, (int) LoginModule.this.serverSelectorLabel
						.getPreferredSize().getHeight());
				currentY = LoginModule.this.serverSelectorLabel.getY() + LoginModule.this.serverSelectorLabel.getHeight() + 8;
			}
			// The field width is what remains of 264 px after the label column; the extra 10 px
			// added next is the gap before the fields.
			int cTextFieldWidth = 264 - maxWidth;
			maxWidth += 10;
			// Without a chooser, the error label and buttons follow directly under the password
			// row; the chooser block below moves currentY under its own row.
			currentY = LoginModule.this.pwdLabel.getY() + LoginModule.this.pwdLabel.getHeight() + 8;

			LoginModule.this.userField.setLocation(LoginModule.this.userLabel.getX() + maxWidth,
				LoginModule.this.userLabel.getY() + 5);
			LoginModule.this.userField.setSize(cTextFieldWidth,
				(int) LoginModule.this.userField.getPreferredSize().getHeight());
			// The user field requests focus on each layout pass.
			LoginModule.this.userField.getTextField().requestFocus();

			LoginModule.this.pwdField.setLocation(LoginModule.this.pwdLabel.getX() + maxWidth, LoginModule.this.pwdLabel
					.getY() + 5);
			LoginModule.this.pwdField.setSize(cTextFieldWidth, (int) LoginModule.this.pwdField.getPreferredSize()
					.getHeight());
			if (LoginModule.this.capslockPanel != null) {
				// The caps-lock hint sits 5 px right of the password field, centred vertically on
				// it.
				LoginModule.this.capslockPanel.setLocation(LoginModule.this.pwdField.getX() + LoginModule.this.pwdField
						.getWidth() + 5, (int) (LoginModule.this.pwdField.getY() + (LoginModule.this.pwdField.getHeight() - LoginModule.this.capslockPanel
						.getPreferredSize().getHeight()) / 2.0));
				LoginModule.this.capslockPanel.setSize(LoginModule.this.capslockPanel.getPreferredSize());
			}

			if (LoginModule.this.serverSelector != null) {
				LoginModule.this.serverSelector.setLocation(
					LoginModule.this.serverSelectorLabel.getX() + maxWidth,
					LoginModule.this.serverSelectorLabel.getY() + 5);
				LoginModule.this.serverSelector
						.setSize(cTextFieldWidth, (int) LoginModule.this.serverSelector.getPreferredSize()
								.getHeight());
				currentY = LoginModule.this.serverSelectorLabel.getY() + LoginModule.this.serverSelectorLabel.getHeight() + 8;
			}

			// The error label takes room only while visible: it is drawn 5 px above currentY and
			// pushes the buttons down by its height.
			if (LoginModule.this.errorLabel.isVisible()) {
				LoginModule.this.errorLabel.setLocation(LoginModule.this.pwdField.getX(), currentY - 5);
				LoginModule.this.errorLabel.setSize(LoginModule.this.errorLabel.getPreferredSize());
				currentY += LoginModule.this.errorLabel.getHeight();
			}

			LoginModule.this.okButton.setLocation(LoginModule.this.pwdField.getX(), currentY);
			LoginModule.this.okButton.setSize(LoginModule.this.okButton.getPreferredSize());
			// The quit button sits 10 px right of the OK button on the same row.
			LoginModule.this.exitButton.setLocation(LoginModule.this.okButton.getX() + 10
					+ LoginModule.this.okButton.getWidth(), LoginModule.this.okButton.getY());
			LoginModule.this.exitButton.setSize(LoginModule.this.exitButton.getPreferredSize());
		}
	}

	/**
	 * Repeated calls return at once through isKilled. Each child is killed and its field nulled,
	 * so setEnabled returns early afterwards because pwdLabel is null.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.removeMouseMotionListener(this.frame);
		this.removeMouseListener(this.frame);
		this.userField.kill();
		this.userField = null;
		this.pwdField.kill();
		this.pwdField = null;
		this.userLabel.kill();
		this.userLabel = null;
		this.pwdLabel.kill();
		this.pwdLabel = null;
		this.errorLabel.kill();
		this.errorLabel = null;
		this.okButton.kill();
		this.okButton = null;
		this.exitButton.kill();
		this.exitButton = null;
		if (this.serverSelector != null) {
			this.serverSelector.kill();
			this.serverSelector = null;
		}
		if (this.serverSelectorLabel != null) {
			this.serverSelectorLabel.kill();
			this.serverSelectorLabel = null;
		}
		if (this.loadingAnimation != null) {
			// The animation is stopped before it is killed.
			this.loadingAnimation.stop();
			this.loadingAnimation.kill();
			this.loadingAnimation = null;
		}
		if (this.capslockPanel != null) {
			this.capslockPanel.kill();
			this.capslockPanel = null;
		}
	}

	/**
	 * Only children are painted, with antialiasing on; no background is drawn because the
	 * component is not opaque.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		paintChildren(g2);
	}

	/**
	 * Only the exact key string used by the constructor triggers the update; any other attribute
	 * name is ignored. The other labels copy the user label's font, and the error label also takes
	 * the error colour.
	 */
	@Override
	public void lafAttributeChanged(String att) {
		if ("All attribues changed".equals(att)) {
			this.setFont(AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("login_font_size"),
				LafLoader.getLafLoader().getAttribute("login_font_type")));
			this.userLabel.setFont(AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("login_font_size"),
				LafLoader.getLafLoader().getAttribute("login_font_type")));
			this.pwdLabel.setFont(this.userLabel.getFont());
			if (this.serverSelectorLabel != null) {
				this.serverSelectorLabel.setFont(this.userLabel.getFont());
				this.serverSelectorLabel.setForeground(this.pwdLabel.getComponentForeground());
			}
			this.errorLabel.setFont(this.pwdLabel.getFont());
			this.errorLabel.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_error_string_color")));
			// validate re-runs LoginLayout, since the new fonts change the labels' preferred sizes
			// and so the field column.
			this.validate();
		}
	}

	/**
	 * The enabled state is passed down to each child. The pwdLabel null check stops this once kill
	 * has run, and the chooser pair is toggled only while its label exists.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.pwdLabel == null) {
			return;
		}
		this.pwdLabel.setEnabled(isEnabled);
		this.userLabel.setEnabled(isEnabled);
		this.userField.setEnabled(isEnabled);
		this.pwdField.setEnabled(isEnabled);
		this.okButton.setEnabled(isEnabled);
		this.exitButton.setEnabled(isEnabled);
		this.capslockPanel.setEnabled(isEnabled);
		if (this.serverSelectorLabel != null) {
			this.serverSelectorLabel.setEnabled(isEnabled);
			this.serverSelector.setEnabled(isEnabled);
		}
	}

	/**
	 * Only one animation is created. Index 0 puts it first in the z-order, so it paints above the
	 * form, and revalidate lets LoginLayout centre it.
	 */
	final void showAnimation() {
		if (this.loadingAnimation == null) {
			this.loadingAnimation = new LoadingAnimation();
			this.loadingAnimation.stateChanged(Words.SendLoginCredentials);
			this.add(this.loadingAnimation, 0);
			this.loadingAnimation.start();
			this.loadingAnimation.fadeIn();
			this.revalidate();
		}
	}

	/**
	 * The fade-out is started before the reference is dropped; a later showAnimation then creates
	 * a new instance.
	 */
	final void hideAnimation() {
		if (this.loadingAnimation != null) {
			this.loadingAnimation.fadeOut(true);
			this.loadingAnimation.stop();
			this.loadingAnimation = null;
		}
	}

	/**
	 * Does nothing when no timer is pending; otherwise it stops the timer and clears the field so
	 * startTimeOut can arm a new one.
	 */
	final void stopTimeOut() {
		if (this.timeoutTimer != null) {
			this.timeoutTimer.stop();
			this.timeoutTimer = null;
		}
	}

	/**
	 * An already pending timer is kept, so repeated calls do not stack. The javax.swing.Timer
	 * fires once on the event dispatch thread.
	 */
	final void startTimeOut() {
		if (this.timeoutTimer == null) {
			this.timeoutTimer = new Timer(this.timeout, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					serverDown();
				}
			});
			this.timeoutTimer.setRepeats(false);
			this.timeoutTimer.start();
		}
	}

	/**
	 * The frame's current screen is replaced with ServerDownScreen through ScreenViewProvider,
	 * under the history title "Server is down".
	 */
	private void serverDown() {
		this.frame.showScreen(
			(Screen) ScreenViewProvider.forName(new HistoryObject(ServerDownScreen.class.getName(), "Server is down",
					null), this.frame), null);
	}

}
