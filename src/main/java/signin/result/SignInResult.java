/*
 * Pairs a sign-in account with the Status of the attempt that produced it.
 */
package signin.result;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import results.StatusResult;

public class SignInResult implements StatusResult {
    private Status status;
    private GoogleSignInAccount account ;

    /**
     * Both values are stored as given and returned unchanged; either may be null, as no check is
     * made.
     */
    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }


    @Override
    public Status getStatus() {
        return status;
    }
}
