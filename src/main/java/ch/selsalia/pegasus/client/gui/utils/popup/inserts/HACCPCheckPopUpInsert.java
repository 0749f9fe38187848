/*
 * Shows a scrollable HACCP spot-check form for one article inside an inner popup and records the
 * user's verdict. Every input is bound to a Node in a ParameterObject, so edits land directly in
 * those nodes, and the OK and Not-OK buttons validate them, then set okState, spotCheckDone and
 * optionally a deviation comment. After a verdict the form fades out; outside the receive module a
 * HACCPCheckSaver is run through ThreadSafeLoader behind a loading animation, while inside it the
 * label simply reports the check as done. InnerLayout sizes the scroll pane to the insert and
 * ViewPortLayout stacks the form rows inside the viewport.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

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
 * Popup insert for performing a HACCP check on an article.
 */
public class HACCPCheckPopUpInsert extends PopUpInsert implements RemoteLoader {

	private static final long serialVersionUID = 1L;

	/**
	 * Article under check; its name and number are forbidden as charge numbers, and its chilled or
	 * frozen classification enables and requires the temperature field.
	 */
	private final BasicArticleLight article;

	/**
	 * Order position being checked; may be null, in which case the supplier article number check
	 * in checkChargeNumber is skipped.
	 */
	private final PurchaseOrderPositionComplete position;

	/**
	 * When true, a verdict does not save anything here: the OK button is re-enabled and the label
	 * shows the done text instead of starting the saver.
	 */
	private final boolean fromReceiveModule;

	/**
	 * Scroll pane embedding the viewport
	 */
	private ScrollPane scrollPane;

	/**
	 * Viewport, to be embedded in the ScrollPane
	 */
	private JComponent viewPort;

	/**
	 * Background Color for the Viewport. According to Popup Color Settings in Laf
	 */
	private Color backgroundColor;

	/**
	 * Label Component
	 */
	protected MultiLineTextLabel label;

	/**
	 * Heading above the article state rows (chilled, frozen, halal).
	 */
	private TextLabel articleConfiguration;

	private HorizontalSeparator sep1;

	/**
	 * Animation bar for LOADING and Activity
	 */
	private LoadingAnimation loadingAnimation;

	/**
	 * Charge number input, bound to parameterObject.chargeNo; checked both for blankness and
	 * against article identifiers.
	 */
	private TitledItem<TextField> chargeNo;

	private TitledItem<CheckBox> truckOk;

	/**
	 * Read-only display of the chilled flag taken from the parameter object.
	 */
	private TitledItem<CheckBoxRO> chilled;

	private TitledItem<CheckBoxRO> frozen;

	private TitledItem<CheckBox> qualityCondition;

	/**
	 * Temperature input parsed as a double; enabled only for chilled or frozen articles.
	 */
	private TitledItem<TextField> temperature;

	private TitledItem<CheckBoxRO> halalState;

	/**
	 * Free-text expiry field; created only when the parameter object says there is no expiry date,
	 * otherwise this stays null and expiryDate is used.
	 */
	private TitledItem<TextField> noExpiryDate;

	/**
	 * Expiry date chooser; created only when noExpiryDate is not TRUE, so exactly one of
	 * expiryDate and noExpiryDate is non-null after construction.
	 */
	private TitledItem<DateChooser> expiryDate;

	/**
	 * Verdict buttons; both run the charge check and form validation before any state is written.
	 */
	private TextButton stateOk;

	private TextButton stateNotOk;

	/**
	 * Shared state with the caller: the form writes into these nodes and the caller or saver reads
	 * the verdict back from them.
	 */
	ParameterObject parameterObject;

	/**
	 * Constructs a new HACCP check insert.
	 */
	public HACCPCheckPopUpInsert(BasicArticleLight article, PurchaseOrderPositionComplete position, String text,
		ParameterObject parameterObject, boolean fromReceiveModule) {
		// The three fields must be set before initMultiLabelThings, which reads article to decide
		// whether temperature is enabled.
		this.article = article;
		this.position = position;
		this.fromReceiveModule = fromReceiveModule;
		initLayout();
		initMultiLabelThings(text, parameterObject);
	}

