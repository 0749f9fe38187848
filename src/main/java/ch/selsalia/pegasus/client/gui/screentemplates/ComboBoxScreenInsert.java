/*
 * Builds an abstract titled insert with a combo box at the top, an exchangeable DefaultDataInsert
 * in the middle and a save button at the bottom. It registers itself as item listener on the combo
 * and as button listener on the save button, so subclasses react to selection changes and save
 * presses. setInsert swaps the middle part, and the inner layout recomputes positions from the
 * title downward. kill releases each child once and nulls the fields.
 */
package ch.selsalia.pegasus.client.gui.screentemplates;

import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemListener;

public abstract class ComboBoxScreenInsert extends TitledScreenInsert implements ButtonListener, ItemListener {

    private static final long serialVersionUID = 1L;
    private TitledItem<ComboBox> masterDataSelection;
    private TablePanelAddSaveButton saveButton;
    private DefaultDataInsert insert;

    public ComboBoxScreenInsert(String name) {
	// The combo is created with null arguments and its title sits above it.
	masterDataSelection = new TitledItem<ComboBox>(new ComboBox(null, null, null), name, TitledItem.TitledItemOrientation.NORTH);
	this.setLayout(new Layout());
	saveButton = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.SAVE);
	saveButton.addButtonListener(this);
	this.add(masterDataSelection);
	this.add(saveButton);
	// The item listener is attached only after the combo and button have been added to the panel.
	masterDataSelection.getElement().addItemListener(this);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	// The enabled state is also forwarded to the current insert, if one is set.
	super.setEnabled(isEnabled);
	if (insert != null) {
	    insert.setEnabled(isEnabled);
	}
    }

    @Override
    public void kill() {
	// Guards against killing twice, since the fields are nulled afterwards.
	if (isKilled()) {
	    return;
	}
	super.kill();
	if (masterDataSelection != null) {
	    masterDataSelection.kill();
	}
	masterDataSelection = null;
	if (insert != null) {
	    insert.kill();
	}
	insert = null;
	if (saveButton != null) {
	    saveButton.kill();
	}
	saveButton = null;
    }

    public DefaultDataInsert getInsert() {
	return insert;
    }

    public void setInsert(DefaultDataInsert insert) {
	if (this.insert != null) {
	    // The previous insert is faded out with true passed along; it is not removed from the
	    // panel here.
	    this.insert.fadeOut(true);
	    this.insert = null;
	}
	this.insert = insert;
	if (this.insert != null) {
	    // The new insert is added, then faded in, and only then asked to load its data.
	    this.add(this.insert);
	    this.insert.fadeIn();
	    this.insert.loadData();
	}
    }

    public TitledItem<ComboBox> getMasterDataSelection() {
	return masterDataSelection;
    }

    public TablePanelAddSaveButton getSaveButton() {
	return saveButton;
    }

    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // Everything below the title is placed from its bottom edge y: the combo sits 15 px lower
	    // at a fixed width of 450.
	    int y = layoutTitle(parent);
	    ComboBoxScreenInsert.this.getMasterDataSelection().setLocation(0, y + 15);
	    ComboBoxScreenInsert.this.getMasterDataSelection().setSize(450,
		    (int) ComboBoxScreenInsert.this.getMasterDataSelection().getPreferredSize().getHeight());

	    if (ComboBoxScreenInsert.this.getInsert() != null) {
		// The insert starts 15 px below the combo and fills the width; its height leaves room for
		// the save button plus 10 px, e.g. parent 600, insert y 100, button 30 gives 600 - (100 +
		// 30 + 10) = 460.
		ComboBoxScreenInsert.this.getInsert().setLocation(
			0,
			(ComboBoxScreenInsert.this.getMasterDataSelection().getY()
				+ ComboBoxScreenInsert.this.getMasterDataSelection().getHeight() + 15));
		ComboBoxScreenInsert.this
			.getInsert()
			.setSize(
				parent.getWidth(),
				(int) (parent.getHeight() - (ComboBoxScreenInsert.this.getInsert().getY()
					+ ComboBoxScreenInsert.this.getSaveButton().getPreferredSize().getHeight() + 10)));
	    }

	    // The save button sits at the bottom-left edge at its preferred size.
	    ComboBoxScreenInsert.this.getSaveButton().setLocation(
		    0,
		    (int) (parent.getHeight() - ComboBoxScreenInsert.this.getSaveButton().getPreferredSize().getHeight()));
	    ComboBoxScreenInsert.this.getSaveButton().setSize(ComboBoxScreenInsert.this.getSaveButton().getPreferredSize());

	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {

	    // An empty preferred size is reported, so the panel's size comes from its parent.
	    return new Dimension();
	}

    }
}
