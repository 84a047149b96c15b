package app.workprogress;

/**
 * Deletes saved WorkManager progress rows: one work request's row, or all of them.
 */
public interface WorkProgressDao {
  void deleteByWorkSpecId(String workSpecId);

  void deleteAll();
}
