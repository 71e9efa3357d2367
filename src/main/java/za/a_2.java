package za;

import com.google.gson.internal.$Gson$Preconditions;

/** Preconditions, handing on to Gson's. */
public final class a_2 {
    private a_2() {
    }

    public static <T> T b(T obj) {
        return $Gson$Preconditions.checkNotNull(obj);
    }
}
