package app.data.queries

/**
 * AppDatabase builds this with itself and its own driver.
 */
internal class DatabaseQueries(
  private val database: AppDatabase,
  private val driver: bv.c_2,
) : zu.f_2(driver) {
  private val trackedQueries: List<zu.c_2<*>> = cv.a_2.a()

  private val watchedQueries: List<zu.c_2<*>> = cv.a_2.a()
}
