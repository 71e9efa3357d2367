/*
 * Captures a generic Java type as a runtime value, either from the type argument of an anonymous
 * subclass or from a Type or Class passed in. Both constructors canonicalize the type through
 * Gson's internal helpers and precompute its raw class and hash. Equality compares the canonical
 * types, and hashCode returns the cached value.
 */
package app.reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int hashCode;

    @SuppressWarnings("unchecked")
    protected TypeToken() {
        // Get the TypeToken's type parameter
        this.type = getSuperclassTypeParameter(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hashCode = type.hashCode();
    }

    public static <T> TypeToken<T> get(Class<T> clazz) {
        return new TypeToken<T>(clazz);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<>(type);
    }

    /**
     * Reads the first actual type argument of the direct generic superclass. A subclass declared
     * without a type argument has a plain Class as its superclass, so it fails here with a
     * RuntimeException.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        // This is how we get the type information from the class, which we have to do
        // because of Java's type erasure
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        // Only the stored types are compared, so tokens built by either constructor for the same
        // type are equal.
        return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    TypeToken(Type type) {
        type = $Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }
}
