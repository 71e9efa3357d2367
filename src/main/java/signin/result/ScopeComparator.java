/*
 * Orders Google Play services Scope objects alphabetically by their URI string.
 */
package signin.result;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Scope scope2 = (Scope) obj2;
        // Elements must be Scope instances; other types fail the cast with ClassCastException.
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
