/*
 * Looks up one diagnostic trouble code in the default Realm by its dtcId field and returns a
 * detached copy, or null when none matches.
 */
package api.gateway

import app.operations.DiagnosticTroubleCodesRepository
import app.vehicle3.DiagnosticTroubleCode
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealmDiagnosticTroubleCodesRepository : DiagnosticTroubleCodesRepository {

    override suspend fun getDiagnosticTroubleCode(diagnosticTroubleCodeId: String): DiagnosticTroubleCode? {
        return withContext(Dispatchers.Main) {
            // copyFromRealm detaches the result, so it stays usable after use closes this Realm
            // instance.
            Realm.getDefaultInstance().use { realm ->
                realm
                    .where(DiagnosticTroubleCode::class.java)
                    .equalTo("dtcId", diagnosticTroubleCodeId)
                    .findFirst()
                    ?.let { realm.copyFromRealm(it) }
            }
        }
    }
}
