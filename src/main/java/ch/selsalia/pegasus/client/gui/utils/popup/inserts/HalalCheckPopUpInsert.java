/*
 * Shows a text in a scrollable popup insert and, unless infoOnly is set, adds two buttons that
 * record a halal spot check on the order position and save it. The Ok button stamps the check
 * fields and saves at once. The Not Ok button stamps them with a false status, then opens a nested
 * popup for a deviation comment and saves only when that popup is confirmed. While saving, the
 * buttons fade out, a loading animation replaces the label and the popup's OK button is disabled.
 * The save callback re-enables OK and shows a saved or not-saved message in the label.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JComponent;

public class HalalCheckPopUpInsert extends PopUpInsert implements RemoteLoader {

	private static final long serialVersionUID = 1L;
	/**
	 * Both button listeners write into this position before saving; saveData casts it to
	 * PurchaseOrderPositionComplete at save time.
	 */
	final PurchaseOrderPositionLight position;
	/**
	 * When true, the two check buttons are never created, so each later use of them is guarded by
	 * this flag or by a null check.
	 */
	private final boolean infoOnly;
	private ScrollPane scrollPane;
	private JComponent viewPort;
	private Color backgroundColor;
	protected MultiLineTextLabel label;
	private LoadingAnimation loadingAnimation;
	private TextButton checkHalalOk;
	private TextButton checkHalalNotOk;

	public HalalCheckPopUpInsert(final String text, final PurchaseOrderPositionLight position, final boolean infoOnly) {
		this.position = position;
		this.infoOnly = infoOnly;
		initLayout();
		initMultiLabelThings(text);
	}

	/**
	 * Builds and starts an animation only when none exists, so repeated calls do not stack
	 * animations, while the label fades out on every call. The argument is passed only to the new
	 * animation's stateChanged.
	 */
	protected void ensureAnimation(final String current) {
		if (this.loadingAnimation == null) {
			this.loadingAnimation = new LoadingAnimation();
			this.loadingAnimation.stateChanged(current);
			this.viewPort.add(this.loadingAnimation);
			this.loadingAnimation.start();
			this.loadingAnimation.fadeIn();
		}
		if (this.label != null) {
			this.label.fadeOut(false);
		}
	}

	/**
	 * Stops and fades out the animation and clears the field, so the next ensureAnimation builds a
	 * fresh one; the label fades back in.
	 */
	protected void hideAnimation() {
		if (this.loadingAnimation != null) {
			this.loadingAnimation.stop();
			this.loadingAnimation.fadeOut(true);
			this.loadingAnimation = null;
		}
		if (this.label != null) {
			this.label.fadeIn();
		}
	}

	private void initLayout() {
		setOpaque(false);
		// InnerLayout stretches the scroll pane over the whole insert and centres any loading
		// animation on top of it.
		setLayout(new InnerLayout());
	}

	/**
	 * Both buttons call this once position is filled in. The OK button stays disabled until one of
	 * saveData's callbacks runs, so the popup cannot be confirmed mid-save.
	 */
	private void doSaveHalalSpotCheck() {
		this.checkHalalNotOk.fadeOut(true);
		this.checkHalalOk.fadeOut(true);
		ensureAnimation("Save Halal Check");
		this.loadingAnimation.fadeIn();
		super.popup.enableOKButton(false);
		saveData();
	}

	private void initMultiLabelThings(final String text) {
		this.label = new MultiLineTextLabel();
		this.label.getFader().setPermanent(true);
		this.backgroundColor = AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("innerpopup_extension_background"));
		this.scrollPane = new ScrollPane();
		this.scrollPane.setScrollPaneBackground(this.backgroundColor);
		// Port paints the look-and-feel background behind its children; ViewPortLayout puts the
		// label on top and the buttons below it.
		this.viewPort = new Port();
		this.viewPort.setLayout(new ViewPortLayout());
		if (!this.infoOnly) {
			this.checkHalalOk = new TextButton("Halal Ok");
			this.checkHalalNotOk = new TextButton("Halal Not Ok");
			// Ok path: the comment is cleared and the save starts at once.
			this.checkHalalOk.addButtonListener((source, x, y) -> {
				HalalCheckPopUpInsert.this.position.setHalalChecked(true);
				HalalCheckPopUpInsert.this.position.setHalalCheckDate(new Timestamp(System.currentTimeMillis()));
				HalalCheckPopUpInsert.this.position.setHalalCheckUser(
						ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
				HalalCheckPopUpInsert.this.position.setHalalCheckComment("");
				HalalCheckPopUpInsert.this.position.setHalalCheckStatus(true);
				doSaveHalalSpotCheck();
			});
			// Not-ok path: the check fields are stamped first, then a nested popup collects the
			// deviation comment before anything is saved.
			this.checkHalalNotOk.addButtonListener((source, x, y) -> {
				HalalCheckPopUpInsert.this.position.setHalalChecked(true);
				HalalCheckPopUpInsert.this.position.setHalalCheckDate(new Timestamp(System.currentTimeMillis()));
				HalalCheckPopUpInsert.this.position.setHalalCheckUser(
						ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
				HalalCheckPopUpInsert.this.position.setHalalCheckStatus(false);
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, "Halal deviation comment");
				// The node starts with the position's current comment; its value is read back when
				// the nested popup is confirmed.
				final Node<String> node = INodeCreator.getDefaultImpl()
						.getNode4DTO(HalalCheckPopUpInsert.this.position.getHalalCheckComment(), false, false);
				final EnterMessagePopupInsert enter = new EnterMessagePopupInsert(node);
				popUp.setView(enter);
				final InnerPopUpListener2 listener2 = (source1, xargs) -> {
					// Null arguments mean the nested popup was cancelled. The comment is cleared
					// and no save runs, but the check fields stamped above stay on the position.
					if (xargs == null) {
						// notify to cancel
						HalalCheckPopUpInsert.this.position.setHalalCheckComment("");
					} else {
						HalalCheckPopUpInsert.this.position.setHalalCheckComment(node.getValue());
						doSaveHalalSpotCheck();
					}
				};
				popUp.showPopUp(x, y, 400, 400, listener2, source, PopupType.NORMAL);
			});

		}
		// Called after the label exists, so setText's null guard does not drop the initial text.
		setText(text);
		this.viewPort.add(this.label);

		// Adding order does not decide placement: ViewPortLayout puts Ok at the left edge and Not
		// Ok at the right edge.
		if (!this.infoOnly) {
			this.viewPort.add(this.checkHalalNotOk);
			this.viewPort.add(this.checkHalalOk);
		}

		this.scrollPane.setViewportView(this.viewPort);
		add(this.scrollPane);
		invalidate();
		validate();
	}

	private void saveData() {
		// The service call runs through ThreadSafeLoader, and the invoker's callbacks then update
		// this insert.
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				ServiceManagerRegistry.getService(OrderServiceManager.class)
						.saveHalalCheck((PurchaseOrderPositionComplete) HalalCheckPopUpInsert.this.position);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(final Node<?> node) {
						// Both outcomes hide the animation and re-enable OK. Only the label text
						// differs, and an error also opens an error dialog over this insert.
						hideAnimation();
						HalalCheckPopUpInsert.super.popup.enableOKButton(true);
						HalalCheckPopUpInsert.this.label.setText(Words.HalalCheckSaved);
					}

					@Override
					public void errorOccurred(final ClientException exception) {
						hideAnimation();
						HalalCheckPopUpInsert.super.popup.enableOKButton(true);
						HalalCheckPopUpInsert.this.label.setText(Words.HalalCheckNotSaved);
						InnerPopupFactory.showErrorDialog(exception, HalalCheckPopUpInsert.this);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void kill() {
		// A second kill returns early. Otherwise the label and any running animation are killed
		// and dropped.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.label != null) {
			this.label.kill();
			this.label = null;
		}
		if (this.loadingAnimation != null) {
			this.loadingAnimation.stop();
			this.loadingAnimation.kill();
			this.loadingAnimation = null;
		}
	}

	public void setText(final String t) {
		if (this.label != null) {
			this.label.setLabelText(t);
		}
	}

	public String getText() {
		if (this.label != null) {
			return this.label.getText();
		}
		return "";
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Only OK_FOREGROUND yields a result, a one-element array with a null slot. The halal data
		// travels in position and is saved by the buttons, not through this value; every other
		// action returns null.
		if (isOK == PopupAction.OK_FOREGROUND) {
			return new Object[1];
		}
		return null;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}

	@Override
	public Dimension getPreferredSize() {
		return getLayout().preferredLayoutSize(this);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	private class InnerLayout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			// Centres the animation: with a 400x300 parent and a 100x50 animation, it lands at
			// (150,125).
			if (HalalCheckPopUpInsert.this.loadingAnimation != null) {
				HalalCheckPopUpInsert.this.loadingAnimation.setLocation(
						(int) (parent.getWidth() - HalalCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getWidth()) / 2,
						(int) ((parent.getHeight()
								- HalalCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight()) / 2D));
				HalalCheckPopUpInsert.this.loadingAnimation
						.setSize(HalalCheckPopUpInsert.this.loadingAnimation.getPreferredSize());
			}
			if (HalalCheckPopUpInsert.this.scrollPane != null) {
				HalalCheckPopUpInsert.this.scrollPane.setLocation(0, 0);
				HalalCheckPopUpInsert.this.scrollPane.setSize(parent.getSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Each axis is chosen on its own: a user preference set on the insert wins, else the
			// view port's preferred size, else the animation's size plus 10.
			final Dimension d = new Dimension();
			if (HalalCheckPopUpInsert.this.userPrefHeight != null) {
				d.setSize(d.getWidth(), HalalCheckPopUpInsert.this.userPrefHeight.intValue());
			} else {
				if (HalalCheckPopUpInsert.this.viewPort != null) {
					d.setSize(d.getWidth(), HalalCheckPopUpInsert.this.viewPort.getPreferredSize().getHeight());
				} else {
					d.setSize(d.getWidth(), HalalCheckPopUpInsert.this.loadingAnimation.getHeight() + 10);
				}
			}
			if (HalalCheckPopUpInsert.this.userPrefWidth != null) {
				d.setSize(HalalCheckPopUpInsert.this.userPrefWidth.intValue(), d.getHeight());
			} else {
				if (HalalCheckPopUpInsert.this.viewPort != null) {
					d.setSize(HalalCheckPopUpInsert.this.viewPort.getPreferredSize().getWidth(), d.getHeight());
				} else {
					d.setSize(HalalCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getWidth() + 10,
							d.getHeight());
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

	private class Port extends JComponent {
		private static final long serialVersionUID = 1L;

		@Override
		public void paint(final Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(HalalCheckPopUpInsert.this.backgroundColor);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}
	}

	private class ViewPortLayout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The width is the scroll pane's width minus its vertical scroll bar, so the content
			// fits beside the bar. For example, 400 - 15 gives 385.
			int w = (int) (HalalCheckPopUpInsert.this.scrollPane.getWidth()
					- HalalCheckPopUpInsert.this.scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) HalalCheckPopUpInsert.this.label.getPreferredSize().getHeight();
			// Buttons add a 5 pixel gap plus one button height. With a 60 pixel label and a 25
			// pixel button, h is 90; an animation 100 pixels high then raises h to 100 so it fits.
			if (!HalalCheckPopUpInsert.this.infoOnly && HalalCheckPopUpInsert.this.checkHalalNotOk != null) {
				h += 5;
				h += HalalCheckPopUpInsert.this.checkHalalNotOk.getPreferredSize().getHeight();
			}
			if (HalalCheckPopUpInsert.this.loadingAnimation != null
					&& h < HalalCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight()) {
				h = (int) HalalCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight();
			}
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The label spans the full width at the top, at its preferred height.
			HalalCheckPopUpInsert.this.label.setLocation(0, 0);
			HalalCheckPopUpInsert.this.label.setSize(parent.getWidth(),
					(int) HalalCheckPopUpInsert.this.label.getPreferredSize().getHeight());
			if (HalalCheckPopUpInsert.this.loadingAnimation != null) {
				HalalCheckPopUpInsert.this.loadingAnimation
						.setSize(HalalCheckPopUpInsert.this.loadingAnimation.getPreferredSize());
				HalalCheckPopUpInsert.this.loadingAnimation
						.setLocation((parent.getWidth() - HalalCheckPopUpInsert.this.loadingAnimation.getWidth()) / 2,
								(parent.getHeight() - HalalCheckPopUpInsert.this.loadingAnimation.getHeight()) / 2);
			}
			if (!HalalCheckPopUpInsert.this.infoOnly) {
				// Each button is positioned only while its fader reports isFaded().
				if (HalalCheckPopUpInsert.this.checkHalalOk != null
						&& HalalCheckPopUpInsert.this.checkHalalOk.getFader() != null
						&& HalalCheckPopUpInsert.this.checkHalalOk.getFader().isFaded()) {
					HalalCheckPopUpInsert.this.checkHalalOk.setLocation(5,
							HalalCheckPopUpInsert.this.label.getY() + HalalCheckPopUpInsert.this.label.getHeight() + 5);
					HalalCheckPopUpInsert.this.checkHalalOk
							.setSize(HalalCheckPopUpInsert.this.checkHalalOk.getPreferredSize());
				}
				if (HalalCheckPopUpInsert.this.checkHalalNotOk != null
						&& HalalCheckPopUpInsert.this.checkHalalNotOk.getFader() != null
						&& HalalCheckPopUpInsert.this.checkHalalNotOk.getFader().isFaded()) {
					// Not Ok is right-aligned with a 5 pixel margin: a 385 wide parent and an 80
					// wide button give x = 300. Both buttons sit 5 pixels below the label.
					HalalCheckPopUpInsert.this.checkHalalNotOk.setLocation(
							(int) (parent.getWidth() - (5 + HalalCheckPopUpInsert.this.checkHalalNotOk.getPreferredSize().getWidth())),
							HalalCheckPopUpInsert.this.label.getY() + HalalCheckPopUpInsert.this.label.getHeight() + 5);
					HalalCheckPopUpInsert.this.checkHalalNotOk
							.setSize(HalalCheckPopUpInsert.this.checkHalalNotOk.getPreferredSize());
				}
			}

		}
	}
}
