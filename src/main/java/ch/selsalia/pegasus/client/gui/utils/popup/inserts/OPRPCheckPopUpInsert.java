/*
 * Shows and records an OPRP receiving check for purchase order positions as a scrollable form
 * inside a pop-up. It has two modes. The module constructor sets fillDefaults and shows only the
 * shared truck, package, specification, condition and temperature fields. The article/position
 * constructors also show charge, expiry and chilled/frozen/halal fields for one position. Every
 * widget is given a node of one ParameterObject. The Ok and Not Ok buttons validate the form, set
 * okState and spotCheckDone, and in module mode copy the values into each open, delivered row's
 * own ParameterObject. doSaveHACCPSpotCheck then fades the form out and either starts a background
 * save or just marks the check done.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.PurchaseReceivingScreenTableBasedSubModule;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Implements RemoteLoader, and saveData passes this instance to OPRPCheckPopUpInsertClosure. The
 * form is laid out by hand: InnerLayout lets the scroll pane fill the insert, and ViewPortLayout
 * stacks the rows inside the scrolled Port.
 */
public class OPRPCheckPopUpInsert extends PopUpInsert implements RemoteLoader {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the article/position constructors and null in module mode. It feeds the
	 * chilled/frozen checks and the charge-number rules.
	 */
	private BasicArticleLight article;

	/**
	 * Read only by checkChargeNumber, to reject the supplier's article number as a charge number.
	 * Null when built from the module.
	 */
	private PurchaseOrderPositionComplete position;

	/**
	 * Set only by the module constructor. Its rows are walked by both button handlers when
	 * fillDefaults is true.
	 */
	PurchaseReceivingScreenTableBasedSubModule module;

	/**
	 * When true, finishing the check only re-enables the pop-up's OK button and shows the done
	 * text. When false, it shows the loading animation and calls saveData.
	 */
	private final boolean fromReceiveModule;

	/**
	 * Assigned in initMultiLabelThings. Every widget's node and both button handlers work on this
	 * one instance.
	 */
	ParameterObject parameterObject;

	/**
	 * When false, the Ok/Not Ok buttons are never created, and setEnabled disables every widget,
	 * so the form can only be viewed.
	 */
	private final boolean showStateButtons;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private Color backgroundColor;

	/**
	 * Its fader is made permanent. It is faded out while the loading animation runs and faded in
	 * again by hideAnimation.
	 */
	protected MultiLineTextLabel label;

	private TextLabel articleConfiguration;

	private HorizontalSeparator sep1;
	/**
	 * Created lazily by ensureAnimation and nulled by hideAnimation and kill. While it is
	 * non-null, ViewPortLayout centres it and leaves the form rows unplaced.
	 */
	private LoadingAnimation loadingAnimation;

	/**
	 * In per-position mode exactly one of chargeNo and noCharge is created, chosen by hasCharge.
	 * In module mode both stay null.
	 */
	private TitledItem<TextField> chargeNo;
	private TitledItem<TextLabel> noCharge;

	/**
	 * In per-position mode exactly one of noExpiryDate and expiryDate exists, chosen by the
	 * noExpiryDate node. In module mode both stay null.
	 */
	private TitledItem<TextLabel> noExpiryDate;

	private TitledItem<DateChooser> expiryDate;

	private TitledItem<ComboBox> truckType;

	private TitledItem<ComboBox> truckCondition;

	private TitledItem<CheckBox> externalCondition;

	/**
	 * Created only for frozen or chilled articles or in module mode, so every use null-checks it.
	 */
	private TitledItem<TextField> temperature;

	private TitledItem<ComboBox> articleCondition;

	private TitledItem<CheckBox> specificationOk;

	/**
	 * chilled, frozen and halalState are read-only check boxes built only in per-position mode.
	 */
	private TitledItem<CheckBoxRO> chilled;

	private TitledItem<CheckBoxRO> frozen;

	private TitledItem<CheckBoxRO> halalState;
	private TextButton stateOk;

	private TextButton stateNotOk;

	/**
	 * True only for the module constructor. It decides which fields exist, how validation runs,
	 * and whether results are copied to the module's rows.
	 */
	boolean fillDefaults;

	/**
	 * One node per check field. The widgets and handlers read and write these nodes, and getDTO
	 * turns their current values into a log DTO.
	 */
	public static class ParameterObject {
		public Node<Boolean> hasCharge = new Node<Boolean>();
		public Node<String> noChargeText = new Node<String>();

		public Node<String> chargeNo = new Node<String>();

		public Node<Boolean> noExpiryDate = new Node<Boolean>();

		public Node<String> expiryText = new Node<String>();
		public Node<Date> expiryDate = new Node<Date>();
		public Node<String> truckType = new Node<String>();
		public Node<String> truckCondition = new Node<String>();
		public Node<Boolean> externalPackage = new Node<Boolean>();
		public Node<Double> temperature = new Node<Double>();
		public Node<String> articleCondition = new Node<String>();
		private Node<Boolean> specificationOk = new Node<Boolean>();
		public Node<Boolean> chilledState = new Node<Boolean>();
		public Node<Boolean> frozenState = new Node<Boolean>();
		public Node<Boolean> halalState = new Node<Boolean>();

		public Node<Boolean> okState = new Node<Boolean>();
		public Node<String> comment = new Node<String>();
		public Node<Boolean> spotCheckDone = new Node<Boolean>();

		public Node<ArticleChargeLight> charge = new Node<ArticleChargeLight>();

