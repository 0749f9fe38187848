package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooserListener;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;
import java.sql.Timestamp;

/**
 * Shows a Timestamp node as a DateTimeChooser editor or as a read-only TextLabel formatted by the
 * registry's DateTimeConverter. The listener from addDateChooserListener is kept so editors built
 * later get it too.
 */
public class RDDateTimeChooser extends RDField<DateTimeChooser, TextLabel> {

	private static final long serialVersionUID = 1L;
	/**
	 * Only the last listener passed is kept for future editors, while an existing editor keeps
	 * every listener added to it.
	 */
	private DateTimeChooserListener dateTimeChooserListener;

	public RDDateTimeChooser(RDProvider provider) {
		super(provider);
	}

	@Override
	public DateTimeChooser createEditor(Node<?> node) {
		// The node is cast to a Timestamp node, so callers must supply one whose value is a
		// Timestamp or null.
		DateTimeChooser d = new DateTimeChooser((Node<Timestamp>) node);
		d.setEnabled(isEnabled);
		if (dateTimeChooserListener != null) {
			d.addDateTimeChooserListener(dateTimeChooserListener);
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
		TextLabel t = new TextLabel(node, ConverterRegistry.getConverter(DateTimeConverter.class));
		t.setReadOnlyTextField(true);
		t.setEnabled(isEnabled);
		return t;
	}

	/**
	 * Stored before being attached, so an editor rebuilt after a rights change also receives it.
	 */
	public void addDateChooserListener(DateTimeChooserListener titledPeriodEditor) {
		this.dateTimeChooserListener = titledPeriodEditor;
		if (wField != null) {
			wField.addDateTimeChooserListener(titledPeriodEditor);
		}
	}

	public Timestamp getSelectedDate() {
		if (wField != null) {
			return wField.getTimestamp();
		}
		if (rField != null) {
			// The renderer's node value is cast to Timestamp and must hold one or be null.
			return (Timestamp) rField.getNode().getValue();
		}
		return null;
	}

}
