/*
 * Shows an HTML changelog page, loaded from a URL, in a read-only scrollable pane inside a
 * bordered panel. It installs an HTML editor kit with its own style sheet and loads the page. It
 * then adds CSS rules built from look-and-feel attributes for the body, links and headings, plus
 * fixed colors for custom elements such as change, bugfix and feature.
 */
package ch.selsalia.pegasus.client.gui.changelog;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.html.HTMLFontAndColor;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class ChangeLogViewer extends BorderedInletPanel {

	private static final long serialVersionUID = -1034467786705786933L;

	private ScrollPane scrollPane;

	private JEditorPane editorPane = new JEditorPane();

	public ChangeLogViewer(final URL url) {
		super(false, false);

		// The stock HTMLEditorKit gives every instance one shared default style sheet; wrapping it
		// in a private sheet lets the rules added below style only this viewer while it still
		// inherits the default HTML rules.
		HTMLEditorKit kit = new HTMLEditorKit() {
			private final StyleSheet ownStyleSheet = new StyleSheet();
			{
				ownStyleSheet.addStyleSheet(super.getStyleSheet());
			}

			@Override
			public StyleSheet getStyleSheet() {
				return ownStyleSheet;
			}
		};
		editorPane.setEditorKit(kit);
		// Left transparent so the background of the surrounding scroll pane shows behind the text.
		editorPane.setOpaque(false);
		editorPane.setEditable(false);

		editorPane.setContentType("text/html");
		try {
			// If the page cannot be read, the stack trace is printed and the pane stays empty
			// instead of the constructor failing.
			editorPane.setPage(url);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Body color and font come from the current look and feel, so the changelog text matches
		// the rest of the client.
		Color foregroundColor =
				AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
		Font font =
				AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"),
						LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color titleColor =
				AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground"));

		// This is the kit's private sheet, so these rules do not reach other HTML panes.
		StyleSheet styleSheet = kit.getStyleSheet();
		styleSheet.addRule("body {" + HTMLFontAndColor.getCSSFontAndColorString(foregroundColor, font) + "}");
		// Elements named change, bugfix, feature, basic, milestone and task in the page each get
		// their own fixed text color.
		styleSheet.addRule("change {color:#00FFEB;  }");
		styleSheet.addRule("bugfix {color:#FF6E70;  }");
		styleSheet.addRule("feature {color:#00FF04; }");
		styleSheet.addRule("basic {color:#e3ff00; }");
		styleSheet.addRule("milestone { color: #337ab7 }");
		styleSheet.addRule("task { color: #337ab7 }");
		styleSheet.addRule("a {text-decoration: underline; color:" + HTMLFontAndColor.getCssColorString(foregroundColor)
				+ "}");
		// Version entries are indented, and category entries are indented further and set in bold.
		styleSheet.addRule("version { margin-left: 14px;");
		styleSheet.addRule("category { font-weight: bold; margin-left: 20px;");
		styleSheet.addRule("ul {list-style-type: circle;}");
		styleSheet.addRule("h1 {padding-top: 0px; margin-top: 0px;}");
		styleSheet.addRule("h1, version, h2, h3, h4 {color:" + HTMLFontAndColor.getCssColorString(titleColor) + "};");

		scrollPane = new ScrollPane(editorPane);
		scrollPane.installDefaultColor();
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}

	@SuppressWarnings("unused")
	private void openLink(final HyperlinkEvent e) throws URISyntaxException, IOException {
		Desktop.getDesktop().browse(e.getURL().toURI());

	}
}
