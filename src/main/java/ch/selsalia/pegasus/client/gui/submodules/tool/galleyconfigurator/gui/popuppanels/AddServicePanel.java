/*
 * Popup form that asks how much of a dragged item to place, on which tray insert type, and whether
 * it uses reserved space. The drag type given to the constructor decides which inputs exist.
 * Service kinds get an integer amount plus items per tray, equipment and products get an integer
 * amount, and articles get a quantity-with-unit combo. For articles, attaching the inner popup may
 * start a remote article load behind a loading animation with the buttons disabled, and
 * remoteObjectLoaded then fills the unit choices. On OK, validateContent checks the integer fields
 * and getValues packs the answers into a six-slot array.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentInsertTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.ListItemDragController.DragItemType;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox.InputComboBoxType;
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
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddServicePanel extends PopUpInsert implements RemoteLoader, ButtonListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Integer amount input; created for every drag type except ARTICLE and defaulted to "1", so
	 * code that branches on ARTICLE can rely on it being non-null.
	 */
	private TitledItem<TextField> amount;
	
	private TitledItem<ComboBox> tray;
	
	private TitledItem<CheckBox> reservedSpace;
	
	/**
	 * Quantity-and-unit input, created only for ARTICLE; it is filled with units in
	 * remoteObjectLoaded.
	 */
	private TitledItem<InputComboBox2> amountCombo;
	
	/**
	 * Created only for the four service kinds and defaulted to "1"; other code null-checks it to
	 * tell whether it applies.
	 */
	private TitledItem<TextField> itemsPerTray;
	
	/**
	 * Opaque value carried through unchanged to slot 3 of getValues.
	 */
	private Object userObject;
	
	/**
	 * settings and currentUser are read once at construction and passed to the unit lookup in
	 * remoteObjectLoaded.
	 */
	private SystemSettingsComplete settings;
	
	private UserComplete currentUser;
	
	private final DragItemType returnType;
	
	/**
	 * Source list entry: user object 0 is the article node used for ARTICLE, and user object 1 may
	 * be a String used to lock the tray choice.
	 */
	private final ListViewItem item;
	
	private LoadingAnimation animation;
	
	public AddServicePanel(final Node allTrays, final Object userObject,
			final DragItemType returnType, final Node<GalleyEquipmentInsertTypeComplete> defaultInsertType, ListViewItem item, boolean isCompartment) {
		setOpaque(false);
		setLayout(new Layout());
		this.item = item;
		this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		this.returnType = returnType;
		this.userObject = userObject;
		this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
		// First pass builds the amount inputs for the drag type; no case creates both amount and
		// amountCombo.
		switch (this.returnType) {
			case SERVICE:
			case ADD_SERVICE_TO_SERVICE:
			case ALACARTE_SPACE:
			case SPML_SPACE:
				amount = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.MaxAmountOfServices,
						TitledItem.TitledItemOrientation.NORTH);
				itemsPerTray = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), 
						Words.ItemsPerTrayLabelConfigurationOnly, TitledItem.TitledItemOrientation.NORTH);
				itemsPerTray.getElement().setText("1");
				break;
			case ARTICLE:
				amountCombo = new TitledItem<InputComboBox2>(new InputComboBox2(null, null, InputComboBoxType.PRICE_AND_UNIT_LONG),
						Words.MaxAmountOfArticle, TitledItem.TitledItemOrientation.NORTH);
				break;
			case EQUIPMENT:
				amount = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.AmountOfEquipment,
						TitledItem.TitledItemOrientation.NORTH);
				break;
			case PRODUCT:
				amount = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.AmountOfProduct,
						TitledItem.TitledItemOrientation.NORTH);
				break;
		}
		if (amount != null) {
			amount.getElement().setText("1");
		}
		reservedSpace = new TitledItem<CheckBox>(new CheckBox(), Words.UseReservedSpace,
				TitledItem.TitledItemOrientation.EAST);
		reservedSpace.getElement().addButtonListener(this);
		tray = new TitledItem<ComboBox>(new ComboBox(null,
				generateListOfTrays(allTrays, false), ConverterRegistry
						.getConverter(DefaultObject2ObjectConverter.class), ConverterRegistry
						.getConverter(DefaultObject2ObjectConverter.class), ConverterRegistry
						.getConverter(GalleyEquipmentInsertTypeConverter.class)), Words.Tray,
				TitledItem.TitledItemOrientation.NORTH);
		// Preselects the tray whose value equals the given default insert type; setting o to i
		// leaves the loop at the first match.
		if (defaultInsertType != null && defaultInsertType.getValue() != null) {
			int i = tray.getElement().getItemCount();
			for (int o = 0; o < i; o++) {
				Node n = (Node) tray.getElement().getItemAt(o);
				if (defaultInsertType.getValue().equals(n.getValue())) {
					tray.getElement().setSelectedIndex(o);
					o = i;
				}
			}
		}
		// Second pass adds the amount input and sets the drag-type-specific state; tray,
		// reservedSpace and itemsPerTray are added after it for all types.
		switch (this.returnType) {
			case SERVICE:
			case ALACARTE_SPACE:
			case SPML_SPACE:
				reservedSpace.getElement().setChecked(true);
				// fall through: these types share the service setup below
			case ADD_SERVICE_TO_SERVICE:
				add(amount);
				reservedSpace.setEnabled(false);
				// A String in user object 1 selects the first tray whose name contains it,
				// ignoring case, overriding the default preselection. For example, "cart" matches
				// "Half Cart". The tray is locked only when a match was found.
				String t = this.item.getUserObject(1) instanceof String ? (String) this.item.getUserObject(1) : null;
				int i = tray.getElement().getItemCount();
				boolean found = false;
				if (t != null) {
					for (int o = 0; o < i; o++) {
						Node n = (Node) tray.getElement().getItemAt(o);
						if (((GalleyEquipmentInsertTypeComplete) n.getValue()).getName().toLowerCase().contains(t.toLowerCase())) {
							tray.getElement().setSelectedIndex(o);
							o = i;
							found = true;
						}
					}
				}
				if (found) {
					tray.setEnabled(false);
				}
				break;
			case ARTICLE:
				// Progress values are 0 for articles and 1 for equipment and products; the service
				// kinds leave them unset.
				amountCombo.setProgress(0);
				tray.setProgress(0);
				reservedSpace.setProgress(0);
				add(amountCombo);
				break;
			case EQUIPMENT:
			case PRODUCT:
				amount.setProgress(1);
				tray.setProgress(1);
				reservedSpace.setProgress(1);
				add(amount);
				break;
		}
		add(tray);
		add(reservedSpace);
		if (itemsPerTray != null) {
			add(itemsPerTray);
		}
	}
	
	/**
	 * Only ARTICLE needs work once the popup is attached, because ensureAnimation and
	 * remoteObjectLoaded switch the popup's buttons, which need the popup set here.
	 */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		if (returnType == DragItemType.ARTICLE) {
			Node n = (Node) item.getUserObject(0);
			// A light article without a complete one must be fetched first; the loader reports
			// back through remoteObjectLoaded because this panel is passed as its RemoteLoader.
			if (n.getValue(BasicArticleLight.class) != null && n.getValue(BasicArticleComplete.class) == null) {
				ensureAnimation(Words.LoadArticle);
				new BasicArticleLoader((BasicArticleLight) n.getValue(BasicArticleLight.class), this, n, this);
			} else {
				remoteObjectLoaded(n);
			}
		}
	}
	
	/**
	 * Blocks OK and Cancel while loading, reuses one animation instance, and hides the inputs
	 * until remoteObjectLoaded shows them again.
	 */
	private void ensureAnimation(String text) {
		popup.enableOKButton(false);
		popup.enableCancelButton(false);
		if (animation == null) {
			animation = new LoadingAnimation();
		}
		animation.stateChanged(text);
		add(animation);
		validate();
		animation.fadeIn();
		if (returnType != DragItemType.ARTICLE) {
			amount.setVisible(false);
		} else {
			amountCombo.setVisible(false);
		}
		tray.setVisible(false);
		reservedSpace.setVisible(false);
		animation.start();
	}
	
	private void stopAnimation() {
		if (animation != null) {
			animation.stop();
			animation.fadeOut(true);
		}
	}
	
	@Override
	public void enterPressed(PopupAction isOK) {
		if (!validateContent()) {
			return;
		}
		super.enterPressed(isOK);
	}
	
	@Override
	public boolean usePictureBorder() {
		return true;
	}
	
	/**
	 * Builds the node list behind the tray combo: one loose-equipment insert type from the system
	 * settings for compartments, otherwise every child of allTrays, each added with index 0.
	 */
	private Node generateListOfTrays(Node allTrays, boolean isCompartment) {
		ViewNode nn = new ViewNode("list");
		if(isCompartment){
			GalleyEquipmentInsertTypeComplete t = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getLooseEquipmentInsertType();
			Node geitcNode = INodeCreator.getDefaultImpl().getNode4DTO(t, true, false);
			nn.addChild(geitcNode, 0);
		}else{
			Iterator<Node> it = allTrays.getChilds();
			while (it.hasNext()) {
				Node n = it.next();
				GalleyEquipmentInsertTypeComplete space = (GalleyEquipmentInsertTypeComplete) n.getValue();
				nn.addChild(n, 0);
			}
		}
		return nn;
	}
	
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (animation != null) {
			animation.kill();
			animation = null;
		}
		reservedSpace.kill();
		reservedSpace = null;
		// returnType decides which amount input exists, matching the constructor's first switch.
		if (returnType != DragItemType.ARTICLE) {
			amount.kill();
			amount = null;
		} else {
			amountCombo.kill();
			amountCombo = null;
		}
		tray.kill();
		tray = null;
		if (itemsPerTray != null) {
			itemsPerTray.kill();
		}
		itemsPerTray = null;
		userObject = null;
	}
	
	/**
	 * Stacks the inputs top to bottom at full width in the order amount, reserved space, tray and
	 * items per tray, with the popup_yborder attribute as the gap.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(final Container parent) {
			int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"popup_yborder"));
			// Centers the animation. For example, a 250x200 parent and a 100x40 animation give the
			// location (75, 80).
			if (animation != null) {
				animation.setLocation(
						(int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2.0),
						(int) ((parent.getHeight() - animation.getPreferredSize().getHeight()) / 2.0));
				animation.setSize(animation.getPreferredSize());
			}
			int currentY = 0;
			if (returnType != DragItemType.ARTICLE) {
				amount.setLocation(0, 0);
				amount.setSize(parent.getWidth(), (int) amount.getPreferredSize().getHeight());
				currentY = amount.getY() + amount.getHeight();
			} else {
				amountCombo.setLocation(0, 0);
				amountCombo.setSize(parent.getWidth(), (int) amountCombo.getPreferredSize().getHeight());
				currentY = amountCombo.getY() + amountCombo.getHeight();
			}
			reservedSpace.setLocation(0, currentY + yBorder);
			reservedSpace.setSize(parent.getWidth(), (int) reservedSpace.getPreferredSize().getHeight());
			tray.setLocation(0, reservedSpace.getY() + reservedSpace.getHeight() + yBorder);
			tray.setSize(parent.getWidth(), (int) tray.getPreferredSize().getHeight());
			if (itemsPerTray != null) {
				itemsPerTray.setLocation(0, tray.getY() + tray.getHeight() + yBorder);
				itemsPerTray.setSize(parent.getWidth(), (int) itemsPerTray.getPreferredSize().getHeight());
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"popup_yborder"));
			int h = 0;
			int w = 0;
			if (returnType == DragItemType.ARTICLE) {
				h += amountCombo.getPreferredSize().getHeight();
			} else {
				h += amount.getPreferredSize().getHeight();
			}
			h += yBorder;
			h += reservedSpace.getPreferredSize().getHeight();
			h += yBorder;
			h += tray.getPreferredSize().getHeight();
			h += yBorder;
			if (itemsPerTray != null) {
				h += itemsPerTray.getPreferredSize().getHeight();
				h += yBorder;
			}
			if (returnType == DragItemType.ARTICLE) {
				w = (int) amountCombo.getPreferredSize().getWidth();
			} else {
				w = (int) amount.getPreferredSize().getWidth();
			}
			if (w < tray.getPreferredSize().getWidth()) {
				w = (int) tray.getPreferredSize().getWidth();
			}
			return new Dimension(250, h);
		}
		
	}
	
	@Override
	public boolean validateContent() {
		boolean isValid = true;
		if (itemsPerTray != null) {
			String t = itemsPerTray.getElement().getText();
			try {
				int i = Integer.valueOf(t);
				if (i < 1) {
					isValid = false;
					itemsPerTray.getElement().setInvalid();
				}
			}
			catch (NumberFormatException e) {
				isValid = false;
				itemsPerTray.getElement().setInvalid();
			}
		}
		if (amount != null) {
			String t = amount.getElement().getText();
			try {
				int i = Integer.valueOf(t);
				if (i < 1) {
					isValid = false;
					amount.getElement().setInvalid();
				}
			}
			catch (NumberFormatException e) {
				isValid = false;
				amount.getElement().setInvalid();
			}
		}
		return isValid;
	}
	
	@Override
	public boolean tryToGrabFocus() {
		if (returnType != DragItemType.ARTICLE) {
			return true;
		}
		return true;
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		Object[] o = new Object[6];
		// For articles, slot 1 is a new StoreQuantityComplete with a fresh client id and the
		// entered amount and unit. For other types it is the raw amount text.
		if (returnType == DragItemType.ARTICLE) {
			Long d = TransactionToolkit.getLongValue(amountCombo.getElement().getValueNode());
			UnitComplete unit = (UnitComplete) amountCombo.getElement().getUnitNode().getValue();
			StoreQuantityComplete q = new StoreQuantityComplete();
			q.setClientOId(q.getNextId());
			q.setAmount(d);
			q.setUnit(unit);
			o[1] = q;
		} else {
			o[1] = amount.getElement().getText();
		}
		o[2] = tray.getElement().getSelectedItem();
		o[3] = userObject;
		o[4] = reservedSpace.getElement().isChecked();
		o[0] = returnType;
		if (itemsPerTray != null) {
			o[5] = itemsPerTray.getElement().getText();
		}
		return o;
	}
	
	@Override
	public boolean isInnerComponent(Component c) {
		if (tray.getElement().getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(tray.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		if (returnType == DragItemType.ARTICLE) {
			a.addAll(amountCombo.getFocusComponents());
		} else {
			a.addAll(amount.getFocusComponents());
		}
		a.addAll(reservedSpace.getFocusComponents());
		a.addAll(tray.getFocusComponents());
		if (itemsPerTray != null) {
			a.addAll(itemsPerTray.getFocusComponents());
		}
		return a;
	}
	
	@Override
	public boolean isClosableWithEnter() {
		// Enter is refused only while the focused tray combo has its dropdown open, so Enter picks
		// an entry instead of closing the popup.
		if (tray.getElement().hasFocus()) {
			if (tray.getElement().isPopupVisible()) {
				return false;
			} else {
				return true;
			}
		}
		return true;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		stopAnimation();
		tray.setVisible(true);
		reservedSpace.setVisible(true);
		if (itemsPerTray != null) {
			itemsPerTray.setVisible(true);
		}
		if (returnType != DragItemType.ARTICLE) {
			amount.setVisible(true);
			super.enterPressed(PopupAction.OK_FOREGROUND);
		} else {
			BasicArticleComplete article = node.getValue(BasicArticleComplete.class);
			// Units offered are those possible for the article now, for an IN_STOWING_LIST
			// transaction by the current user. The combo starts at 1 in the article's base unit.
			Timestamp validity = new Timestamp(System.currentTimeMillis());
			List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(article, null, validity,
					TransactionType.IN_STOWING_LIST, currentUser, null, null,
					settings);
			ViewNode poss = UnitConversionToolkitNodeBased.getUnitList(possibleUnits);
			StoreQuantityComplete q = new StoreQuantityComplete();
			q.setAmount(1l);
			q.setUnit(article.getBaseUnit());
			Node n = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
			amountCombo.getElement().setNode(n);
			amountCombo.getElement().setPossibleUnits(poss);
			amountCombo.setVisible(true);
			amountCombo.getElement().getFocusComponents().get(0).requestFocusInWindow();
			amountCombo.fadeIn();
			tray.fadeIn();
			reservedSpace.fadeIn();
			// The buttons are re-enabled only after the combo holds a node and units, so OK cannot
			// read an empty combo in getValues.
			popup.enableCancelButton(true);
			popup.enableOKButton(true);
			invalidate();
			validate();
		}
	}
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == reservedSpace.getElement()) {
			if (reservedSpace.getElement().isChecked()) {
				switch (returnType) {
				case SERVICE:
				case ADD_SERVICE_TO_SERVICE:
				case ALACARTE_SPACE:
				case SPML_SPACE:
					amount.setTitleText(Words.MaxAmountOfServices);
					break;
				case ARTICLE:
					amountCombo.setTitleText(Words.StAddserviceArticleAmountReservedChecked);
					break;
				case EQUIPMENT:
					amount.setTitleText(Words.AmountOfEquipment);
					break;
				case PRODUCT:
					amount.setTitleText(Words.MaxAmountOfProducts);
					break;
				}
			} else {
				switch (returnType) {
				case SERVICE:
				case ADD_SERVICE_TO_SERVICE:
				case ALACARTE_SPACE:
				case SPML_SPACE:
					amount.setTitleText(Words.MaxAmountOfServices);
					break;
				case ARTICLE:
					amountCombo.setTitleText(Words.MaxAmountOfArticle);
					break;
				case EQUIPMENT:
					amount.setTitleText(Words.MaxAmountOfEquipment);
					break;
				case PRODUCT:
					amount.setTitleText(Words.AmountOfProduct);
					break;
				}
			}
		}
		
	}
	
}
