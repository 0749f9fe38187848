/*
 * Shows a details section with two buttons that start remote loads on a shared
 * WeeklyPlanDetailsPanel: one reloads flights and the other loads MatDispo data. Each click first
 * shows the editor's committing animation. It then forwards the request to the weekly plan panel
 * with a RemoteLoader whose success and error callbacks both hide that animation. This panel holds
 * no plan data of its own, and every action depends on the panel passed in at construction. An
 * inner layout places both buttons side by side on a single row.
 */
package ch.selsalia.pegasus.client.gui.modules.weeklyplan.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class LoadDataDetailsPanel extends DefaultDetailsPanel<WeeklyPlanLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * Receives both button actions, so this panel must be built with the same
	 * WeeklyPlanDetailsPanel instance that owns the plan view.
	 */
	private final WeeklyPlanDetailsPanel weeklyPlanDetailsPanel;
	/**
	 * Both buttons are set to null in kill(), so layout and focus code must not run on this panel
	 * after it is killed.
	 */
	private TextButton reloadFlights;
	private TextButton loadMatDispo;

	public LoadDataDetailsPanel(final RowEditor<WeeklyPlanLight> editor, final RDProvider provider,
			final WeeklyPlanDetailsPanel weeklyPlanDetailsPanel) {
		super(editor, provider);
		this.weeklyPlanDetailsPanel = weeklyPlanDetailsPanel;
		setTitleText(Words.LoadData);
		this.reloadFlights = new TextButton(Words.LoadFlights);
		this.reloadFlights.addButtonListener((final Button source, final int x, final int y) -> {
			reloadFlights();
		});
		this.loadMatDispo = new TextButton(Words.LoadMatDispo);
		this.loadMatDispo.addButtonListener((final Button source, final int x, final int y) -> {
			loadMatDispo();
		});
		// The custom layout sets each button's position itself, so the order of the addToView
		// calls below does not affect placement; reloadFlights always ends up on the left.
		setCustomLayouter(new Layout());
		addToView(this.loadMatDispo);
		addToView(this.reloadFlights);
	}

	private void loadMatDispo() {
		// The animation stays visible until one of the two callbacks hides it, so both the success
		// path and the error path must call hideCommittingAnimation, or the editor stays busy.
		this.editor.showCommittingAnimation("Load Production Targets from Forecast");
		this.weeklyPlanDetailsPanel.loadMatDispo(new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				LoadDataDetailsPanel.this.editor.hideCommittingAnimation();

			}

			@Override
			public void errorOccurred(final ClientException exception) {
				LoadDataDetailsPanel.this.editor.hideCommittingAnimation();

			}
		});
	}

	private void reloadFlights() {
		// Uses the same show-then-hide pattern as loadMatDispo, but labels the animation with the
		// button's own word.
		this.editor.showCommittingAnimation(Words.LoadFlights);
		this.weeklyPlanDetailsPanel.reloadFlights(new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				LoadDataDetailsPanel.this.editor.hideCommittingAnimation();

			}

			@Override
			public void errorOccurred(final ClientException exception) {
				LoadDataDetailsPanel.this.editor.hideCommittingAnimation();

			}
		});
	}

	@Override
	public void setNode(final Node<?> node) {
		// Adds nothing to the base behaviour; neither button reads the node.
		super.setNode(node);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The buttons follow the panel's enabled state, so no load can start while the editor has
		// the row disabled.
		this.loadMatDispo.setEnabled(isEnabled);
		this.reloadFlights.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// This guard makes kill idempotent; without it, a second call would call kill on the
		// buttons after they were set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.loadMatDispo.kill();
		this.reloadFlights.kill();
		this.loadMatDispo = null;
		this.reloadFlights = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		final List<Component> focusList = new ArrayList<>();
		// Focus order is reloadFlights and then loadMatDispo, matching their left-to-right
		// placement.
		CheckedListAdder.addToList(focusList, this.reloadFlights);
		CheckedListAdder.addToList(focusList, this.loadMatDispo);
		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.reloadFlights.requestFocusInWindowNow();
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is border, plus one button height, plus border, because both buttons share
			// one row; with borders of 10 and a 25-pixel button this gives 45. Width is fixed at
			// 300 whatever the buttons' widths are.
			int h = LoadDataDetailsPanel.this.verticalBorder;
			h += LoadDataDetailsPanel.this.reloadFlights.getPreferredSize().getHeight();
			h += LoadDataDetailsPanel.this.verticalBorder;

			return new Dimension(300, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			LoadDataDetailsPanel.this.reloadFlights.setLocation(LoadDataDetailsPanel.this.horizontalBorder,
					LoadDataDetailsPanel.this.verticalBorder);
			LoadDataDetailsPanel.this.reloadFlights.setSize(LoadDataDetailsPanel.this.reloadFlights.getPreferredSize());

			// loadMatDispo starts one horizontal border to the right of reloadFlights' right edge,
			// so reloadFlights must be sized first; with a border of 10 and a width of 120, it
			// lands at x 140.
			LoadDataDetailsPanel.this.loadMatDispo.setLocation(
					LoadDataDetailsPanel.this.reloadFlights.getX() + LoadDataDetailsPanel.this.reloadFlights.getWidth()
							+ LoadDataDetailsPanel.this.horizontalBorder,
					LoadDataDetailsPanel.this.verticalBorder);
			LoadDataDetailsPanel.this.loadMatDispo.setSize(LoadDataDetailsPanel.this.loadMatDispo.getPreferredSize());

		}
	}

}
