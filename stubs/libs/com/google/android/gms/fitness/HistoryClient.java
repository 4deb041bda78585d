// Stand-in for Play services' com.google.android.gms.fitness.HistoryClient: keeps the data sets the app inserts so tests can read them back.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class HistoryClient {
    private static final List<DataSet> inserted = new ArrayList<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** For tests: what insertData has stored, oldest first. */
    public static List<DataSet> getStandInInsertedData() {
        return inserted;
    }

    /** Stores the data set when the account granted write access to its type, else fails with SIGN_IN_REQUIRED. */
    public Task<Void> insertData(DataSet dataSet) {
        Scope write = new Scope(dataSet.getDataType().getWriteScope());
        if (account == null || account.getId() == null || !account.getGrantedScopes().contains(write)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "no account with " + write)));
        }
        inserted.add(dataSet);
        return Tasks.forResult(null);
    }
}