		/**
		 * Wraps each argument in the field-initialized node with 0L as the second argument.
		 * spotCheckDone always starts false because it is not a parameter.
		 */
		public ParameterObject(String chargeNo, String truckType, String truckCondition, Boolean chilledState, Boolean frozenState,
				String articleCond, Double temperature, Boolean halalState, Date expiryDate, Boolean okState, String comment,
				ArticleChargeLight charge, boolean noExpiryDate, String noExpiryText, boolean hasCharge, String noChargeText, Boolean externalPackageOk, Boolean specStateOk) {
			this.halalState.setValue(halalState, 0L);
			this.chilledState.setValue(chilledState, 0L);
			this.frozenState.setValue(frozenState, 0L);
			this.truckType.setValue(truckType, 0L);
			this.externalPackage.setValue(externalPackageOk, 0L);
			this.specificationOk.setValue(specStateOk, 0L);
			this.articleCondition.setValue(articleCond, 0L);
			this.truckCondition.setValue(truckCondition, 0L);
			this.chargeNo.setValue(chargeNo, 0L);
			this.temperature.setValue(temperature, 0L);
			this.expiryDate.setValue(expiryDate, 0L);
			this.okState.setValue(okState, 0L);
			this.comment.setValue(comment, 0L);
			this.spotCheckDone.setValue(false, 0L);
			this.noExpiryDate.setValue(noExpiryDate, 0L);
			this.expiryText.setValue(noExpiryText, 0L);
			this.charge.setValue(charge, 0L);
			this.hasCharge.setValue(hasCharge, 0L);
			this.noChargeText.setValue(noChargeText, 0L);
		}