	/**
	 * Hides every form element once a verdict has been recorded; the two expiry fields are
	 * null-checked because only one of them exists.
	 */
	private void doSaveHACCPSpotCheck() {
		stateNotOk.fadeOut(true);
		stateOk.fadeOut(true);
		articleConfiguration.fadeOut(true);
		sep1.fadeOut(true);
		chargeNo.fadeOut(true);
		truckOk.fadeOut(true);
		chilled.fadeOut(true);
		frozen.fadeOut(true);
		qualityCondition.fadeOut(true);
		temperature.fadeOut(true);
		halalState.fadeOut(true);
		if (expiryDate != null) {
			expiryDate.fadeOut(true);
		}
		if (noExpiryDate != null) {
			noExpiryDate.fadeOut(true);
		}
		// Outside the receive module the data is saved asynchronously, and the OK button stays
		// disabled until the save path re-enables it.
		if (!fromReceiveModule) {
			ensureAnimation("Save HACCP Check");
			loadingAnimation.fadeIn();
			popup.enableOKButton(false);
			saveData();
		} else {
			popup.enableOKButton(true);
			this.label.setText(Words.HaccpCheckDone);
		}
	}

	/**
	 * Creates the loading animation only once, so repeated calls reuse it; the label is faded out
	 * non-permanently so hideAnimation can bring it back.
	 */
	protected void ensureAnimation(String current) {
		if (loadingAnimation == null) {
			loadingAnimation = new LoadingAnimation();
			loadingAnimation.stateChanged(current);
			viewPort.add(loadingAnimation);
			loadingAnimation.start();
			loadingAnimation.fadeIn();
		}
		if (label != null) {
			label.fadeOut(false);
		}
	}

	/**
	 * Rejects charge numbers that merely repeat an article identifier. For example, with article
	 * number 1234 and "1234" entered, the number check fails, the field is marked invalid and
	 * false is returned. A null value passes here because equals(null) is false; blank input is
	 * caught later by validateBeforeSaveData.
	 */
	private boolean checkChargeNumber() {
		// Reads the bound node rather than the text field, relying on setNode keeping both in
		// sync.
		String value = parameterObject.chargeNo.getValue();
		if (article.getName().equals(value)) {
			chargeNo.getElement().setInvalid();
			return false;
		}
		if (("" + article.getNumber()).equals(value)) {
			chargeNo.getElement().setInvalid();
			return false;
		}
		if (position != null) {
			String articleNumber = position.getSupplierCondition().getArticleNumber();
			if (articleNumber.equals(value)) {
				chargeNo.getElement().setInvalid();
				return false;
			}
		}
		return true;
	}

