/*
 * Wraps an outcome: Success carries a value with SUCCESS status, and Failure carries an exception
 * with FAILED status.
 */
package app.network


sealed class Result<out T : Any> constructor(val value: T? = null, val exception: Exception? = null, val status: LoadStatus) {

  class Success<T : Any>(value: T) : Result<T>(value = value, status = LoadStatus.SUCCESS)
  class Failure<T : Any>(exception: Exception) : Result<T>(exception = exception, status = LoadStatus.FAILED)
}
