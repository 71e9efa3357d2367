package za;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/** Type helpers, handing on to Gson's. */
public final class b_2 {
    private b_2() {
    }

    /** Canonical form of a type: equal types are then equal by equals. */
    public static Type b(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    /** The raw class of a type. */
    public static Class<?> k(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean f(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String u(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
