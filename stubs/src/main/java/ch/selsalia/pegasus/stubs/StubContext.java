/*
 * Resolves lookups without any server. An ejb: name gives a dynamic proxy of the interface named
 * between '!' and an optional '?'. Other unmatched names throw NameNotFoundException. Each bind,
 * rename, list and subcontext call throws OperationNotSupportedException, where a writable naming
 * context would change or list its namespace. The environment is only stored and copied back, and
 * no lookup reads it.
 */
package ch.selsalia.pegasus.stubs;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * Stand-in for the application server's naming context: an "ejb:...!interface" name answers with
 * a proxy of that service interface backed by the stand-in's generic handler; the server-side
 * names of the login (server mode, data source, mail session) answer with the stand-in's own
 * resources.
 */
class StubContext implements Context {

    private final Hashtable<Object, Object> environment;

    StubContext(Hashtable<?, ?> environment) {
        this.environment = environment != null ? new Hashtable<>(environment) : new Hashtable<>();
    }

    @Override
    public Object lookup(String name) throws NamingException {
        StubServer server = StubServer.get();
        if (name.startsWith("ejb:")) {
            int start = name.indexOf('!');
            int end = name.indexOf('?');
            String interfaceName = name.substring(start + 1, end > start ? end : name.length());
            try {
                Class<?> serviceInterface = Class.forName(interfaceName, true, StubContext.class.getClassLoader());
                // a stateful bean gets a handler of its own, as each lookup of one makes a new bean
                return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] { serviceInterface },
                        name.endsWith("?stateful") ? new ServiceHandler(server) : server.getHandler());
            } catch (ClassNotFoundException e) {
                throw new NameNotFoundException(name);
            }
        }
        if (StubServer.MODE_JNDI_NAME.equals(name)) {
            // Always the fixed text "production", where a server's naming returns whatever its
            // configuration binds under this name.
            return "production";
        }
        if (StubServer.DATASOURCE_JNDI_NAME.equals(name)) {
            return server.getDataSource();
        }
        if (StubServer.MAIL_SESSION_JNDI_NAME.equals(name)) {
            return server.getMailSession();
        }
        throw new NameNotFoundException(name);
    }

    @Override
    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    @Override
    public void bind(Name name, Object obj) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void bind(String name, Object obj) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void rebind(Name name, Object obj) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void rebind(String name, Object obj) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void unbind(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void unbind(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void rename(Name oldName, Name newName) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void rename(String oldName, String newName) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void destroySubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public void destroySubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public Context createSubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    @Override
    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    @Override
    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    @Override
    public NameParser getNameParser(Name name) throws NamingException {
        return CompositeName::new;
    }

    @Override
    public NameParser getNameParser(String name) throws NamingException {
        return CompositeName::new;
    }

    @Override
    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name) prefix.clone()).addAll(name);
    }

    @Override
    public String composeName(String name, String prefix) throws NamingException {
        return prefix.isEmpty() ? name : prefix + "/" + name;
    }

    @Override
    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        return environment.put(propName, propVal);
    }

    @Override
    public Object removeFromEnvironment(String propName) throws NamingException {
        return environment.remove(propName);
    }

    @Override
    public Hashtable<?, ?> getEnvironment() throws NamingException {
        return new Hashtable<>(environment);
    }

    /**
     * Releases nothing, whereas Context.close frees the context's resources at once.
     */
    @Override
    public void close() throws NamingException {
    }

    @Override
    public String getNameInNamespace() throws NamingException {
        return "";
    }
}
