package crash;

import com.vallelio.phonelive.CrashHandler;

/** The listener AppContext gives CrashHandler; CrashListener declares no callbacks, so there is nothing to report to. */
public class CrashReportListener implements CrashHandler.CrashListener {
}
