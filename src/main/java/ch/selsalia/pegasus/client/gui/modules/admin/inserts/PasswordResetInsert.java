/*
 * Admin panel with two separate actions. Picking a user shows that user's email, and the reset
 * button asks the user service to reset that user's password. Below a separator, a second form
 * sends the old admin password and a new one to the service, but only when both new entries match.
 * The constructor builds and registers every component, then an inner layout stacks them top to
 * bottom at fixed positions. Service failures are shown in an inline error popup and do not
 * propagate.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PasswordResetInsert extends DefaultDataInsert implements
		ButtonListener, SearchTextField2Listener {

	/**
	 * Built in the field initializer, so it already exists when the constructor body registers
	 * this panel as its listener.
	 */
	private TitledItem<SearchTextField2<UserLight>> userSearchField = new TitledItem<SearchTextField2<UserLight>>(
			SearchTextField2Factory.getUserSearchField(false, new DTOProxyNode()), Words.User,
			TitledItem.TitledItemOrientation.NORTH);
	private TitledItem<TextLabel> emailLabel;
	private TextLabel hint;
	private Button resetButton;
	private HorizontalSeparator sep1;
	private TitledItem<TextField> oldAdminPassword;
	private TitledItem<TextField> newAdminPassword;
	private TitledItem<TextField> newAdminPassword2;
	private TextButton changeAdminPassword;

	public PasswordResetInsert(AbstractDataInsertModule parent) {
		super(parent);
		// Registering here makes newValueSelected run whenever a user is picked.
		userSearchField.getElement().addSearchTextFieldListener(this);
		emailLabel = new TitledItem<TextLabel>(new TextLabel(), Words.Mail,
				TitledItem.TitledItemOrientation.NORTH);
		resetButton = new TextButton("Reset and Send Mail");
		resetButton.addButtonListener(this);
		hint = new TextLabel(
				"Hint: The user will get an email with a new generated password. "
						+ "Also the validitydate is set to 1970. "
						+ "So he is forced to choose a new password on login");
		hint.setLineWrap(true, 200);
		sep1 = new HorizontalSeparator();
		oldAdminPassword = new TitledItem<TextField>(new TextField(), Words.OldPassword,
				TitledItem.TitledItemOrientation.NORTH);
		newAdminPassword = new TitledItem<TextField>(new TextField(), Words.Password,
				TitledItem.TitledItemOrientation.NORTH);
		newAdminPassword2 = new TitledItem<TextField>(new TextField(),
				Words.RepeatPassword, TitledItem.TitledItemOrientation.NORTH);
		changeAdminPassword = new TextButton("Change Admin Password");
		changeAdminPassword.addButtonListener(this);
		add(userSearchField);
		add(emailLabel);
		add(hint);
		add(resetButton);
		add(sep1);
		add(oldAdminPassword);
		add(newAdminPassword);
		add(newAdminPassword2);
		add(changeAdminPassword);
		// The layout is set only after every component has been added, because layoutContainer
		// positions each one directly.
		this.setLayout(new PasswordResetInsert.Layout());
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Reports a zero preferred size, so the size of this panel comes from its parent. The
			// positions below are absolute.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			// Each component sits 10 pixels below the previous one, at previous y + previous
			// height + 10. For example, a search field at y=10 and 40 high puts the email label at
			// y=60.
			int border = 10;
			// Field initializers run only after the superclass constructor returns, so a layout
			// pass during super(parent) would find null fields. This guard skips that case.
			if (userSearchField != null) {
				userSearchField.setLocation(border, border);
				userSearchField.setSize(400, userSearchField.getPreferredSize().height);
				emailLabel.setLocation(border, (int) userSearchField.getLocation().getY()
						+ userSearchField.getHeight() + border);
				emailLabel.setSize(400, emailLabel.getPreferredSize().height);
				resetButton.setLocation(border, (int) emailLabel.getLocation().getY()
						+ emailLabel.getHeight() + border);
				resetButton.setSize(resetButton.getPreferredSize());
				hint.setLocation(border, (int) resetButton.getLocation().getY()
						+ resetButton.getHeight() + border);
				// Fixed to 200 wide to match the wrap width set on the hint in the constructor.
				hint.setSize(200, 120);
				sep1.setLocation(border, hint.getY() + hint.getHeight() + border);
				// The separator spans the full parent width minus the border on both sides, unlike
				// the fixed 400-pixel fields.
				sep1.setSize(parent.getWidth() - border * 2, (int) sep1.getPreferredSize()
						.getHeight());
				oldAdminPassword.setLocation(border, sep1.getY() + sep1.getHeight() + border);
				oldAdminPassword.setSize(400, (int) oldAdminPassword.getPreferredSize()
						.getHeight());
				newAdminPassword.setLocation(border, oldAdminPassword.getY()
						+ oldAdminPassword.getHeight() + border);
				newAdminPassword.setSize(400, (int) newAdminPassword.getPreferredSize()
						.getHeight());
				newAdminPassword2.setLocation(border, newAdminPassword.getY()
						+ newAdminPassword.getHeight() + border);
				newAdminPassword2.setSize(400, (int) newAdminPassword2.getPreferredSize()
						.getHeight());
				changeAdminPassword.setLocation(border, newAdminPassword2.getY()
						+ newAdminPassword2.getHeight() + border);
				changeAdminPassword.setSize(changeAdminPassword.getPreferredSize());
			}
		}

	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n)
			throws ClientServerCallException {
		// Reads the selection from the field's node rather than from the n argument. The label
		// changes only when a user with a contact is selected; otherwise it keeps its previous
		// text.
		if ((userSearchField.getElement().getNode().getValue() != null)
				&& (userSearchField.getElement().getNode().getValue()
						.getContact() != null)) {
			emailLabel.getElement().setText(
					userSearchField.getElement().getNode().getValue().getContact()
							.getEmail());
		}
	}

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public void loadData() {
	}

	@Override
	public void saveIt() {
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Only the reset button and the search field follow the enabled state. The admin password
		// fields and their button stay as they were. The null check covers calls made before field
		// initializers have run.
		if (userSearchField != null) {
			resetButton.setEnabled(isEnabled);
			userSearchField.setEnabled(isEnabled);
		}
	}

	@Override
	public void insertElements() {
	}

	@Override
	public String getInsertName() {
		return Words.PasswordReset;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == resetButton) {
			try {
				// The user to reset is taken as the first entry of the node's data list. If that
				// list is null, no service call is made.
				if (userSearchField.getElement().getNode().getData() != null) {
					ServiceManagerRegistry
							.getService(UserServiceManager.class).resetPassword(userSearchField
							.getElement().getNode().getData().get(0));
				}
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		} else if (source == changeAdminPassword) {
			try {
				// Both new entries are compared as plain text. On a mismatch the service is never
				// called and an error popup is shown instead. The old password is passed through
				// without any check here.
				if (newAdminPassword.getElement().getText()
						.equals(newAdminPassword2.getElement().getText())) {
					ServiceManagerRegistry
							.getService(UserServiceManager.class).updateAdminPassword(
							oldAdminPassword.getElement().getText(), newAdminPassword.getElement()
									.getText());
				} else {
					InnerPopupFactory.showErrorDialog("Passwords in both field must be equals",
							this);
				}
			} catch (Exception e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		}
	}

}
