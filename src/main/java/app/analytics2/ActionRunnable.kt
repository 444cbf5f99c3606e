/*
 * Runs one of five actions chosen by the integer kind: run a pending delayed action at most once,
 * start an upload, enqueue a client request, fail a suspended continuation, or register a
 * listener. Each kind reads its inputs from the two untyped slots, first and second, and casts
 * them to the types that kind expects. A caller must pair each kind with objects of those types,
 * or run fails with a cast error.
 */
package app.analytics2

import checks.Checks
import coroutines.ContinuationUtils
import flows.PendingContinuation
import listeners.ListenerEntry
import listeners.ListenerRegistry
import results.ResultUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

public class ActionRunnable public constructor(public val kind: Int, public val first: Any?, public val second: Any?) : Runnable {
  /**
   * The arguments are stored in swapped order: the parameter named first goes into second, and the
   * Serializable goes into first.
   */
  public constructor(first: Any?, second: Serializable?, kind: Int) : this(kind, second, first)

  /**
   * Kind 4 has no case of its own, so run handles it in the else branch, which registers the
   * entry.
   */
  public constructor(overrideModifier: ListenerRegistry, newEntry: ListenerEntry) : this(4, overrideModifier, newEntry)

  public override fun run() {
    when (this.kind) {
      0 -> {
        val host: TaskHost = this.second as TaskHost
        host.checkInitialized()
        // Either post this runnable to the host's scheduler or run the pending action once.
        if (kotlin.jvm.internal.M_2.I()) {
          host.scheduler().post(this)
        } else {
          val action: DelayedAction = this.first as DelayedAction
          // A nonzero scheduledAt marks the action as pending. Clearing it before execute means a
          // second run sees 0 and skips the action.
          val pending: Boolean = action.scheduledAt != 0L
          action.scheduledAt = 0L
          if (pending) {
            action.execute()
          }
        }
      }
      1 -> {
        val message: LogMessage = this.first as LogMessage
        message.engine.checkOnWorkerThread()
        val engine: ExecutionEnvironment = message.engine
        CancelWorkRunnable.checkComponent(engine)
        val task: UploadTask = this.second as UploadTask
        Checks.checkNotEmpty(task.appId)
        engine.prepareUpload(task)
        engine.runUpload(task)
      }
      2 -> {
        val client: ServiceClient = ((this.second as EventLogger).hub as MeasurementHub).serviceClient()
        // The list holds exactly one code, taken from SGTM_CLIENT.
        val clientTypes: Array<ClientType> = arrayOf(ClientType.SGTM_CLIENT)
        val codes: ArrayList<Int> = ArrayList(1)
        codes.add(clientTypes[0].code())
        val typeList: ClientTypeList = ClientTypeList(codes)
        client.checkOnWorkerThread()
        client.checkInitialized()
        val task: UploadTask = client.buildUploadTask(false)
        client.enqueue(ClientRequest(client, this.first as AtomicReference<*>, task, typeList))
      }
      3 -> {
        // Kind 3 resumes the intercepted continuation with a failure result that carries the
        // Throwable stored in first.
        ContinuationUtils.intercepted(this.second as PendingContinuation).resumeWith(ResultUtils.createFailure(this.first as Throwable))
      }
      else -> {
        val registry: ListenerRegistry = this.first as ListenerRegistry
        // Registration happens while holding the registry's lock, so it is serialized with any
        // other code that locks the same object.
        synchronized(registry.lock) {
          registry.listeners.register(this.second as ListenerEntry)
        }
      }
    }
  }
}
