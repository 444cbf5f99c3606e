package app.analytics2;

/**
 * Registers a logged item with the event logger and hands it on for processing.
 */
public final class ProcessTask implements Runnable {
  public final EventLogger service;
  public final boolean flag;
  public final LoggedItem item;
  public final long timestamp;

  public ProcessTask(EventLogger service, LoggedItem item, long timestamp, boolean flag) {
    this.item = item;
    this.timestamp = timestamp;
    this.flag = flag;
    this.service = service;
  }

  @Override
  public final void run() {
    LoggedItem item = this.item;
    EventLogger service = this.service;
    // The item is registered before sendImpression receives it together with the timestamp and
    // flag.
    service.register(item);
    EventLogger.sendImpression(service, item, timestamp, flag);
  }
}
