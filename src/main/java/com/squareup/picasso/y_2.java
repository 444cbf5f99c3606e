/*
 * Collects counters, running totals and averages on a background thread. The constructor starts a
 * background-priority HandlerThread and builds a_2 on its looper, and a_2 updates the fields of
 * this y_2 according to each message code. a() builds a z_2 from the max and current size of the
 * LruCache in field a of the k passed in, every counter, and the current wall-clock time.
 */
package com.squareup.picasso;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.LruCache;

public final class y_2 {
  public final k a;
  public final a_2 b;

  public long c;
  public long d;
  public long e;
  public long f;
  public long g;
  public long h;
  public long i;
  public long j;
  public int k;
  public int l;
  public int m;

  public y_2(k cacheStore) {
    this.a = cacheStore;

    final HandlerThread statsThread =
        new HandlerThread("Picasso-Stats", Process.THREAD_PRIORITY_BACKGROUND);
    statsThread.start();
    Looper looper = statsThread.getLooper();
    StringBuilder builder = C_2.a;
    // posts a delayed empty message to the stats looper
    Handler flushHandler = new B_2(looper);
    // The empty message is sent once, one second after construction.
    flushHandler.sendMessageDelayed(flushHandler.obtainMessage(), 1000L);
    b = new a_2(statsThread.getLooper(), this);
  }

  public final z_2 a() {
    LruCache lruCache = a.a;
    return new z_2(lruCache.maxSize(), lruCache.size(), c, d,
        e, f, g, h,
        i, j, k, l,
        m, System.currentTimeMillis());
  }

  public static final class a_2 extends Handler {
    public final y_2 a;

    public a_2(Looper looper, y_2 stats) {
      super(looper);
      this.a = stats;
    }

    @Override public void handleMessage(final Message msg) {
      switch (msg.what) {
        case 0:
          a.c++;
          break;
        case 1:
          a.d++;
          break;
        case 4:
          Long size = (Long) msg.obj;
          a.k++;
          a.e += size;
          // Average of all sizes so far, truncated by integer division: sizes 100 and 301 give k
          // 2, e 401 and h 200.
          a.h = a.e / a.k;
          break;
        case 3:
          a.m++;
          a.g += msg.arg1;
          a.j =
              a.g / a.m;
          break;
        case 2:
          a.l++;
          a.f += msg.arg1;
          a.i =
              a.f / a.l;
          break;
        default:
          // Codes outside 0 to 4 are wrapped together with the message and posted to r.i.
          r.i.post(new y_2$a_2$a(msg));
      }
    }
  }
}
