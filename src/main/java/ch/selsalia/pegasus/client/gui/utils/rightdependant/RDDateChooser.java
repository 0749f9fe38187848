package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserListener;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;
import java.util.Date;

/**
 * Shows a date node as a DateChooser editor or as a read-only TextLabel formatted by the
 * registry's DateConverter. The isShared flag set at construction and the never-expires option set
 * by setCheckBoxEnabled are applied to each editor built. Other calls (listener, minimum date,
 * commit-on-focus-lost) only reach an editor that already exists.
 */
public class RDDateChooser extends RDField<DateChooser, TextLabel> {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed into every DateChooser constructor; it can only be set through the two-argument
	 * constructor.
	 */
	private boolean isShared = false;
	/**
	 * Once set, every editor built afterwards has the never-expires option turned on.
	 */
	private boolean isCheckBoxEnabled;

	public RDDateChooser(RDProvider provider) {
		super(provider);
	}

	public RDDateChooser(RDProvider provider, boolean b) {
		this(provider);
		isShared = b;
	}

	@Override
	public DateChooser createEditor(Node<?> node) {
		DateChooser d = new DateChooser(node, isShared);
		d.setEnabled(isEnabled);
		if (this.isCheckBoxEnabled) {
			d.setNeverExpires(true, "");
		}
		return d;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		int h = ((Skin1Field) DefaultSkins.CalendarOpenIcon.createDynamicSkin()).getImage(Button.ButtonState.UP).getHeight();
		return new Dimension(h, h);
	}

	@Override
	public TextLabel createRenderer(Node<?> node) {
		TextLabel t = new TextLabel(node, ConverterRegistry.getConverter(DateConverter.class));
		t.setReadOnlyTextField(true);
		t.setEnabled(isEnabled);
		return t;
	}

	/**
	 * The listener is not stored, so an editor built after this call does not receive it.
	 */
	public void addDateChooserListener(DateChooserListener titledPeriodEditor) {
		if (wField != null) {
			wField.addDateChooserListener(titledPeriodEditor);
		}

	}

	public void setMinimumDate(Date selectedDate) {
		if (wField != null) {
			wField.setMinimumDate(selectedDate);
		}
	}

	/**
	 * On the renderer path the node's value is cast to Date, so the renderer must hold a node
	 * whose value is a Date or null.
	 */
	public Date getSelectedDate() {
		if (wField != null) {
			return wField.getSelectedDate();
		}
		if (rField != null) {
			return (Date) rField.getNode().getValue();
		}
		return null;
	}

	public void setCommitOnFocusLost(boolean commitOnFocusLost) {
		if (wField != null) {
			wField.setCommitOnFocusLost(commitOnFocusLost);
		}
	}

	/**
	 * Nothing in this class clears the flag again once it is set.
	 */
	public void setCheckBoxEnabled() {
		this.isCheckBoxEnabled = true;
		if (wField != null) {
			wField.setNeverExpires(true, "");
		}
	}

	/**
	 * With an editor the live never-expires state is returned, which can differ from the stored
	 * flag.
	 */
	public boolean isCheckBoxEnabled() {
		if (wField != null) {
			return wField.isNeverExpires();
		}
		return isCheckBoxEnabled;
	}
}
