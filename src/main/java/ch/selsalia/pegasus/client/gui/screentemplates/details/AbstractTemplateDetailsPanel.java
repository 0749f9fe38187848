/*
 * Base detail panel in which a search field picks a template and a copy button loads it into the
 * row editor. The button is enabled only while the panel is enabled and an item is selected.
 * Pressing it disables the editor, shows a committing animation, and runs the subclass's getJob in
 * the background. remoteObjectLoaded applies the result, either by replacing the editor's model
 * node with a new node built from the DTO or by swapping the value on the existing node, and then
 * restores the editor.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTemplateDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> implements
		SearchTextField2Listener, ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	protected TitledItem<SearchTextField2> search;

	protected TextButton load;

	public AbstractTemplateDetailsPanel(final RowEditor<T> editor, final RDProvider provider) {
		super(editor, provider, true, true);
		setTitleText(Words.Template);
		// getSearchField and getSearchFieldTitle run inside the constructor, before subclass field
		// initializers, so implementations must not rely on subclass fields.
		this.search = new TitledItem<SearchTextField2>(getSearchField(), getSearchFieldTitle(), TitledItem.TitledItemOrientation.NORTH);
		this.search.getElement().addSearchTextFieldListener(this);
		this.load = new TextButton(Words.Copy);
		this.load.addButtonListener(this);
		// No item is selected yet at this point, so the load button starts disabled.
		setEnabled(isEnabled());
		setCustomLayouter(new Layout());
		addToView(this.search);
		addToView(this.load);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.search.setEnabled(isEnabled);
		// The load button needs both the enabled state and a selected search item.
		this.load.setEnabled(isEnabled && this.search.getElement().isItemSelected());
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// The superclass handles the press first, whatever the source.
		super.buttonPressed(source, x, y);
		if (source == this.load) {
			this.editor.setEnabled(false);
			this.editor.showCommittingAnimation(getLoadingText());
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					// getJob() is called on the job's thread at load time; only its loadData is
					// used, and the result comes back to this panel rather than to the job's own
					// invoker.
					return AbstractTemplateDetailsPanel.this.getJob().loadData();
				}

				@Override
				public RemoteLoader getInvoker() {
					return AbstractTemplateDetailsPanel.this;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		}
	}

	@SuppressWarnings("unchecked")
	public T getSelectedData() {
		// Returns the selected node's raw value, or null when nothing is selected.
		if (this.search.getElement().getNode() != null) {
			return (T) this.search.getElement().getNode().getValue();
		}
		else {
			return null;
		}
	}

	public Node<T> getSelectedNode() {
		return this.search.getElement().getNode();
	}

	public abstract SearchTextField2 getSearchField();

	public abstract String getSearchFieldTitle();

	public abstract String getLoadingText();

	public abstract ThreadSafeExecutable getJob();

	public int layout(final Container parent) {
		// The search field has a fixed width of 350. With a parent width of 800, border 10 and
		// button width 90, the load button lands at x = 800 - (90 + 10) = 700, bottom-aligned with
		// the search field.
		int w = 350;
		this.search.setLocation(this.horizontalBorder, this.verticalBorder);
		this.search.setSize(w, (int) this.search.getPreferredSize().getHeight());
		this.load.setLocation(
				(int) (parent.getWidth() - (this.load.getPreferredSize().getWidth() + this.horizontalBorder)),
				(int) (this.search.getY() + this.search.getHeight() - this.load.getPreferredSize().getHeight()));
		this.load.setSize(this.load.getPreferredSize());
		// Returns the x position of the search field's right edge.
		return this.search.getX() + this.search.getWidth();
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.search.kill();
		this.load.kill();
		this.search = null;
		this.load = null;
	}

	@Override
	public void switchState(final Button.ButtonState newState) {

	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();

		CheckedListAdder.addToList(a, this.search);
		CheckedListAdder.addToList(a, this.load);
		return a;
	}

	@Override
	public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
		// Enabled state is recomputed so the load button follows the new selection, and the focus
		// cycle is refreshed.
		setEnabled(isEnabled());
		fireFocusCycleChanged(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// A null result skips applying any data, but the editor is still restored below.
		if (node != null) {
			if (getUpdateNodeBased()) {
				applyValueNodeBased((T) node.getValue(getCommittingClass()));
			}
			else {
				applyDataValue((T) node.getValue());
			}
		}
		this.editor.hideCommittingAnimation();
		this.editor.setEnabled(true);
	}

	/**
	 * When getUpdateNodeBased returns true, this must return the class used to read the typed
	 * value from the result node.
	 */
	public Class<?> getCommittingClass() {
		return null;
	}

	public boolean getUpdateNodeBased() {
		return false;
	}

	@SuppressWarnings("unchecked")
	public void applyValueNodeBased(final T data) {
		Node<T> fsNode = INodeCreator.getDefaultImpl().getNode4DTO(data, false, false);
		this.editor.getModel().setNode(fsNode);
		this.editor.setNode(fsNode);
	}

	@SuppressWarnings("unchecked")
	public void applyDataValue(final T data) {
		this.editor.getModel().getNode().removeExistingValues();
		this.editor.getModel().getNode().setValue(data, 0L);
		this.editor.getModel().getNode().updateNode();
	}

	private static class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// The layout is installed on a container whose parent must be this panel, because it
			// casts parent.getParent() to the panel.
			AbstractTemplateDetailsPanel p = (AbstractTemplateDetailsPanel<?>) parent.getParent();
			p.layout(parent);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			AbstractTemplateDetailsPanel p = (AbstractTemplateDetailsPanel<?>) parent.getParent();
			// The preferred height is two vertical borders plus the search field's height.
			int h = p.verticalBorder;
			h += p.search.getPreferredSize().getHeight();
			h += p.verticalBorder;
			return new Dimension(0, h);
		}

	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
		// Closing a popup returns focus to the search text field.
		this.search.getElement().getTextField().requestFocusInWindow();
	}

	@Override
	public void requestFocusInWindowNow() {

		this.search.requestFocusInWindowNow();
	}

}
