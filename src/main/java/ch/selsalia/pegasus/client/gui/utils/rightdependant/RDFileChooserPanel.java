/*
 * Wraps a FileChooserPanel as an RDField. createEditor builds a panel with the show and choose
 * texts, the show-file flag and the PDF-only flag. createRenderer builds a read-only panel that
 * gets only the show-file flag. The setters just store values that are read when a panel is built,
 * so they affect only panels created afterwards. commitFile passes the current editor's pending
 * file on as remote committers.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;
import java.util.List;

public class RDFileChooserPanel extends RDField<FileChooserPanel, FileChooserPanel> {

	private static final long serialVersionUID = 1L;

	private boolean enableShowFile;

	private boolean enableFileChoose;

	private String showText;

	private String chooseText;
	
	/**
	 * Fixed at construction and passed only to editor panels, never to renderers.
	 */
	private boolean pdfOnly;
	
	public RDFileChooserPanel(RDProvider provider, boolean pdfOnly)
	{
		super(provider);
		this.pdfOnly = pdfOnly;
	}

	@Override
	public FileChooserPanel createEditor(Node<?> node) {
		FileChooserPanel panel = new FileChooserPanel(enableShowFile, chooseText, showText, pdfOnly);
		// A null node leaves the new panel without a node instead of failing.
		if (node != null) panel.setNode(node);
		panel.setEnabled(isEnabled);
		return panel;
	}
	
	public List<RemoteCommitter> commitFile() {
		if (getEditor() != null) {
			return getEditor().commitFile();
		}
		// With no editor yet, callers receive null rather than an empty list and must check for
		// it.
		return null;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		// The node-less size is a square whose side is the calendar-open icon's image height, e.g.
		// 20 by 20 for a 20-pixel image.
		int h = ((Skin1Field) DefaultSkins.CalendarOpenIcon.createDynamicSkin()).getImage(Button.ButtonState.UP)
				.getHeight();
		return new Dimension(h, h);
	}

	@Override
	public FileChooserPanel createRenderer(Node<?> node) {
		FileChooserPanel panel = new FileChooserPanel(enableShowFile);
		if (node != null) panel.setNode(node);
		panel.setReadOnly(true);
		panel.setEnabled(isEnabled);
		return panel;
	}

	public boolean getEnableShowFile() {
		return enableShowFile;
	}

	public void setEnableShowFile(boolean enableShowFile) {
		this.enableShowFile = enableShowFile;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText)
	{
		this.showText = showText;
	}

	public String getChooseText() {
		return chooseText;
	}

	public void setChooseText(String chooseText)
	{
		this.chooseText = chooseText;
	}

	public boolean getEnableFileChoose() {
		return enableFileChoose;
	}

	public void setEnableFileChoose(boolean enableFileChoose) {
		this.enableFileChoose = enableFileChoose;
	}

}
