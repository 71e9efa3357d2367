/*
 * Declares a key storage that encrypts a username and password under an alias at a security level
 * and decrypts them through a result handler, plus the value types those calls carry. Each value
 * type extends Pair, whose first and second fields hold different things in each type.
 */
package dc;

import com.oblador.keychain.SecurityLevel;

import ec.DecryptionResultHandler;

import fc.CryptoFailedException;
import fc.KeyStoreAccessException;

import java.security.Key;
import java.util.Set;

public interface KeyStorage {
    String getStorageName();
    int e();
    int f();
    boolean h();
    boolean j();

    SecurityLevel getSecurityLevel();

    Set<String> g() throws KeyStoreAccessException;
    EncryptionResult encrypt(String alias, String username, String password, SecurityLevel securityLevel) throws CryptoFailedException;
    void decrypt(DecryptionResultHandler handler, String alias, byte[] encryptedPassword, byte[] encryptedIV, SecurityLevel securityLevel) throws CryptoFailedException;
    void i(final String alias) throws KeyStoreAccessException;

    /**
     * Holds the encrypted password in first and the IV in second, along with the name of the
     * storage that made them.
     */
    class EncryptionResult extends Pair<byte[]> {
        public final String storageName;

        public EncryptionResult(byte[] encryptedPassword, byte[] iv, String storageName) {
            super(encryptedPassword, iv);
            this.storageName = storageName;
        }

        public EncryptionResult(byte[] encryptedPassword, byte[] iv, KeyStorage keyStorage) {
            this(encryptedPassword, iv, keyStorage.getStorageName());
        }
    }

    class DecryptionContext extends Pair<byte[]> {
        public final Key key;
        public final String alias;

        public DecryptionContext(String alias, Key key, byte[] encryptedEntry, byte[] iv) {
            // The order is swapped against EncryptionResult: here first is the IV and second is
            // the encrypted entry.
            super(iv, encryptedEntry);
            this.alias = alias;
            this.key = key;
        }
    }

    class DecryptionResult extends Pair<String> {
        private final SecurityLevel securityLevel;

        /**
         * Without a level given, the result reports SecurityLevel.ANY; first holds the password
         * and second the username.
         */
        public DecryptionResult(final String password, final String username) {
            this(password, username, SecurityLevel.ANY);
        }

        public SecurityLevel getSecurityLevel() {
            return securityLevel;
        }

        public DecryptionResult(final String password, final String username, final SecurityLevel securityLevel) {
            super(password, username);
            this.securityLevel = securityLevel;
        }
    }

    abstract class Pair<T> {
        public final T first;
        public final T second;

        public Pair(T first, T second) {
            this.first = first;
            this.second = second;
        }
    }
}
