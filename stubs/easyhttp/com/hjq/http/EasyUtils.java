// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): main-thread posting, reading a listener's
// result type, and turning a request api object's fields into request parameters.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class EasyUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private EasyUtils() {}

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    /** Runs at once when already on the main thread, otherwise posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The type the listener wants its result as: the argument given to OnHttpListener&lt;T&gt;,
     * followed through the listener's superclasses (e.g. HttpCallbackProxy&lt;AppResponse&lt;X&gt;&gt;).
     */
    public static Type getGenericType(Object listener) {
        if (listener == null) {
            return Object.class;
        }
        Type type = findTypeArgument(listener.getClass(), OnHttpListener.class, new HashMap<>());
        if (type == null) {
            return Object.class;
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? bounds[0] : Object.class;
        }
        return type;
    }

    private static Type findTypeArgument(Class<?> clazz, Class<?> target, Map<TypeVariable<?>, Type> env) {
        Type[] interfaces = clazz.getGenericInterfaces();
        Type[] supers = Arrays.copyOf(interfaces, interfaces.length + 1);
        supers[interfaces.length] = clazz.getGenericSuperclass();
        for (Type superType : supers) {
            if (superType == null) {
                continue;
            }
            Class<?> raw = rawClass(superType);
            if (raw == null || !target.isAssignableFrom(raw)) {
                continue;
            }
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (superType instanceof ParameterizedType) {
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    next.put(vars[i], substitute(args[i], env));
                }
            }
            if (raw == target) {
                return next.get(target.getTypeParameters()[0]);
            }
            Type found = findTypeArgument(raw, target, next);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return null;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> env) {
        if (type instanceof TypeVariable) {
            Type bound = env.get(type);
            return bound != null ? bound : type;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < args.length; i++) {
                Type s = substitute(args[i], env);
                changed |= s != args[i];
                args[i] = s;
            }
            return changed ? new ParameterizedTypeImpl(p.getOwnerType(), p.getRawType(), args) : p;
        }
        return type;
    }

    private static final class ParameterizedTypeImpl implements ParameterizedType {
        private final Type mOwner;
        private final Type mRaw;
        private final Type[] mArgs;

        ParameterizedTypeImpl(Type owner, Type raw, Type[] args) {
            mOwner = owner;
            mRaw = raw;
            mArgs = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return mArgs.clone();
        }

        @Override
        public Type getRawType() {
            return mRaw;
        }

        @Override
        public Type getOwnerType() {
            return mOwner;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType p = (ParameterizedType) o;
            return mRaw.equals(p.getRawType()) && java.util.Objects.equals(mOwner, p.getOwnerType())
                    && Arrays.equals(mArgs, p.getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(mArgs) ^ mRaw.hashCode() ^ java.util.Objects.hashCode(mOwner);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(mRaw.getTypeName()).append('<');
            for (int i = 0; i < mArgs.length; i++) {
                sb.append(i == 0 ? "" : ", ").append(mArgs[i].getTypeName());
            }
            return sb.append('>').toString();
        }
    }

    /**
     * Puts each instance field of the api object (its class and superclasses) into params under the
     * field's name. Static and transient fields, references to an enclosing instance and null values
     * are left out, as are other compiler-made fields; a Kotlin captured value ("$name") is sent as
     * "name". A field already in params (declared again in a subclass) keeps the first value.
     */
    public static void addFieldParams(Object api, HttpParams params) {
        // Fields are matched by name only: the library's HttpIgnore and HttpRename annotations are
        // not read here, so a field marked to be ignored is still sent and a renamed one goes out
        // under its Java field name.
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                String name = field.getName();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || name.startsWith("this$")) {
                    continue;
                }
                if (name.startsWith("$")) {
                    name = name.substring(1);
                }
                if (name.isEmpty() || name.indexOf('$') >= 0 || params.getParams().containsKey(name)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(api);
                    if (value != null) {
                        params.put(name, value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // an inaccessible field is not sent
                }
            }
        }
    }

    /** True for a value sent as a file part: a File, or a list whose items are files. */
    public static boolean isFileValue(Object value) {
        if (value instanceof File) {
            return true;
        }
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                if (!(item instanceof File)) {
                    return false;
                }
            }
            return ((Iterable<?>) value).iterator().hasNext();
        }
        return false;
    }

    /** Text form of a parameter value: strings, numbers and booleans as they are, anything else as JSON. */
    public static String toParamText(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return GSON.toJson(value);
    }
}
