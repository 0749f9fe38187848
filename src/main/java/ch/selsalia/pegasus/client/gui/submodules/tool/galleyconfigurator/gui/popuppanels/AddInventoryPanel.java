/*
 * Supplies the content of a popup that asks for the amount to add for a dropped list item.
 * Articles get a combined amount-and-unit box; equipment and products get an integer field preset
 * to 1. When the article node holds only the light DTO, the full article is fetched before units
 * can be offered or the entry accepted, and a loading animation covers the fields and disables the
 * popup buttons meanwhile. Both fetch paths report back through remoteObjectLoaded, where the
 * state field decides between filling the unit list and finishing the OK press. getValues packs
 * the result into an array whose first entry is the item type.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.ListItemDragController;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.client.validator.AmountExistenceValidator;
import ch.selsalia.pegasus.client.validator.ValidationChangedListener;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AddInventoryPanel extends PopUpInsert implements ValidationChangedListener, RemoteLoader {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer amount field, created only for EQUIPMENT and PRODUCT; null for articles and after
	 * kill.
	 */
	private TitledItem<TextField> amount;

	/**
	 * Amount-and-unit box, created only for ARTICLE, so exactly one of amount and amount2 is
	 * non-null until kill.
	 */
	private TitledItem<InputComboBox2> amount2;

	private final ListItemDragController.DragItemType returnType;

	/**
	 * Mirrors the validator of the integer field and is updated by validationChanged;
	 * validateContent returns it for equipment and products.
	 */
	private boolean isValid = false;

	private SystemSettingsComplete settings;

	private UserComplete currentUser;

	/**
	 * Zero means a finished load continues the OK press; the non-zero value set in setInnerPopUp
	 * makes it fill the unit list instead. remoteObjectLoaded resets it to zero.
	 */
	private int state = 0;

	private LoadingAnimation animation;

	/**
	 * Dragged list item; its user object at index 0 is the node read for articles.
	 */
	private final ListViewItem item;

	/**
	 * Passed to every unit-list build; it is never changed here, so the lists are always built
	 * with false.
	 */
	boolean allUnitsAllowed = false;

	public AddInventoryPanel(final ListItemDragController.DragItemType returnType, final ListViewItem item) {
		this.setOpaque(false);
		this.setLayout(new AddInventoryPanel.Layout());
		this.item = item;
		this.returnType = returnType;
		// The settings are kept because every unit list for an article is built with them.
		this.settings = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		this.currentUser = ((UserServiceManager) ServiceManagerRegistry.getService(UserServiceManager.class)).getCurrentUser();
		String title = "";
		// Only these three item types create a field; any other type leaves both fields null, so
		// validateContent accepts and getValues returns null.
		switch (returnType) {
		case ARTICLE:
			title = Words.AmountOfArticle;
			this.amount2 = new TitledItem<InputComboBox2>(new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), title, TitledItem.TitledItemOrientation.NORTH);
			break;
		case EQUIPMENT:
			title = Words.AmountOfEquipment;
			this.amount = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), title, TitledItem.TitledItemOrientation.NORTH);
			this.amount.getElement().setText("1");
			break;
		case PRODUCT:
			title = Words.AmountOfProduct;
			this.amount = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), title, TitledItem.TitledItemOrientation.NORTH);
			this.amount.getElement().setText("1");
			break;
		}

		// Only the integer field gets a validator and a listener; the article box is checked
		// directly in validateContent.
		if (this.amount != null) {
			this.amount.getElement().setValidator(new AmountExistenceValidator());
			this.amount.getElement().addValidationStateChangedListener(this);
			this.amount.getElement().setProgress(1.0f);
			this.amount.setProgress(1.0f);
			this.add(this.amount);
		}
		if (this.amount2 != null) {
			this.amount2.getElement().setProgress(1.0f);
			this.amount2.setProgress(1.0f);
			this.add(this.amount2);
		}
	}

	/**
	 * Fills the article unit box once the popup is attached, loading the full article first when
	 * only the light one is present. This runs after the base call because ensureAnimation uses
	 * this.popup to disable the buttons.
	 */
	@Override
	public void setInnerPopUp(final InnerPopUp2 innerPopUp) {
		super.setInnerPopUp(innerPopUp);
		if (this.returnType == ListItemDragController.DragItemType.ARTICLE) {
			@SuppressWarnings("unchecked") Node<BasicArticleComplete> node = (Node<BasicArticleComplete>) this.item.getUserObject(0);
			if (node.getValue(BasicArticleLight.class) != null && node.getValue(BasicArticleComplete.class) == null) {
				this.ensureAnimation(Words.LoadArticle);
				// non-zero state: the loaded article fills the unit selection instead of closing the popup
				this.state = 23;
				new BasicArticleLoader((BasicArticleLight) node.getValue(BasicArticleLight.class), this, node, this);
			} else {
				BasicArticleComplete artC = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);
				// Builds the units convertible for the article at the current time and adds the
				// units selectable for it before handing the list to the box.
				ViewNode poss = UnitConversionToolkitNodeBased.getUnitList(artC, new Timestamp(System.currentTimeMillis()), this.allUnitsAllowed, this.settings);
				poss.addChildren(ArticleToolkit.getSelectableUnitsForArticle(node));
				this.amount2.getElement().setPossibleUnits(poss);
				// Preselects an amount of 1 in the article's base unit, with a fresh client id so
				// the new quantity can be told apart.
				QuantityComplete quantity = new QuantityComplete(1.0, artC.getBaseUnit());
				quantity.setClientOId(quantity.getNextId());
				Node amountNode = INodeCreator.getDefaultImpl().getNode4DTO(quantity, false, false);
				this.amount2.getElement().setNode(amountNode);

			}
		}
	}

	/**
	 * Returns at once on a second call, so the animation and the fields are killed only once.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.animation != null) {
			this.animation.kill();
			this.animation = null;
		}
		if (this.amount != null) {
			this.amount.kill();
		}
		if (this.amount2 != null) {
			this.amount2.kill();
		}
		this.amount = null;
		this.amount2 = null;

	}

	/**
	 * For the integer field the cached validity is returned; when invalid, the validator state is
	 * enforced first. For articles the amount must be above zero, so 0 is rejected and 1 is
	 * accepted.
	 */
	@Override
	public boolean validateContent() {
		if (this.amount != null) {
			if (!this.isValid && this.amount != null) {
				this.amount.getElement().ensureValidatorState();
			}
			return this.isValid;
		}
		if (this.amount2 != null) {
			// The box value is read as a long, so a fraction that truncates to 0 is rejected.
			Long amountValue = TransactionToolkit.getLongValue(this.amount2.getElement().getValueNode());
			if (amountValue > 0) {
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public boolean usePictureBorder() {
		return true;
	}

	/**
	 * For an article that is still light, the OK press is postponed: the full article is fetched
	 * in the background and, because state is zero at that point, remoteObjectLoaded finishes the
	 * press with OK_FOREGROUND. Any other case passes straight to the base class.
	 */
	@Override
	public void enterPressed(final PopupAction isOK) {
		@SuppressWarnings("unchecked") Node<BasicArticleComplete> node = (Node<BasicArticleComplete>) this.item.getUserObject(0);
		if (this.returnType == ListItemDragController.DragItemType.ARTICLE) {
			if (node.getValue(BasicArticleLight.class) != null && node.getValue(BasicArticleComplete.class) == null) {
				this.ensureAnimation(Words.LoadArticle);
				ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
					@Override
					public Node<?> loadData() throws Exception {
						BasicArticleComplete article = (BasicArticleComplete) ((SupplyServiceManager) ServiceManagerRegistry.getService(SupplyServiceManager.class)).getBasicArticle((BasicArticleLight) node.getValue(BasicArticleLight.class)).getValue();
						// Storing the full article on the shared node means a later check finds
						// the complete DTO and loads nothing again.
						node.setValue(article, 0L);
						return node;
					}

					@Override
					public RemoteLoader getInvoker() {
						// Naming this panel as the invoker routes the loaded node to
						// remoteObjectLoaded.
						return AddInventoryPanel.this;
					}

					@Override
					public long getID() {
						return 0;
					}
				};

				ThreadSafeLoader.run(run);
			} else {
				super.enterPressed(isOK);
			}
		} else {
			super.enterPressed(isOK);
		}
	}

	/**
	 * Stacks whichever field exists at the top, full width and at its preferred height, and
	 * centres the animation over the panel.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			if (AddInventoryPanel.this.amount != null) {
				AddInventoryPanel.this.amount.setLocation(0, 0);
				AddInventoryPanel.this.amount.setSize(parent.getWidth(), (int) AddInventoryPanel.this.amount.getPreferredSize().getHeight());
			}
			if (AddInventoryPanel.this.amount2 != null) {
				AddInventoryPanel.this.amount2.setLocation(0, 0);
				AddInventoryPanel.this.amount2.setSize(parent.getWidth(), (int) AddInventoryPanel.this.amount2.getPreferredSize().getHeight());
			}
			if (AddInventoryPanel.this.animation != null) {
				// With a 150 by 130 panel and a 50 by 40 animation, the animation is placed at
				// (50, 45).
				AddInventoryPanel.this.animation
					.setLocation((int) ((parent.getWidth() - AddInventoryPanel.this.animation.getPreferredSize().getWidth()) / 2.0),
						(int) ((parent.getHeight() - AddInventoryPanel.this.animation
							.getPreferredSize().getHeight()) / 2.0));
				AddInventoryPanel.this.animation.setSize(AddInventoryPanel.this.animation.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Fixed preferred size regardless of which field is shown.
			return new Dimension(150, 130);
		}
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	/**
	 * Cancel gives null. The integer case returns the type and the raw field text. The article
	 * case returns five slots: the type, a new store quantity holding the truncated long amount
	 * and the chosen unit, two nulls and false.
	 */
	@Override
	public Object[] getValues(final PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		if (this.amount != null) {
			Object[] values = new Object[2];
			values[0] = this.returnType;
			values[1] = this.amount.getElement().getText();
			return values;
		}
		if (this.amount2 != null) {
			Object[] values = new Object[5];
			values[0] = this.returnType;
			StoreQuantityComplete storeQuantity = new StoreQuantityComplete();
			storeQuantity.setClientOId(storeQuantity.getNextId());
			Long amountValue = TransactionToolkit.getLongValue(this.amount2.getElement().getValueNode());
			storeQuantity.setAmount(amountValue);
			storeQuantity.setUnit((UnitComplete) this.amount2.getElement().getUnitNode().getValue());
			values[1] = storeQuantity;
			values[2] = null;
			values[3] = null;
			values[4] = false;
			return values;
		}
		return null;
	}

	/**
	 * Only the value 3 counts as valid; every change rebuilds the focus cycle of the popup.
	 */
	@Override
	public void validationChanged(final int value) {
		if (value == 3) {
			this.isValid = true;
		} else {
			this.isValid = false;
		}
		this.popup.createFocusCycle();
	}

	private void stopAnimation() {
		if (this.animation != null) {
			this.animation.stop();
			this.animation.fadeOut(true);
		}
	}

	/**
	 * Disables both popup buttons and hides the fields while the animation runs. The animation is
	 * created once and reused, and validate runs before fadeIn so the layout has already placed
	 * it.
	 */
	private void ensureAnimation(final String text) {
		this.popup.enableOKButton(false);
		this.popup.enableCancelButton(false);
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
		}
		this.animation.stateChanged(text);
		this.add(this.animation);
		this.validate();
		this.animation.fadeIn();
		if (this.amount != null) {
			this.amount.setVisible(false);
		}
		if (this.amount2 != null) {
			this.amount2.setVisible(false);
		}
		this.animation.start();
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		if (this.amount != null) {
			components.addAll(this.amount.getFocusComponents());
		}
		if (this.amount2 != null) {
			components.addAll(this.amount2.getFocusComponents());
		}
		return components;
	}

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}

	/**
	 * Hides the animation and shows the field again with focus. In the zero state it completes the
	 * postponed OK press without re-enabling the buttons; otherwise it fills the article's unit
	 * list and preselection and re-enables both buttons.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		this.stopAnimation();
		if (this.state == 0) {
			super.enterPressed(PopupAction.OK_FOREGROUND);
		} else {
			BasicArticleComplete artC = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);
			ViewNode poss = UnitConversionToolkitNodeBased.getUnitList(artC, new Timestamp(System.currentTimeMillis()), this.allUnitsAllowed, this.settings);
			this.amount2.getElement().setPossibleUnits(poss);
			// As in setInnerPopUp, the units selectable for the article are added before the list
			// is set again.
			poss.addChildren(ArticleToolkit.getSelectableUnitsForArticle((Node<BasicArticleComplete>) node));
			// The list is set a second time so that the box holds the list including the
			// selectable units.
			this.amount2.getElement().setPossibleUnits(poss);
			QuantityComplete quantity = new QuantityComplete(1.0, artC.getBaseUnit());
			quantity.setClientOId(quantity.getNextId());
			Node amountNode = INodeCreator.getDefaultImpl().getNode4DTO(quantity, false, false);
			this.amount2.getElement().setNode(amountNode);
			this.popup.enableCancelButton(true);
			this.popup.enableOKButton(true);
		}
		if (this.amount != null) {
			this.amount.setVisible(true);
			this.amount.requestFocusInWindowNow();
		}
		if (this.amount2 != null) {
			this.amount2.setVisible(true);
			this.amount2.requestFocusInWindowNow();
		}
		// Back to zero, so the next load triggered by an OK press completes that press.
		this.state = 0;
	}
}
