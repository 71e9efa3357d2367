package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import za.b_2;

public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int c;

    @SuppressWarnings("unchecked")
    protected TypeToken() {
        // Get the TypeToken's type parameter
        this.type = d(getClass());
        this.rawType = (Class<? super T>) b_2.k(type);
        this.c = type.hashCode();
    }

    public static <T> TypeToken<T> a(Class<T> clazz) {
        return new TypeToken<T>(clazz);
    }

    public static TypeToken<?> b(Type type) {
        return new TypeToken<>(type);
    }

    static Type d(Class<?> subclass) {
        // This is how we get the type information from the class, which we have to do
        // because of Java's type erasure
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType) superclass;
        return b_2.b(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && b_2.f(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.c;
    }

    @Override
    public final String toString() {
        return b_2.u(type);
    }

    TypeToken(Type type) {
        type = za.a_2.b(type);
        this.type = b_2.b(type);
        this.rawType = (Class<? super T>) b_2.k(this.type);
        this.c = this.type.hashCode();
    }
}
