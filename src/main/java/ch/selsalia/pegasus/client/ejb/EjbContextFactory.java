/*
 * Builds one EJB client per JVM: getInstance creates it and registers the session interceptor
 * once. The server configuration is read lazily from the settings, then kept in orbConfigs until
 * the next reload. The InitialContext is also created lazily: anonymously on the first service
 * lookup, or with credentials through initEjbContext. Looked-up service proxies are cached per
 * interface in a stateless and a stateful map, and every closeInitialContext empties both, so a
 * server change or new login never reuses proxies of the old context. The session ID is static and
 * volatile so that the interceptor can read it without locking the instance.
 */
package ch.selsalia.pegasus.client.ejb;

import ch.selsalia.pegasus.client.util.PropertyReader;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.jboss.ejb.client.EJBClientContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Single way of the client to its application server: builds the JNDI InitialContext from the
 * client settings (pegasus.client.* system properties, else pegasus.xml), looks the remote services
 * up by interface and @ServiceImplementation name, and keeps the active session ID that
 * SwingSessionClientInterceptor attaches to each EJB call.
 */
public class EjbContextFactory {

    private static final Logger log = LoggerFactory.getLogger(EjbContextFactory.class);

    /**
     * Used whenever the java.naming.factory.initial setting is blank or missing.
     */
    private static final String DEFAULT_INITIAL_CONTEXT_FACTORY = "org.wildfly.naming.client.WildFlyInitialContextFactory";

    /**
     * Created lazily in getInstance under the class lock; the private constructor is reached only
     * from there.
     */
    private static EjbContextFactory instance;

    /**
     * Written through the instance methods below but read through the static getter, so the
     * interceptor needs no reference to the instance.
     */
    private static volatile String activeSessionID;

    /**
     * Every setting is read through this reader when it is needed; only the server configuration
     * is kept, in orbConfigs.
     */
    private final PropertyReader propertyReader = new PropertyReader();

    /**
     * Both caches are keyed by service interface and filled only in cachedService;
     * closeInitialContext empties them together with the context.
     */
    private final Map<Class<?>, Object> statelessServices = new ConcurrentHashMap<>();

    private final Map<Class<?>, Object> statefulServices = new ConcurrentHashMap<>();

    /**
     * Null until the first getOrbConfig or reload; after a reload it holds exactly one entry.
     */
    private List<EjbContextConfig> orbConfigs;

    /**
     * Index into orbConfigs; setSelectedServer does not check its range, and a reload resets any
     * value beyond the list to 0.
     */
    private int selectedServer = 0;

    /**
     * Null until the first lookup or initEjbContext, and again after closeInitialContext.
     */
    private InitialContext initialContext;

    private EjbContextFactory() {
        // Runs once, because the constructor is only reached from getInstance.
        registerClientInterceptor();
    }

    public static synchronized EjbContextFactory getInstance() {
        if (instance == null) {
            instance = new EjbContextFactory();
        }
        return instance;
    }

    public static String getActiveSessionID() {
        return activeSessionID;
    }

    /**
     * An instance method writing a static field, so the value is shared by all callers regardless
     * of which reference they hold.
     */
    public void setActiveSessionID(String sessionID) {
        activeSessionID = sessionID;
    }

    public void clearActiveSessionID() {
        activeSessionID = null;
    }

    /**
     * Reads the server settings anew. Throws IOException when no server host is configured.
     */
    public synchronized List<EjbContextConfig> getOrbConfigsAndReload() throws IOException {
        // The host is the only required setting; without it no provider URL can be built.
        String host = propertyReader.getProperty("pegasus.client.serverurl");
        if (StringUtil.isBlank(host)) {
            throw new IOException("No server configured (pegasus.client.serverurl)");
        }
        String name = propertyReader.getProperty("pegasus.client.servername");
        // The display name falls back to the host, so with serverurl "app1" and no servername the
        // name is "app1". A missing port stays null; a missing or non-"true" useSSL or ejbOverHttp
        // parses to false.
        EjbContextConfig config = new EjbContextConfig(StringUtil.isBlank(name) ? host : name, host,
                propertyReader.getProperty("pegasus.client.serverPort"),
                Boolean.parseBoolean(propertyReader.getProperty("pegasus.client.useSSL")),
                Boolean.parseBoolean(propertyReader.getProperty("pegasus.client.ejbOverHttp")),
                propertyReader.getProperty("pegasus.client.protocol"));
        List<EjbContextConfig> configs = new ArrayList<>();
        configs.add(config);
        // The field is replaced by a new list, so lists returned earlier are not changed by this
        // reload.
        this.orbConfigs = configs;
        // With one entry in the list, any selected index other than 0 is reset to 0 here.
        if (this.selectedServer >= configs.size()) {
            this.selectedServer = 0;
        }
        return configs;
    }

