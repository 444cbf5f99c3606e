/*
 * Finishes a service start request once the service reports it as the last one. It logs the start
 * id, then logs through a hub created for the service and completes the wakeful intent.
 */
package app.analytics2;

import android.app.Service;
import android.content.Intent;

public final class ServiceStopTask implements Runnable {
  public final LogSink logger;
  public final Intent intent;
  public final ServiceWrapper wrapper;
  public final int startId;

  public ServiceStopTask(ServiceWrapper wrapper, int startId, LogSink logger, Intent intent) {
    this.wrapper = wrapper;
    this.startId = startId;
    this.logger = logger;
    this.intent = intent;
  }

  @Override
  public final void run() {
    Service service = this.wrapper.service;
    AppService appService = (AppService) service;
    int startId = this.startId;
    // Requests that are not the last one leave the intent uncompleted here.
    if (appService.isLastRequest(startId)) {
      logger.info.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
      MeasurementHub hub = MeasurementHub.create(service, null, null);
      LogSink log = hub.log;
      MeasurementHub.requireActive(log);
      log.info.log("Completed wakeful intent.");
      appService.completeWakefulIntent(intent);
    }
  }
}