	/**
	 * Counterpart to ensureAnimation: stops and drops the animation so the layouts return to the
	 * form view and a later ensureAnimation creates a fresh one.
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

	private void initLayout() {
		setOpaque(false);
		setLayout(new InnerLayout());

	}

	/**
	 * Builds all components, binds each to its node in parameterObject2, wires both verdict
	 * buttons and adds everything to the viewport. The parameter object is stored first because
	 * the button listeners and checkChargeNumber read it later.
	 */
	private void initMultiLabelThings(String text, ParameterObject parameterObject2) {
		this.parameterObject = parameterObject2;
		label = new MultiLineTextLabel();
		// A permanent fader keeps the label from being removed when it fades out during the
		// loading animation.
		label.getFader().setPermanent(true);
		backgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"innerpopup_extension_background"));
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(backgroundColor);
		// Port paints the look-and-feel background behind the form, matching the scroll pane
		// background set above.
		this.viewPort = new Port();
		this.viewPort.setLayout(new ViewPortLayout());

		articleConfiguration = new TextLabel(Words.Article + " " + Words.Configuration);
		sep1 = new HorizontalSeparator();
		this.chargeNo = new TitledItem<TextField>(new TextField(), Words.Chargeno, TitledItem.TitledItemOrientation.WEST);
		this.chargeNo.getElement().setNode(parameterObject2.chargeNo);
		this.truckOk = new TitledItem<CheckBox>(new CheckBox(), Words.TruckOk, TitledItem.TitledItemOrientation.WEST);
		this.truckOk.getElement().setNode(parameterObject2.truckOk);
		this.chilled = new TitledItem<CheckBoxRO>(new CheckBoxRO(), Words.Chilled, TitledItem.TitledItemOrientation.WEST);
		this.chilled.getElement().setNode(parameterObject2.chilledState);
		this.frozen = new TitledItem<CheckBoxRO>(new CheckBoxRO(), Words.Frozen, TitledItem.TitledItemOrientation.WEST);
		this.frozen.getElement().setNode(parameterObject2.frozenState);
		this.qualityCondition = new TitledItem<CheckBox>(new CheckBox(), Words.Quality, TitledItem.TitledItemOrientation.WEST);
		this.qualityCondition.getElement().setNode(parameterObject2.qualityCondition);
		this.temperature = new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE), Words.TemperatureC,
				TitledItem.TitledItemOrientation.WEST);
		this.temperature.getElement().setNode(parameterObject2.temperature);
		boolean frozenArticle = ArticleToolkit.isFrozenArticle(article);
		boolean chilledArticle = ArticleToolkit.isChilledArticle(article);
		// Non-chilled, non-frozen articles get a disabled temperature field, and
		// validateBeforeSaveData skips the temperature checks for them as well.
		this.temperature.setEnabled(frozenArticle || chilledArticle);
		this.halalState = new TitledItem<CheckBoxRO>(new CheckBoxRO(), Words.Halal, TitledItem.TitledItemOrientation.WEST);
		this.halalState.getElement().setNode(parameterObject2.halalState);
		// Only Boolean.TRUE selects the text field; a null or false flag gives the date chooser.
		if (Boolean.TRUE.equals(parameterObject2.noExpiryDate.getValue())) {
			this.noExpiryDate = new TitledItem<TextField>(new TextField(), Words.ExpiryText, TitledItem.TitledItemOrientation.WEST);
			this.noExpiryDate.getElement().setNode(parameterObject2.expiryText);
		} else {
			this.expiryDate = new TitledItem<DateChooser>(new DateChooser(), Words.ExpiryDate, TitledItem.TitledItemOrientation.WEST);
			this.expiryDate.getElement().setNode(parameterObject2.expiryDate);
		}
		this.stateOk = new TextButton(Words.Ok);
		this.stateNotOk = new TextButton(Words.NotOk);
		// OK path: charge check, field validation, then okState and spotCheckDone set to true
		// before the form is hidden and possibly saved.
		this.stateOk.addButtonListener((source, x, y) -> {
			if (!checkChargeNumber()) {
				InnerPopupFactory.showErrorDialog(
						"Review Charge Number. Article Number, Name and Supplier Article Numbers are not allowed", HACCPCheckPopUpInsert.this);
				return;
			}
			if (!validateBeforeSaveData()) {
				return;
			}
			HACCPCheckPopUpInsert.this.parameterObject.okState.setValue(true, 0L);
			HACCPCheckPopUpInsert.this.parameterObject.spotCheckDone.setValue(true, 0L);
			doSaveHACCPSpotCheck();
		});

		// Not-OK path: after the same checks, a nested popup asks for a deviation comment, and the
		// verdict is recorded only when that popup returns a non-null result.
		this.stateNotOk.addButtonListener((source, x, y) -> {
			if (!checkChargeNumber()) {
				InnerPopupFactory.showErrorDialog(
						"Review Charge Number. Article Number, Name and Supplier Article Numbers are not allowed", HACCPCheckPopUpInsert.this);
				return;
			}
			if (!validateBeforeSaveData()) {
				return;
			}
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, "HACCP deviation comment");
			// Fresh node that receives the comment typed into EnterMessagePopupInsert; its value
			// is copied into parameterObject.comment on confirmation.
			Node<String> node = new Node<String>();
			popUp.setView(new EnterMessagePopupInsert(node));
			final InnerPopUpListener2 listener2 = (source1, result) -> {
				// A null result means the comment popup was dismissed, so nothing is written and
				// the form stays visible for another attempt.
				if (result != null) {
					HACCPCheckPopUpInsert.this.parameterObject.spotCheckDone.setValue(true, 0L);
					HACCPCheckPopUpInsert.this.parameterObject.okState.setValue(false, 0L);
					HACCPCheckPopUpInsert.this.parameterObject.comment.setValue(node.getValue(), 0L);
					doSaveHACCPSpotCheck();
				}
			};
			popUp.showPopUp(x, y, 400, 400, listener2, source, PopupType.NORMAL);
		});
		// The temperature title is used as the reference width for every title column so the
		// inputs line up; for example a 90 pixel title gives a 100 pixel column.
		int width = (int) this.temperature.getTitle().getPreferredSize().getWidth();
		width += 10;
		this.chargeNo.setColumnWidth(width);
		this.truckOk.setColumnWidth(width);
		this.qualityCondition.setColumnWidth(width);
		this.temperature.setColumnWidth(width);
		this.halalState.setColumnWidth(width);
		if (expiryDate != null) {
			this.expiryDate.setColumnWidth(width);
		}
		if (noExpiryDate != null) {
			this.noExpiryDate.setColumnWidth(width);
		}
		this.chilled.setColumnWidth(width);
		this.frozen.setColumnWidth(width);

		// The add order below only fixes the component tree; the on-screen order is decided by
		// ViewPortLayout.layoutContainer.
		setText(text);
		viewPort.add(label);
		viewPort.add(articleConfiguration);
		viewPort.add(sep1);
		viewPort.add(chargeNo);
		viewPort.add(truckOk);
		viewPort.add(qualityCondition);
		viewPort.add(temperature);
		viewPort.add(halalState);
		if (expiryDate != null) {
			viewPort.add(expiryDate);
		}
		if (noExpiryDate != null) {
			viewPort.add(noExpiryDate);
		}
		viewPort.add(chilled);
		viewPort.add(frozen);
		viewPort.add(stateNotOk);
		viewPort.add(stateOk);
		scrollPane.setViewportView(viewPort);
		add(scrollPane);
		// Forces an immediate layout pass so preferred sizes are known before the popup measures
		// the insert.
		invalidate();
		validate();
	}

	/**
	 * Returns early when already killed, so repeated calls are harmless; each owned component is
	 * killed and its field nulled.
	 */
	@Override
	public void kill() {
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
			articleConfiguration.kill();
			articleConfiguration = null;
		}
		if (sep1 != null) {
			sep1.kill();
			sep1 = null;
		}
		if (chargeNo != null) {
			chargeNo.kill();
			chargeNo = null;
		}
		if (truckOk != null) {
			truckOk.kill();
			truckOk = null;
		}
		if (qualityCondition != null) {
			qualityCondition.kill();
			qualityCondition = null;
		}
		if (temperature != null) {
			temperature.kill();
			temperature = null;
		}
		if (halalState != null) {
			halalState.kill();
			halalState = null;
		}
		if (expiryDate != null) {
			expiryDate.kill();
			expiryDate = null;
		}
		if (noExpiryDate != null) {
			noExpiryDate.kill();
			noExpiryDate = null;
		}
		if (chilled != null) {
			chilled.kill();
			chilled = null;
		}
		if (frozen != null) {
			frozen.kill();
			frozen = null;
		}
	}

	/**
	 * Sets the Text of the PopUP.
	 *
	 * @param t
	 *            the message for the actual PopUp
	 */
	public void setText(String t) {
		if (label != null) {
			label.setLabelText(t);
		}
	}

	/**
	 * @return the current Text of the PopUp Label.
	 */
	public String getText() {
		if (label != null) {
			return label.getText();
		}
		return "";
	}

	/**
	 * @return a single-element array on OK_FOREGROUND, otherwise null.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		// The form data travels through the ParameterObject nodes, so only a non-null marker array
		// is returned to signal OK to the popup.
		if (isOK == PopupAction.OK_FOREGROUND) {
			return new Object[1];
		}
		return null;
	}

	/**
	 * @return allways false. No inner component.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	/**
	 * Delegates to InnerLayout, which honours user preferred sizes before falling back to the
	 * viewport.
	 */
	@Override
	public Dimension getPreferredSize() {
		return getLayout().preferredLayoutSize(this);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	/**
	 *
	 * Public Parameter Object As a Node<> wrapper.
	 *
	 *
	 */
	public static class ParameterObject {

		public Node<String> chargeNo;
		public Node<String> truckType;
		public Node<Boolean> truckOk;
		public Node<Boolean> chilledState;
		public Node<Boolean> frozenState;
		public Node<Boolean> qualityCondition;
		public Node<Double> temperature;
		public Node<Boolean> halalState;
		public Node<Date> expiryDate;
		public Node<Boolean> noExpiryDate;
		public Node<String> expiryText;
		public Node<Boolean> okState;
		public Node<String> comment;
		public Node<Boolean> spotCheckDone;
		public Node<ArticleChargeLight> charge;

		{
			chargeNo = new Node<String>();
			truckType = new Node<String>();
			truckOk = new Node<Boolean>();
			chilledState = new Node<Boolean>();
			frozenState = new Node<Boolean>();
			qualityCondition = new Node<Boolean>();
			temperature = new Node<Double>();
			halalState = new Node<Boolean>();
			expiryDate = new Node<Date>();
			noExpiryDate = new Node<Boolean>();
			expiryText = new Node<String>();
			okState = new Node<Boolean>();
			comment = new Node<String>();
			spotCheckDone = new Node<Boolean>();
			charge = new Node<ArticleChargeLight>();
		}

		/**
		 * Fills the fresh nodes from plain values; spotCheckDone always starts false so a verdict
		 * must be given through the buttons.
		 */
		public ParameterObject(String chargeNo, String truckType, Boolean truckOk, Boolean chilledState,
				Boolean frozenState, Boolean qualityCondition, Double temperature, Boolean halalState, Date expiryDate,
				Boolean okState, String comment, ArticleChargeLight charge, boolean noExpiryDate, String noExpiryText) {
			this.halalState.setValue(halalState, 0L);
			this.chilledState.setValue(chilledState, 0L);
			this.frozenState.setValue(frozenState, 0L);
			this.truckType.setValue(truckType, 0L);
			this.chargeNo.setValue(chargeNo, 0L);
			this.truckOk.setValue(truckOk, 0L);
			this.qualityCondition.setValue(qualityCondition, 0L);
			this.temperature.setValue(temperature, 0L);
			this.expiryDate.setValue(expiryDate, 0L);
			this.okState.setValue(okState, 0L);
			this.comment.setValue(comment, 0L);
			this.spotCheckDone.setValue(false, 0L);
			this.noExpiryDate.setValue(noExpiryDate, 0L);
			this.expiryText.setValue(noExpiryText, 0L);
			this.charge.setValue(charge, 0L);
		}

		/**
		 * Wraps an existing HACCP log in a node tree and replaces the initializer nodes with its
		 * child nodes, so form edits write into that tree. spotCheckDone is not taken from the log
		 * and keeps the empty initializer node.
		 */
		@SuppressWarnings("unchecked")
		public ParameterObject(PurchaseOrderPositionHACCPLogComplete haccpLog, ArticleChargeLight charge) {
			Node<PurchaseOrderPositionHACCPLogComplete> logNode = INodeCreator.getDefaultImpl().getNode4DTO(haccpLog,
					false, false);
			chargeNo = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chargeNo);
			truckType = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckType);
			truckOk = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckOk);
			chilledState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chilledState);
			frozenState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.frozenState);
			qualityCondition = logNode
					.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.qualityCondition);
			temperature = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.temperature);
			halalState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.halalState);
			expiryDate = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryDate);
			okState = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.okState);
			comment = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.comment);
			// The charge is wrapped separately because it is not a child of the log DTO.
			this.charge = INodeCreator.getDefaultImpl().getNode4DTO(charge, false, false);
			noExpiryDate = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.noExpiryDate);
			expiryText = logNode.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryText);
		}

		/**
		 * Builds a new log from the current node values and stamps the check date with the current
		 * time and the user from UserServiceManager; charge and spotCheckDone are not copied into
		 * it.
		 */
		public PurchaseOrderPositionHACCPLogComplete getDTO() {
			PurchaseOrderPositionHACCPLogComplete log = new PurchaseOrderPositionHACCPLogComplete();
			log.setChargeNo(this.chargeNo.getValue());
			log.setComment(this.comment.getValue());
			log.setExpiryDate(this.expiryDate.getValue());
			log.setHalalState(this.halalState.getValue());
			log.setOkState(this.okState.getValue());
			log.setQualityCondition(this.qualityCondition.getValue());
			log.setTemperature(this.temperature.getValue());
			log.setTruckOk(this.truckOk.getValue());
			log.setTruckType(this.truckType.getValue());
			log.setChilledState(this.chilledState.getValue());
			log.setFrozenState(this.frozenState.getValue());
			log.setNoExpiryDate(this.noExpiryDate.getValue());
			log.setExpiryText(this.expiryText.getValue());
			log.setCheckDate(new Date(System.currentTimeMillis()));
			log.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			return log;
		}

	}

	/**
	 * Layout placing the scroll pane and the loading animation.
	 */
	private class InnerLayout extends DefaultLayout {

		/**
		 * Centres the loading animation and lets the scroll pane fill the whole insert. With a 400
		 * pixel wide parent and a 100 pixel wide animation, x is (400 - 100) / 2 = 150.
		 */
		@Override
		public void layoutContainer(Container parent) {
			if (HACCPCheckPopUpInsert.this.loadingAnimation != null) {
				HACCPCheckPopUpInsert.this.loadingAnimation
						.setLocation(
								(int) (parent.getWidth() - HACCPCheckPopUpInsert.this.loadingAnimation.getPreferredSize()
										.getWidth())
										/ 2,
								(int) ((parent.getHeight() - HACCPCheckPopUpInsert.this.loadingAnimation
										.getPreferredSize().getHeight()) / 2.0));
				HACCPCheckPopUpInsert.this.loadingAnimation.setSize(HACCPCheckPopUpInsert.this.loadingAnimation
						.getPreferredSize());
			}

			if (HACCPCheckPopUpInsert.this.scrollPane != null) {
				HACCPCheckPopUpInsert.this.scrollPane.setLocation(0, 0);
				HACCPCheckPopUpInsert.this.scrollPane.setSize(parent.getSize());
			}
		}

		/**
		 * Each dimension prefers the inherited user preference, then the viewport preferred size,
		 * then the animation size plus 10. The animation branch assumes loadingAnimation is
		 * non-null whenever viewPort is null.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			Dimension d = new Dimension();
			if (HACCPCheckPopUpInsert.this.userPrefHeight != null) {
				d.setSize(d.getWidth(), HACCPCheckPopUpInsert.this.userPrefHeight);
			} else if (HACCPCheckPopUpInsert.this.viewPort != null) {
				d.setSize(d.getWidth(), HACCPCheckPopUpInsert.this.viewPort.getPreferredSize().getHeight());
			} else {
				d.setSize(d.getWidth(), HACCPCheckPopUpInsert.this.loadingAnimation.getHeight() + 10);
			}

			if (HACCPCheckPopUpInsert.this.userPrefWidth != null) {
				d.setSize(HACCPCheckPopUpInsert.this.userPrefWidth, d.getHeight());
			} else if (HACCPCheckPopUpInsert.this.viewPort != null) {
				d.setSize(HACCPCheckPopUpInsert.this.viewPort.getPreferredSize().getWidth(), d.getHeight());
			} else {
				d.setSize(HACCPCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getWidth() + 10, d.getHeight());
			}
			return d;
		}

	}

	/**
	 * Viewport component that fills itself with backgroundColor before painting its children, so
	 * the form is drawn on the popup background colour.
	 */
	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(HACCPCheckPopUpInsert.this.backgroundColor);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}

	}

	/**
	 * No focus components are offered and Enter does not close the popup, so the user must finish
	 * through the verdict buttons.
	 */
	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Collects every problem as a FATAL ScreenValidationObject and shows them together in one
	 * dialog instead of stopping at the first. Text is read from the fields directly, so unparsed
	 * temperature input is checked too: "-18.5" passes, "abc" throws in Double.valueOf and adds
	 * the "must be a number" entry.
	 */
	private boolean validateBeforeSaveData() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		String chargeText = chargeNo.getElement().getText();
		String tempText = temperature.getElement().getText();
		if (StringUtil.isBlank(chargeText)) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Charge is set"));
		}
		// Temperature is mandatory only for chilled or frozen articles, matching the enabled state
		// set in initMultiLabelThings.
		boolean chilledArticle = ArticleToolkit.isChilledArticle(article);
		boolean frozenArticle = ArticleToolkit.isFrozenArticle(article);
		if (chilledArticle || frozenArticle) {
			if (StringUtil.isBlank(tempText)) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Temperature is set"));
			} else {
				try {
					Double.valueOf(tempText);
				} catch (Exception e) {
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							"Ensure Temperature is a number"));
				}
			}
		}

		if (validationObjects.isEmpty()) {
			return true;
		}
		InnerPopupFactory.showErrorDialog(validationObjects, "Ensure HACCP Check is complete", this);
		return false;
	}

	/**
	 * Runs the save off the current call path through ThreadSafeLoader; the saver receives this
	 * insert so it can act on it when done.
	 */
	private void saveData() {
		ThreadSafeExecutable run = new HACCPCheckSaver(this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Stacks the form rows vertically inside the viewport, using the inherited border as spacing:
	 * a full border between groups and half a border between rows of the same group.
	 */
	private class ViewPortLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width leaves room for the vertical scroll bar so the content does not trigger
			// horizontal scrolling; for example a 400 pixel scroll pane with a 15 pixel bar gives
			// 385.
			int w = (int) (HACCPCheckPopUpInsert.this.scrollPane.getWidth() - HACCPCheckPopUpInsert.this.scrollPane
					.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) HACCPCheckPopUpInsert.this.label.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border;
			h += HACCPCheckPopUpInsert.this.articleConfiguration.getPreferredSize().getHeight()
					+ HACCPCheckPopUpInsert.this.border;
			h += HACCPCheckPopUpInsert.this.chilled.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border / 2;
			h += HACCPCheckPopUpInsert.this.frozen.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border / 2;
			h += HACCPCheckPopUpInsert.this.halalState.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border;
			h += HACCPCheckPopUpInsert.this.sep1.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border;
			h += HACCPCheckPopUpInsert.this.chargeNo.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border / 2;
			h += HACCPCheckPopUpInsert.this.truckOk.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border / 2;
			h += HACCPCheckPopUpInsert.this.qualityCondition.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border
					/ 2;
			h += HACCPCheckPopUpInsert.this.temperature.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border / 2;
			if (HACCPCheckPopUpInsert.this.expiryDate != null) {
				h += HACCPCheckPopUpInsert.this.expiryDate.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border;
			}
			if (HACCPCheckPopUpInsert.this.noExpiryDate != null) {
				h += HACCPCheckPopUpInsert.this.noExpiryDate.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border;
			}
			h += HACCPCheckPopUpInsert.this.stateOk.getPreferredSize().getHeight() + HACCPCheckPopUpInsert.this.border;
			// While loading, the preferred height is at least the animation height so the centred
			// animation is never clipped.
			if (HACCPCheckPopUpInsert.this.loadingAnimation != null) {
				if (h < HACCPCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight()) {
					h = (int) HACCPCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight();
				}
			}
			return new Dimension(w, h);
		}

		/**
		 * The label always sits at the top at full width. While the animation exists only the
		 * animation is positioned, centred, and the faded form rows keep their last bounds.
		 */
		@Override
		public void layoutContainer(Container parent) {
			HACCPCheckPopUpInsert.this.label.setLocation(0, 0);
			HACCPCheckPopUpInsert.this.label.setSize(parent.getWidth(),
					(int) HACCPCheckPopUpInsert.this.label.getPreferredSize().getHeight());
			if (HACCPCheckPopUpInsert.this.loadingAnimation != null) {
				HACCPCheckPopUpInsert.this.loadingAnimation.setSize(HACCPCheckPopUpInsert.this.loadingAnimation
						.getPreferredSize());
				HACCPCheckPopUpInsert.this.loadingAnimation
						.setLocation((parent.getWidth() - HACCPCheckPopUpInsert.this.loadingAnimation.getWidth()) / 2,
								(parent.getHeight() - HACCPCheckPopUpInsert.this.loadingAnimation.getHeight()) / 2);
			} else {
				HACCPCheckPopUpInsert.this.articleConfiguration.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.label.getY() + HACCPCheckPopUpInsert.this.label.getHeight()
						+ HACCPCheckPopUpInsert.this.border);
				HACCPCheckPopUpInsert.this.articleConfiguration.setSize(parent.getWidth() - 2
						* HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.articleConfiguration.getPreferredSize().getHeight());
				// Rows are chained, each placed at the previous row's bottom plus spacing, so
				// changing one row's height shifts all rows below it.
				HACCPCheckPopUpInsert.this.chilled.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.articleConfiguration.getY()
						+ HACCPCheckPopUpInsert.this.articleConfiguration.getHeight()
						+ HACCPCheckPopUpInsert.this.border / 2);
				HACCPCheckPopUpInsert.this.chilled.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.chilled.getPreferredSize().getHeight());
				HACCPCheckPopUpInsert.this.frozen.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.chilled.getY() + HACCPCheckPopUpInsert.this.chilled.getHeight()
						+ HACCPCheckPopUpInsert.this.border / 2);
				HACCPCheckPopUpInsert.this.frozen.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.frozen.getPreferredSize().getHeight());
				HACCPCheckPopUpInsert.this.halalState.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.frozen.getY() + HACCPCheckPopUpInsert.this.frozen.getHeight()
						+ HACCPCheckPopUpInsert.this.border / 2);
				HACCPCheckPopUpInsert.this.halalState.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.halalState.getPreferredSize().getHeight());
				HACCPCheckPopUpInsert.this.sep1.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.halalState.getY() + HACCPCheckPopUpInsert.this.halalState.getHeight()
						+ HACCPCheckPopUpInsert.this.border);
				HACCPCheckPopUpInsert.this.sep1.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.sep1.getPreferredSize().getHeight());
				HACCPCheckPopUpInsert.this.chargeNo.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.sep1.getY() + HACCPCheckPopUpInsert.this.sep1.getHeight()
						+ HACCPCheckPopUpInsert.this.border);
				HACCPCheckPopUpInsert.this.chargeNo.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.chargeNo.getPreferredSize().getHeight());
				HACCPCheckPopUpInsert.this.truckOk.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.chargeNo.getY() + HACCPCheckPopUpInsert.this.chargeNo.getHeight()
						+ HACCPCheckPopUpInsert.this.border / 2);
				HACCPCheckPopUpInsert.this.truckOk.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.truckOk.getPreferredSize().getHeight());
				HACCPCheckPopUpInsert.this.qualityCondition.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.truckOk.getY() + HACCPCheckPopUpInsert.this.truckOk.getHeight()
						+ HACCPCheckPopUpInsert.this.border / 2);
				HACCPCheckPopUpInsert.this.qualityCondition.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.qualityCondition.getPreferredSize().getHeight());
				HACCPCheckPopUpInsert.this.temperature.setLocation(HACCPCheckPopUpInsert.this.border,
						HACCPCheckPopUpInsert.this.qualityCondition.getY()
						+ HACCPCheckPopUpInsert.this.qualityCondition.getHeight()
						+ HACCPCheckPopUpInsert.this.border / 2);
				HACCPCheckPopUpInsert.this.temperature.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
						(int) HACCPCheckPopUpInsert.this.temperature.getPreferredSize().getHeight());
				// currentY becomes the bottom of whichever expiry field exists; the else branch
				// relies on noExpiryDate being non-null whenever expiryDate is null.
				int currentY = 0;
				if (HACCPCheckPopUpInsert.this.expiryDate != null) {
					HACCPCheckPopUpInsert.this.expiryDate
							.setLocation(HACCPCheckPopUpInsert.this.border, HACCPCheckPopUpInsert.this.temperature.getY()
									+ HACCPCheckPopUpInsert.this.temperature.getHeight() + HACCPCheckPopUpInsert.this.border
									/ 2);
					HACCPCheckPopUpInsert.this.expiryDate.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
							(int) HACCPCheckPopUpInsert.this.expiryDate.getPreferredSize().getHeight());
					currentY = HACCPCheckPopUpInsert.this.expiryDate.getY() + HACCPCheckPopUpInsert.this.expiryDate.getHeight();
				} else {
					HACCPCheckPopUpInsert.this.noExpiryDate.setLocation(HACCPCheckPopUpInsert.this.border,
							HACCPCheckPopUpInsert.this.temperature.getY() + HACCPCheckPopUpInsert.this.temperature.getHeight()
							+ HACCPCheckPopUpInsert.this.border / 2);
					HACCPCheckPopUpInsert.this.noExpiryDate.setSize(parent.getWidth() - 2 * HACCPCheckPopUpInsert.this.border,
							(int) HACCPCheckPopUpInsert.this.noExpiryDate.getPreferredSize().getHeight());
					currentY = HACCPCheckPopUpInsert.this.noExpiryDate.getY() + HACCPCheckPopUpInsert.this.noExpiryDate.getHeight();
				}
				// A button is positioned only when its fader reports isFaded(); OK sits 5 pixels
				// from the left edge below the expiry row.
				if (HACCPCheckPopUpInsert.this.stateOk != null && HACCPCheckPopUpInsert.this.stateOk.getFader() != null) {
					if (HACCPCheckPopUpInsert.this.stateOk.getFader().isFaded()) {
						HACCPCheckPopUpInsert.this.stateOk.setLocation(5, currentY + HACCPCheckPopUpInsert.this.border);
						HACCPCheckPopUpInsert.this.stateOk.setSize(HACCPCheckPopUpInsert.this.stateOk.getPreferredSize());
					}
				}

				if (HACCPCheckPopUpInsert.this.stateNotOk != null && HACCPCheckPopUpInsert.this.stateNotOk.getFader() != null) {
					if (HACCPCheckPopUpInsert.this.stateNotOk.getFader().isFaded()) {
						// Right-aligns Not-OK 5 pixels from the right edge; with a 300 pixel
						// parent and an 80 pixel button, x is 300 - (5 + 80) = 215.
						double d = parent.getWidth() - (5 + HACCPCheckPopUpInsert.this.stateNotOk.getPreferredSize().getWidth());
						HACCPCheckPopUpInsert.this.stateNotOk.setLocation((int) d, currentY + HACCPCheckPopUpInsert.this.border);
						HACCPCheckPopUpInsert.this.stateNotOk.setSize(HACCPCheckPopUpInsert.this.stateNotOk.getPreferredSize());
					}
				}
			}
		}
	}

}
