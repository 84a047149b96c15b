/*
 * Represents an operation's state as Loading, as Success carrying data, or as Error carrying an
 * optional exception; Success and Error write their own value equality and text.
 */
package outcome

public sealed class Outcome<out T> {

  public object Loading : Outcome<Nothing>()

  public class Success<out T>(public val data: T) : Outcome<T>() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Success<*>) return false
      if (data != other.data) return false
      return true
    }

    override fun hashCode(): Int {
      // Null data hashes to 0, which agrees with equals treating two Successes that both hold null
      // as equal.
      return data?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Success(data=$data)"
    }
  }

  public class Error(public val exception: Exception?) : Outcome<Nothing>() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      if (exception != other.exception) return false
      return true
    }

    override fun hashCode(): Int {
      return exception?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Error(exception=$exception)"
    }
  }

  public override fun toString(): String {
    return when (this) {
      is Success -> "Success[data=${this.data}]"
      is Error -> "Error[exception=${this.exception}]"
      // Loading is a singleton object, so this branch matches by equality and the when stays
      // exhaustive without an else.
      Loading -> "Loading"
    }
  }
}
