/*
 * Builds the basic-data section of the user-administration details view for one user row: name,
 * user type, password input or a change-password button, departments, locations, optional
 * restaurant-delivery fields, comment and three flags. The constructor decides which optional
 * widgets exist, and the other methods null-check them. setNode binds each widget to a child of
 * the row node. itemStateChanged retitles and re-enables fields when the type changes, and asks
 * the rights panel to load rights when the current location changes. setEnabled also switches the
 * contact panel, and the inner Layout stacks every field vertically.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details;

import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.UserTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiDepartmentComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2.SearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to item events from both the current-location combo and the type combo, which the
 * constructor registers; itemStateChanged tells them apart by event source.
 */
public class BasicDetailsPanel extends DefaultDetailsPanel<UserLight> implements ItemListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The selected node holds a Boolean: TRUE makes the row count as a non-user (the name is
	 * retitled as a role name and user fields are disabled), FALSE as a normal user.
	 */
	private TitledItem<RDComboBox> type;

	/**
	 * Typed as Component so setNode can bind either a TextField or a TextLabel; the constructor
	 * always creates a TextField, and the validation methods cast to it.
	 */
	private TitledItem<Component> userName;

	/**
	 * Only created for existing rows when canChangePW is true; otherwise null.
	 */
	private TextButton changePassword;

	private TitledItem<RDCheckBox> mobileUser;

	private TitledItem<RDCheckBox> driverUser;

	private TitledItem<RDCheckBox> knifeUser;

	private TitledItem<RDMultiDepartmentComboBox> departments;

	private TitledItem<ComboBox> currentLocation;

	private TitledItem<RDComboBox> defaultLocation;

	/**
	 * Created only for add rows, together with pw2; null for existing rows.
	 */
	private TitledItem<TextField> pw1;

	private TitledItem<TextField> pw2;

	/**
	 * Created only when restaurant delivery is switched on, as is restaurantUser; both stay null
	 * otherwise.
	 */
	private TitledItem<RDSearchTextField2<CustomerLight>> associatedCustomer;

	private TitledItem<RDCheckBox> restaurantUser;

	private TitledItem<RDTextField> comment;

	/**
	 * Starts from whether the PASSWORD right is writable, then is forced to true when the row is
	 * the logged-in user.
	 */
	private boolean canChangePW;

	/**
	 * Receives the row user and the chosen location whenever the current-location selection
	 * changes.
	 */
	private ModuleRightsDetailsPanel rightPanel;

	/**
	 * Enabled only while this panel is enabled and the type marks a normal user.
	 */
	private ContactDetailsPanel contactPanel;

	public BasicDetailsPanel(final RowEditor<UserLight> editor,
			final RDProvider provider,
			final ModuleRightsDetailsPanel rightsDetailsPanel,
			final ContactDetailsPanel contactDetailsPanel) {
		super(editor, provider);
		this.rightPanel = rightsDetailsPanel;
		this.contactPanel = contactDetailsPanel;

		setTitleText(Words.BasicData);
		// This value must be set before the add-row branch below, which uses it to decide whether
		// the change-password button exists.
		this.canChangePW = provider.isWritable(UserManagementAccess.PASSWORD);
		// Backed by a fresh DTOProxyNode, not a child of the row node, so its selection is not
		// written into the user data; it only drives rights loading.
		this.currentLocation = new TitledItem<ComboBox>(new ComboBox(
				new DTOProxyNode(), null, ConverterRegistry
				.getConverter(LocationConverter.class), false, true),
				Words.CurrentLocation, TitledItemOrientation.NORTH);

		// Events from this combo reach the second branch of itemStateChanged.
		this.currentLocation.getElement().addItemListener(this);

		this.defaultLocation = new TitledItem<RDComboBox>(new RDComboBox(
				provider, ConverterRegistry
						.getConverter(LocationConverter.class)),
				Words.UserSHomeBase, TitledItemOrientation.NORTH);

		// the logged-in user may always change their own password
		if (editor.getModel().getNode().getValue()
				.equals(ServiceManagerRegistry
						.getService(UserServiceManager.class)
						.getCurrentUser())) {
			this.canChangePW = true;
		}

		this.userName = new TitledItem<Component>(new TextField(),
				Words.Username, TitledItemOrientation.NORTH);
		this.type = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry
						.getConverter(UserTypeConverter.class)),
				Words.UserType, TitledItemOrientation.NORTH);
		this.type.getElement().addItemListener(this);
		// Add rows get two password fields for a new password; existing rows get a button instead,
		// and only when a password change is allowed. With neither, no password widget exists.
		if (editor.getModel().isAddRow()) {
			this.pw1 = new TitledItem<TextField>(new TextField(),
					Words.Password, TitledItemOrientation.WEST);
			this.pw2 = new TitledItem<TextField>(new TextField(),
					Words.Password, TitledItemOrientation.WEST);
		} else if (this.canChangePW) {
			this.changePassword = new TextButton(Words.ChangePassword);
			this.changePassword
					.addButtonListener((source, x, y) -> {
						// The popup gets the row value as a UserComplete; the empty callback means
						// this panel does nothing when the popup finishes.
						InnerPopupFactory.showPasswordChangePopup(
								BasicDetailsPanel.this.changePassword,
								(popupSource, popupArgs) -> {
								}, (UserComplete) editor
										.getModel()
										.getNode()
										.getValue(
												UserComplete.class), false);
					});
		}
		this.mobileUser = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.MobileUser, TitledItemOrientation.EAST);
		this.driverUser = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.DriverUser, TitledItemOrientation.EAST);
		this.knifeUser = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.KnifeUser, TitledItemOrientation.EAST);
		this.departments = new TitledItem<RDMultiDepartmentComboBox>(
				new RDMultiDepartmentComboBox(provider), Words.Departments,
				TitledItemOrientation.NORTH);
		this.departments.getElement().setOverrideName(UserComplete_.departments);
		// Restaurant settings come from the affix store; a null settings object or a null flag
		// both count as delivery off, because Boolean.TRUE.equals returns false for null.
		RestaurantDeliverySettingsComplete restaurantSettings = NodeToolkit
				.getAffixClass(RestaurantDeliverySettingsComplete.class)
				.getValue();
		if (restaurantSettings != null
				&& Boolean.TRUE.equals(restaurantSettings
						.getUseRestaurantDelivery())) {
			this.associatedCustomer = new TitledItem<RDSearchTextField2<CustomerLight>>(
					new RDSearchTextField2<CustomerLight>(provider,
							SearchTypes.CUSTOMER, true),
					Words.AssociatedCustomer, TitledItemOrientation.NORTH);
			this.restaurantUser = new TitledItem<RDCheckBox>(new RDCheckBox(
					provider), Words.RestaurantUser, TitledItemOrientation.EAST);
		}
		this.comment = new TitledItem<RDTextField>(new RDTextField(provider),
				Words.Comment, TitledItemOrientation.NORTH);

		// Set before the widgets are added; the on-screen positions come from Layout, not from the
		// addToView order below.
		this.setCustomLayouter(new Layout());

		this.addToView(this.userName);
		this.addToView(this.type);
		if (this.changePassword != null) {
			this.addToView(this.changePassword);
		} else {
			if (this.pw1 != null) {
				this.addToView(this.pw1);
			}
			if (this.pw2 != null) {
				this.addToView(this.pw2);
			}
		}
		this.addToView(this.departments);
		if (this.currentLocation != null) {
			this.addToView(this.currentLocation);
		}

		this.addToView(this.defaultLocation);
		if (this.restaurantUser != null) {
			this.addToView(this.restaurantUser);
		}
		if (this.associatedCustomer != null) {
			this.addToView(this.associatedCustomer);
		}
		this.addToView(this.comment);
		this.addToView(this.mobileUser);
		this.addToView(this.driverUser);
		this.addToView(this.knifeUser);
	}

	/**
	 * Remote checks run only for add rows, the only case where the name field is editable.
	 */
	@Override
	public boolean isRemoteValidation() {
		return this.editor.getModel().isAddRow();
	}

	@Override
	public void validateRemote(final List<ScreenValidationObject> callBack)
			throws ClientServerCallException {
		// Asks the server whether the typed name is taken; a taken name yields one FATAL entry
		// with the name inserted into the phrase. A failing call propagates as
		// ClientServerCallException.
		if (this.editor.getModel().isAddRow()) {
			boolean assigned = ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.isUsernameAssigned(((TextField) this.userName
							.getElement()).getText());
			if (assigned) {
				callBack.add(new ScreenValidationObject(
						ValidationStateE.FATAL, Phrase.getPhrase(
								Phrase.usernameIsAlreadyInUse,
								new Object[] { ((TextField) this.userName.getElement())
										.getText() })));
			}
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Collects the widgets in this fixed order; the name and type fields are not part of the
		// list.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.changePassword);
		CheckedListAdder.addToList(focusList, this.pw1);
		CheckedListAdder.addToList(focusList, this.pw2);
		CheckedListAdder.addToList(focusList, this.departments);
		CheckedListAdder.addToList(focusList, this.currentLocation);
		CheckedListAdder.addToList(focusList, this.defaultLocation);
		CheckedListAdder.addToList(focusList, this.comment);
		CheckedListAdder.addToList(focusList, this.mobileUser);
		CheckedListAdder.addToList(focusList, this.driverUser);
		CheckedListAdder.addToList(focusList, this.knifeUser);
		CheckedListAdder.addToList(focusList, this.restaurantUser);
		CheckedListAdder.addToList(focusList, this.associatedCustomer);
		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Add rows focus the name field first; existing rows focus the change-password button when
		// it exists.
		if (this.editor.getModel().isAddRow()) {
			this.userName.requestFocusInWindowNow();
		} else if (this.changePassword != null) {
			this.changePassword.requestFocusInWindowNow();
		} else if (this.pw1 != null) {
			this.pw1.requestFocusInWindowNow();
		}
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// Requires the type combo to have a selected node with a non-null Boolean, so it can only
		// run after setNode. Example: type TRUE gives isUser false, so the contact panel, password
		// widgets, departments, locations, restaurant fields, comment and flags are all disabled,
		// even when isEnabled is true.
		super.setEnabled(isEnabled);
		boolean isUser = true;
		if (((Node<Boolean>) this.type.getElement().getSelectedItem())
				.getValue().equals(Boolean.TRUE)) {
			isUser = false;
		}
		this.contactPanel.setEnabled(isEnabled && isUser);
		// Name and type can only be edited while the row is being added; afterwards they stay
		// fixed.
		this.userName.setEnabled(isEnabled && this.editor.getModel().isAddRow());
		this.type.setEnabled(isEnabled && this.editor.getModel().isAddRow());
		// The button needs both enabled state and permission, and the row must be a normal user.
		if (this.changePassword != null) {
			this.changePassword.setEnabled(isEnabled & this.canChangePW
					&& isUser);
		} else {
			if (this.pw1 != null) {
				this.pw1.setEnabled(isEnabled && isUser);
			}
			if (this.pw2 != null) {
				this.pw2.setEnabled(isEnabled && isUser);
			}
		}
		this.departments.setEnabled(isEnabled && isUser);
		if (this.currentLocation != null) {
			this.currentLocation.setEnabled(isEnabled && isUser);
		}
		this.defaultLocation.setEnabled(isEnabled && isUser);
		if (this.restaurantUser != null) {
			this.restaurantUser.setEnabled(isEnabled && isUser);
		}
		if (this.associatedCustomer != null) {
			this.associatedCustomer.setEnabled(isEnabled && isUser);
		}
		if (this.comment != null) {
			this.comment.setEnabled(isEnabled && isUser);
		}
		// The three flags are editable only on add rows, and only for normal users.
		this.mobileUser.setEnabled(isEnabled && isUser
				&& this.editor.getModel().isAddRow());
		this.driverUser.setEnabled(isEnabled && isUser
				&& this.editor.getModel().isAddRow());
		this.knifeUser.setEnabled(isEnabled && isUser
				&& this.editor.getModel().isAddRow());
	}

	@Override
	public void kill() {
		// Repeated calls return early, so widgets are released only once; after this the fields
		// are null and the other methods must not be called.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.userName.kill();
		if (this.changePassword != null) {
			this.changePassword.kill();
		}
		if (this.pw1 != null) {
			this.pw1.kill();
		}
		if (this.pw2 != null) {
			this.pw2.kill();
		}
		if (this.currentLocation != null) {
			this.currentLocation.kill();
		}
		this.departments.kill();
		this.defaultLocation.kill();
		if (this.associatedCustomer != null) {
			this.associatedCustomer.kill();
		}
		if (this.restaurantUser != null) {
			this.restaurantUser.kill();
		}
		if (this.comment != null) {
			this.comment.kill();
		}
		this.comment = null;
		this.mobileUser.kill();
		this.driverUser.kill();
		this.knifeUser.kill();
		this.userName = null;
		this.changePassword = null;
		this.currentLocation = null;
		this.defaultLocation = null;
		this.associatedCustomer = null;
		this.restaurantUser = null;
		this.mobileUser = null;
		this.driverUser = null;
		this.knifeUser = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// The superclass binding runs first; each widget is then bound to its own named child of
		// the row node.
		super.setNode(node);
		if (this.userName.getElement() instanceof TextField) {
			((TextField) this.userName.getElement()).setNode(node
					.getChildNamed(UserLight_.userName));
		} else if (this.userName.getElement() instanceof TextLabel) {
			((TextLabel) this.userName.getElement()).setNode(node
					.getChildNamed(UserLight_.userName));
		}
		// For add rows, two detached String nodes named PWD1 and PWD2 are created and attached to
		// the row node, so the typed passwords travel with the row under those names.
		if (this.pw1 != null) {
			Node<String> pw1Node = new Node<String>();
			pw1Node.setName(DtoFieldConstants.PWD1);
			Node<String> pw2Node = new Node<String>();
			pw2Node.setName(DtoFieldConstants.PWD2);
			node.addChild(pw1Node, (long) 0);
			node.addChild(pw2Node, (long) 0);
			this.pw1.getElement().setNode(pw1Node);
			this.pw2.getElement().setNode(pw2Node);
		}
		this.type.getElement().setNode(
				node.getChildNamed(UserLight_.isUserRole));
		// The choices are FALSE then TRUE, turned into nodes by the default node creator, so the
		// combo always offers exactly these two types.
		List<Boolean> trueFalse = new ArrayList<Boolean>();
		trueFalse.add(Boolean.FALSE);
		trueFalse.add(Boolean.TRUE);
		this.type.getElement().refreshPossibleValues(
				INodeCreator.getDefaultImpl().createNodes(trueFalse, false));
		this.departments.getElement().setNode(
				node.getChildNamed(UserComplete_.departments));
		// The location choices come from the affix list and are refreshed before binding, so the
		// bound default location can be matched against them.
		this.defaultLocation.getElement().refreshPossibleValues(
				NodeToolkit.getAffixList(LocationComplete.class));
		this.defaultLocation.getElement().setNode(
				node.getChildNamed(UserComplete_.defaultLocation));
		// Sends a synthetic SELECTED event whose source is the location combo, so itemStateChanged
		// loads the rights for whatever location is selected at bind time.
		if (this.currentLocation != null) {
			this.currentLocation.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(LocationComplete.class));
			// load the rights of the initially selected location
			this.itemStateChanged(new ItemEvent(
					this.currentLocation.getElement(),
					0, this.currentLocation
							.getElement().getSelectedItem(),
					ItemEvent.SELECTED));
		}
		if (this.associatedCustomer != null) {
			this.associatedCustomer.getElement().setNode(
					node.getChildNamed(UserComplete_.associatedCustomer));
		}
		if (this.restaurantUser != null) {
			this.restaurantUser.getElement().setNode(
					node.getChildNamed(UserComplete_.restaurantUser));
		}
		if (this.comment != null) {
			this.comment.getElement().setNode(
					node.getChildNamed(UserComplete_.comment));
		}
		this.mobileUser.getElement().setNode(
				node.getChildNamed(UserComplete_.mobileUser));
		this.driverUser.getElement().setNode(
				node.getChildNamed(UserComplete_.driverUser));
		this.knifeUser.getElement().setNode(
				node.getChildNamed(UserComplete_.knifeUser));
	}

	/**
	 * Computes the panel height in preferredLayoutSize and places the fields top to bottom in
	 * layoutContainer, each one border below the previous field.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Heights are added as doubles into an int, so each += truncates at that step.
			// Example: a verticalBorder of 5 and a name field and type field 20 high each give
			// 5+20+5+20+5 = 55 before the password part. The width is 0, leaving the width to the
			// container.
			int h = BasicDetailsPanel.this.verticalBorder;
			h += BasicDetailsPanel.this.userName.getPreferredSize().getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			h += BasicDetailsPanel.this.type.getPreferredSize().getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			// An existing row with a change-password button 25 high adds only 25 here; an add row
			// adds pw1, one border and pw2. Either way the border below follows.
			if (BasicDetailsPanel.this.changePassword != null) {
				h += BasicDetailsPanel.this.changePassword
						.getPreferredSize().getHeight();
			} else {
				if (BasicDetailsPanel.this.pw1 != null) {
					h += BasicDetailsPanel.this.pw1.getPreferredSize()
							.getHeight();
					h += BasicDetailsPanel.this.verticalBorder;
				}
				if (BasicDetailsPanel.this.pw2 != null) {
					h += BasicDetailsPanel.this.pw2.getPreferredSize()
							.getHeight();
				}
			}
			h += BasicDetailsPanel.this.verticalBorder;
			h += BasicDetailsPanel.this.departments.getPreferredSize()
					.getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			if (BasicDetailsPanel.this.currentLocation != null) {
				h += BasicDetailsPanel.this.currentLocation.getPreferredSize()
						.getHeight();
				h += BasicDetailsPanel.this.verticalBorder;
			}
			h += BasicDetailsPanel.this.defaultLocation.getPreferredSize()
					.getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			if (BasicDetailsPanel.this.restaurantUser != null) {
				h += BasicDetailsPanel.this.restaurantUser.getPreferredSize()
						.getHeight();
				h += BasicDetailsPanel.this.verticalBorder;
			}
			if (BasicDetailsPanel.this.associatedCustomer != null) {
				h += BasicDetailsPanel.this.associatedCustomer
						.getPreferredSize().getHeight();
				h += BasicDetailsPanel.this.verticalBorder;
			}
			h += BasicDetailsPanel.this.comment.getPreferredSize().getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			h += BasicDetailsPanel.this.mobileUser.getPreferredSize()
					.getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			h += BasicDetailsPanel.this.driverUser.getPreferredSize()
					.getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			h += BasicDetailsPanel.this.knifeUser.getPreferredSize()
					.getHeight();
			h += BasicDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The type field goes at the top and the name field below it. Each field gets the
			// parent width minus twice the horizontal border, for example 400 - 2*10 = 380, and
			// its preferred height.
			BasicDetailsPanel.this.type
					.setLocation(BasicDetailsPanel.this.horizontalBorder,
							BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.type.setSize(
					parent.getWidth() - 2
							* BasicDetailsPanel.this.horizontalBorder,
					(int) BasicDetailsPanel.this.type.getPreferredSize()
							.getHeight());
			BasicDetailsPanel.this.userName.setLocation(
					BasicDetailsPanel.this.horizontalBorder,
					BasicDetailsPanel.this.type.getY()
							+ BasicDetailsPanel.this.type.getHeight()
							+ BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.userName
					.setSize(parent.getWidth() - 2
							* BasicDetailsPanel.this.horizontalBorder,
							(int) BasicDetailsPanel.this.userName
									.getPreferredSize().getHeight());
			// cy tracks the bottom edge of the last placed field. It stays at the bottom of the
			// name field when neither the password button nor the password fields exist.
			int cy = BasicDetailsPanel.this.userName.getY()
					+ BasicDetailsPanel.this.userName.getHeight();
			// Only one of these branches can apply, because the button and the password fields are
			// never created together.
			if (BasicDetailsPanel.this.changePassword != null) {
				BasicDetailsPanel.this.changePassword
						.setLocation(BasicDetailsPanel.this.horizontalBorder,
								BasicDetailsPanel.this.userName.getY()
										+ BasicDetailsPanel.this.userName
												.getHeight()
										+ BasicDetailsPanel.this.verticalBorder);
				BasicDetailsPanel.this.changePassword.setSize(parent
						.getWidth()
						- 2
						* BasicDetailsPanel.this.horizontalBorder,
						(int) BasicDetailsPanel.this.changePassword
								.getPreferredSize().getHeight());
				cy = BasicDetailsPanel.this.changePassword.getY()
						+ BasicDetailsPanel.this.changePassword.getHeight();
			} else if (BasicDetailsPanel.this.pw1 != null) {
				BasicDetailsPanel.this.pw1
						.setLocation(BasicDetailsPanel.this.horizontalBorder,
								BasicDetailsPanel.this.userName.getY()
										+ BasicDetailsPanel.this.userName
												.getHeight()
										+ BasicDetailsPanel.this.verticalBorder);
				BasicDetailsPanel.this.pw1.setSize(parent.getWidth() - 2
						* BasicDetailsPanel.this.horizontalBorder,
						(int) BasicDetailsPanel.this.pw1.getPreferredSize()
								.getHeight());
				BasicDetailsPanel.this.pw2
						.setLocation(BasicDetailsPanel.this.horizontalBorder,
								BasicDetailsPanel.this.pw1.getY()
										+ BasicDetailsPanel.this.pw1
												.getHeight()
										+ BasicDetailsPanel.this.verticalBorder);
				BasicDetailsPanel.this.pw2.setSize(parent.getWidth() - 2
						* BasicDetailsPanel.this.horizontalBorder,
						(int) BasicDetailsPanel.this.pw2.getPreferredSize()
								.getHeight());
				cy = BasicDetailsPanel.this.pw2.getY()
						+ BasicDetailsPanel.this.pw2.getHeight();
			}
			// Each remaining field starts one vertical border below cy and then moves cy to its
			// own bottom edge.
			BasicDetailsPanel.this.departments
					.setLocation(BasicDetailsPanel.this.horizontalBorder, cy
							+ BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.departments.setSize(parent.getWidth() - 2
					* BasicDetailsPanel.this.horizontalBorder,
					(int) BasicDetailsPanel.this.departments.getPreferredSize()
							.getHeight());
			cy = BasicDetailsPanel.this.departments.getY()
					+ BasicDetailsPanel.this.departments.getHeight();
			if (BasicDetailsPanel.this.currentLocation != null) {
				BasicDetailsPanel.this.currentLocation
						.setLocation(BasicDetailsPanel.this.horizontalBorder,
								cy + BasicDetailsPanel.this.verticalBorder);
				// getX() here equals horizontalBorder, set by setLocation just above, so the width
				// matches the other fields.
				BasicDetailsPanel.this.currentLocation
						.setSize(parent.getWidth() - 2
								* BasicDetailsPanel.this.currentLocation.getX(),
								(int) BasicDetailsPanel.this.currentLocation
										.getPreferredSize().getHeight());
				cy = BasicDetailsPanel.this.currentLocation.getY()
						+ BasicDetailsPanel.this.currentLocation.getHeight();
			}
			BasicDetailsPanel.this.defaultLocation
					.setLocation(BasicDetailsPanel.this.horizontalBorder, cy
							+ BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.defaultLocation.setSize(parent.getWidth() - 2
					* BasicDetailsPanel.this.defaultLocation.getX(),
					(int) BasicDetailsPanel.this.defaultLocation
							.getPreferredSize().getHeight());
			cy = BasicDetailsPanel.this.defaultLocation.getY()
					+ BasicDetailsPanel.this.defaultLocation.getHeight();
			BasicDetailsPanel.this.comment
					.setLocation(BasicDetailsPanel.this.horizontalBorder, cy
							+ BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.comment.setSize(parent.getWidth() - 2
					* BasicDetailsPanel.this.comment.getX(),
					(int) BasicDetailsPanel.this.comment.getPreferredSize()
							.getHeight());
			cy = BasicDetailsPanel.this.comment.getY()
					+ BasicDetailsPanel.this.comment.getHeight();

			BasicDetailsPanel.this.mobileUser
					.setLocation(BasicDetailsPanel.this.horizontalBorder, cy
							+ BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.mobileUser.setSize(parent.getWidth() - 2
					* BasicDetailsPanel.this.mobileUser.getX(),
					(int) BasicDetailsPanel.this.mobileUser.getPreferredSize()
							.getHeight());
			cy = BasicDetailsPanel.this.mobileUser.getY()
					+ BasicDetailsPanel.this.mobileUser.getHeight();

			BasicDetailsPanel.this.driverUser
					.setLocation(BasicDetailsPanel.this.horizontalBorder, cy
							+ BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.driverUser.setSize(parent.getWidth() - 2
					* BasicDetailsPanel.this.driverUser.getX(),
					(int) BasicDetailsPanel.this.driverUser.getPreferredSize()
							.getHeight());
			cy = BasicDetailsPanel.this.driverUser.getY()
					+ BasicDetailsPanel.this.driverUser.getHeight();

			BasicDetailsPanel.this.knifeUser
					.setLocation(BasicDetailsPanel.this.horizontalBorder, cy
							+ BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.knifeUser.setSize(parent.getWidth() - 2
					* BasicDetailsPanel.this.knifeUser.getX(),
					(int) BasicDetailsPanel.this.knifeUser.getPreferredSize()
							.getHeight());
			cy = BasicDetailsPanel.this.knifeUser.getY()
					+ BasicDetailsPanel.this.knifeUser.getHeight();

			// The restaurant checkbox keeps its preferred size instead of being stretched, and it
			// is placed after the three flags.
			if (BasicDetailsPanel.this.restaurantUser != null) {
				BasicDetailsPanel.this.restaurantUser.setLocation(
						BasicDetailsPanel.this.horizontalBorder, cy
								+ BasicDetailsPanel.this.verticalBorder);
				BasicDetailsPanel.this.restaurantUser
						.setSize(BasicDetailsPanel.this.restaurantUser
								.getPreferredSize());
				cy = BasicDetailsPanel.this.restaurantUser.getY()
						+ BasicDetailsPanel.this.restaurantUser.getHeight();
			}
			// The customer search field has a fixed width of 200, and cy is not advanced because
			// it is the last field.
			if (BasicDetailsPanel.this.associatedCustomer != null) {
				BasicDetailsPanel.this.associatedCustomer.setLocation(
						BasicDetailsPanel.this.horizontalBorder, cy
								+ BasicDetailsPanel.this.verticalBorder);
				BasicDetailsPanel.this.associatedCustomer.setSize(200,
						(int) BasicDetailsPanel.this.associatedCustomer
								.getPreferredSize().getHeight());
			}
		}
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Checks run only for add rows, and pw1/pw2 are dereferenced only there, where the
		// constructor always creates them. For a user (type FALSE), the name must be non-empty and
		// both passwords must match and be non-empty: "abc"/"abc" passes, ""/"" fails on the empty
		// check, and "a"/"b" fails on the mismatch. For type TRUE, only the name is required.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		if (this.editor.getModel().isAddRow()) {
			if (((Node<Boolean>) this.type.getElement().getSelectedItem())
					.getValue().equals(Boolean.FALSE)) {
				if (((TextField) this.userName.getElement()).getText()
						.isEmpty()) {
					validationObjects.add(new ScreenValidationObject(
							ValidationStateE.FATAL,
							Words.EnsureUserNameIsSet));
					((TextField) this.userName.getElement()).setInvalid();
				}
				if (!this.pw1.getElement().getText()
						.equals(this.pw2.getElement().getText())
						|| this.pw1.getElement().getText().isEmpty()) {
					validationObjects
							.add(new ScreenValidationObject(
									ValidationStateE.FATAL,
									Words.BothPasswordMustBeEquals));
					// Both password fields are marked invalid together, since the message does not
					// say which one is wrong.
					this.pw1.getElement().setInvalid();
					this.pw2.getElement().setInvalid();
				}
			} else if (((TextField) this.userName.getElement()).getText()
					.isEmpty()) {
				validationObjects.add(new ScreenValidationObject(
						ValidationStateE.FATAL, Words.EnsureRoleIsSet));
				((TextField) this.userName.getElement()).setInvalid();
			}
		}
		return validationObjects;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Reacts only to a SELECTED event from the type combo's editor. It updates the name title
		// and then calls setEnabled(true) to recompute which fields a user or non-user may edit;
		// this enables the panel regardless of its previous state.
		if (this.type != null && e.getSource() == this.type.getElement().getEditor()
				&& e.getStateChange() == ItemEvent.SELECTED) {
			if (((Node<Boolean>) this.type.getElement().getSelectedItem())
					.getValue().equals(Boolean.TRUE)) {
				this.userName.setTitleText(Words.UserRoleName);
			} else {
				this.userName.setTitleText(Words.Username);
			}
			this.setEnabled(true);
		}
		// The rights panel may be absent, so loading happens only when both the panel and the
		// location combo exist. The row user and the newly selected location are passed on.
		if (this.currentLocation != null && this.rightPanel != null
				&& e.getSource() == this.currentLocation.getElement()
				&& e.getStateChange() == ItemEvent.SELECTED) {
			LocationComplete l = ((Node<LocationComplete>) this.currentLocation
					.getElement().getSelectedItem()).getValue();
			this.rightPanel.loadLocationRights(
					(UserComplete) this.editor.getModel().getNode()
							.getValue(UserComplete.class), l);
		}
	}
}
