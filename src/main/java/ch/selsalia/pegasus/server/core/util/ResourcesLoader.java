/*
 * Looks up classpath resources by name and logs whether each was found. It returns URLs rebuilt
 * from their external form.
 */
package ch.selsalia.pegasus.server.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads resources through the context class loader of the current thread.
 */
public final class ResourcesLoader {

	private static final Logger log = LoggerFactory.getLogger(ResourcesLoader.class);

	private ResourcesLoader() {
	}

	/**
	 * Returns null when the resource is missing. If rebuilding the URL throws
	 * MalformedURLException, the error is logged and the URL as first found is returned.
	 */
	public static final URL getResource(String name) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		URL url = cl.getResource(name);
		if (url == null) {
			log.warn("Resource [" + name + "] not found!");
		} else {
			log.debug("Resource [name=" + name + "] -> [url=" + url.toString() + "]");
		}
		if (url != null) {
			try {
				url = escapeWhiteSpaces(url);
			} catch (MalformedURLException e) {
				log.error("", e);
			}
		}
		return url;
	}

	/**
	 * Returns null when the resource is missing; otherwise the caller owns the stream and must
	 * close it.
	 */
	public static final InputStream getResourceAsStream(String name) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		InputStream is = cl.getResourceAsStream(name);
		if (is == null) {
			log.warn("Resource [" + name + "] not found!");
		} else {
			log.debug("Resource [name=" + name + "] -> InputStream");
		}
		return is;
	}

	/**
	 * Returns an empty list when nothing matches. An IOException from the lookup is logged at
	 * debug level and rethrown; a MalformedURLException from rebuilding a URL is also an
	 * IOException, so it propagates too.
	 */
	public static List<URL> getResources(String name) throws IOException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		Enumeration<URL> urls = null;
		try {
			urls = cl.getResources(name);
		} catch (IOException e) {
			log.debug("I/O problem with resource: [" + name + "]", e);
			throw e;
		}
		List<URL> escapedUrls = new ArrayList<URL>();
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			escapedUrls.add(escapeWhiteSpaces(url));
		}
		return escapedUrls;
	}

	private static final URL escapeWhiteSpaces(URL url) throws MalformedURLException {
		String path = url.toExternalForm();
		return new URL(path);
	}
}
