package reports;

import reportdata.ReportResult;

/**
 * Told when a report has been handled.
 */
public interface ReportListener {
    void onReport(ReportResult result);
}