		/**
		 * Replaces most field-initialized nodes with children of a node built from the log DTO,
		 * looked up by meta-model name. hasCharge maps to purchaseCharge and noChargeText to
		 * noPurchaseChargeText. spotCheckDone keeps its initializer node because the DTO offers
		 * none here.
		 */
		public ParameterObject(PurchaseOrderPositionHACCPLogComplete haccpLog, ArticleChargeLight charge) {
			Node<PurchaseOrderPositionHACCPLogComplete> logNode = INodeCreator.getDefaultImpl().getNode4DTO(haccpLog, false, false);
			this.chargeNo = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chargeNo);
			this.truckType = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckType);
			this.truckCondition = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckCondition);
			this.chilledState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chilledState);
			this.frozenState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.frozenState);
			this.temperature = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.temperature);
			this.halalState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.halalState);
			this.expiryDate = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryDate);
			this.okState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.okState);
			this.comment = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.comment);
			// The charge node is built from its own DTO, separate from the log node, and getDTO
			// never reads it.
			this.charge = INodeCreator.getDefaultImpl().getNode4DTO(charge, false, false);
			this.noExpiryDate = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.noExpiryDate);
			this.expiryText = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryText);
			this.hasCharge = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.purchaseCharge);
			this.noChargeText = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.noPurchaseChargeText);

			this.externalPackage = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.externalPackageOk);
			this.specificationOk = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.specificationOk);
			this.articleCondition = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.articleCondition);
			this.truckCondition = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckCondition);
		}

		/**
		 * Builds a new log from the current node values. It stamps the check date with the current
		 * time and sets the user to the current user from UserServiceManager. The charge node and
		 * spotCheckDone are not copied. The button handlers call it on row entries only to read
		 * the expiry date.
		 */
		public PurchaseOrderPositionHACCPLogComplete getDTO() {
			PurchaseOrderPositionHACCPLogComplete log = new PurchaseOrderPositionHACCPLogComplete();
			log.setChargeNo(chargeNo.getValue());
			log.setComment(comment.getValue());
			log.setExpiryDate(expiryDate.getValue());
			log.setHalalState(halalState.getValue());
			log.setOkState(okState.getValue());
			log.setTemperature(temperature.getValue());
			log.setTruckType(truckType.getValue());
			log.setChilledState(chilledState.getValue());
			log.setFrozenState(frozenState.getValue());
			log.setNoExpiryDate(noExpiryDate.getValue());
			log.setExpiryText(expiryText.getValue());
			log.setPurchaseCharge(hasCharge.getValue());
			log.setNoPurchaseChargeText(noChargeText.getValue());
			log.setExternalPackageOk(externalPackage.getValue());
			log.setSpecificationOk(specificationOk.getValue());
			log.setArticleCondition(articleCondition.getValue());
			log.setTruckCondition(truckCondition.getValue());
			// java.sql.Date built from epoch milliseconds, i.e. the moment getDTO runs.
			log.setCheckDate(new Date(System.currentTimeMillis()));
			log.setUser(ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			return log;
		}
	}

	/**
	 * Module-mode shortcut with the state buttons shown.
	 */
	public OPRPCheckPopUpInsert(String text, PurchaseReceivingScreenTableBasedSubModule module, ParameterObject parameterObject, boolean fromReceiveModule) {
		this(text, module, parameterObject, fromReceiveModule, true, true);
	}

	/**
	 * Fields are assigned before initLayout and initMultiLabelThings because those read
	 * fillDefaults and showStateButtons. article and position stay null in this mode.
	 */
	public OPRPCheckPopUpInsert(String text, PurchaseReceivingScreenTableBasedSubModule module, ParameterObject parameterObject, boolean fromReceiveModule, boolean showStateButtons, boolean showTemperatureCheck) {
		this.module = module;
		this.fromReceiveModule = fromReceiveModule;
		this.fillDefaults = true;
		this.showStateButtons = showStateButtons;
		initLayout();
		initMultiLabelThings(text, parameterObject);

	}

	/**
	 * Per-position shortcut with the state buttons shown.
	 */
	public OPRPCheckPopUpInsert(BasicArticleLight article,
			PurchaseOrderPositionComplete position, String text,
			ParameterObject parameterObject, boolean fromReceiveModule) {
		this(article, position, text, parameterObject, fromReceiveModule, true);
	}

	/**
	 * Per-position mode: fillDefaults is false, so initMultiLabelThings also builds the charge,
	 * expiry and chilled/frozen/halal fields.
	 */
	public OPRPCheckPopUpInsert(BasicArticleLight article,
			PurchaseOrderPositionComplete position, String text,
			ParameterObject parameterObject, boolean fromReceiveModule, boolean showStateButtons) {
		this.article = article;
		this.position = position;
		this.fromReceiveModule = fromReceiveModule;
		this.fillDefaults = false;
		this.showStateButtons = showStateButtons;
		initLayout();
		initMultiLabelThings(text, parameterObject);
	}

	/**
	 * Called by both buttons once the check result is in the nodes. It fades out every field that
	 * exists in the current mode, which is why the optional ones are null-checked. Outside the
	 * receive module it shows the animation, disables OK and saves. Inside it only re-enables OK
	 * and shows the done text.
	 */
	private void doSaveHACCPSpotCheck() {
		if (showStateButtons) {
			this.stateNotOk.fadeOut(true);
			this.stateOk.fadeOut(true);
		}
		if (articleConfiguration != null) {
			this.articleConfiguration.fadeOut(true);
		}
		if (sep1 != null) {
			this.sep1.fadeOut(true);
		}
		this.truckType.fadeOut(true);
		this.truckCondition.fadeOut(true);
		this.externalCondition.fadeOut(true);
		this.articleCondition.fadeOut(true);
		this.specificationOk.fadeOut(true);

		if (this.noCharge != null) {
			this.noCharge.fadeOut(true);
		}
		if (chargeNo != null) {
			chargeNo.fadeOut(true);
		}
		if (this.chilled != null) {
			this.chilled.fadeOut(true);
		}
		if (this.frozen != null) {
			this.frozen.fadeOut(true);
		}
		if (temperature != null) {
			temperature.fadeOut(true);
		}
		if (this.halalState != null) {
			this.halalState.fadeOut(true);
		}
		if (expiryDate != null) {
			expiryDate.fadeOut(true);
		}
		if (noExpiryDate != null) {
			noExpiryDate.fadeOut(true);
		}
		// The OK button is disabled while the background save runs. In the receive-module branch
		// it is enabled so the pop-up can be confirmed.
		if (!fromReceiveModule) {
			ensureAnimation("Save OPRP Check");
			loadingAnimation.fadeIn();
			this.popup.enableOKButton(false);
			saveData();
		} else {
			popup.enableOKButton(true);
			this.label.setText(Words.OprpCheckDone);
		}

	}

	/**
	 * Builds at most one animation while the field is non-null. A second call only fades the label
	 * again. The animation goes into viewPort, so ViewPortLayout centres it over the form.
	 */
	protected void ensureAnimation(String current) {
		if (loadingAnimation == null) {
			loadingAnimation = new LoadingAnimation();
			loadingAnimation.stateChanged(current);
			viewPort.add(loadingAnimation);
			loadingAnimation.start();
			loadingAnimation.fadeIn();
		}
		if (this.label != null) {
			this.label.fadeOut(false);
		}
	}

	/**
	 * Returns true at once unless hasCharge is TRUE. It rejects a charge number equal to the
	 * article name, the article number as text, or the supplier's article number, and marks the
	 * field invalid. For example, with article number 1234 and charge number "1234", it returns
	 * false. The Not Ok handler skips it in module mode.
	 */
	private boolean checkChargeNumber() {
		if (!Boolean.TRUE.equals(this.parameterObject.hasCharge.getValue())) {
			return true;
		}
		String value = this.parameterObject.chargeNo.getValue();
		if (article.getName().equals(value)) {
			chargeNo.getElement().setInvalid();
			return false;
		}
		// Concatenating with "" turns the numeric article number into its decimal text for the
		// comparison.
		if (("" + article.getNumber()).equals(value)) {
			chargeNo.getElement().setInvalid();
			return false;
		}
		if (this.position != null) {
			String articleNumber = this.position.getSupplierCondition().getArticleNumber();
			if (articleNumber.equals(value)) {
				chargeNo.getElement().setInvalid();
				return false;
			}
		}
		return true;
	}

	/**
	 * Nulling the field lets ViewPortLayout place the form rows again and lets ensureAnimation
	 * build a fresh animation next time.
	 */
	protected void hideAnimation() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation.fadeOut(true);
			loadingAnimation = null;
		}
		if (label != null) {
			label.fadeIn();
		}
	}

	/**
	 * The insert is transparent, and InnerLayout sizes the scroll pane to the whole insert.
	 */
	private void initLayout() {
		this.setOpaque(false);
		this.setLayout(new InnerLayout());

	}

	/**
	 * Builds the widgets for the current mode and gives each its node. It sizes the title column,
	 * adds the components, and puts viewPort into the scroll pane. It relies on fillDefaults and
	 * showStateButtons being set already.
	 */
	private void initMultiLabelThings(String text, ParameterObject paramObject) {
		this.parameterObject = paramObject;
		label = new MultiLineTextLabel();
		label.getFader().setPermanent(true);
		// The look-and-feel colour is used both for the scroll pane and by Port.paint, so the
		// scrolled area shows one background.
		backgroundColor = AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
		scrollPane = new ScrollPane();
		scrollPane.setScrollPaneBackground(backgroundColor);
		viewPort = new Port();
		viewPort.setLayout(new ViewPortLayout());

		// Per-position fields. Their nodes come from the same ParameterObject the handlers and
		// getDTO read.
		if (!fillDefaults) {
			this.articleConfiguration = new TextLabel(Words.Article + " " + Words.Configuration);
			this.sep1 = new HorizontalSeparator();
			// Without a charge, a label shows noChargeText. With one, an editable field shows
			// chargeNo, which checkChargeNumber and validation then inspect.
			if (!Boolean.TRUE.equals(this.parameterObject.hasCharge.getValue())) {
				this.noCharge = new TitledItem<TextLabel>(new TextLabel(), Words.Chargeno,
						TitledItem.TitledItemOrientation.WEST);
				this.noCharge.getElement().setNode(paramObject.noChargeText);
			} else {
				this.chargeNo = new TitledItem<TextField>(new TextField(), Words.Chargeno,
						TitledItem.TitledItemOrientation.WEST);
				this.chargeNo.getElement().setNode(paramObject.chargeNo);
			}

			this.chilled = new TitledItem<CheckBoxRO>(new CheckBoxRO(), Words.Chilled, TitledItem.TitledItemOrientation.WEST);
			this.chilled.getElement().setNode(paramObject.chilledState);
			this.frozen = new TitledItem<CheckBoxRO>(new CheckBoxRO(), Words.Frozen, TitledItem.TitledItemOrientation.WEST);
			this.frozen.getElement().setNode(paramObject.frozenState);
			this.halalState = new TitledItem<CheckBoxRO>(new CheckBoxRO(), Words.Halal, TitledItem.TitledItemOrientation.WEST);
			this.halalState.getElement().setNode(paramObject.halalState);
			// A TRUE noExpiryDate flag shows the expiry text instead of a date chooser.
			if (Boolean.TRUE.equals(paramObject.noExpiryDate.getValue())) {
				this.noExpiryDate = new TitledItem<TextLabel>(new TextLabel(), Words.ExpiryText,
						TitledItem.TitledItemOrientation.WEST);
				this.noExpiryDate.getElement().setNode(paramObject.expiryText);
			} else {
				this.expiryDate = new TitledItem<DateChooser>(new DateChooser(), Words.ExpiryDate,
						TitledItem.TitledItemOrientation.WEST);
				this.expiryDate.getElement().setNode(paramObject.expiryDate);
			}
		}

		// Fixed option codes for the truck-type combo box, given to it as string nodes through
		// StringConverter.
		List<String> options = new ArrayList<String>();
		options.add("K");
		options.add("T");
		options.add("AC");

		options.add("OK");
		// The combo box gets the field's node, the option nodes and a string converter.
		// setSelectedItem then preselects the node's current value.
		truckType = new TitledItem<ComboBox>(new ComboBox(paramObject.truckType, INodeCreator
				.getDefaultImpl()
				.createNodes(options, false), ConverterRegistry
				.getConverter(StringConverter.class), true), Words.TruckType, TitledItem.TitledItemOrientation.WEST);
		truckType.getElement().setSelectedItem(paramObject.truckType);
		options = new ArrayList<String>();
		options.add("1");
		options.add("2");
		options.add("3");
		options.add("4");
		options.add("5");
		truckCondition = new TitledItem<ComboBox>(new ComboBox(paramObject.truckCondition, INodeCreator
				.getDefaultImpl()
				.createNodes(options, false), ConverterRegistry
				.getConverter(StringConverter.class), true), Words.TruckCondition, TitledItem.TitledItemOrientation.WEST);
		truckCondition.getElement().setSelectedItem(paramObject.truckCondition);

		externalCondition = new TitledItem<CheckBox>(new CheckBox(), Words.ExternalPackage, TitledItem.TitledItemOrientation.WEST);
		externalCondition.getElement().setNode(paramObject.externalPackage);

		options = new ArrayList<String>();
		options.add("F");
		options.add("C");
		articleCondition = new TitledItem<ComboBox>(new ComboBox(paramObject.articleCondition, INodeCreator
				.getDefaultImpl()
				.createNodes(options, false), ConverterRegistry
				.getConverter(StringConverter.class), true), Words.ArticleCondition, TitledItem.TitledItemOrientation.WEST);
		articleCondition.getElement().setNode(paramObject.articleCondition);

		specificationOk = new TitledItem<CheckBox>(new CheckBox(), Words.SpecificationOk, TitledItem.TitledItemOrientation.WEST);
		specificationOk.getElement().setNode(paramObject.specificationOk);

		// The temperature field exists for frozen or chilled articles and always in module mode.
		// setEnabled repeats this same condition.
		boolean frozenArticle = ArticleToolkit.isFrozenArticle(article);
		boolean chilledArticle = ArticleToolkit.isChilledArticle(article);
		if (frozenArticle || chilledArticle || fillDefaults) {
			this.temperature = new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE),
					Words.TemperatureC,
					TitledItem.TitledItemOrientation.WEST);
			this.temperature.getElement().setNode(paramObject.temperature);
		}

		// The buttons and their handlers exist only when showStateButtons is true, and
		// doSaveHACCPSpotCheck and ViewPortLayout check the same flag before touching them.
		if (showStateButtons) {
			this.stateOk = new TextButton(Words.Ok);
			this.stateNotOk = new TextButton(Words.NotOk);
			// In module mode, validation runs first and nothing changes if it fails. okState and
			// spotCheckDone are then set true. In per-position mode, the charge number is checked
			// before validation, and a failed validation leaves the two flags already set but
			// stops the save.
			this.stateOk.addButtonListener((source, x, y) -> {
				if (fillDefaults && !validateBeforeSaveData()) {
					return;
				}
				parameterObject.okState.setValue(true, 0L);
				parameterObject.spotCheckDone.setValue(true, 0L);
				if (fillDefaults) {
					// copy the check result to every open, delivered position of the receiving module
					for (Table2RowPanel row : module.getRows()) {
						PurchaseReceivingScreenTableBasedSubModule.TableRowPoReceive rec = (PurchaseReceivingScreenTableBasedSubModule.TableRowPoReceive) row;
						PurchaseOrderPositionComplete position = (PurchaseOrderPositionComplete) rec.getModel().getNode().getValue(PurchaseOrderPositionComplete.class);
						boolean closedPosition = position.getState() == OrderStateE.CLOSED;
						boolean notDelivered = Boolean.TRUE.equals(position.getNotDelivered());
						if (closedPosition || notDelivered) {
							continue;
						}
						// A row's spotCheckDone is copied only when that row needs no charge and
						// its expiry is covered by the no-expiry flag or a set date. For example,
						// a row with hasCharge TRUE keeps its own spotCheckDone but still receives
						// every other value below.
						ParameterObject logEntry = rec.getHACCPLogEntry2();
						boolean expiryDateSet = false;
						// getDTO builds a whole log DTO here only to read the row's expiry date.
						if (!Boolean.TRUE.equals(logEntry.noExpiryDate.getValue()) && logEntry.getDTO().getExpiryDate() != null) {
							expiryDateSet = true;
						}
						if (!Boolean.TRUE.equals(logEntry.hasCharge.getValue()) && (Boolean.TRUE.equals(logEntry.noExpiryDate.getValue()) || expiryDateSet)) {
							logEntry.spotCheckDone.setValue(parameterObject.spotCheckDone.getValue(), 0L);
						}
						logEntry.articleCondition.setValue(parameterObject.articleCondition.getValue(), 0L);
						logEntry.externalPackage.setValue(parameterObject.externalPackage.getValue(), 0L);
						logEntry.okState.setValue(parameterObject.okState.getValue(), 0L);
						logEntry.specificationOk.setValue(parameterObject.specificationOk.getValue(), 0L);
						logEntry.temperature.setValue(parameterObject.temperature.getValue(), 0L);
						logEntry.truckCondition.setValue(parameterObject.truckCondition.getValue(), 0L);
						logEntry.truckType.setValue(parameterObject.truckType.getValue(), 0L);
						// Each row's quality button is refreshed after its entry is updated, and
						// the shared save runs once after the loop.
						rec.refreshQualityButton();
					}
					doSaveHACCPSpotCheck();
				} else {
					if (!checkChargeNumber()) {
						// Shown when checkChargeNumber rejects the entry, before any validation of
						// the other fields.
						InnerPopupFactory.showErrorDialog("Review Charge Number. Article Number, Name and Supplier Article Numbers are not allowed", this);
						return;
					}
					if (validateBeforeSaveData()) {
						doSaveHACCPSpotCheck();
					}
				}
			});
			// Validation runs first in both modes. The charge-number check runs only in
			// per-position mode because of the short-circuit. The result is recorded only after a
			// deviation comment is entered in a 400 by 400 pop-up.
			this.stateNotOk.addButtonListener((source, x, y) -> {
				if (!validateBeforeSaveData()) {
					return;
				}
				if (fillDefaults || checkChargeNumber()) {
					InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
					popUp.setAttributes(source, true, true, "OPRP deviation comment");
					// Receives the text from EnterMessagePopupInsert and is read in the listener
					// once the pop-up closes.
					Node<String> node = new Node<String>();
					popUp.setView(new EnterMessagePopupInsert(node));
					// When args is null, nothing is recorded and the form stays as it was.
					// Otherwise the check is marked done and not OK, and the comment is stored.
					InnerPopUpListener2 listener = (source1, args) -> {
						if (args != null) {
							parameterObject.spotCheckDone.setValue(true, 0L);
							parameterObject.okState.setValue(false, 0L);
							parameterObject.comment.setValue(node.getValue(), 0L);
							if (fillDefaults) {
								for (Table2RowPanel row : module.getRows()) {
									PurchaseReceivingScreenTableBasedSubModule.TableRowPoReceive rec = (PurchaseReceivingScreenTableBasedSubModule.TableRowPoReceive) row;
									PurchaseOrderPositionComplete position = (PurchaseOrderPositionComplete) rec.getModel().getNode()
											.getValue(PurchaseOrderPositionComplete.class);
									boolean closedPosition = position.getState() == OrderStateE.CLOSED;
									boolean notDelivered = Boolean.TRUE.equals(position.getNotDelivered());
									if (closedPosition || notDelivered) {
										continue;
									}
									ParameterObject logEntry = rec.getHACCPLogEntry2();
									boolean expiryDateSet = false;
									if (!Boolean.TRUE.equals(logEntry.noExpiryDate.getValue())
											&& logEntry.getDTO().getExpiryDate() != null) {
										expiryDateSet = true;
									}
									// Same rule as in the Ok handler: spotCheckDone reaches only
									// rows without a charge whose expiry is covered. Unlike the Ok
									// handler, the comment is copied as well.
									if (!Boolean.TRUE.equals(logEntry.hasCharge.getValue())
											&& (Boolean.TRUE.equals(logEntry.noExpiryDate.getValue())
											|| expiryDateSet)) {
										logEntry.spotCheckDone.setValue(parameterObject.spotCheckDone.getValue(), 0L);
									}
									logEntry.articleCondition.setValue(parameterObject.articleCondition.getValue(), 0L);
									logEntry.externalPackage.setValue(parameterObject.externalPackage.getValue(), 0L);
									logEntry.okState.setValue(parameterObject.okState.getValue(), 0L);
									logEntry.specificationOk.setValue(parameterObject.specificationOk.getValue(), 0L);
									logEntry.temperature.setValue(parameterObject.temperature.getValue(), 0L);
									logEntry.truckCondition.setValue(parameterObject.truckCondition.getValue(), 0L);
									logEntry.truckType.setValue(parameterObject.truckType.getValue(), 0L);
									logEntry.comment.setValue(parameterObject.comment.getValue(), 0L);
									rec.refreshQualityButton();
								}
								doSaveHACCPSpotCheck();

							} else {
								doSaveHACCPSpotCheck();
							}
						}
					};
					popUp.showPopUp(x, y, 400, 400, listener, source, PopupType.NORMAL);
				} else {
					InnerPopupFactory.showErrorDialog("Review Charge Number. Article Number, Name and Supplier Article Numbers are not allowed", this);
				}
			});
		}

		// One title-column width for all rows, taken from the temperature title or, without a
		// temperature field, the external-package title, plus 10 pixels. For example, a 120-pixel
		// title gives a 130-pixel column.
		int width = (int) (temperature != null ? temperature.getTitle().getPreferredSize()
				.getWidth() : externalCondition.getTitle().getPreferredSize().getWidth())
				+ 10;

		if (chargeNo != null) {
			chargeNo.setColumnWidth(width);
		}
		if (noCharge != null) {
			noCharge.setColumnWidth(width);
		}
		truckType.setColumnWidth(width);
		truckCondition.setColumnWidth(width);
		externalCondition.setColumnWidth(width);
		specificationOk.setColumnWidth(width);
		articleCondition.setColumnWidth(width);
		if (temperature != null) {
			temperature.setColumnWidth(width);
		}
		if (halalState != null) {
			halalState.setColumnWidth(width);
		}
		if (expiryDate != null) {
			expiryDate.setColumnWidth(width);
		}
		if (noExpiryDate != null) {
			noExpiryDate.setColumnWidth(width);
		}
		if (chilled != null) {
			chilled.setColumnWidth(width);
		}
		if (frozen != null) {
			frozen.setColumnWidth(width);
		}
		// The label gets its text before being added, so its preferred height is known when the
		// layouts first measure it.
		setText(text);
		viewPort.add(label);
		// Per-position-only rows are added only when they were created above, so the null checks
		// mirror the creation branches.
		if (!fillDefaults) {
			viewPort.add(articleConfiguration);
			viewPort.add(sep1);
			if (chargeNo != null) {
				viewPort.add(chargeNo);
			}
			if (noCharge != null) {
				viewPort.add(noCharge);
			}
		}
		viewPort.add(truckType);
		viewPort.add(truckCondition);
		viewPort.add(externalCondition);
		viewPort.add(specificationOk);
		viewPort.add(articleCondition);
		if (temperature != null) {
			viewPort.add(temperature);
		}
		if (halalState != null) {
			viewPort.add(halalState);
		}
		if (expiryDate != null) {
			viewPort.add(expiryDate);
		}
		if (noExpiryDate != null) {
			viewPort.add(noExpiryDate);
		}
		if (chilled != null) {
			viewPort.add(chilled);
		}
		if (frozen != null) {
			viewPort.add(frozen);
		}
		// The buttons are added last. ViewPortLayout places Ok at the left and Not Ok at the
		// right.
		if (showStateButtons) {
			viewPort.add(stateNotOk);
			viewPort.add(stateOk);
		}
		scrollPane.setViewportView(viewPort);
		add(scrollPane);

		// setEnabled(true) at the end applies the showStateButtons gating to every widget built
		// above.
		invalidate();
		validate();
		setEnabled(true);
	}

	@Override
	public void kill() {
		// Repeated kill calls return early. Otherwise each child is killed and nulled, so later
		// null-checked calls do nothing.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (label != null) {
			label.kill();
			label = null;
		}
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation.kill();
			loadingAnimation = null;
		}
		if (articleConfiguration != null) {
			this.articleConfiguration.kill();
			this.articleConfiguration = null;
		}
		if (this.sep1 != null) {
			this.sep1.kill();
			this.sep1 = null;
		}
		if (chargeNo != null) {
			chargeNo.kill();
			chargeNo = null;
		}
		if (noCharge != null) {
			noCharge.kill();
			noCharge = null;
		}
		if (this.truckType != null) {
			this.truckType.kill();
			this.truckType = null;
		}
		if (this.truckCondition != null) {
			this.truckCondition.kill();
			this.truckCondition = null;
		}
		if (this.externalCondition != null) {
			this.externalCondition.kill();
			this.externalCondition = null;
		}
		if (this.specificationOk != null) {
			this.specificationOk.kill();
			this.specificationOk = null;
		}
		if (this.articleCondition != null) {
			this.articleCondition.kill();
			this.articleCondition = null;
		}
		if (temperature != null) {
			temperature.kill();
			temperature = null;
		}
		if (this.halalState != null) {
			this.halalState.kill();
			this.halalState = null;
		}
		if (expiryDate != null) {
			expiryDate.kill();
			expiryDate = null;
		}
		if (noExpiryDate != null) {
			noExpiryDate.kill();
			noExpiryDate = null;
		}
		if (this.chilled != null) {
			this.chilled.kill();
			this.chilled = null;
		}
		if (this.frozen != null) {
			this.frozen.kill();
			this.frozen = null;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (label != null) {
			label.setEnabled(enabled && showStateButtons);
		}
		if (loadingAnimation != null) {
			loadingAnimation.setEnabled(enabled && showStateButtons);
		}
		if (articleConfiguration != null) {
			this.articleConfiguration.setEnabled(enabled && showStateButtons);
		}
		if (this.sep1 != null) {
			this.sep1.setEnabled(enabled && showStateButtons);
		}
		if (chargeNo != null) {
			chargeNo.setEnabled(enabled && showStateButtons);
		}
		if (noCharge != null) {
			noCharge.setEnabled(enabled && showStateButtons);
		}
		if (this.truckType != null) {
			this.truckType.setEnabled(enabled && showStateButtons);
		}
		if (this.truckCondition != null) {
			this.truckCondition.setEnabled(enabled && showStateButtons);
		}
		if (this.externalCondition != null) {
			this.externalCondition.setEnabled(enabled && showStateButtons);
		}
		if (this.specificationOk != null) {
			this.specificationOk.setEnabled(enabled && showStateButtons);
		}
		if (this.articleCondition != null) {
			this.articleCondition.setEnabled(enabled && showStateButtons);
		}
		if (temperature != null) {
			// Temperature additionally needs a chilled or frozen article or module mode, the same
			// rule that decides whether the field is built.
			boolean frozenArticle = ArticleToolkit.isFrozenArticle(article);
			boolean chilledArticle = ArticleToolkit.isChilledArticle(article);
			temperature.setEnabled(enabled && showStateButtons && (frozenArticle || chilledArticle || fillDefaults));
		}
		if (this.halalState != null) {
			this.halalState.setEnabled(enabled && showStateButtons);
		}
		if (expiryDate != null) {
			expiryDate.setEnabled(enabled && showStateButtons);
		}
		if (noExpiryDate != null) {
			noExpiryDate.setEnabled(enabled && showStateButtons);
		}
		if (this.chilled != null) {
			this.chilled.setEnabled(enabled && showStateButtons);
		}
		if (this.frozen != null) {
			this.frozen.setEnabled(enabled && showStateButtons);
		}
	}

	/**
	 * Does nothing after kill has nulled the label.
	 */
	public void setText(String t) {
		if (label != null) {
			label.setLabelText(t);
		}
	}

	public String getText() {
		// Returns the empty string once the label has been killed.
		if (label != null) {
			return label.getText();
		}
		return "";
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			return new Object[1];
		}
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	public Dimension getPreferredSize() {
		// The preferred size comes entirely from InnerLayout.
		return getLayout().preferredLayoutSize(this);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	/**
	 * Lets the scroll pane fill the insert and centres the loading animation when one exists.
	 */
	private class InnerLayout
			extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			if (loadingAnimation != null) {
				// Centering example: with a 400-pixel-wide parent and a 100-pixel animation, x is
				// (400 - 100) / 2 = 150.
				loadingAnimation
						.setLocation((int) (parent.getWidth() - loadingAnimation.getPreferredSize()
								.getWidth()) / 2, (int) ((parent.getHeight() - loadingAnimation
										.getPreferredSize().getHeight()) / 2.0d));
				loadingAnimation.setSize(loadingAnimation.getPreferredSize());
			}
			if (scrollPane != null) {
				scrollPane.setLocation(0, 0);
				scrollPane.setSize(parent.getSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			Dimension d = new Dimension();
			if (userPrefHeight != null) {
				d.setSize(d.getWidth(), userPrefHeight.intValue());
			} else {

				if (viewPort != null) {
					d.setSize(d.getWidth(), viewPort.getPreferredSize().getHeight());
				} else {
					d.setSize(d.getWidth(), loadingAnimation.getHeight() + 10);
				}
			}

			if (userPrefWidth != null) {
				d.setSize(userPrefWidth.intValue(), d.getHeight());
			} else {
				if (viewPort != null) {
					d.setSize(viewPort.getPreferredSize().getWidth(), d.getHeight());
				} else {
					d.setSize(loadingAnimation.getPreferredSize().getWidth() + 10.0, d.getHeight());
				}
			}
			return d;
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Fills its whole area with backgroundColor before painting the children, so the rows sit on
	 * the same background as the scroll pane.
	 */
	private class Port
			extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(backgroundColor);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}
	}

	/**
	 * Collects FATAL messages and shows them together in one error dialog, returning true only
	 * when there are none. In module mode the temperature text must be non-blank and parse as a
	 * double. In per-position mode the checks apply only to chilled or frozen articles: a charge
	 * is required when hasCharge is TRUE, and the temperature is checked the same way. For
	 * example, "-18,5" fails Double.valueOf and adds "Ensure Temperature is a number".
	 */
	private boolean validateBeforeSaveData() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		String chargeText = "";
		// The text comes from the field itself, not from the node, and is empty when no
		// temperature field was built.
		String tempText = temperature != null ? temperature.getElement().getText() : "";
		if (fillDefaults) {
			if (StringUtil.isBlank(tempText)) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Temperature is set"));
			} else {
				try {
					Double.valueOf(tempText);
				} catch (Exception e) {
					validationObjects
							.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Temperature is a number"));
				}
			}
		} else {
			// noCharge exists exactly when hasCharge is not TRUE, matching the creation branch, so
			// the matching field is never null here.
			if (!Boolean.TRUE.equals(this.parameterObject.hasCharge.getValue())) {
				chargeText = noCharge.getElement().getText();
			} else {
				chargeText = chargeNo.getElement().getText();
			}
			boolean chilledArticle = ArticleToolkit.isChilledArticle(article);
			boolean frozenArticle = ArticleToolkit.isFrozenArticle(article);
			if (chilledArticle || frozenArticle) {
				if (Boolean.TRUE.equals(this.parameterObject.hasCharge.getValue())
						&& StringUtil.isBlank(chargeText)) {
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Charge is set"));
				}
				if (temperature != null) {
					if (StringUtil.isBlank(tempText)) {
						validationObjects.add(
								new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Temperature is set"));
					} else {
						try {
							Double.valueOf(tempText);
						} catch (Exception e) {
							validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
									"Ensure Temperature is a number"));
						}
					}
				}
			}
		}
		if (validationObjects.isEmpty()) {
			return true;
		}
		InnerPopupFactory.showErrorDialog(validationObjects, "Ensure OPRP Check is complete", this);
		return false;
	}

	/**
	 * ThreadSafeLoader runs an OPRPCheckPopUpInsertClosure built around this insert.
	 * doSaveHACCPSpotCheck has already shown the animation and disabled OK by then.
	 */
	private void saveData() {
		ThreadSafeExecutable run = new OPRPCheckPopUpInsertClosure(this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Stacks the rows vertically. A full border of space separates sections, and half a border
	 * separates the rows within one.
	 */
	private class ViewPortLayout
			extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred width is the scroll pane width minus the vertical scroll bar's width.
			// For example, a 420-pixel pane with a 15-pixel bar gives 405.
			int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar()
					.getPreferredSize().getWidth());
			int h = (int) label.getPreferredSize().getHeight() + border;
			// In per-position mode, chilled, frozen, halalState, articleConfiguration and sep1
			// always exist, so only the charge and expiry rows need null checks.
			if (!fillDefaults) {
				h += articleConfiguration.getPreferredSize().getHeight() + border;
				h += chilled.getPreferredSize().getHeight() + border / 2;
				h += frozen.getPreferredSize().getHeight() + border / 2;
				h += halalState.getPreferredSize().getHeight() + border;
				h += sep1.getPreferredSize().getHeight() + border;

				if (chargeNo != null) {
					h += chargeNo.getPreferredSize().getHeight() + border / 2;
				} else {
					h += noCharge.getPreferredSize().getHeight() + border / 2;
				}
				if (expiryDate != null) {
					h += expiryDate.getPreferredSize().getHeight() + border;
				}
				if (noExpiryDate != null) {
					h += noExpiryDate.getPreferredSize().getHeight() + border;
				}

			}
			h += truckType.getPreferredSize().getHeight() + border / 2;
			h += truckCondition.getPreferredSize().getHeight() + border / 2;
			h += externalCondition.getPreferredSize().getHeight() + border / 2;

			if (temperature != null) {
				h += temperature.getPreferredSize().getHeight() + border / 2;
			}
			h += articleCondition.getPreferredSize().getHeight() + border / 2;
			h += specificationOk.getPreferredSize().getHeight() + border / 2;

			if (showStateButtons) {
				h += stateOk.getPreferredSize().getHeight() + border;
			}
			// When the animation is taller than the summed rows, the height grows to fit it, so
			// centering never clips it.
			if (loadingAnimation != null) {
				if (h < loadingAnimation.getPreferredSize().getHeight()) {
					h = (int) loadingAnimation.getPreferredSize().getHeight();
				}
			}
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			label.setLocation(0, 0);
			label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
			if (loadingAnimation != null) {
				loadingAnimation.setSize(loadingAnimation.getPreferredSize());
				loadingAnimation.setLocation((parent.getWidth() - loadingAnimation.getWidth()) / 2,
						(parent.getHeight() - loadingAnimation.getHeight()) / 2);
			} else {
				// currentY tracks the bottom of the last row placed, so optional rows can be
				// skipped without leaving gaps.
				int currentY = (label.getY() + label.getHeight() + border);
				if (!fillDefaults) {
					articleConfiguration.setLocation(border,
							label.getY() + label.getHeight() + border);
					articleConfiguration.setSize(parent.getWidth() - 2 * border,
							(int) articleConfiguration.getPreferredSize().getHeight());
					chilled.setLocation(border, articleConfiguration.getY() + articleConfiguration.getHeight() + border / 2);
					chilled.setSize(parent.getWidth() - 2 * border,
							(int) chilled.getPreferredSize().getHeight());

					frozen.setLocation(border, chilled.getY() + chilled.getHeight() + border / 2);
					frozen.setSize(parent.getWidth() - 2 * border,
							(int) frozen.getPreferredSize().getHeight());

					halalState.setLocation(border, frozen.getY() + frozen.getHeight() + border / 2);
					halalState.setSize(parent.getWidth() - 2 * border,
							(int) halalState.getPreferredSize().getHeight());

					sep1.setLocation(border,
							halalState.getY() + halalState.getHeight() + border);
					sep1.setSize(parent.getWidth() - 2 * border,
							(int) sep1.getPreferredSize().getHeight());

					// In per-position mode exactly one of chargeNo and noCharge exists, and the
					// same holds for expiryDate and noExpiryDate below, so each else branch can
					// use its field directly.
					if (chargeNo != null) {
						chargeNo.setLocation(border,
								sep1.getY() + sep1.getHeight() + border);
						chargeNo.setSize(parent.getWidth() - 2 * border,
								(int) chargeNo.getPreferredSize().getHeight());
						currentY = chargeNo.getY() + chargeNo.getHeight();
					} else {
						noCharge.setLocation(border,
								sep1.getY() + sep1.getHeight() + border);
						noCharge.setSize(parent.getWidth() - 2 * border,
								(int) noCharge.getPreferredSize().getHeight());
						currentY = noCharge.getY() + noCharge.getHeight();

					}
					if (expiryDate != null) {
						expiryDate.setLocation(border,
								currentY + border / 2);
						expiryDate.setSize(parent.getWidth() - 2 * border,
								(int) expiryDate.getPreferredSize().getHeight());
						currentY = expiryDate.getY() + expiryDate.getHeight();
					} else {
						noExpiryDate.setLocation(border,
								currentY + border / 2);
						noExpiryDate.setSize(parent.getWidth() - 2 * border,
								(int) noExpiryDate.getPreferredSize().getHeight());
						currentY = noExpiryDate.getY() + noExpiryDate.getHeight();
					}

				}
				truckType.setLocation(border, currentY + border / 2);
				truckType.setSize(parent.getWidth() - 2 * border,
						(int) truckType.getPreferredSize().getHeight());
				truckCondition.setLocation(border, truckType.getY() + truckType.getHeight() + border / 2);
				truckCondition.setSize(parent.getWidth() - 2 * border,
						(int) truckCondition.getPreferredSize().getHeight());
				externalCondition.setLocation(border, truckCondition.getY() + truckCondition.getHeight() + border / 2);
				externalCondition.setSize(parent.getWidth() - 2 * border,
						(int) externalCondition.getPreferredSize().getHeight());
				// Without a temperature field, articleCondition follows directly under the
				// external-package row.
				currentY = externalCondition.getY() + externalCondition.getHeight();
				if (temperature != null) {
					temperature.setLocation(border, externalCondition.getY() + externalCondition.getHeight() + border / 2);
					temperature.setSize(parent.getWidth() - 2 * border,
							(int) temperature.getPreferredSize().getHeight());
					currentY = (temperature.getY() + temperature.getHeight());
				}
				articleCondition.setLocation(border, currentY + border / 2);
				articleCondition.setSize(parent.getWidth() - 2 * border,
						(int) articleCondition.getPreferredSize().getHeight());
				specificationOk.setLocation(border, articleCondition.getY() + articleCondition.getHeight() + border / 2);
				specificationOk.setSize(parent.getWidth() - 2 * border,
						(int) specificationOk.getPreferredSize().getHeight());
				currentY = specificationOk.getY() + specificationOk.getHeight();
				// Ok sits 5 pixels from the left and Not Ok is right-aligned 5 pixels from the
				// right edge, each placed only while its fader reports isFaded. For example, a
				// 400-pixel parent and an 80-pixel Not Ok button give x = 315.
				if (showStateButtons) {
					if (stateOk != null && stateOk.getFader() != null
							&& stateOk.getFader().isFaded()) {
						stateOk.setLocation(5, currentY + border);
						stateOk.setSize(stateOk.getPreferredSize());
					}
					if (stateNotOk != null && stateNotOk.getFader() != null
							&& stateNotOk.getFader().isFaded()) {
						stateNotOk.setLocation((int) (parent.getWidth() - (5 + stateNotOk.getPreferredSize().getWidth())),
								currentY + border);
						stateNotOk.setSize(stateNotOk.getPreferredSize());
					}
				}
			}
		}
	}
}
