/*
 * Decides whether the system has a usable HTTP or SOCKS proxy and, if so, copies the HTTP proxy
 * chosen for a given URL into the JVM-wide http and https proxy system properties. Proxy lists
 * come from ProxySearch first, and from the JDK default ProxySelector only when that search
 * throws; every lookup also sets java.net.useSystemProxies to true. The public methods that change
 * or return settings each start with useProxy, so with no usable proxy they do nothing or return
 * null.
 */
package ch.selsalia.pegasus.client.ejb;

import ch.selsalia.pegasus.server.core.util.StringUtil;

import com.github.markusbernhardt.proxy.ProxySearch;
import com.github.markusbernhardt.proxy.selector.misc.BufferedProxySelector;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyToolkit {

    private static final Logger log = LoggerFactory.getLogger(ProxyToolkit.class);

    /**
     * Address passed to the selectors by useProxy; only whether a proxy comes back for it matters,
     * and the proxy actually applied is looked up again for the caller's URL.
     */
    private static final String PROXY_PROBE_URL = "https://www.vendor.example";

    public static boolean useProxy() {
        for (Proxy proxy : selectProxies(PROXY_PROBE_URL)) {
            // DIRECT entries and entries without a socket address are skipped; the first HTTP or
            // SOCKS entry with an InetSocketAddress answers true, and an empty list answers false.
            if ((proxy.type() != Proxy.Type.HTTP && proxy.type() != Proxy.Type.SOCKS)
                    || !(proxy.address() instanceof InetSocketAddress)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * One call runs the proxy lookup up to four times: useProxy here, useProxy plus the lookup for
     * url inside createProxyForURL, and useProxy again in initProxyByProperty.
     */
    public static void tryToSetProxyByProperty(String url) {
        if (!useProxy()) {
            return;
        }
        log.info("Trying to install proxy settings");
        log.debug("Trying to install proxy settings for URL: {}", url);
        Proxy proxyForURL = createProxyForURL(url);
        if (proxyForURL != null) {
            InetSocketAddress addr = (InetSocketAddress) proxyForURL.address();
            if (addr != null) {
                log.info("Found proxy configuration");
                log.debug("Found proxy for URL {}: {}", url, addr.getAddress());
            } else {
                log.info("No proxy found for URL");
                log.debug("No proxy found for URL: {}", url);
                return;
            }
            // The port becomes text by concatenation, e.g. 3128 gives "3128"; getHostName may do a
            // reverse name lookup when the address holds only an IP.
            initProxyByProperty(addr.getHostName(), "" + addr.getPort());
        } else {
            log.info("No proxy found for URL");
            log.debug("No proxy found for URL: {}", url);
        }
    }

    public static void initProxyByProperty(String proxyHost, String proxyPort) {
        if (!useProxy()) {
            return;
        }

        System.setProperty("java.net.useSystemProxies", "true");
        // With a blank host or port nothing is written and earlier values stay; otherwise the same
        // host and port serve both http and https for later connections that read these
        // properties.
        if (!StringUtil.isBlank(proxyHost) && !StringUtil.isBlank(proxyPort)) {
            System.getProperties().setProperty("http.proxyHost", proxyHost);
            System.getProperties().setProperty("http.proxyPort", proxyPort);
            System.getProperties().setProperty("https.proxyHost", proxyHost);
            System.getProperties().setProperty("https.proxyPort", proxyPort);
            log.info("System proxy settings applied");
            log.debug("System proxy settings applied: {}:{}", proxyHost, proxyPort);
        }
    }

    /**
     * Reads only the http property and returns null while it has not been set.
     */
    public static String getProxyHostFromProperty() {
        return (String) System.getProperties().get("http.proxyHost");
    }

    public static String getProxyPortFromProperty() {
        return (String) System.getProperties().get("http.proxyPort");
    }

    public static Proxy createProxyForURL(String url) {
        if (!useProxy()) {
            return null;
        }
        log.info("Searching proxy configuration");
        log.debug("Searching proxy configuration for URL: {}", url);
        // The first HTTP entry in selector order wins; SOCKS entries are only logged, so a
        // SOCKS-only setup gives null even though useProxy answered true.
        for (Proxy proxy : selectProxies(url)) {
            log.info("Found proxy configuration with type {}", proxy.type());
            InetSocketAddress addr = asInetSocketAddress(proxy);
            if (addr == null) {
                log.info("No proxy address found");
            } else {
                log.debug("Proxy hostname: {}", addr.getHostName());
                log.debug("Proxy port: {}", addr.getPort());
            }
            if (proxy.type() == Proxy.Type.HTTP) {
                log.info("Using HTTP proxy");
                return proxy;
            }
        }

        return null;
    }

    private static List<Proxy> selectProxies(String url) {
        // null means the first detector threw and triggers the JDK fallback; an empty list from it
        // is final and skips the fallback.
        List<Proxy> proxies = selectProxiesWithProxyVole(url);
        if (proxies != null) {
            return proxies;
        }
        return selectProxiesWithJdk(url);
    }

    private static List<Proxy> selectProxiesWithProxyVole(String url) {
        try {
            System.setProperty("java.net.useSystemProxies", "true");
            ProxySearch proxySearch = ProxySearch.getDefaultProxySearch();
            // Up to 32 PAC results, each kept 1000*60*5 = 300000 ms (five minutes), cached per
            // host.
            proxySearch.setPacCacheSettings(32, 1000*60*5, BufferedProxySelector.CacheScope.CACHE_SCOPE_HOST);

            if (proxySearch.getProxySelector() == null) {
                log.info("No proxy selector found");
                return Collections.emptyList();
            }

            return proxySearch.getProxySelector().select(new URI(url));
        } catch (LinkageError e) {
            log.warn("Primary system proxy detection is not compatible with this Java runtime; falling back to JDK proxy selection");
            log.debug("Primary system proxy detection failure details", e);
        } catch (Exception e) {
            log.warn("Unable to determine proxy configuration with primary detector; falling back to JDK proxy selection");
            log.debug("Primary system proxy detection failure details", e);
        }
        return null;
    }

    private static List<Proxy> selectProxiesWithJdk(String url) {
        try {
            System.setProperty("java.net.useSystemProxies", "true");
            ProxySelector proxySelector = ProxySelector.getDefault();
            if (proxySelector == null) {
                log.info("No JDK proxy selector found");
                return Collections.emptyList();
            }
            return proxySelector.select(new URI(url));
        } catch (LinkageError e) {
            log.warn("JDK system proxy detection is not compatible with this Java runtime");
            log.debug("JDK system proxy detection failure details", e);
        } catch (Exception e) {
            log.warn("Unable to determine proxy configuration with JDK proxy selector");
            log.debug("JDK system proxy detection failure details", e);
        }
        // Failures here give an empty list, so selectProxies never returns null.
        return Collections.emptyList();
    }

    private static InetSocketAddress asInetSocketAddress(Proxy proxy) {
        if (proxy.address() instanceof InetSocketAddress) {
            return (InetSocketAddress) proxy.address();
        }
        return null;
    }

}
