package app.sync;

/**
 * The different states that a pending operation can have to avoid processing the request multiple
 * times.
 */
@Deprecated
public enum OperationState {
  // Ready to execute
  ready,
  // A thread is executing the operation
  executing,
  // The operation has been completed
  finished,
  // The operation is being prepared
  preparing
}
