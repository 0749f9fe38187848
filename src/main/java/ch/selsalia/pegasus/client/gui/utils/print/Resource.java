/*
 * Describes a classpath resource, such as an XSL stylesheet or an XML configuration, by name,
 * type, category and default output format. The resource path is built from the category's parent
 * chain, then the name and the type's suffix. The resource is loaded through the current thread's
 * context class loader. For example, name "list", `XSL_STYLESHEET` and `FLIGHT_REPORT` give
 * "client/report/xsl/flight/list.xsl".
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

public class Resource {

	private final String name;
	private final Type type;
	private final TargetFormat defaultFormat;
	private final Category category;

	public static enum Type {

		XSL_STYLESHEET("xsl"),
		XML_CONFIGURATION("xml");

		private final String suffix;

		Type(final String fileSuffix) {
			suffix = fileSuffix;
		}

		String getFilename(String name) {
			return name + '.' + suffix;
		}

	}

	public static enum TargetFormat {
		PDF("pdf"),
		CSV("csv"),
		SVG("svg"),
		RTF("rtf");

		private final String suffix;

		TargetFormat(final String fileSuffix) {
			suffix = fileSuffix;
		}

		public String getSuffix() {
			return suffix;
		}

	}

	public static enum Category {

		/**
		 * Each category names its parent. A parent must be declared above its children, because a
		 * forward reference would still be null while the constant is being built.
		 */
		CLIENT("client", null),
		REPORT("report", Category.CLIENT),
		XSL_TEMPLATES("xsl", Category.REPORT),
		STOWAGE_REPORT("stowage", Category.XSL_TEMPLATES),
		RECIPE_REPORT("recipe", Category.XSL_TEMPLATES),
		PRODUCT_REPORT("product", Category.XSL_TEMPLATES),
		ORDER_REPORT("order", Category.XSL_TEMPLATES),
		STORE_REPORT("store", Category.XSL_TEMPLATES),
		USER_REPORT("user", Category.XSL_TEMPLATES),
		FLIGHT_REPORT("flight", Category.XSL_TEMPLATES),

		;

		private final Category parentCategory;
		private final String name;

		Category(final String name, final Category parentCategory) {
			this.name = name;
			this.parentCategory = parentCategory;
		}

		/**
		 * Recurses up to the root, adding one "name/" per level, so `XSL_TEMPLATES` gives
		 * "client/report/xsl/".
		 */
		String getPath() {
			if (parentCategory == null) {
				return name + '/';
			} else {
				return parentCategory.getPath() + name + '/';
			}
		}

	}

	public Resource(String name, Type type, Category category, TargetFormat format) {
		this.name = name;
		this.type = type;
		this.category = category;
		this.defaultFormat = format;
	}

	public String getPath() {
		return category.getPath() + type.getFilename(name);
	}

	/**
	 * A missing resource raises `FileNotFoundException` carrying the path instead of returning
	 * null.
	 */
	public InputStream getInputStream() throws FileNotFoundException {
		final InputStream in = getClassLoader().getResourceAsStream(getPath());
		if (in == null) {
			throw new FileNotFoundException(getPath());
		}
		return in;
	}

	public URL getURL() throws FileNotFoundException {
		final URL url = getClassLoader().getResource(getPath());
		if (url == null) {
			throw new FileNotFoundException(getPath());
		}
		return url;
	}

	private static ClassLoader getClassLoader() {
		return Thread.currentThread().getContextClassLoader();
	}

	@Override
	public String toString() {
		// Never throws: a missing resource is reported in the text instead.
		try {
			return getPath() + " -> " + getURL();
		} catch (FileNotFoundException e) {
			return getPath() + " - FILE DOES NOT EXIST!";
		}
	}

	public TargetFormat getFormat() {
		return defaultFormat;
	}

}
