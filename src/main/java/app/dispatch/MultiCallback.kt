/*
 * Implements four unrelated callback interfaces in one class, and each method reads owner and data
 * as different types. apply assembles a batch of stored events with their metadata, and
 * onActivityResult forwards a login result and releases its launcher. call and execute delegate a
 * byte read and a pending-events lookup. Fields set up for one method throw ClassCastException if
 * another method is invoked.
 */
package app.dispatch

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import callbacks.CallbackRegistry
import core.EventStore
import core.SimpleStoredEvent
import priority.EventPriority
import scheduling.EventUploader
import transport.TransportTarget
import app.worker.BlockingRunner
import java.io.IOException

class MultiCallback(@JvmField val owner: Any?, @JvmField val data: Any?) :
    ActivityResultCallback<Any?>, BlockingRunner.Task, EventStore.Function,
    io.sentry.instrumentation.file.a_2.a_3 {
    // Loads a batch of events, topping it up from the other priorities, then attaches their stored metadata.
    override fun apply(input: Any?): Any {
        val database = input as SQLiteDatabase
        val store = owner as EventStore
        val config = store.config
        val batchSize = config.batchSize()
        val target = data as TransportTarget
        // Loads up to batchSize events at the target's own priority first.
        val list = store.loadEvents(database, target, batchSize)
        for (priority in EventPriority.values()) {
            if (priority != target.priority) {
                // Remaining room is recomputed for each priority in EventPriority order. With a
                // batch size of 50 and 30 events loaded, the next priority is asked for 20, and
                // the loop stops once no room is left.
                val remaining = config.batchSize() - list.size
                if (remaining <= 0) {
                    break
                }
                list.addAll(store.loadEvents(database, target.withPriority(priority), remaining))
            }
        }
        val map = HashMap<Long, MutableSet<EventStore.Metadata>>()
        // The event ids form a SQL IN clause, so ids 4, 7 and 9 give event_id IN (4,7,9).
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            builder.append(list[i].id())
            if (i < list.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), builder.toString(),
            null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var set = map[eventId]
                if (set == null) {
                    set = HashSet()
                    map[eventId] = set
                }
                set.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close()
        }
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Events with no metadata rows stay as loaded.
            if (!map.containsKey(event.id())) {
                continue
            }
            val eventBuilder = event.event().toBuilder()
            for (metadata in map[event.id()]!!) {
                eventBuilder.addMetadata(metadata.key, metadata.value)
            }
            val id = event.id()
            val context = event.context()
            val record = eventBuilder.build()
            // Replaces the element in place through the iterator, which keeps the list order, the
            // id and the context.
            iterator.set(SimpleStoredEvent(id, context, record))
        }
        return list
    }

    override fun onActivityResult(result: Any?) {
        // The pair matches BarcodeLayoutBinding.parseResult, with the result code first and the
        // returned Intent, which may be null, second.
        val pair = result as Pair<*, *>
        val delegate = owner as LoginController.ResultRegistryDelegate
        val holder = data as LauncherHolder
        val requestCode = CallbackRegistry.RequestCode.Login.code()
        val first = pair.first
        val resultCode = (first as Number).toInt()
        val intent = pair.second as Intent?
        delegate.callbackManager.onActivityResult(requestCode, resultCode, intent)
        // The holder keeps no launcher once a result has arrived.
        holder.launcher?.unregister()
        holder.launcher = null
    }

    @Throws(IOException::class)
    override fun call(): Any {
        // Any IOException from the read propagates to the caller.
        return (owner as io.sentry.instrumentation.file.f).a.read(data as ByteArray)
    }

    override fun execute(): Any {
        return (owner as EventUploader).eventStore.pendingEventsFor(data as TransportTarget)
    }
}
