package dc;

import com.oblador.keychain.SecurityLevel;

import java.security.Key;
import java.util.Set;

public interface a_2 {
    String c();
    int e();
    int f();
    boolean h();
    boolean j();

    SecurityLevel a();

    Set<String> g() throws fc.c_2;
    d_2 d(String alias, String username, String password, SecurityLevel securityLevel) throws fc.a_2;
    void b(ec.a_2 keyContext, String alias, byte[] encryptedPassword, byte[] encryptedIV, SecurityLevel securityLevel) throws fc.a_2;
    void i(final String alias) throws fc.c_2;

    class d_2 extends a_3<byte[]> {
        public final String c;

        public d_2(byte[] encryptedPassword, byte[] iv, String service) {
            super(encryptedPassword, iv);
            this.c = service;
        }

        public d_2(byte[] encryptedPassword, byte[] iv, a_2 keyStorage) {
            this(encryptedPassword, iv, keyStorage.c());
        }
    }

    class b_2 extends a_3<byte[]> {
        public final Key c;
        public final String d;

        public b_2(String alias, Key key, byte[] encryptedEntry, byte[] iv) {
            super(iv, encryptedEntry);
            this.d = alias;
            this.c = key;
        }
    }

    class c_2 extends a_3<String> {
        private final SecurityLevel c;

        public c_2(final String password, final String username) {
            this(password, username, SecurityLevel.ANY);
        }

        public SecurityLevel a() {
            return c;
        }

        public c_2(final String password, final String username, final SecurityLevel securityLevel) {
            super(password, username);
            this.c = securityLevel;
        }
    }

    abstract class a_3<T> {
        public final T a;
        public final T b;

        public a_3(T first, T second) {
            this.a = first;
            this.b = second;
        }
    }
}
