/*
 * Keeps the signed-in account in a companion field that every GoogleFitClient shares. The new
 * instance GoogleFit creates in isConnected therefore sees a sign-in made through another
 * instance.
 */
package fit.interactor

import com.google.android.gms.fitness.data.DataType
import x0.f.a.d.i.c
import x0.f.a.d.i.e.a
import z2.j

/**
 * The user's Google Fit account and the reads from it. The stand-in Fit grants the sign-in and
 * holds no data, so every read answers with no data points.
 */
class GoogleFitClient {

    /** The account signed in to Fit, or null. */
    fun getSignedInAccount(): c? = account

    /** Signs the user in to Fit; true once signed in. */
    fun signIn(): Boolean {
        // Repeated calls keep the first account instead of creating a new one.
        if (account == null) {
            account = c()
        }
        return true
    }

    fun signOut() {
        account = null
    }

    /** The data points of the request's types and time range. */
    fun executeReadRequest(account: c, request: a): j<List<DataPoint>> = j.c(emptyList())

    /** One value Fit recorded: a height in metres or a weight in kilograms. */
    class DataPoint(val type: DataType, val value: Float, val timeMillis: Long)

    private companion object {
        // Volatile, so a sign-in or sign-out on one thread is seen by reads on other threads.
        @Volatile
        var account: c? = null
    }
}
