package org.ixmevo.msif.core.impl.instrumentation;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.timing.TimingRecord;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;
import org.ixmevo.msif.util.LOGUtil;

/**
 * PerfDataCollector hold the collection of all the performance data for each service method.
 */
public class PerfDataCollector {

  /**
   * Single shared instance; all timing data lives in the static collectors map, keyed by class
   * name and then method name.
   */
  private static PerfDataCollector instance = null;
  
  /**
   * Static, but created in the private constructor, so it exists once the static initializer has
   * built the instance.
   */
  private static ConcurrentHashMap<String, ConcurrentHashMap<String, TimingRecord>> collectors;
  private static boolean enabled = false;
  private static int sampleInterval = 0;

  public static final String MSIF_PERF_LOG = "msif.perfLog";

  // Initialize the instance.
  static {
    instance = new PerfDataCollector();
    // The property value is the number of calls per logged batch; 0, a negative value or no
    // property disables collection.
    sampleInterval = readPerfLogLevel();
    if (sampleInterval > 0) {
      enabled = true;
    } else {
      enabled = false;
    }
  }

  private PerfDataCollector() {
    collectors = new ConcurrentHashMap<String, ConcurrentHashMap<String, TimingRecord>>();
  }
  
  /**
   * Re-reads the system property on every call and updates sampleInterval as a side effect. A
   * missing or non-integer value keeps the previous sampleInterval.
   */
  private static int readPerfLogLevel() {
    try {
      if (System.getProperty(MSIF_PERF_LOG) != null) {
        sampleInterval = Integer.parseInt(System.getProperty(MSIF_PERF_LOG));
      }
    } catch (NumberFormatException e) {
      LOGUtil.e(MSIF_PERF_LOG + " specified is not an integer");
      // Bad system configuration log it and continue
    }
    return sampleInterval;
  }

  /**
   * Get PerfDataCollector instance for the class name: className and method name:
   * methodName.
   * 
   * @param className clazz to instrument
   * @param methodName method parameter to retrieve
   * @return the instrumented data collector
   * @throws ServiceClientException if performance logging is not enabled
   */
  public static PerfDataCollector getInstance(Class<?> className, String methodName)
      throws ServiceClientException {
    // Because the property is re-read here, collection can be switched on or off at runtime.
    if (!isPerfLogEnabled()) {
      throw new ServiceClientException(new ErrorData(
          SystemErrors.SYS_PROP_NOT_SET, MSIF_PERF_LOG));
    }
    if (collectors.get(((Class<?>) className).getName()) != null) {
      @SuppressWarnings("unused")
      TimingRecord timingVar;
      if (collectors.get(((Class<?>) className).getName()).get(methodName) != null) {
        timingVar =
            collectors.get(((Class<?>) className).getName()).get(methodName);
        // An existing record picks up the current batch size, so a changed property applies from
        // the next call.
        timingVar.attempts = readPerfLogLevel();
      } else {
        // New records take sampleInterval, which was refreshed by the isPerfLogEnabled check
        // above.
        synchronized (PerfDataCollector.class) {
          ConcurrentHashMap<String, TimingRecord> cTimingRecord =
              collectors.get(((Class<?>) className).getName());
          cTimingRecord.put(methodName, new TimingRecord(sampleInterval));
          collectors.put(((Class<?>) className).getName(), cTimingRecord);
        }
      }
    } else {
      synchronized (PerfDataCollector.class) {
        ConcurrentHashMap<String, TimingRecord> cTimingRecord =
            new ConcurrentHashMap<String, TimingRecord>();
        cTimingRecord.put(methodName, new TimingRecord(sampleInterval));
        collectors.put(((Class<?>) className).getName(), cTimingRecord);
      }
    }

    return instance;
  }
  
  /**
   * Whether performance logging is enabled.
   * 
   * @return whether enabled for instance
   */
  public static boolean isPerfLogEnabled() {
    if (readPerfLogLevel() > 0) {
      enabled = true;
    } else {
      enabled = false;
    }
    return enabled;
  }

  /**
   * Collect data for the method method.
   * 
   * @param className class the method belongs to
   * @param methodName method parameter to retrieve data for
   * @param data data to collect
   */
  public void collect(Class<?> className, String methodName, long data) {
    try {
      TimingRecord timingVar =
          collectors.get(((Class<?>) className).getName()).get(methodName);
      synchronized (timingVar) {
        // The attempts-th sample closes the batch: it is added, a summary is logged and the record
        // is reset. With attempts = 5, the log line appears on every fifth call.
        if (timingVar.failureCount == (timingVar.attempts - 1)) {
          timingVar.elapsedMillis = timingVar.elapsedMillis + data;
          timingVar.failureCount = timingVar.failureCount + 1;
          /* set updated time and dump values as one string in buffer */
          TimingRecord uTimingVar =
              collectors.get(((Class<?>) className).getName()).get(methodName);
          uTimingVar.updatedAt = new Date();
          StringBuffer buf = new StringBuffer();
          // The collected values are nanoTime differences, so the average is converted to
          // milliseconds. The long division truncates before the float cast: 12,500,003 ns over 5
          // calls gives 2,500,000, then 2.5.
          buf
              .append("Perf> \r\n")
              .append("Perf> component:" + className.getName() + " : method :"
                  + methodName + "\r\n")
              .append(
                  "Perf> start time : " + uTimingVar.createdAt + " : end time : "
                      + uTimingVar.updatedAt + "\r\n")
              .append("Perf> execution count : " + uTimingVar.failureCount + "\r\n")
              .append(
                  "Perf> average execution time :"
                      + ((float) (uTimingVar.elapsedMillis / uTimingVar.failureCount) / 1000000)
                      + " milliseconds\r\n");

          // Resetting to Zero
          uTimingVar.createdAt = new Date();
          // The reset starts a new batch window that begins now.
          uTimingVar.updatedAt = null;
          uTimingVar.elapsedMillis = 0;
          uTimingVar.failureCount = 0;
          LOGUtil.i(buf.toString());
        } else {
          timingVar.elapsedMillis = timingVar.elapsedMillis + data;
          timingVar.failureCount = timingVar.failureCount + 1;
        }
      }

    } catch (Exception e) {
      // Any failure, including a class or method with no record, is only logged, so timing never
      // breaks the caller.
      LOGUtil.e(e.getMessage());
    }
  }

  /**
   * The class must already be registered through getInstance, otherwise the outer lookup yields
   * null.
   */
  public TimingRecord getInstrumentedData(Class<?> className, String methodName) {
    return collectors.get(((Class<?>) className).getName()).get(methodName);
  }
}
