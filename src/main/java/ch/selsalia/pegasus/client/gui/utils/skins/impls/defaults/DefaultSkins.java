/*
 * Maps each named skin to a path string, a skin kind (IconType), the sizes it offers when sized,
 * and a set of button states it does not draw on its own. Callers ask a constant which state and
 * size to actually use: getUsedState swaps an excluded state for UP, and getUsedSize picks the
 * largest offered size no bigger than the one requested. createDynamicSkin builds one skin class
 * chosen by the constant's IconType and hands that class the constant itself. The public
 * create...Button methods wrap the constant in a button prototype directly. All data is fixed when
 * the constants are built, and no method here changes it afterwards, so every caller sees the same
 * values.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.Skin3FieldButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.ISkin;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field.SkinSize;

import java.util.HashSet;
import java.util.Set;

/**
 * The argument list decides which constructor builds each constant. A path followed by three
 * booleans makes a sized skin. A path followed by an IconType makes a skin of that type. A path
 * followed only by states (or nothing) makes a Fix skin.
 */
public enum DefaultSkins {

	/**
	 * The three booleans are big, medium and small availability. AddIcon offers medium and small,
	 * so getUsedSize(BIG) yields MEDIUM. DeleteIcon below offers only small, so BIG and MEDIUM
	 * requests both yield SMALL.
	 */
	AddIcon("add.icon.button.image", false, true, true),
	DeleteIcon("delete.icon.button.image", false, false, true),
	ConfigIcon("config.icon.button.image", false, false, true),
	CustomsDocumentIcon("customsdoc.icon.button.image", false, false, true),
	ScanDocumentIcon("scandoc.icon.button.image", false, false, true),
	EditIcon("edit.icon.button.image", false, false, true),
	InfoIcon("info.icon.button.image", false, false, true),
	AllergenIcon("allergen.icon.button.image", false, false, true),
	HalalButton("halal.icon.button.image", false, false, true),
	/**
	 * Every state listed is excluded, so getUsedState turns ERROR, FOCUS, DISABLED, OVER and DOWN
	 * into UP. Any state not listed, UP included, passes through unchanged.
	 */
	HalalButton2("halal2.icon.button.image", false, false, true, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	HACCPIcon("haccp.icon.button.image", false, false, true),
	SendMailIcon("sendmail.icon.button.image", false, false, true),
	/**
	 * Only ERROR is excluded: getUsedState(ERROR) returns UP, while getUsedState(FOCUS) returns
	 * FOCUS.
	 */
	RestoreIcon("restore.icon.button.image", false, false, true, ButtonState.ERROR),
	SaveIcon("save.icon.button.image", false, false, true, ButtonState.ERROR, ButtonState.FOCUS),
	TransportCostIcon("transportcost.icon.button.image", false, false, true),
	PreviewIcon("preview.icon.button.image", false, false, true, ButtonState.ERROR, ButtonState.FOCUS),
	/**
	 * Offers medium and small like AddIcon, so a BIG request falls back to MEDIUM and a MEDIUM
	 * request stays MEDIUM.
	 */
	EnterStowingIcon("enterstowing.icon.button.image", false, true, true),
	CheckIcon("check.icon.button.image", false, true, true, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	GalleyBoxInfoIcon("galleybox.info.icon.button.image", false, true, true, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),
	GalleyBoxEditLabelIcon("galleybox.editlabel.icon.button.image", false, true, true, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),

	SubModuleSealsTrackerIcon("submodule.sealtracker.icon.button.image", false, false, true, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleLabelPublisherIcon("submodule.labelpublisher.icon.button.image", false, false, true, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	MealPlanIcon("submodule.mealplan.icon.button.image", false, false, true, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	/**
	 * Toggle constants leave all three size flags false and are not Sized, so getUsedSize returns
	 * null for them. createDynamicSkin builds a DefaultToggleSkin1Field for them. CheckBoxIcon
	 * lists no states, so none are replaced.
	 */
	CheckBoxIcon("checkbox.icon.button.image", IconType.Toggle),
	CheckCrossBoxIcon("checkcross.icon.button.image", IconType.Toggle, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	ExpandIcon("expand.icon.button.image", IconType.Toggle, ButtonState.ERROR, ButtonState.FOCUS),
	ImageIndicatorIcon("image.indicator.icon.button.image", IconType.Toggle, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),
	FunctionSignIcon("function.sign.icon.button.image", IconType.Toggle),
	LockIcon("lock.icon.button.image", IconType.Toggle, ButtonState.ERROR, ButtonState.FOCUS),
	RadioIcon("radio.icon.button.image", IconType.Toggle, ButtonState.ERROR),
	RemarkIcon("remark.icon.button.image", IconType.Toggle, ButtonState.FOCUS),
	TableSortIcon("table.sort.icon.button.image", IconType.Toggle, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	/**
	 * The only StateTwo constant; createDynamicSkin builds a DefaultTwoStateSkin1Field for it.
	 */
	TwoStateIcon("state.two.icon.button.image", IconType.StateTwo, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	/**
	 * From here on, constants given only a path and states use the Fix constructor.
	 * createDynamicSkin therefore yields a DefaultSkin1Field, and getUsedSize returns null.
	 */
	SubModuleInfoIcon("submodule.info.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleManualSalesIcon("submodule.flight.manualsales.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleReturnsManagerIcon("submodule.flight.returnsmanager.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleUpliftManagerIcon("submodule.flight.uplift.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleProductSpecificationIcon("submodule.product.specification.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModulePurchaseReceiveIcon("submodule.purchase.receive.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleRequisitionDeliverIcon("submodule.requisition.deliver.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleRequisitionReceivePreparedIcon("submodule.requisition.receiveprepared.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleRequisitionReceiveRejecedIcon("submodule.requisition.receiverejected.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleSobConfigIcon("submodule.customer.sobconfig.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleStoreInventoryPBIcon("submodule.store.inventory.pb.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleStoreInventoryCBIcon("submodule.store.inventory.cb.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleStockMovmementPBIcon("submodule.store.movement.pb.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleStockMovementCBIcon("submodule.store.movement.cb.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleStowingSpecificationIcon("submodule.stowing.specification.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleRetailInMotionDataIcon("submodule.flight.retail.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	SubModuleAircraftConfigurationIcon("submodule.aircarft.configuration.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	SubModuleCustomerCrewIcon("submodule.customer.crew.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	SubModuleActionIcon("submodule.action.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleDeleteIcon("submodule.delete.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleRestoreIcon("submodule.restore.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModuleExportIcon("submodule.export.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SubModulePrintIcon("submodule.print.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	ModuleFlightIcon("module.flight.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),

	ModuleLabelPublisherIcon("module.labelpublisher.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),

	WagonLabelConfigIcon("wagonlabelconfig.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	/**
	 * Uses the same path string as SubModuleCustomerCrewIcon, so getPath returns equal strings for
	 * both. They remain separate enum constants with their own exclusion sets.
	 */
	PaxIcon("submodule.customer.crew.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	AircraftIcon("aircraft.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	ServiceItemIcon("serviceitem.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	ArticleIcon("article.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	CalendarBackIcon("calendar.back.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	CalendarNextIcon("calendar.next.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	CalendarFFIcon("calendar.ff.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	CalendarRWIcon("calendar.rw.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	/**
	 * No excluded states, so getUsedState returns whatever state it receives.
	 */
	CalendarOpenIcon("calendar.open.icon.button.image"),

	CapsLockActivIcon("capslock.activ.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	EditOnAddOnlyIcon("editonaddonly.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	SearchDeleteIcon("search.delete.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),
	RecipeEditIcon("recipe.edit.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	RequisitionCreatorIcon("requisition.creator.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	QuitIcon("quit.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	LogoutIcon("logout.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	ChangeLogIcon("changelog.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	MinimizeIcon("minimize.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	MaximizeIcon("maximize.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	UserIcon("user.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	HudIcon("hud.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	HomeIcon("home.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	MessageToolIcon("messagetool.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	AboutIcon("about.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	HelpIcon("help.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	PrintScreenIcon("printscreen.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	RefreshIcon("refresh.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS),
	EditPaxIcon("edit.pax.icon.button.image"),
	EditOrderIcon("edit.order.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	ModuleAddIcon("add.module.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	UpdateIcon("update.icon.button.image", ButtonState.ERROR),

	/**
	 * These exclude four states but not DISABLED, so a DISABLED request is returned as DISABLED
	 * rather than UP.
	 */
	SearchTextFieldConfigurationAllIcon("searchtextfield.configuration.all.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	SearchTextFieldConfigurationNumberIcon("searchtextfield.configuration.number.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	SearchTextFieldConfigurationNameIcon("searchtextfield.configuration.name.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	SearchTextFieldConfigurationCustomerIcon("searchtextfield.configuration.customer.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	SearchTextFieldConfigurationSupplierIcon("searchtextfield.configuration.supplier.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	SearchTextFieldConfigurationArrowIcon("searchtextfield.configuration.arrow.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),

	GalleyBoxJoinIcon("galleybox.join.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),
	GalleyBoxSplitIcon("galleybox.split.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),
	GalleyBoxSwitchIcon("galleybox.switch.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),

	FlightIcon("flight.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	HandlingCostIcon("handlingcost.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	ProductIcon("product.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	RecipeIcon("recipe.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	TradeGoodsIcon("tradegoods.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	InventoryCloseStoreIcon("inventory.closestore.icon.button.image", ButtonState.ERROR),
	InventoryRemainingsIcon("inventory.remaining.icon.button.image", ButtonState.ERROR),
	InventoryUsersIcon("inventory.users.icon.button.image", ButtonState.ERROR),
	InventoryWorksheetIcon("inventory.worksheet.icon.button.image", ButtonState.ERROR),
	InventoryProcessIcon("inventory.process.icon.button.image", ButtonState.ERROR),
	TableSingleSubModuleBackgroundIcon("table.singlesubmodule.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),
	AnalysisPopupIcon("analysis.popup.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),
	TableSubModulePopupIcon("table.submodule.popup.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),

	TableSubModuleBackgroundIcon("table.submodule.background.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),

	PopupErrorIcon("popup.erro.icon.button.image", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),

	NumericStepperUpIcon("numbericstepper.up.icon.button.image", ButtonState.ERROR),
	NumericStepperDownIcon("numbericstepper.down.icon.button.image", ButtonState.ERROR),

	/**
	 * Field3 constants make createDynamicSkin build a DefaultSkin3Field; createField3SkinButton is
	 * the matching button factory.
	 */
	TextLabelTexture("texture.textlabel.image", IconType.Field3, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	TitleBarTexture("texture.titlebar.image", IconType.Field3, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	TextButtonTexture("texture.textbutton.image", IconType.Field3),
	ComboBoxTexture("texture.combobox.image", IconType.Field3),

	SearchComboBoxTexture("texture.searchcombobox.image", IconType.Field3),
	/**
	 * Only DOWN is excluded here. ERROR, FOCUS, DISABLED and OVER come back unchanged from
	 * getUsedState.
	 */
	SearchFieldTexture("texture.searchfield.image", IconType.Field3, ButtonState.DOWN),
	TextFieldTexture("texture.textfield.image", IconType.Field3, ButtonState.DOWN),
	TableAddRowTexture("texture.table.addrow.image", IconType.Field3, ButtonState.ERROR),
	HUDSearchFieldTexture("texture.hud.searchfield.image", IconType.Field3, ButtonState.DOWN),
	HUDCloseButtonTexture("texture.hud.closebutton.image", IconType.Field3, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED),

	/**
	 * Field9 constants make createDynamicSkin build a DefaultSkin9Field; this enum has no button
	 * factory for this type.
	 */
	TableRowBorder("table.row.border.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),

	ShadowBackground("shadow.background.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	RuntimeInfoBackground("runtime.info.background.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	PopupInMiddleErrorBackground("popup.middle.background.error.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	PopupInMiddleNormalBackground("popup.middle.background.normal.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	PopupInMiddleWarningBackground("popup.middle.background.warning.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	PopupSubmoduleBackground("popup.submodule.background.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	HudBorder("texture.hud.border.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	PanelBorder("texture.panel.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),
	ContainerBorder("texture.container.image", IconType.Field9, ButtonState.ERROR, ButtonState.FOCUS, ButtonState.DISABLED, ButtonState.OVER, ButtonState.DOWN),

	ChangeNotificationPaxIcon("changenotification.icon.pax", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	ChangeNotificationRegularIcon("changenotification.icon.regular", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	ChangeNotificationSpmlIcon("changenotification.icon.spml", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	ChangeNotificationAdditionalIcon("changenotification.icon.additional", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	ChangeNotificationAlaCarteIcon("changenotification.icon.alacarte", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	ChangeNotificationStowingUpdateIcon("changenotification.icon.stowingupdate", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),
	ChangeNotificationManualIcon("changenotification.icon.manual", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN),

	/**
	 * Same five exclusions as elsewhere in a different order. The set ignores order, so
	 * getUsedState behaves the same.
	 */
	PickUpDone("pickup.icon.done", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),
	PickUpScan("pickup.icon.scan", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),
	PickUpLoad("pickup.icon.load", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),
	PickUpMealHot("pickup.icon.mealhot", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),
	PickUpMealCold("pickup.icon.mealcold", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),
	PickUpBeverage("pickup.icon.beverage", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),
	PickUpCutlery("pickup.icon.cutlery", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),

	FelFelScan("felfel.icon.scan", ButtonState.ERROR, ButtonState.FOCUS, ButtonState.OVER, ButtonState.DOWN, ButtonState.DISABLED),

	/**
	 * The lone semicolon ends the constant list so fields and methods can follow; new constants
	 * must go above it.
	 */
	;

	/**
	 * Chooses which skin class createDynamicSkin builds. Only Sized makes getUsedSize return a
	 * non-null size; all other values return null there.
	 */
	public enum IconType {
		Sized,
		Fix,
		Toggle,
		StateTwo,
		Field3,
		Field9;

	}

	/**
	 * Set once by the constructor and returned unchanged by getPath. Nothing here checks it for
	 * null or for repeats across constants.
	 */
	private String path;

	/**
	 * The three size flags are set only by the sized constructor; every other constant keeps the
	 * default false. doCalcSize never reads them for non-sized constants because it returns null
	 * first.
	 */
	private boolean hasBig;
	private boolean hasMedium;
	private boolean hasSmall;
	/**
	 * Every constructor path sets this, since the path-only form delegates with Fix. It is
	 * therefore never null, and the switch in createDynamicSkin never receives null.
	 */
	private IconType skinType;

	/**
	 * Holds the states that getUsedState replaces with UP. Each constant gets its own set. The
	 * field initializer runs before any constructor body, so insertExcludeStates always has a set
	 * to add to. A state listed twice is stored once.
	 */
	private Set<ButtonState> excludeStates = new HashSet<Button.ButtonState>();

	/**
	 * Path-only form: delegates with IconType.Fix. An empty varargs list leaves the exclusion set
	 * empty.
	 */
	private DefaultSkins(String path, ButtonState... excludeStates) {
		this(path, IconType.Fix, excludeStates);
	}

	/**
	 * Copies the exclusions before storing the type. The two steps touch different fields, so
	 * their order does not matter.
	 */
	private DefaultSkins(String path, IconType type, ButtonState... excludeStates) {
		this.path = path;
		insertExcludeStates(excludeStates);
		skinType = type;
	}

	/**
	 * Sized form: stores the three availability flags that doCalcSize falls back through, then the
	 * exclusions.
	 */
	private DefaultSkins(String path, boolean big, boolean medium, boolean small, ButtonState... excludeStates) {
		this.path = path;
		this.hasBig = big;
		this.hasMedium = medium;
		this.hasSmall = small;

		// Every constant built with this constructor is Sized, even one with all three flags
		// false. For such a constant, getUsedSize returns null for every size.
		skinType = IconType.Sized;

		insertExcludeStates(excludeStates);
	}

	/**
	 * Adds each varargs state to the set. An empty array adds nothing, and duplicates collapse.
	 */
	private void insertExcludeStates(ButtonState... excludeStates) {
		for (ButtonState s : excludeStates) {
			this.excludeStates.add(s);
		}
	}

	/**
	 * Reports the raw flag, without the fallback doCalcSize applies. DeleteIcon answers false to
	 * hasBig even though getUsedSize(BIG) returns SMALL for it.
	 */
	public boolean hasBig() {
		return hasBig;
	}

	public boolean hasMedium() {
		return hasMedium;
	}

	public boolean hasSmall() {
		return hasSmall;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Returns UP when the requested state is in this constant's exclusion set, otherwise the state
	 * itself. For RestoreIcon, ERROR becomes UP and OVER stays OVER. HashSet.contains(null) is
	 * false, so a null state comes back as null.
	 */
	public ButtonState getUsedState(ButtonState state) {
		if (excludeStates.contains(state)) {
			return ButtonState.UP;
		}

		return state;
	}

	/**
	 * Delegates to doCalcSize. For a non-sized constant, the result is null whatever size is
	 * passed, even null. For a sized constant, a null size reaches the enum switch and throws
	 * NullPointerException.
	 */
	public SkinSize getUsedSize(SkinSize size) {
		return doCalcSize(size);
	}

	// Falls back to the next smaller available size; only sized skins have a size.
	private SkinSize doCalcSize(SkinSize size) {
		// Non-sized constants return here, before the switch, so their false size flags are never
		// consulted.
		if (skinType != IconType.Sized) {
			return null;
		}

		// Each case tries the requested size, then each smaller one in turn, and never a larger
		// one. A constant built with (true, false, false) and asked for MEDIUM would return null.
		switch (size) {
			case BIG:
				if (hasBig) {
					return SkinSize.BIG;
				}
				if (hasMedium) {
					return SkinSize.MEDIUM;
				}
				if (hasSmall) {
					return SkinSize.SMALL;
				}
				// Reached when BIG, MEDIUM and SMALL are all unavailable; falls to the null return
				// below.
				break;
			case MEDIUM:
				if (hasMedium) {
					return SkinSize.MEDIUM;
				}
				if (hasSmall) {
					return SkinSize.SMALL;
				}
				break;
			case SMALL:
				if (hasSmall) {
					// The value returned equals SkinSize.SMALL, since this case is only entered
					// for SMALL.
					return size;
				}
				break;
			// Any SkinSize value other than these three yields null.
			default:
				break;
		}

		return null;

	}

	public IconType getSkinType() {
		return skinType;
	}

	/**
	 * Picks a skin class by skinType and passes it this constant. The default label shares the Fix
	 * branch, so any type without its own case builds a DefaultSkin1Field.
	 */
	public ISkin createDynamicSkin() {
		switch (skinType) {
			case Sized:
				return createSizedSkin();
			default:
			case Fix:
				return createSkin();
			case Toggle:
				return createToggleSkin();
			case StateTwo:
				return createTwoStateSkin();
			case Field3:
				return createField3Skin();
			case Field9:
				return createField9Skin();
		}
	}

	/**
	 * The private create...Skin factories are only reached through createDynamicSkin, which
	 * matches them to skinType.
	 */
	private DefaultSkin1Field createSkin() {
		return new DefaultSkin1Field(this);
	}

	/**
	 * Public button factories do not consult skinType. The caller picks the factory, and the
	 * constant is passed as is.
	 */
	public SkinButton_NEW createSkinButton() {
		return new SkinButton_NEW(this);
	}
	
	/**
	 * Same as the no-argument form, but forwards hotArea to the button constructor unchanged.
	 */
	public SkinButton_NEW createSkinButton(boolean hotArea) {
		return new SkinButton_NEW(this, hotArea);
	}
	
	private DefaultSizedSkin1Field createSizedSkin() {
		return new DefaultSizedSkin1Field(this);
	}

	/**
	 * The size overloads below forward size and hotArea unchanged to SizedSkinButton_NEW. Nothing
	 * here applies getUsedSize before passing the size on.
	 */
	public SizedSkinButton_NEW createSizedSkinButton() {
		return new SizedSkinButton_NEW(this);
	}
	
	public SizedSkinButton_NEW createSizedSkinButton(SkinSize size) {
		return new SizedSkinButton_NEW(this, size);
	}
	
	public SizedSkinButton_NEW createSizedSkinButton(SkinSize size, boolean hotArea) {
		return new SizedSkinButton_NEW(this, size, hotArea);
	}

	private DefaultToggleSkin1Field createToggleSkin() {
		return new DefaultToggleSkin1Field(this);
	}
	
	/**
	 * The overloads below forward the on and hotArea flags unchanged to ToggleSkinButton_NEW.
	 */
	public ToggleSkinButton_NEW createToggledSkinButton() {
		return new ToggleSkinButton_NEW(this);
	}
	
	public ToggleSkinButton_NEW createToggledSkinButton(boolean on) {
		return new ToggleSkinButton_NEW(this, on);
	}
	
	public ToggleSkinButton_NEW createToggledSkinButton(boolean on, boolean hotArea) {
		return new ToggleSkinButton_NEW(this, on, hotArea);
	}

	private DefaultSkin3Field createField3Skin() {
		return new DefaultSkin3Field(this);
	}

	private DefaultSkin9Field createField9Skin() {
		return new DefaultSkin9Field(this);
	}

	/**
	 * The only Field3 button factory, and it always takes hotArea; there is no overload without
	 * it.
	 */
	public Skin3FieldButton_NEW createField3SkinButton(boolean hotArea) {
		return new Skin3FieldButton_NEW(this, hotArea);
	}
	
	/**
	 * Reached from createDynamicSkin only for StateTwo, which among the constants above is
	 * TwoStateIcon alone.
	 */
	private DefaultTwoStateSkin1Field createTwoStateSkin() {
		return new DefaultTwoStateSkin1Field(this);
	}

}