    public synchronized EjbContextConfig getOrbConfig() throws IOException {
        if (this.orbConfigs == null) {
            getOrbConfigsAndReload();
        }
        // An index beyond the list, set through setSelectedServer, makes get throw
        // IndexOutOfBoundsException until the next reload.
        return this.orbConfigs.get(this.selectedServer);
    }

    /**
     * A new selection drops the current context, so the next call connects to the chosen server.
     */
    public synchronized void setSelectedServer(int index) {
        // Re-selecting the current index keeps the open context and the cached services.
        if (index != this.selectedServer) {
            closeInitialContext();
        }
        this.selectedServer = index;
    }

    /**
     * The message the selected server publishes for its users (setting pegasus.client.serverMessageUrl);
     * null when none is configured.
     */
    public String getSelectedServerMSG() throws IOException {
        String url = propertyReader.getProperty("pegasus.client.serverMessageUrl");
        if (StringUtil.isBlank(url)) {
            return null;
        }
        // A URL that cannot be opened or read throws IOException to the caller; try-with-resources
        // closes the stream either way, and the text is decoded as UTF-8 and trimmed.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    public boolean getUseWebServices() {
        // Missing or any value other than "true" gives false.
        return Boolean.parseBoolean(propertyReader.getProperty("pegasus.client.forceWebService"));
    }

    /**
     * The application server's name (setting pegasus.client.applicationServer), else the simple
     * name of the JNDI provider in use.
     */
    public String getApplicationServer() {
        String server = propertyReader.getProperty("pegasus.client.applicationServer");
        if (!StringUtil.isBlank(server)) {
            return server;
        }
        String factory = getInitialContextFactory();
        // With the default factory this gives "WildFlyInitialContextFactory"; a name without a dot
        // gives lastIndexOf -1, so the whole string is returned.
        return factory.substring(factory.lastIndexOf('.') + 1);
    }

    /**
     * Opens a new context on the selected server that authenticates with the given credentials.
     */
    public synchronized void initEjbContext(String user, String password) throws NamingException, IOException {
        // Closing first empties both service caches, so proxies looked up under the previous
        // identity are not handed out again.
        closeInitialContext();
        this.initialContext = createInitialContext(user, password);
    }

    public <T> T getService(Class<T> serviceInterface) throws ServiceException {
        return getStatelessService(serviceInterface);
    }

    public <T> T getStatelessService(Class<T> serviceInterface) throws ServiceException {
        return cachedService(statelessServices, serviceInterface, false);
    }

    /**
     * One stateful bean per interface is kept for the session, so consecutive calls reach the same
     * bean.
     */
    public <T> T getStatefulService(Class<T> serviceInterface) throws ServiceException {
        return cachedService(statefulServices, serviceInterface, true);
    }

    /**
     * Synchronized on the instance so that one interface is looked up at most once while another
     * thread is filling the cache. The cast to T is not checked here; a proxy of another type
     * surfaces as ClassCastException where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> T cachedService(Map<Class<?>, Object> cache, Class<T> serviceInterface, boolean stateful) throws ServiceException {
        Object service = cache.get(serviceInterface);
        if (service == null) {
            service = lookup(serviceInterface, stateful);
            // A missing service (null) is not cached, so each later request looks it up again.
            if (service != null) {
                cache.put(serviceInterface, service);
            }
        }
        return (T) service;
    }

    public synchronized void closeInitialContext() {
        statelessServices.clear();
        statefulServices.clear();
        // The caches are emptied before the context is closed; a failing close is only logged and
        // the field is still cleared, so the next lookup builds a fresh context.
        if (this.initialContext != null) {
            try {
                this.initialContext.close();
            } catch (NamingException e) {
                log.warn("Unable to close initial context: " + e.getMessage());
            }
            this.initialContext = null;
        }
    }

    /**
     * A service the server does not deploy gives null; any other lookup failure is thrown.
     */
    private Object lookup(Class<?> serviceInterface, boolean stateful) throws ServiceException {
        String jndiName = getJndiName(serviceInterface, stateful);
        try {
            // getInitialContext creates an anonymous context when none is open.
            return getInitialContext().lookup(jndiName);
        } catch (NameNotFoundException e) {
            log.warn("Service not found: " + jndiName);
            return null;
        } catch (NamingException | IOException e) {
            // The IOException comes from reading the server configuration, for example when no
            // server is configured.
            throw new ServiceException("Unable to look up " + jndiName, e);
        }
    }

