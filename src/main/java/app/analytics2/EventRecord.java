/*
 * Holds an event's name, origin, parameters and time as plain values, and converts them to and
 * from a BarcodeLayoutBinding.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import text.TextFormat;

/** An encapsulation the dynamic data used to create an event. */
public final class EventRecord {
  @NonNull public final String origin;
  @NonNull public final String name;
  @NonNull public final Bundle params;
  public final long timestamp;

  public EventRecord(long timestamp, @Nullable Bundle bundle, @NonNull String str, @NonNull String str2) {
    this.name = str;
    this.origin = str2;
    this.params = bundle;
    this.timestamp = timestamp;
  }

  public static EventRecord fromEvent(BarcodeLayoutBinding BarcodeLayoutBinding) {
    // Turns the event's parameters into a Bundle so the record holds them in that form.
    return new EventRecord(BarcodeLayoutBinding.timestamp, BarcodeLayoutBinding.params.toBundle(), BarcodeLayoutBinding.name, BarcodeLayoutBinding.origin);
  }

  public final BarcodeLayoutBinding toEvent() {
    // Wraps a new Bundle copied from params, so the built event does not share the record's Bundle
    // object.
    return new BarcodeLayoutBinding(this.name, new StoryListFragment(new Bundle(this.params)), this.origin, this.timestamp);
  }

  @Override
  public final String toString() {
    String string = this.params.toString();
    return TextFormat.join(new StringBuilder("origin=").append(this.origin).append(",name="), this.name, ",params=", string);
  }
}
