/*
 * Builds a popup insert that shows an article's allergen approval and update-request state and
 * lets the user set or clear an allergen update request. The constructor only shows a loading
 * animation. loadData fetches the complete article and the requesting user on a ThreadSafeLoader,
 * then insertUI creates seven titled fields bound to children of the shared node. Pressing OK runs
 * getJob, which applies the combo choice to the committed article, sends it to the supply service
 * and merges the returned value into the row model. The seven field references stay null until
 * insertUI runs, and kill, enterPressed, isInnerComponent and the layout all check for that.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.updaterequest;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.List;

public class ActionRequestAllergensUpdateComponent extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts out holding the row's BasicArticleLight. loadData replaces its value with the full
	 * BasicArticleComplete, and getJob commits it and reads it back.
	 */
	Node<BasicArticleLight> node;

	/**
	 * Null until insertUI runs. kill and enterPressed test only this field because insertUI
	 * creates all seven fields together.
	 */
	TitledItem<TextLabel> approved;

	TitledItem<TextLabel> lastApproved;

	TitledItem<TextLabel> requestAllergenUpdate;

	TitledItem<TextLabel> requestAllergenUpdateUser;

	TitledItem<ScrollableTextArea> requestAllergenUpdateComment;

	TitledItem<TextLabel> requestAllergenUpdateTimestamp;

	/**
	 * Yes/no combo with an extra "-" entry, which is selected at first and changes no request
	 * flags on save.
	 */
	TitledItem<ComboBox> requestAllergenUpdateNow;

	/**
	 * Receives the saved node through mergeNode. Its view is revalidated and the reference dropped
	 * in kill.
	 */
	RowModel<BasicArticleLight> model;

	/**
	 * Does not load anything. loadData must be called separately before any fields exist.
	 */
	public ActionRequestAllergensUpdateComponent(Node<BasicArticleLight> node, RowModel<BasicArticleLight> model) {
		this.model = model;
		this.node = node;
		setLayout(new Layout());
		showAnimation(Words.LoadData);
	}

	@Override
	public void kill() {
		// Guard against a repeated kill: the first call sets model to null, so a second call would
		// otherwise fail at model.getView().
		if (isKilled()) {
			return;
		}
		super.kill();
		// If the load failed or never finished, all seven fields are still null and there is
		// nothing to kill.
		if (approved != null) {
			approved.kill();
			lastApproved.kill();
			requestAllergenUpdate.kill();
			requestAllergenUpdateComment.kill();
			requestAllergenUpdateNow.kill();
			requestAllergenUpdateTimestamp.kill();
			requestAllergenUpdateUser.kill();
		}
		approved = null;
		lastApproved = null;
		requestAllergenUpdate = null;
		requestAllergenUpdateComment = null;
		requestAllergenUpdateNow = null;
		requestAllergenUpdateTimestamp = null;
		requestAllergenUpdateUser = null;
		model.getView().revalidate();
		model = null;
	}

	public void loadData() {
		ThreadSafeLoader.run(new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// Only the id of the light row value is used, to fetch the complete article from
				// the supply service.
				BasicArticleLight l = node.getValue(BasicArticleLight.class);
				BasicArticleComplete b = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getBasicArticle(new BasicArticleReference(l.getId())).getValue();
				// Replaces the light value with the complete article at index 0, so the
				// BasicArticleComplete_ child lookups in insertUI resolve against the full record.
				node.removeExistingValues();
				node.setValue(b, 0);
				node.updateNode();
				// The article carries only a user reference. The UserLight is fetched and stored
				// in that child so the UserConverter label has a full user. With no requester, the
				// child is left as loaded.
				if (b.getRequestAllergenUpdateUser() != null) {
					UserLight u = ServiceManagerRegistry.getService(UserServiceManager.class)
							.getUserLight(b.getRequestAllergenUpdateUser()).getValue();
					Node<UserReference> cn = node.getChildNamed(BasicArticleComplete_.requestAllergenUpdateUser);
					cn.removeExistingValues();
					cn.setValue(u, 0);
				}
				return null;
			}

			// Called only from remoteObjectLoaded, after loadData has filled the node. It hides
			// the loading animation, then builds, fades in and adds the fields.
			void insertUI() {
				hideAnimation();
				approved = new TitledItem<TextLabel>(
						new TextLabel(node.getChildNamed(BasicArticleComplete_.allergensApproved),
								ConverterRegistry.getConverter(BooleanConverter.class)),
						Words.Approved, TitledItem.TitledItemOrientation.WEST);
				lastApproved = new TitledItem<TextLabel>(
						new TextLabel(node.getChildNamed(BasicArticleComplete_.lastAllergensApproved),
								ConverterRegistry.getConverter(DateTimeConverter.class)),
						Words.LastApprove, TitledItem.TitledItemOrientation.WEST);

				requestAllergenUpdate = new TitledItem<TextLabel>(
						new TextLabel(node.getChildNamed(BasicArticleComplete_.requestAllergenUpdate),
								ConverterRegistry.getConverter(BooleanConverter.class)),
						Words.UpdateRequested, TitledItem.TitledItemOrientation.WEST);

				requestAllergenUpdateUser = new TitledItem<TextLabel>(
						new TextLabel(node.getChildNamed(BasicArticleComplete_.requestAllergenUpdateUser),
								ConverterRegistry.getConverter(UserConverter.class)),
						Words.UpdateRequestedBy, TitledItem.TitledItemOrientation.WEST);
				requestAllergenUpdateTimestamp = new TitledItem<TextLabel>(
						new TextLabel(node.getChildNamed(BasicArticleComplete_.requestAllergenUpdateTimestamp),
								ConverterRegistry.getConverter(DateTimeConverter.class)),
						Words.UpdateRequestedAt, TitledItem.TitledItemOrientation.WEST);
				requestAllergenUpdateComment = new TitledItem<ScrollableTextArea>(
						new ScrollableTextArea(node.getChildNamed(BasicArticleComplete_.requestAllergenUpdateComment)),
						Words.Comment, TitledItem.TitledItemOrientation.NORTH);
				// The comment gets a fixed 100-pixel height in both layout methods instead of its
				// preferred height.
				requestAllergenUpdateComment.setIgnorePrefHeight(true);
				requestAllergenUpdateNow = new TitledItem<ComboBox>(ComboBoxFactory.getYesNoComboBox(false),
						Words.RequestUpdate, TitledItem.TitledItemOrientation.WEST);
				// "-" is added after the yes/no entries and selected, so saving without touching
				// the combo leaves the request flags as they were.
				requestAllergenUpdateNow.getElement().addItem("-");
				requestAllergenUpdateNow.getElement().setSelectedItem("-");
				approved.fadeIn();
				lastApproved.fadeIn();
				requestAllergenUpdate.fadeIn();
				requestAllergenUpdateComment.fadeIn();
				requestAllergenUpdateNow.fadeIn();
				requestAllergenUpdateTimestamp.fadeIn();
				requestAllergenUpdateUser.fadeIn();
				// Add order matches the top-to-bottom order used by Layout.
				add(approved);
				add(lastApproved);
				add(requestAllergenUpdate);
				add(requestAllergenUpdateUser);
				add(requestAllergenUpdateTimestamp);
				add(requestAllergenUpdateComment);
				add(requestAllergenUpdateNow);
				revalidate();
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						insertUI();
					}

					// On a load error no fields are built, so the OK button is disabled.
					@Override
					public void errorOccurred(ClientException exception) {
						hideAnimation();
						popup.enableOKButton(false);
						InnerPopupFactory.showErrorDialog(exception, ActionRequestAllergensUpdateComponent.this);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		});
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		// Only OK_FOREGROUND starts a save. Every other action goes to the superclass.
		if (isOK == PopupAction.OK_FOREGROUND) {
			// Null fields mean the data never loaded, so there is nothing to save and the popup
			// stays as it is.
			if (approved == null) {
				return;
			}
			// Inputs are hidden and both buttons disabled while the save runs. The job's error
			// handler reverses all of this.
			setInputsVisible(false);
			showAnimation(Words.SaveData);
			ThreadSafeLoader.run(getJob());
			popup.enableCancelButton(false);
			popup.enableOKButton(false);
		} else {
			super.enterPressed(isOK);
		}
	}

	/**
	 * Shows or hides the inputs; they are hidden while the save runs.
	 */
	void setInputsVisible(final boolean visible) {
		approved.setVisible(visible);
		lastApproved.setVisible(visible);
		requestAllergenUpdate.setVisible(visible);
		requestAllergenUpdateComment.setVisible(visible);
		requestAllergenUpdateNow.setVisible(visible);
		requestAllergenUpdateTimestamp.setVisible(visible);
		requestAllergenUpdateUser.setVisible(visible);
	}

	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is committed as a BasicArticleComplete before its value is read and
				// changed.
				node.commitThis(BasicArticleComplete.class);
				BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);
				// "Yes" clears the approval and records a request now by the current user.
				// "NoAnswer" clears the request, timestamp and user, but only if a request is set,
				// and leaves approval unchanged. "-" or null changes nothing. For example,
				// choosing Yes on an approved article sends allergensApproved=false and
				// requestAllergenUpdate=true with the current time.
				if (requestAllergenUpdateNow.getElement().getSelectedItem() != null) {
					if (requestAllergenUpdateNow.getElement().getSelectedItem().equals(Words.Yes)) {
						artC.setAllergensApproved(false);
						artC.setRequestAllergenUpdate(true);
						artC.setRequestAllergenUpdateTimestamp(new Timestamp(System.currentTimeMillis()));
						artC.setRequestAllergenUpdateUser(new UserReference(
								ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser().getId()));
					} else if (requestAllergenUpdateNow.getElement().getSelectedItem().equals(Words.NoAnswer)) {
						if (artC.getRequestAllergenUpdate()) {
							artC.setRequestAllergenUpdate(false);
							artC.setRequestAllergenUpdateTimestamp(null);
							artC.setRequestAllergenUpdateUser(null);
						}
					}
				}
				// The server's returned article replaces the node's value, so the row shows what
				// was actually stored.
				artC = ServiceManagerRegistry.getService(SupplyServiceManager.class).requestUpdateAllergen(artC)
						.getValue();
				node.removeExistingValues();
				node.setValue(artC, 0);
				node.updateNode();
				// Pushes the refreshed node into the table's row model so the list reflects the
				// new request state.
				ActionRequestAllergensUpdateComponent.this.model.mergeNode(node, true);
				return new ViewNode("");
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// On success the popup turns into a single Close button and is scheduled
						// to hide with a success message.
						popup.hideCancelButton();
						popup.setOkButtonText(Words.Close);
						popup.hideScheduled(300, Words.Successful);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// After an error the inputs are shown again and both buttons re-enabled,
						// so the user can retry or close the popup.
						hideAnimation();
						setInputsVisible(true);
						popup.enableCancelButton(true);
						popup.enableOKButton(true);
						InnerPopupFactory.showErrorDialog(exception, ActionRequestAllergensUpdateComponent.this);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		return run;
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Returns false before insertUI has created the combo. After that it delegates to the
		// combo's own check.
		return requestAllergenUpdateNow != null ? requestAllergenUpdateNow.getElement().isInnerComponent(c) : false;
	}

	/**
	 * Stacks the fields vertically at full width minus a border on each side. A half border
	 * separates items within a group and a full border ends each group.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Adds each present field's preferred height plus its gap. Width is left at 0. With
			// border 10 and every field 20 high: 10+25+30+25+25+30+110+30 = 285. The += on an int
			// truncates each double sum.
			int currentY = border;
			if (approved != null) {
				currentY += approved.getPreferredSize().getHeight() + border / 2;
			}
			if (lastApproved != null) {
				currentY += lastApproved.getPreferredSize().getHeight() + border;
			}
			if (requestAllergenUpdate != null) {
				currentY += requestAllergenUpdate.getPreferredSize().getHeight() + border / 2;
			}
			if (requestAllergenUpdateUser != null) {
				currentY += requestAllergenUpdateUser.getPreferredSize().getHeight() + border / 2;
			}
			if (requestAllergenUpdateTimestamp != null) {
				currentY += requestAllergenUpdateTimestamp.getPreferredSize().getHeight() + border;
			}
			if (requestAllergenUpdateComment != null) {
				// Fixed 100, matching layoutContainer and the ignored preferred height set in
				// insertUI.
				currentY += 100 + border;
			}
			if (requestAllergenUpdateNow != null) {
				currentY += requestAllergenUpdateNow.getPreferredSize().getHeight() + border;
			}
			return new Dimension(0, currentY);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Positions the loading or saving animation, which is shown before any fields exist
			// and again during the save.
			layoutAnimation(parent);
			int currentY = border;
			if (approved != null) {
				approved.setLocation(border, currentY);
				approved.setSize(parent.getWidth() - 2 * border, (int) approved.getPreferredSize().getHeight());
				// The next y comes from the bounds just set, so each gap follows the previous
				// field's actual height.
				currentY = approved.getY() + approved.getHeight() + border / 2;
			}
			if (lastApproved != null) {
				lastApproved.setLocation(border, currentY);
				lastApproved.setSize(parent.getWidth() - 2 * border, (int) lastApproved.getPreferredSize().getHeight());
				currentY = lastApproved.getY() + lastApproved.getHeight() + border;
			}

			if (requestAllergenUpdate != null) {
				requestAllergenUpdate.setLocation(border, currentY);
				requestAllergenUpdate.setSize(parent.getWidth() - 2 * border,
						(int) requestAllergenUpdate.getPreferredSize().getHeight());
				currentY = requestAllergenUpdate.getY() + requestAllergenUpdate.getHeight() + border / 2;
			}
			if (requestAllergenUpdateUser != null) {
				requestAllergenUpdateUser.setLocation(border, currentY);
				requestAllergenUpdateUser.setSize(parent.getWidth() - 2 * border,
						(int) requestAllergenUpdateUser.getPreferredSize().getHeight());
				currentY = requestAllergenUpdateUser.getY() + requestAllergenUpdateUser.getHeight() + border / 2;
			}
			if (requestAllergenUpdateTimestamp != null) {
				requestAllergenUpdateTimestamp.setLocation(border, currentY);
				requestAllergenUpdateTimestamp.setSize(parent.getWidth() - 2 * border,
						(int) requestAllergenUpdateTimestamp.getPreferredSize().getHeight());
				currentY = requestAllergenUpdateTimestamp.getY() + requestAllergenUpdateTimestamp.getHeight() + border;
			}
			if (requestAllergenUpdateComment != null) {
				requestAllergenUpdateComment.setLocation(border, currentY);
				requestAllergenUpdateComment.setSize(parent.getWidth() - 2 * border, 100);
				currentY = requestAllergenUpdateComment.getY() + requestAllergenUpdateComment.getHeight() + border;
			}
			// Last field, so currentY is not advanced.
			if (requestAllergenUpdateNow != null) {
				requestAllergenUpdateNow.setLocation(border, currentY);
				requestAllergenUpdateNow.setSize(parent.getWidth() - 2 * border,
						(int) requestAllergenUpdateNow.getPreferredSize().getHeight());
			}
		}
	}

}
