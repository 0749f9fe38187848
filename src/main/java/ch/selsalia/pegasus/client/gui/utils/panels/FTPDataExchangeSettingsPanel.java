/*
 * Edits FTP data-exchange settings: server URL, folder, port, login user and password, a flag for
 * moving parsed files into a backup folder, and a choice between password and private-key
 * authentication with a local key path. setNode binds each field's element to a child of a
 * FTPDataExchangeSettingsComplete node. setEnabled keeps password and key path mutually exclusive
 * according to the private-key checkbox, and a listener on that checkbox reapplies setEnabled
 * whenever it fires. The inner Layout stacks two field rows, then the two checkboxes and the key
 * path, and preferredLayoutSize adds heights in the same row structure.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FTPDataExchangeSettingsPanel extends DefaultPanel implements Nodable {

	private static final long serialVersionUID = -63501969559965445L;
	private TitledItem<TextField> ftpURL = new TitledItem<TextField>(new TextField(), Words.FtpUrl,
			TitledItemOrientation.NORTH);

	private TitledItem<NumberTextField> port = new TitledItem<NumberTextField>(new NumberTextField(
			TextFieldType.INT_NULLABLE), Words.FtpPort, TitledItemOrientation.NORTH);

	private TitledItem<TextField> ftpFolder = new TitledItem<TextField>(new TextField(), Words.Folder,
			TitledItemOrientation.NORTH);

	private TitledItem<TextField> userName = new TitledItem<TextField>(new TextField(), Words.User,
			TitledItemOrientation.NORTH);

	private TitledItem<PasswordTextField> password = new TitledItem<PasswordTextField>(new PasswordTextField(),
			Words.Password, TitledItemOrientation.NORTH);

	private TitledItem<CheckBox> moveFilesIntoBackup = new TitledItem<CheckBox>(new CheckBox(),
			Words.MoveParsedFilesIntoBackupFolder, TitledItemOrientation.EAST);

	private TitledItem<CheckBox> usePrivateKeyAuthentication = new TitledItem<CheckBox>(new CheckBox(),
			Words.UsePrivateKeyAuthentication, TitledItemOrientation.EAST);

	private TitledItem<TextField> localPrivateKeyPath = new TitledItem<TextField>(new TextField(),
			Words.LocalPrivateKeyPath, TitledItemOrientation.NORTH);

	/**
	 * Null until setNode is called.
	 */
	private Node<FTPDataExchangeSettingsComplete> node;

	public FTPDataExchangeSettingsPanel() {

		// Any button event on the private-key checkbox reruns setEnabled with the panel's current
		// enabled state, so password and key path switch as soon as the box is toggled.
		this.usePrivateKeyAuthentication.getElement().addButtonListener(
				(source, button, type) -> FTPDataExchangeSettingsPanel.this
						.setEnabled(FTPDataExchangeSettingsPanel.this.isEnabled()));

		this.setLayout(new Layout());
		this.ftpURL.getFader().setPermanent(true);
		this.ftpFolder.getFader().setPermanent(true);
		this.port.getFader().setPermanent(true);
		this.userName.getFader().setPermanent(true);
		this.password.getFader().setPermanent(true);
		this.moveFilesIntoBackup.getFader().setPermanent(true);
		this.usePrivateKeyAuthentication.getFader().setPermanent(true);
		this.localPrivateKeyPath.getFader().setPermanent(true);
		this.getFader().setPermanent(true);
		// Applies the enable rules once before any node is bound, so password and key path start
		// in the state that matches the checkbox.
		this.setEnabled(this.isEnabled());

		this.add(this.ftpURL);
		this.add(this.ftpFolder);
		this.add(this.port);
		this.add(this.userName);
		this.add(this.password);
		this.add(this.moveFilesIntoBackup);
		this.add(this.usePrivateKeyAuthentication);
		this.add(this.localPrivateKeyPath);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// Every field follows isEnabled except the two that depend on authentication. With
		// isEnabled true and the key box checked, password is disabled and localPrivateKeyPath is
		// enabled; unchecked, it is the reverse; with isEnabled false, both are disabled.
		final boolean enabled = isEnabled;
		this.ftpURL.setEnabled(enabled);
		this.ftpFolder.setEnabled(enabled);
		this.port.setEnabled(enabled);
		this.userName.setEnabled(enabled);
		this.password.setEnabled(enabled && !this.usePrivateKeyAuthentication.getElement().isChecked());
		this.moveFilesIntoBackup.setEnabled(enabled);
		this.usePrivateKeyAuthentication.setEnabled(enabled);
		this.localPrivateKeyPath.setEnabled(enabled && this.usePrivateKeyAuthentication.getElement().isChecked());
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus runs user, password, URL, port, folder, then the two checkboxes and the key path,
		// following the on-screen rows rather than the add order.
		final List<Component> focusComponents = new ArrayList<Component>();
		CheckedListAdder.addToList(focusComponents, this.userName);
		CheckedListAdder.addToList(focusComponents, this.password);
		CheckedListAdder.addToList(focusComponents, this.ftpURL);
		CheckedListAdder.addToList(focusComponents, this.port);
		CheckedListAdder.addToList(focusComponents, this.ftpFolder);
		CheckedListAdder.addToList(focusComponents, this.moveFilesIntoBackup);
		CheckedListAdder.addToList(focusComponents, this.usePrivateKeyAuthentication);
		CheckedListAdder.addToList(focusComponents, this.localPrivateKeyPath);
		return focusComponents;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		this.userName.setVisibleContainer(pane);
		this.password.setVisibleContainer(pane);
		this.ftpURL.setVisibleContainer(pane);
		this.port.setVisibleContainer(pane);
		this.ftpFolder.setVisibleContainer(pane);
		this.moveFilesIntoBackup.setVisibleContainer(pane);
		this.usePrivateKeyAuthentication.setVisibleContainer(pane);
		this.localPrivateKeyPath.setVisibleContainer(pane);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.userName.requestFocusInWindowNow();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// The cast is not checked at runtime, and node must not be null, since getChildNamed is
		// called on it directly.
		this.node = (Node<FTPDataExchangeSettingsComplete>) node;
		this.ftpURL.getElement().setNode(node.getChildNamed(FTPDataExchangeSettingsComplete_.dataExchangeURL));
		this.ftpFolder.getElement().setNode(node.getChildNamed(FTPDataExchangeSettingsComplete_.dataExchangeFolder));
		this.port.getElement().setNode(node.getChildNamed(FTPDataExchangeSettingsComplete_.dataExchangePort));
		this.userName.getElement().setNode(node.getChildNamed(FTPDataExchangeSettingsComplete_.loginUser));
		// The password is bound one level deeper: the array passes loginPwd followed by the
		// password field of EncryptedStringComplete_, so the text field edits the password inside
		// that child rather than loginPwd itself.
		this.password
				.getElement()
				.setNode(
						node.getChildNamed(new DtoField[] { FTPDataExchangeSettingsComplete_.loginPwd,
								EncryptedStringComplete_.password }));
		this.moveFilesIntoBackup.getElement().setNode(
				node.getChildNamed(FTPDataExchangeSettingsComplete_.moveParsedFilesIntoBackupFolder));
		this.usePrivateKeyAuthentication.getElement().setNode(
				node.getChildNamed(FTPDataExchangeSettingsComplete_.usePrivateKeyAuth));
		this.localPrivateKeyPath.getElement()
				.setNode(node.getChildNamed(FTPDataExchangeSettingsComplete_.localPrivateKeyPath));
	}

	@Override
	public Node<?> getNode() {
		return this.node;
	}

	/**
	 * Non-static, so it reaches the fields through FTPDataExchangeSettingsPanel.this and uses
	 * parent only for its width.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Adds one height per row: userName for the first row, ftpFolder plus a 5-pixel gap
			// for the second, the backup checkbox plus its gap, then the private-key checkbox and
			// the key path with no gap. The double from getHeight is narrowed back to int by +=.
			// For rows 40, 40, 20, 20 and 40 high, this gives 40 + 45 + 25 + 20 + 40 = 170.
			int h = 0;
			final int border = 5;
			h += FTPDataExchangeSettingsPanel.this.userName.getPreferredSize().getHeight();
			h += FTPDataExchangeSettingsPanel.this.ftpFolder.getPreferredSize().getHeight() + border;
			h += FTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getPreferredSize().getHeight() + border;
			h += FTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getPreferredSize().getHeight();
			h += FTPDataExchangeSettingsPanel.this.localPrivateKeyPath.getPreferredSize().getHeight();
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// In the first row, user and password each get half of the width minus a 5-pixel gap.
			// At width 605, each is 300 and password starts at x = 305.
			int width = (parent.getWidth() - 5) / 2;
			FTPDataExchangeSettingsPanel.this.userName.setLocation(0, 0);
			FTPDataExchangeSettingsPanel.this.userName.setSize(width,
					(int) FTPDataExchangeSettingsPanel.this.userName.getPreferredSize().getHeight());
			FTPDataExchangeSettingsPanel.this.password.setLocation(FTPDataExchangeSettingsPanel.this.userName.getX()
					+ FTPDataExchangeSettingsPanel.this.userName.getWidth() + 5,
					FTPDataExchangeSettingsPanel.this.userName.getY());
			FTPDataExchangeSettingsPanel.this.password.setSize(width,
					(int) FTPDataExchangeSettingsPanel.this.password.getPreferredSize().getHeight());
			// width is reused for the second row, where 70 covers the 60-pixel port and two
			// 5-pixel gaps. At width 605, this is 267, port sits at x = 272 and folder at x = 337.
			width = (parent.getWidth() - 70) / 2;
			// Each row is placed from the bottom of the row above, so these steps must run top to
			// bottom.
			FTPDataExchangeSettingsPanel.this.ftpURL.setLocation(0, FTPDataExchangeSettingsPanel.this.userName.getY()
					+ FTPDataExchangeSettingsPanel.this.userName.getHeight());
			FTPDataExchangeSettingsPanel.this.ftpURL.setSize(width,
					(int) FTPDataExchangeSettingsPanel.this.ftpURL.getPreferredSize().getHeight());
			FTPDataExchangeSettingsPanel.this.port.setLocation(FTPDataExchangeSettingsPanel.this.ftpURL.getX()
					+ FTPDataExchangeSettingsPanel.this.ftpURL.getWidth() + 5, FTPDataExchangeSettingsPanel.this.ftpURL
					.getY());
			FTPDataExchangeSettingsPanel.this.port.setSize(60,
					(int) FTPDataExchangeSettingsPanel.this.port.getPreferredSize().getHeight());
			FTPDataExchangeSettingsPanel.this.ftpFolder.setLocation(FTPDataExchangeSettingsPanel.this.port.getX()
					+ FTPDataExchangeSettingsPanel.this.port.getWidth() + 5, FTPDataExchangeSettingsPanel.this.ftpURL
					.getY());
			FTPDataExchangeSettingsPanel.this.ftpFolder.setSize(width,
					(int) FTPDataExchangeSettingsPanel.this.ftpFolder.getPreferredSize().getHeight());
			// The checkboxes and key path get a fixed width of 260 whatever the panel width, with
			// a 5-pixel gap before each checkbox.
			FTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.setLocation(0,
					FTPDataExchangeSettingsPanel.this.ftpURL.getY() + FTPDataExchangeSettingsPanel.this.ftpURL.getHeight()
							+ 5);
			FTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.setSize(260,
					(int) FTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getPreferredSize().getHeight());
			FTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication
					.setLocation(0, FTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getY()
							+ FTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getHeight() + 5);
			FTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.setSize(
					260,
					(int) FTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getPreferredSize().getHeight());
			// No gap here, matching preferredLayoutSize, which adds no border for this row.
			FTPDataExchangeSettingsPanel.this.localPrivateKeyPath.setLocation(0,
					FTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getY()
							+ FTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getHeight());
			FTPDataExchangeSettingsPanel.this.localPrivateKeyPath.setSize(260, (int) FTPDataExchangeSettingsPanel.this.localPrivateKeyPath
					.getPreferredSize().getHeight());
		}
	}
}
