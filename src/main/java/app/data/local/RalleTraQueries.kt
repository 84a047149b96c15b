package app.data.local

interface RalleTraQueries : zu.e_2 {
    fun insertRalleTra(ralleTra: RalleTraEntity)

    /**
     * Deletes by userId, not vehicleId, the same key selectByUserId reads by.
     */
    fun deleteRalleTra(userId: String)

    fun selectByUserId(userId: String): zu.c_2<RalleTraEntity>
}