    private synchronized InitialContext getInitialContext() throws NamingException, IOException {
        if (this.initialContext == null) {
            // Without credentials; an authenticated context only comes from initEjbContext.
            this.initialContext = createInitialContext(null, null);
        }
        return this.initialContext;
    }

    private InitialContext createInitialContext(String user, String password) throws NamingException, IOException {
        EjbContextConfig config = getOrbConfig();
        Hashtable<String, Object> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, getInitialContextFactory());
        String providerUrl = getProviderUrl(config);
        // The proxy is set only for the HTTP transport, derived from the provider URL built just
        // above.
        if (config.ejbOverHttp) {
            ProxyToolkit.tryToSetProxyByProperty(providerUrl);
        }
        env.put(Context.PROVIDER_URL, providerUrl);
        // Credentials are added only when a user is given; a null password is sent as an empty
        // string.
        if (user != null) {
            env.put(Context.SECURITY_PRINCIPAL, user);
            env.put(Context.SECURITY_CREDENTIALS, password != null ? password : "");
        }
        return new InitialContext(env);
    }

    private String getInitialContextFactory() {
        String factory = propertyReader.getProperty(Context.INITIAL_CONTEXT_FACTORY);
        return StringUtil.isBlank(factory) ? DEFAULT_INITIAL_CONTEXT_FACTORY : factory;
    }

    private String getProviderUrl(EjbContextConfig config) {
        // An explicit protocol setting wins over the useSSL and ejbOverHttp flags.
        String protocol = config.protocol;
        if (StringUtil.isBlank(protocol)) {
            if (config.ejbOverHttp) {
                protocol = config.useSSL ? "https" : "http";
            } else {
                protocol = config.useSSL ? "remote+https" : "remote+http";
            }
        }
        StringBuilder url = new StringBuilder(protocol).append("://").append(config.host);
        if (!StringUtil.isBlank(config.port)) {
            url.append(':').append(config.port);
        }
        if (config.ejbOverHttp) {
            url.append("/wildfly-services");
        }
        return url.toString();
    }

    /**
     * ejb:app/module/bean!interface, with the bean named by the interface's @ServiceImplementation;
     * app and module names come from pegasus.client.ejbAppName and pegasus.client.ejbModuleName.
     */
    private String getJndiName(Class<?> serviceInterface, boolean stateful) {
        ServiceImplementation impl = serviceInterface.getAnnotation(ServiceImplementation.class);
        // Without the annotation the bean name is the interface's simple name plus "Impl".
        String bean = impl != null ? impl.implementation() : serviceInterface.getSimpleName() + "Impl";
        String app = propertyReader.getProperty("pegasus.client.ejbAppName");
        String module = propertyReader.getProperty("pegasus.client.ejbModuleName");
        // A missing app name leaves the first segment empty and a missing module name becomes
        // "pegasus": interface a.b.FooService without annotation or settings gives
        // "ejb:/pegasus/FooServiceImpl!a.b.FooService", and a stateful lookup appends "?stateful".
        String name = "ejb:" + (app != null ? app : "") + "/" + (module != null ? module : "pegasus") + "/" + bean + "!"
                + serviceInterface.getName();
        return stateful ? name + "?stateful" : name;
    }

    private void registerClientInterceptor() {
        try {
            // The interceptor is added to the current EJB client context, and that context is made
            // the global default so later EJB invocations pass through it.
            EJBClientContext context = EJBClientContext.getCurrent().withAddedInterceptors(new SwingSessionClientInterceptor());
            EJBClientContext.getContextManager().setGlobalDefault(context);
        } catch (Throwable e) {
            log.warn("Unable to register session interceptor: " + e.getMessage());
        }
    }

    /**
     * One server the client can connect to.
     */
    public static class EjbContextConfig {

        private final String name;
        private final String host;
        /**
         * Port and protocol are the raw setting strings and may be null or blank; getProviderUrl
         * then leaves the port out and derives the protocol from the two flags.
         */
        private final String port;
        private final boolean useSSL;
        private final boolean ejbOverHttp;
        private final String protocol;

        /**
         * Built in getOrbConfigsAndReload from the pegasus.client.* settings.
         */
        EjbContextConfig(String name, String host, String port, boolean useSSL, boolean ejbOverHttp,
                String protocol) {
            this.name = name;
            this.host = host;
            this.port = port;
            this.useSSL = useSSL;
            this.ejbOverHttp = ejbOverHttp;
            this.protocol = protocol;
        }

        public String getName() {
            return name;
        }

        public String getHost() {
            return host;
        }
    }
}
