package proxy;

import callbacks.Callback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Carries out one call on a proxy of interfaceType. equals, hashCode and toString answer for the
 * proxy itself. Any other method goes to the first of primary, the handlers and fallback that
 * implements the method's interface; the choice is made once per method and kept in methodCache.
 */
final class ProxyDispatcher {
    private ProxyDispatcher() {
    }

    @SuppressWarnings("unchecked")
    static Object dispatch(Class interfaceType, Map methodCache, Callback primary, Callback fallback, List handlers,
                           Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return interfaceType.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        Object target = methodCache.get(method);
        if (target == null) {
            List<Object> candidates = new ArrayList<>();
            candidates.add(primary);
            candidates.addAll(handlers);
            candidates.add(fallback);
            for (Object candidate : candidates) {
                if (method.getDeclaringClass().isInstance(candidate)) {
                    target = candidate;
                    break;
                }
            }
            if (target == null) {
                throw new UnsupportedOperationException(method.toString());
            }
            methodCache.put(method, target);
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new UndeclaredThrowableException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
