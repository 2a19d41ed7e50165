/*
 * Forwards each reflective proxy call to a shared static dispatch routine, together with the
 * values captured at construction.
 */
package proxy;

import callbacks.Callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

class DelegatingInvocationHandler implements InvocationHandler
{
    private final Class interfaceType;
    private final Map methodCache;
    private final Callback primary;
    private final Callback fallback;
    private final List handlers;

    public DelegatingInvocationHandler(Class interfaceType, Map methodCache, Callback primary, Callback fallback, List handlers)
    {
        this.interfaceType = interfaceType;
        this.methodCache = methodCache;
        this.primary = primary;
        this.fallback = fallback;
        this.handlers = handlers;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
    {
        // The stored fields are read only here and passed along unchanged with the proxy, method
        // and arguments, so how a call is routed depends entirely on ProxyDispatcher.dispatch.
        return ProxyDispatcher.dispatch(interfaceType, methodCache, primary, fallback, handlers, proxy, method, args);
    }
}
