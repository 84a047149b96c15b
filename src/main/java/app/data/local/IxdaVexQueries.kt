package app.data.local

interface IxdaVexQueries : com.squareup.sqldelight.Transacter {
    fun saveIxdaVex(ixdaVex: IxdaVexEntity)

    /**
     * Count and select share the tripId key of IxdaVexEntity.
     */
    fun countByTripId(tripId: String): com.squareup.sqldelight.Query<Long>

    fun selectByTripId(tripId: String): com.squareup.sqldelight.Query<IxdaVexEntity>
}
