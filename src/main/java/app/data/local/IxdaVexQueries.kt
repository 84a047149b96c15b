package app.data.local

interface IxdaVexQueries : zu.e_2 {
    fun saveIxdaVex(ixdaVex: IxdaVexEntity)

    /**
     * Count and select share the tripId key of IxdaVexEntity.
     */
    fun countByTripId(tripId: String): zu.c_2<Long>

    fun selectByTripId(tripId: String): zu.c_2<IxdaVexEntity>
}
