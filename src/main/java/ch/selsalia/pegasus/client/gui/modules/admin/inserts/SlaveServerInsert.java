/*
 * Edits the slave server settings: a background load fetches the settings from the system settings
 * service and wraps them in a node tree. Six titled fields are bound to child paths of that tree
 * and stacked vertically by the inner layout. Saving commits the edited node back into its object,
 * sends it to the service, and reloads the node from the server's reply. The node is set only by
 * the load, and both field creation and saving read it, so the load must have finished before
 * either runs.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SlaveServerSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SlaveServerSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class SlaveServerInsert extends DefaultDataInsert {

	private static final long serialVersionUID = 1L;

	private TitledItem<CheckBox> useSlaveServer;

	private TitledItem<TextField> userName;

	private TitledItem<PasswordTextField> password;

	private TitledItem<TextField> ftpURL;

	private TitledItem<NumberTextField> port;

	private TitledItem<TextField> folder;

	/**
	 * Node tree over the loaded settings object; assigned inside the background load and then read
	 * by insertElements and saveIt, which dereference it without a null check.
	 */
	private Node<SlaveServerSettingsComplete> settings;

	public SlaveServerInsert(final AbstractDataInsertModule parent) {
		super(parent);
	}

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public void loadData() {
		super.loadData();
		// The task runs through ThreadSafeLoader, and its result is handed back to this insert,
		// which getInvoker returns as the RemoteLoader.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				SlaveServerSettingsComplete sssc = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getSlaveServerSettings().getValue();
				// When the server has no settings yet, a new object with a fresh client id takes
				// their place, so the form still has something to bind to.
				if(sssc == null) {
					SlaveServerSettingsComplete s = new SlaveServerSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					sssc = s;
				}
				// The SFTP settings and the password object under them are created when missing,
				// because insertElements binds fields to paths under dataExchangeSettings and down
				// to loginPwd.password. Existing values are kept as loaded.
				if(sssc.getDataExchangeSettings() == null) {
					SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
					c.setClientOId(ADTO.getNextId());
					EncryptedStringComplete pwd = new EncryptedStringComplete();
					c.setLoginPwd(pwd);
					sssc.setDataExchangeSettings(c);
				}
				else {
					SFTPDataExchangeSettingsComplete c = sssc.getDataExchangeSettings();
					if(c.getLoginPwd() == null) {
						EncryptedStringComplete pwd = new EncryptedStringComplete();
						c.setLoginPwd(pwd);
					}
				}
				// The field is assigned here as well as returned, because insertElements and
				// saveIt read the node from the field.
				settings = INodeCreator.getDefaultImpl().getNode4DTO(sssc, false, false);

				return settings;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SlaveServerInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The six fields exist only after insertElements, so before that call only the base panel
		// is toggled. All six are created together, so checking one of them covers the rest.
		if(useSlaveServer != null) {
			useSlaveServer.setEnabled(isEnabled);
			userName.setEnabled(isEnabled);
			password.setEnabled(isEnabled);
			ftpURL.setEnabled(isEnabled);
			port.setEnabled(isEnabled);
			folder.setEnabled(isEnabled);
		}
	}

	@Override
	public void insertElements() {
		// Each field is bound to a child node path, not to a plain value. The password field goes
		// one level deeper than the others, into the encrypted string's password child.
		useSlaveServer = new TitledItem<CheckBox>(
				new CheckBox(settings.getChildNamed(SlaveServerSettingsComplete_.useSlaveServer)), Words.EnableSlaveServer,
				TitledItem.TitledItemOrientation.EAST);
		ftpURL = new TitledItem<TextField>(new TextField(settings.getChildNamed(SlaveServerSettingsComplete_.dataExchangeSettings,
				SFTPDataExchangeSettingsComplete_.dataExchangeURL)), Words.FtpUrl, TitledItem.TitledItemOrientation.NORTH);
		port = new TitledItem<NumberTextField>(new NumberTextField(settings.getChildNamed(
				SlaveServerSettingsComplete_.dataExchangeSettings, SFTPDataExchangeSettingsComplete_.dataExchangePort),
				TextFieldType.INT_NULLABLE), Words.FtpPort, TitledItem.TitledItemOrientation.NORTH);
		userName = new TitledItem<TextField>(new TextField(settings.getChildNamed(
				SlaveServerSettingsComplete_.dataExchangeSettings, SFTPDataExchangeSettingsComplete_.loginUser)), Words.User,
				TitledItem.TitledItemOrientation.NORTH);
		password = new TitledItem<PasswordTextField>(new PasswordTextField(settings.getChildNamed(
				SlaveServerSettingsComplete_.dataExchangeSettings, SFTPDataExchangeSettingsComplete_.loginPwd,
				EncryptedStringComplete_.password)), Words.Password, TitledItem.TitledItemOrientation.NORTH);
		folder = new TitledItem<TextField>(new TextField(settings.getChildNamed(
				SlaveServerSettingsComplete_.dataExchangeSettings, SFTPDataExchangeSettingsComplete_.dataExchangeFolder)),
				Words.Folder, TitledItem.TitledItemOrientation.NORTH);
		// Adding the fields sets no position; the inner Layout places each one explicitly.
		this.add(useSlaveServer);
		this.add(userName);
		this.add(password);
		this.add(ftpURL);
		this.add(port);
		this.add(folder);
		setLayout(new Layout());
	}

	@Override
	public String getInsertName() {
		return Words.SlaveServer;
	}

	@Override
	public void saveIt() {
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public Node<?> loadData() throws Exception {
				// The edits are committed into the settings object before it is read, so the
				// service receives the current field contents.
				settings.commitThis(SlaveServerSettingsComplete.class);
				SlaveServerSettingsComplete s = settings.getValue(SlaveServerSettingsComplete.class);
				s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.updateSlaveServer(s).getValue();
				// The node's old values are cleared and replaced with the object the server
				// returned, so the form then shows the stored state.
				settings.removeExistingValues();
				settings.setValue(s, 0);
				settings.updateNode();
				// The node is refreshed in place, so no node is passed back to the loader.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SlaveServerInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Items are stacked top to bottom at x = 10, each starting 10 pixels below the
			// previous item's bottom, with 20 pixels before port and before folder. For example,
			// if the checkbox's preferred height is 20, it sits at y 10 and userName at 10 + 20 +
			// 10 = 40.
			int border = 10;
			if(useSlaveServer != null) {
				useSlaveServer.setLocation(border, border);
				useSlaveServer.setSize(useSlaveServer.getPreferredSize());
				userName.setLocation(border, (int) (useSlaveServer.getLocation().getY() + useSlaveServer.getHeight() + border));
				userName.setSize(userName.getPreferredSize());
				password.setLocation(border, (int) (userName.getLocation().getY() + userName.getHeight() + border));
				// Password, URL and folder get a fixed width of 200 and their preferred height.
				// The checkbox, user name and port keep their full preferred size.
				password.setSize(200, (int) password.getPreferredSize().getHeight());
				ftpURL.setLocation(border, (int) (password.getLocation().getY() + password.getHeight() + border));
				ftpURL.setSize(200, (int) ftpURL.getPreferredSize().getHeight());
				port.setLocation(border, ftpURL.getY() + ftpURL.getHeight() + border * 2);
				port.setSize(port.getPreferredSize());
				folder.setLocation(border, port.getY() + port.getHeight() + border * 2);
				folder.setSize(200, (int) folder.getPreferredSize().getHeight());
			}
		}

	}
}
