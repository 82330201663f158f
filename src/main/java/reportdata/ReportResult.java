package reportdata;

/**
 * The outcome of a report.
 */
public class ReportResult {
}
