/*
 * Sorts Play services scopes with ScopeComparator and expects their URIs in plain string order.
 */
package signin.result;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScopeComparatorTest {

    @SuppressWarnings("unchecked")
    @Test
    public void ordersScopesByUri() {
        List<Scope> scopes = new ArrayList<>();
        for (String uri : new String[] {"profile", "email", "https://www.googleapis.com/auth/drive", "openid"}) {
            scopes.add(new Scope(uri));
        }
        scopes.sort(ScopeComparator.INSTANCE);

        List<String> uris = new ArrayList<>();
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        // Lexicographic order: e comes before h, h before o and o before p, so the https URI lands
        // second.
        assertEquals(List.of("email", "https://www.googleapis.com/auth/drive", "openid", "profile"), uris);
    }
}
